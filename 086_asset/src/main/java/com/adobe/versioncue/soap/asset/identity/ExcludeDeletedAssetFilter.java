/*
 * Stops deleted assets from being returned by turning them into an asset-not-found error. A null
 * asset passes through untouched.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Filters out deleted assets
 */
public class ExcludeDeletedAssetFilter implements ISoapAssetIdentityFilter {

	/**
	 * Lazily created shared instance.
	 */
	private static ExcludeDeletedAssetFilter singelton;

	/**
	 * factory 
	 * @return the singelton instance
	 */
	public static ExcludeDeletedAssetFilter getInstance(){
		if ( singelton == null){

			singelton = new ExcludeDeletedAssetFilter();

		} 
		return singelton;
	}

	public IAsset filter(
			IAssetIdentity assetIdentity, 
			IAsset asset,
			boolean inclDeleted,
			boolean preferUrl,
			IdentityToExternal identityToExternal
	) throws VersionCueException {
		// Only added to chains built with inclDeleted false.
		assert ! inclDeleted : "inclDeleted should be false";
		// Null means nothing was resolved, so it is left for later filters to judge.
		if (asset != null) {
			if (asset.isDeleted()) {
				Helper.throwAssetNotFoundException(assetIdentity);
			}
		}
		return asset;
	}

}
