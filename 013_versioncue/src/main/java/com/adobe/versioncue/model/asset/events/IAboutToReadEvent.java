package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the event fired before a version's content is read
 */
public interface IAboutToReadEvent
        extends IAssetChangeEvent
{
}
