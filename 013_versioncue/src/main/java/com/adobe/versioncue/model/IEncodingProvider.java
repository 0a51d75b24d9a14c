package com.adobe.versioncue.model;

import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Provide means to store the preferred encoding for a given asset URI.
 */
public interface IEncodingProvider
{
    /**
     * "URI encoding" is used to encode the entire URI, including the leading slash.
     */
    public static final int URI = 1;

    /**
     * Set the given encoding in the current context for the given asset and encoding type.
     */
    public void setEncoding(IAsset ass, int type, URIEncoding encode);

    /**
     * Get the preferred encoding in the current context for the given asset and encoding type.
     */
    public URIEncoding getEncoding(IAsset ass, int type);
}
