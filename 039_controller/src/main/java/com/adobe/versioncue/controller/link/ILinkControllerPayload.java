package com.adobe.versioncue.controller.link;

import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

/**
 * The result of a link controller call: the asset the call worked on and its links.
 */
public interface ILinkControllerPayload
{
    /**
     * @return the asset the call worked on
     */
    IAsset getAsset();

    /**
     * @return the links of the call, never null
     */
    ILink[] getLinks();
}
