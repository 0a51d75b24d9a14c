package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when an asset is to be {@link ILifecycleListener#deleted deleted}.
 *
 * @see AssetChangeEvent
 */
public class AssetDeleteEvent extends AssetChangeEvent implements IAssetDeleteEvent, ISynchronousEvent
{
    public AssetDeleteEvent(String componentName, String functionName, IAsset source)
    {
        super(componentName, functionName, source);
    }

    /**
     * This is the key used to find the listeners that receive this event.
     */
    Class getEventType()
    {
        return IAssetDeleteEvent.class;
    }
}
