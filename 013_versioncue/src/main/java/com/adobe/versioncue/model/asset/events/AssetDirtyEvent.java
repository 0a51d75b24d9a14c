package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when an asset becomes {@link ISynchronizeListener dirty}.
 *
 * @see AssetChangeEvent
 */
public class AssetDirtyEvent extends AssetChangeEvent implements IAssetDirtyEvent, ISynchronousEvent
{
    public AssetDirtyEvent(String componentName, String functionName, IAsset source)
    {
        super(componentName, functionName, source);
    }

    /**
     * This is the key used to find the listeners that receive this event.
     */
    Class getEventType()
    {
        return IAssetDirtyEvent.class;
    }
}
