package com.adobe.versioncue.model.asset.events;

/**
 * Interface for the asset metadata changed event
 */
public interface IAssetMetadataChangeEvent
        extends IAssetChangeEvent
{
}
