package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the pending version created event
 */
public interface ICreatePendingVersionEvent
        extends IAssetChangeEvent, ISynchronousEvent
{
}
