/*
 * Holds an asset identity and its view items as final fields and implements IMetadataView.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

public class MetadataView implements IMetadataView
{
    private final IAssetIdentity assetIdentity;
    private final IMetadataViewItem[] properties;

    /**
     * Stores both arguments as given, with no null check or copy, so the getters return the
     * caller's own array and a null passed in comes back as null.
     */
    public MetadataView(IAssetIdentity theAssetIdentity, IMetadataViewItem[] theProperties) {
        assetIdentity = theAssetIdentity;
        properties = theProperties;
    }

    /**
     * @see com.adobe.versioncue.controller.metadata.api.IMetadataView#getProperties()
     */
    public IMetadataViewItem[] getProperties() {
        return properties;
    }

    /**
     * @see com.adobe.versioncue.controller.metadata.api.IMetadataView#getAssetIdentity()
     */
    public IAssetIdentity getAssetIdentity() {
        return assetIdentity;
    }

}
