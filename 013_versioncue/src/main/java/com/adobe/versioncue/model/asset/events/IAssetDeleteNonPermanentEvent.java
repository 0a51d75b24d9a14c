package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the event of an asset marked deleted (it can still be undeleted)
 */
public interface IAssetDeleteNonPermanentEvent
        extends IAssetChangeEvent
{
}
