package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * An object to check the assets found for an asset identity
 * 
 *
 */
public interface ISoapAssetIdentityFilter {
	
	/**
	 * filters the assets that are the result of applying the 
	 * passed <code>assetIdentity</code>.
	 * 
	 * It throws an exception, if the type or identity of the asset does
	 * not match the given criteria
	 * 
	 * @param assetIdentity the asset identity to check instance
	 * @param asset the asset that is a result from evaluating the given
	 * <code>assetIdentity</code>
	 * @param inclDeleted
	 * @param preferUrl
	 * @param identityToExternal the soap objects stored per identity
	 * @return the asset if validated, <code>null</code> when applying the 
	 * <code>assetIdentity</code> did not return any asset
	 * @throws VersionCueException the filter exception
	 */
	IAsset filter(
		IAssetIdentity assetIdentity,
		IAsset asset,
		boolean inclDeleted,
		boolean preferUrl,
		IdentityToExternal identityToExternal) throws VersionCueException;

}
