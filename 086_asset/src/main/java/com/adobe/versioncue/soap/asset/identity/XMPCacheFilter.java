/*
 * Checks the client's XMP cache against the XMP cache of the asset's head version. The check
 * applies only to versionable assets; any other asset, including null, is returned unchanged
 * without reading the request map. A mismatch raises the XMP out-of-sync error.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;

/**
 * checks cache consistencity
 *
 */
public class XMPCacheFilter extends AbstractCacheFilter {
	
	/**
	 * Lazily created shared instance.
	 */
	private static XMPCacheFilter singelton;
	
	/**
	 * factory
	 * @return the cache instance
	 */
	public static XMPCacheFilter getInstance(){
		if (singelton == null){
			singelton = new XMPCacheFilter();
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
		// Non-versionable assets have no head version to compare.
		if (asset instanceof IVersionableAsset) {
			IVersion version  = ((IVersionableAsset)asset).getHead();
			ISAsset2 reqAsset = (ISAsset2)identityToExternal.get(assetIdentity);
			assert (reqAsset != null)  : "reqAsset != null";
			String cache = reqAsset.getXmpCache();
				
			// Null client XMP cache passes; any other value must equal the head version's value.
			if ( !compareCache(cache, version.getXMPCache())) {
				throwCacheError(IMessageCodes.CacheError.OutOfSync.CODE_XMP , "com.adobe.versioncue.soap.asset.cache_out_of_sync_xmp", asset);
			}
		}
	
		return asset;
	}

}
