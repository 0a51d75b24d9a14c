package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when an asset replaces an existing asset entirely.
 *
 * @see AssetChangeEvent
 */
public class AssetReplacedEvent extends AssetChangeEvent implements IAssetReplacedEvent
{
    /**
     * This is never null when built through fireAssetReplaced, which returns early on a null
     * destination.
     */
    private final IAsset destinationAsset;

    public AssetReplacedEvent(String newComponentName, String newFunctionName, IAsset newSource,
        IAsset newDestination)
    {
        super(newComponentName, newFunctionName, newSource);
        destinationAsset = newDestination;
    }

    /**
     * Get the asset which is being replaced with the source asset. The source
     * asset can be retrieved using <code>getSource()</code>
     * 
     * @return the asset which will be replaced by the source asset
     */
    public IAsset getDestination()
    {
        return destinationAsset;
    }

    Class getEventType()
    {
        return IAssetReplacedEvent.class;
    }
}
