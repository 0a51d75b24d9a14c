package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the asset deleted event
 */
public interface IAssetDeleteEvent
        extends IAssetChangeEvent
{
}
