package com.adobe.versioncue.soap.asset.identity;

/**
 * constants for the cache filter selection for individual
 * operations.
 * 
 * Each member variable represents the cache filter set for a
 * soap operation
 * 
 */
public interface ICacheSelection {

	/**
	 * cache free constant
	 */
	final public static ISoapAssetIdentityFilter[] EMPTY = new ISoapAssetIdentityFilter[0];
	
	/**
	 * cache free constant
	 */
	final public static ISoapAssetIdentityFilter[] MOVE = EMPTY;
	
	/**
	 * cache free constant
	 */
	final public static ISoapAssetIdentityFilter[] COPY = EMPTY;
	
	/**
	 * cache free constant
	 */
	final public static ISoapAssetIdentityFilter[] DELETE = EMPTY;
	
	/**
	 * get content cache control
	 */
	final public static ISoapAssetIdentityFilter[] GET_CONTENT = EMPTY;
	
	/**
	 * save content cache control
	 */
	final public static ISoapAssetIdentityFilter[] SAVE_CONTENT = {
			      ContentCacheFilter.getInstance()			    	  
		};
	
	/**
	 * update persistent properties cache control
	 */
	final public static ISoapAssetIdentityFilter[] UPDATE_PERSISTENT_PROPERTIES = {
			MetadataCacheFilter.getInstance()
	};
	
	/**
	 * get alternate cache control
	 */
	final public static ISoapAssetIdentityFilter[] COLLECTION = {
		AlternateCacheFilter.getInstance()
	};
	
}
