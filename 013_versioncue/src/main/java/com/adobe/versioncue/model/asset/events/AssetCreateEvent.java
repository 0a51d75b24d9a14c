package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when an asset is {@link ICreationListener#created created}.
 *
 * @see AssetChangeEvent
 */
public class AssetCreateEvent extends AssetChangeEvent implements IAssetCreateEvent
{
    public AssetCreateEvent(String componentName, String functionName, IAsset source)
    {
        super(componentName, functionName, source);
    }

    /**
     * This is the key used to find the listeners that receive this event.
     */
    Class getEventType()
    {
        return IAssetCreateEvent.class;
    }
}
