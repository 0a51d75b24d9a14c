package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * checks the consistency of a found object to the 
 * idURL (requestURL is stored).
 *
 */
public class StructureCacheFilter implements ISoapAssetIdentityFilter {
	
	/**
	 * filter out deleted resources based on this filter
	 */
	public static final IAssetIdentityFilter EXC_DEL_ASSET_FILTER = new 
	StructureCacheFilter.ExcludeDeletedAssetFilterWrapper();

	private static StructureCacheFilter singelton;
	/**
	 * factory 
	 * @return the singelton instance
	 */
	public static StructureCacheFilter getInstance(){
		if ( singelton == null){

			singelton = new StructureCacheFilter();

		} 
		return singelton;
	}

	public IAsset filter(
			IAssetIdentity assetIdentity,
			IAsset asset ,
			boolean inclDeleted,
			boolean preferUrl,
			IdentityToExternal identityToExternal
) throws VersionCueException {
			// Used only on chains built without preferUrl. Here a disagreement between ID and URI
			// is reported instead of resolved.
			assert ! preferUrl : "preferUrl should be false";
			
			Integer assetToCheckID = assetIdentity.getId();
			URI assetToCheckURI = assetIdentity.getURI();
			// Without both an ID and a found asset there is nothing to cross-check. An asset found
			// by URI alone passes. An identity with no URI is reported as not found.
			if(assetToCheckID == null || asset == null){
				if (assetToCheckURI != null) {

					if (asset == null) {						
						if ( assetToCheckID == null){
							Helper.throwAssetNotFoundException(assetIdentity);
						} else {
							//if no asset was found for the id we check if the searchURI matches a
							//different asset							
							asset = getAssetByUri(assetToCheckURI, inclDeleted);

							if (asset == null) {
								Helper.throwAssetNotFoundException(assetIdentity);
							}

							// The ID found nothing but the URI names an asset, so error 484 is
							// thrown with that asset.
							Helper.throwIDURL(assetIdentity, asset);
						}

					}
				} else {
					Helper.throwAssetNotFoundException(assetIdentity);
				}
			} else {
				// Both the ID and the asset are present here. A request URI that differs from the
				// asset's URI means the asset has moved.
				if (assetToCheckURI != null
						&&
						!( Helper.checkURIsEqual(assetToCheckURI, asset.getURI()))){

					// A deleted or disabled project is reported as not found rather than moved.
					if ( asset instanceof IProject &&
							( asset.isDeleted() || ! ((IProject)asset).isEnabled() ) ){
						Helper.throwAssetNotFoundException(assetIdentity);						
					}
					List assets = new ArrayList();
					assets.add(asset);
					if (assetToCheckURI != null) {
						// Error 485 lists the asset found by ID, then the one now at the request
						// URI. With nothing at the URI, error 483 lists only the first.
						asset = getAssetByUri(assetToCheckURI, inclDeleted);
						if (asset != null) {
							assets.add(asset);
							Helper.throwIDURLMoved(assetIdentity, assets);								
						}
					}
				
					Helper.throwMoved(assetIdentity, assets);
				}
			}
			
			return asset;
		}


	/**
	 * Helper operation to resolve an asset by an URI
	 * @param assetToCheckURI the uri
	 * @param inclDeleted if the asset with this uri
	 * is possibly deleted
	 * @throws VersionCueException search exception
	 * @return the asset if found, or null otherwise
	 */
	private IAsset getAssetByUri(URI assetToCheckURI, boolean inclDeleted)
			throws VersionCueException {
		// The identity has no ID, so resolution goes by URI alone. The chosen filter decides
		// whether a deleted asset at that URI counts.
		IAssetIdentity identity = Identities.createAssetIdentity("com.adobe.versioncue",
		        null,
				assetToCheckURI,
				inclDeleted ? (IAssetIdentityFilter)new NullAssetIdentityFilter() 
				         : EXC_DEL_ASSET_FILTER);				
		return IdentityResolver.resolve(identity);
	}


	/**
	 * wrapper class for the exclude deleted asset filter
	 *
	 */
	private static class ExcludeDeletedAssetFilterWrapper extends
			ExcludeDeletedAssetFilter implements
			IAssetIdentityFilter {

		public IAsset filter(
				IAssetIdentity assetIdentity,
				IAsset asset)
		throws ModelException {
			try {				 
				// The flags and the null map are placeholders. The base filter reads only
				// inclDeleted, which must be false for its assertion.
				return super.filter(
						assetIdentity, asset, false, false, null );
			} catch ( VersionCueException ve){
				throw new ModelException(ve.getStatus());
			}
		}

	}


}
