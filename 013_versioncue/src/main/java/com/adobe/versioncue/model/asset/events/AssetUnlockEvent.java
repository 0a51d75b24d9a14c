package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when an asset is {@link ISynchronizeListener unlocked}.
 *
 * @see AssetChangeEvent
 */
public class AssetUnlockEvent extends AssetChangeEvent implements IAssetUnlockEvent, ISynchronousEvent
{
    public AssetUnlockEvent(String componentName, String functionName, IAsset source)
    {
        super(componentName, functionName, source);
    }

    /**
     * This is the key used to find the listeners that receive this event.
     */
    Class getEventType()
    {
        return IAssetUnlockEvent.class;
    }
}
