package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the working copy created event
 */
public interface ICreateWorkingCopyEvent
        extends IAssetChangeEvent
{
}
