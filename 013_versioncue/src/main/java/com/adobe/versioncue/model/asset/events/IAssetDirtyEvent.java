package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the asset dirty event
 */
public interface IAssetDirtyEvent
        extends IAssetChangeEvent
{
}
