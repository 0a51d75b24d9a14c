package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the asset created event
 */
public interface IAssetCreateEvent
        extends IAssetChangeEvent
{
}
