/*
 * Names the metadata controller functions as strings. The thumbnail get and set, asset property,
 * version property add, get and remove, and XMP get and set values match the ICapability strings
 * letter for letter.
 */
package com.adobe.versioncue.controller.metadata.api;

public interface IControllerConstants
{
    static final String FN_GET_THUMBNAIL = "metadataGetThumbnail";
    
    static final String FN_SET_THUMBNAILS = "metadataSetThumbnails";                
    /**
     * Remove-thumbnails, remove-XMP and get-metadata-view have no ICapability counterpart, and
     * MetadataControllerAdapter reports the first two when refusing those calls.
     */
    static final String FN_REMOVE_THUMBNAILS = "metadataRemoveThumbnails";
    
    static final String FN_SET_ASSETPROPERTIES = "metadataSetAssetProperties";
    static final String FN_ADD_ASSETPROPERTIES = "metadataAddAssetProperties";
    static final String FN_GET_ASSETPROPERTIES = "metadataGetAssetProperties";
    static final String FN_REMOVE_ASSETPROPERTIES = "metadataRemoveAssetProperties";
    
    static final String FN_ADD_VERSIONPROPERTIES = "metadataAddVersionProperties";
    static final String FN_GET_VERSIONPROPERTIES = "metadataGetVersionProperties";
    static final String FN_REMOVE_VERSIONPROPERTIES = "metadataRemoveVersionProperties";
    
    static final String FN_SET_XMP = "metadataSetXMP";                              
    static final String FN_GET_XMP = "metadataGetXMP";
    static final String FN_REMOVE_XMP = "metadataRemoveXMP";
    
    static final String FN_GET_METADATA_VIEW = "metadataGetMetadataView";
}
