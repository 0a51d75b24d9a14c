package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the event fired before an asset is written
 */
public interface IAboutToWriteEvent
        extends IAssetChangeEvent
{
    /**
     * @return the type of the object that is about to be written
     */
    public Class getTargetType();
}
