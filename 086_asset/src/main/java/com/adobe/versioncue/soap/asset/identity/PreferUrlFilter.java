package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * This filter resolves the IDURL and proves
 * that the URI of the asset found for the id is still 
 * the URI specified to get the asset.
 * 
 * If it is not, it searches for the asset that is
 * postioned at the specified URI
 * 
 */
public class PreferUrlFilter implements ISoapAssetIdentityFilter {

	private static PreferUrlFilter singelton;

	/**
	 * factory 
	 * @return the singelton instance
	 */
	public static PreferUrlFilter getInstance(){
		if ( singelton == null){
			singelton = new PreferUrlFilter();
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
			// Chains built with preferUrl are the only place this filter is used.
			assert preferUrl : "preferUrl should be true";
			
			// Only an identity with an ID needs this. The asset found by ID may sit elsewhere now,
			// so the asset at the request URI replaces it. Without an ID the incoming asset is
			// kept.
			if (assetIdentity.getId() != null) {				
				URI searchURI = assetIdentity.getURI();
	
				if (searchURI != null) {
					if (asset == null || !Helper.checkURIsEqual(asset.getURI(), searchURI)) {
						asset = AssetFactory.findByURI(searchURI);
					}
				}
			}
			// Also covers a request URI that resolves to no asset.
			if (asset == null) {
				Helper.throwAssetNotFoundException(assetIdentity);
			}
			return asset;
	}

}
