package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Interface for the asset replaced event
 */
public interface IAssetReplacedEvent
        extends IAssetChangeEvent
{
    /**
     * @return the asset that replaces the source asset
     */
    public IAsset getDestination();
}
