/*
 * Rejects an operation when the client's basic cache no longer matches the asset's basic cache.
 * The request object is looked up by identity in IdentityToExternal, and a mismatch raises the
 * basic out-of-sync error with the asset as payload.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;

/**
 * checks basic cache consistencity
 *
 */
public class BasicCacheFilter extends AbstractCacheFilter {
	
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static BasicCacheFilter singelton;
	
	/**
	 * factory
	 * @return the cache instance
	 */
	public static BasicCacheFilter getInstance(){
		if (singelton == null){
			singelton = new BasicCacheFilter();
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
		// The request object must already be stored under this identity.
		ISAsset2 reqAsset = (ISAsset2)identityToExternal.get(assetIdentity);
		assert (reqAsset != null)  : "reqAsset != null";
		String cache = reqAsset.getBasicCache();
			
		// A null client cache passes; otherwise an exact string match is needed.
		if ( !compareCache(cache, asset.getBasicCache())) {
			throwCacheError(IMessageCodes.CacheError.OutOfSync.CODE_BASIC , "com.adobe.versioncue.soap.asset.cache_out_of_sync_basic", asset);

		}
	
		return asset;
	}

}
