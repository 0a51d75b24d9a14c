package com.adobe.versioncue.controller.link;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

/**
 * A request to point a link at another target asset.
 */
public interface IChangeTargetRequest
{
    /**
     * @return the link whose target is changed
     */
    ILink getLink() throws ModelException;

    /**
     * @return the new target of the link
     */
    IAsset getDestination() throws ModelException;

    /**
     * @param uri the URI of the new target
     * @return the URI which the link stores for the new target
     */
    URI postProcessURI(URI uri) throws ModelException;
}
