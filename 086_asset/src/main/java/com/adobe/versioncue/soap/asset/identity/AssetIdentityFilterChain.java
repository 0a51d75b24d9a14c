package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Assetidentity filter chain that chains together
 * several filters. These filters will validate the 
 * assets that are the result of applying the given AssetIdentity.
 * 
 *
 */
public class AssetIdentityFilterChain implements ISoapAssetIdentityFilter {
	
	/**
	 * Order matters, because each filter receives the asset returned by the one before it.
	 */
	private final ISoapAssetIdentityFilter[] filters;
	
	/**
	 * constructor
	 * @param filters
	 */
	public AssetIdentityFilterChain(
			final ISoapAssetIdentityFilter[] filters){
		assert (filters != null) : "filters != null";
		this.filters = filters;
	}
	
	/**
	 * filters the assets using 
	 * every filter that has been registered with the chain.
	 * 
	 * @param assetIdentity
	 * @param asset
	 * @return the asset found
	 * @throws VersionCueException
	 */
	public IAsset filter(
			IAssetIdentity assetIdentity, 
			IAsset asset,
			boolean inclDeleted,
			boolean preferUrl,
			IdentityToExternal identityToExternal)
	throws VersionCueException {
		
		// Any filter may replace the asset or throw, and the first exception ends the chain. With
		// an empty array the incoming asset is returned unchanged, even when it is null.
		for (int i = 0; i < this.filters.length; i++) {
			final ISoapAssetIdentityFilter filter = this.filters[i];
			asset = filter.filter(assetIdentity, asset, inclDeleted, preferUrl, identityToExternal);
		}
		return asset;
	}

}
