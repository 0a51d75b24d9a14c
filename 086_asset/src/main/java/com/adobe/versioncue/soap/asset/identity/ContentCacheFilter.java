/*
 * Guards content saves by comparing the client's content cache with the asset's own. The request
 * object comes from IdentityToExternal under the same identity. A mismatch on a non-phantom asset
 * raises the content out-of-sync error.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;

/**
 * checks cache consistencity
 *
 */
public class ContentCacheFilter extends AbstractCacheFilter {
	
	/**
	 * Shared instance, used in ICacheSelection.SAVE_CONTENT.
	 */
	private static ContentCacheFilter singelton;
	
	/**
	 * factory
	 * @return the cache instance
	 */
	public static ContentCacheFilter getInstance(){
		if (singelton == null){
			singelton = new ContentCacheFilter();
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
		String cache = reqAsset.getContentCache();
			
		// Phantom assets skip the content comparison entirely, as does a null client cache.
		if (    ! asset.isPhantom()  && 
			    ! compareCache(cache, asset.getContentCache())) {
			throwCacheError(IMessageCodes.CacheError.OutOfSync.CODE_CONTENT , "com.adobe.versioncue.soap.asset.cache_out_of_sync_content", asset);
		}
	
		return asset;
	}

}
