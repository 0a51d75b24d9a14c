/*
 * Checks that the alternate cache sent by the client for an asset still matches the server's copy
 * before an operation goes on. The request object stored in IdentityToExternal under the identity
 * is read and compared through the shared compareCache rule, and a mismatch is reported as an
 * out-of-sync exception.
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
public class AlternateCacheFilter extends AbstractCacheFilter {
	
	/**
	 * Lazily created shared instance, used in ICacheSelection.COLLECTION.
	 */
	private static AlternateCacheFilter singelton;
	
	/**
	 * factory
	 * @return the cache instance
	 */
	public static AlternateCacheFilter getInstance(){
		if (singelton == null){
			singelton = new AlternateCacheFilter();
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
		// The client's request object must have been put into the map under this same identity
		// before the chain runs.
		ISAsset2 reqAsset = (ISAsset2)identityToExternal.get(assetIdentity);
		assert (reqAsset != null)  : "reqAsset != null";
		String cache = reqAsset.getAlternateCache();
			
		// A null client cache skips the check; any other value must equal the asset's alternate
		// cache exactly.
		if ( !compareCache(cache, asset.getAlternateCache())) {
			// Throws, so control never reaches the return on a mismatch.
			throwCacheError(IMessageCodes.CacheError.OutOfSync.ICollection.CODE , "com.adobe.versioncue.soap.asset.cache_out_of_sync_collection", asset);
		}
	
		return asset;
	}

}
