/*
 * Checks that the client's metadata cache equals the asset's metadata cache before persistent
 * properties are updated. The client value is read from the request object stored in
 * IdentityToExternal. A mismatch raises the metadata out-of-sync error with the asset as payload.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;

/**
 * checks metadata cache consistencity
 *
 */
public class MetadataCacheFilter extends AbstractCacheFilter {
	
	/**
	 * Shared instance, used in ICacheSelection.UPDATE_PERSISTENT_PROPERTIES.
	 */
	private static MetadataCacheFilter singelton;
	
	/**
	 * factory
	 * @return the cache instance
	 */
	public static MetadataCacheFilter getInstance(){
		if (singelton == null){
			singelton = new MetadataCacheFilter();
		}
		return singelton;
	}
	

	public IAsset filter(
		IAssetIdentity assetIdentity,
		IAsset asset,		
		boolean inclDeleted,
		boolean preferUrl,
		IdentityToExternal identityToExternal)
		throws VersionCueException {
		ISAsset2 reqAsset = (ISAsset2)identityToExternal.get(assetIdentity);
		assert (reqAsset != null)  : "reqAsset != null";
		String cache = reqAsset.getMetadataCache();
			
		// A null client cache skips the check.
		if (! compareCache(cache, asset.getMetadataCache())) {
			throwCacheError(IMessageCodes.CacheError.OutOfSync.CODE_METADATA , "com.adobe.versioncue.soap.asset.cache_out_of_sync_metatdata", asset);
		}
	
		return asset;
	}

}
