package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the asset unlocked event
 */
public interface IAssetUnlockEvent
        extends IAssetChangeEvent
{
}
