package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IThumbnail;

/**
 * Interface for the thumbnail changed event
 */
public interface IThumbnailChangeEvent
        extends IAssetChangeEvent, ISynchronousEvent
{
    /**
     * @return the list of added thumbnails
     */
    public IThumbnail[] getAddedThumbnails();
}
