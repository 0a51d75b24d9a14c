package com.adobe.versioncue.controller.metadata.api;

/**
 * declares all constants for capabilities
 */
public interface ICapability {

	/**
	 * adds the asset property to the asset
	 */
	public static final String ADD_ASSET_PROPERTIES = "metadataAddAssetProperties"; 
	
	/**
	 * gets topmost asset properties (as if initiated from query)
	 */
	public static final String GET_ASSET_PROPERTIES = "metadataGetAssetProperties"; 
	
	/**
	 * removes the asset property (as if initiated from query)
	 */
	public static final String REMOVE_ASSET_PROPERTIES = "metadataRemoveAssetProperties"; 
	
	/**
	 * sets the asset properties if they were defined, adds them otherwise
	 */
	public static final String SET_ASSET_PROPERTIES = "metadataSetAssetProperties"; 
	
	
	/**
	 * adds the version property to the version
	 */
	public static final String ADD_VERSION_PROPERTIES = "metadataAddVersionProperties"; 
	
	/**
	 * gets topmost version properties (as if initiated from query)
	 */
	public static final String GET_VERSION_PROPERTIES = "metadataGetVersionProperties"; 
	
	/**
	 * removes the version property (as if initiated from query)
	 */
	public static final String REMOVE_VERSION_PROPERTIES = "metadataRemoveVersionProperties"; 
	
	/**
	 * sets the version properties if they were defined, adds them otherwise
	 */
	public static final String SET_VERSION_PROPERTIES = "metadataSetVersionProperties"; 
	
	
	
	/**
	 * gets the thumbnail of an asset
	 */
	public static final String GET_THUMBNAIL = "metadataGetThumbnail";
	
	/**
	 * gets the xmp of a version
	 */
	public static final String GET_XMP = "metadataGetXMP";
	
	/**
	 * sets and overwrites thumbnails of asset (not versions)
	 */
	public static final String SET_THUMBNAILS = "metadataSetThumbnails"; 
	
	/**
	 * sets xmp
	 */
	public static final String SET_XMP = "metadataSetXMP";
	
    /**
     *  allow an overwrite of the metadata view currently provided by the VC server
     *  clients will make a metadata view parameter with a list of non-standard VC properties (collection, collectionkey)
     *  plugin controllers should detect this parameter and return an "appropriate" metadata view
     */
    public static final String OVERWRITE_METADATA_VIEW = "metadataOverwriteMetadataView"; 
    
    /**
     * The value does not follow the pattern of the constant name; capabilities are matched by
     * string value, so keep the value as it is.
     */
    public static final String PREFER_REMOTE_XMP = "metadataRemoteSetXMP";
   
	
}
