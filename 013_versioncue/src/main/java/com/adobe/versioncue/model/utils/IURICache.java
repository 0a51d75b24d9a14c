package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * A cache of the URIs of assets, keyed by their persistent objects.
 */
public interface IURICache
{
    /**
     * Get the URI of an asset, from the cache if it holds it.
     * @throws ModelException if the URI cannot be computed
     */
    public URI getURI(IAsset asset) throws ModelException;

    /**
     * Get the URI of the asset of a persistent object, from the cache if it holds it.
     * @throws ModelException if the URI cannot be computed
     */
    public URI getURI(Object pdo) throws ModelException;

    /**
     * @return the cached URI of the asset of a persistent object, or null
     */
    public URI findURI(Object pdo);

    /**
     * Cache the URI of the asset of a persistent object.
     */
    public void putURI(Object pdo, URI uri);
}
