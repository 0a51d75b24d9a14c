package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Event fired when any asset metadata value changes not described by the other
 * events.
 *
 * @see AssetChangeEvent
 */
public class AssetMetadataChangeEvent extends AssetChangeEvent implements IAssetMetadataChangeEvent
{
    /**
     * May be null, because fireAssetMetadataChange does not check it.
     */
    private Object metadata;

    public AssetMetadataChangeEvent(String newComponentName, String newFunctionName, IAsset asset, Object metadata)
    {
        super(newComponentName, newFunctionName, asset);

        this.metadata = metadata;
    }

    public Object getMetadata()
    {
        return metadata;
    }

    Class getEventType()
    {
        return IAssetMetadataChangeEvent.class;
    }
}
