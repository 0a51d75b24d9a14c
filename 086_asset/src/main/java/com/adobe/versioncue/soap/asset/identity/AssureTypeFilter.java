package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * This filter assures that the type of the found asset
 * is a "versionable asset". 
 * 
 */
public class AssureTypeFilter implements ISoapAssetIdentityFilter {

	public IAsset filter(
		IAssetIdentity assetIdentity,
		IAsset asset,		
		boolean inclDeleted,
		boolean preferUrl,
		IdentityToExternal identityToExternal)
		throws VersionCueException {
		// A null asset also fails this test, so a missing asset and a non-versionable one both
		// report asset not found.
		if (!(asset instanceof IVersionableAsset)) {
			Helper.throwAssetNotFoundException(assetIdentity);
		}
		return asset;
	}

}
