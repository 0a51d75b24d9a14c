package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the pending version removed event
 */
public interface IRemovePendingVersionEvent
        extends IAssetChangeEvent, ISynchronousEvent
{
}
