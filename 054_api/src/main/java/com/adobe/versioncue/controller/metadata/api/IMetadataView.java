/*
 * Pairs one asset identity with the items of its metadata view. The four string constants name
 * views such as the open/save view and three bridge views.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

public interface IMetadataView
{
    public static final String VERSIONCUE_OPENSAVE = "opensave";
    
    public static final String BRIDGE_PIVOT = "bridgepivot";
    
    public static final String BRIDGE_DETAILS = "bridgedetails";
    
    public static final String BRIDGE_THUMBNAIL = "bridgethumbnail";
    
    public IMetadataViewItem[] getProperties();
    public IAssetIdentity getAssetIdentity();
}
