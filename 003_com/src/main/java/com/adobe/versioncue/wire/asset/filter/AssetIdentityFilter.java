package com.adobe.versioncue.wire.asset.filter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;

public class AssetIdentityFilter extends IdentityFilter implements IAssetIdentityFilter
{
	/*=====================================================
	 * Member Variables
	 *=====================================================
	 */
	private final boolean inclDeleted;
	
	/*=====================================================
	 * Constructors
	 *=====================================================
	 */
	
	public AssetIdentityFilter(boolean inclDeleted)
	{
		// Instances hold only this final flag, so one shared instance per flag value can serve
		// every caller.
		this.inclDeleted = inclDeleted;
	}
	
	
	/*=====================================================
	 * Methods
	 *=====================================================
	 */
	
	/**
	 *  
	 * @see com.adobe.versioncue.model.identities.IAssetIdentityFilter#filter(com.adobe.versioncue.model.identities.IAssetIdentity, com.adobe.versioncue.model.asset.IAsset)
	 */
	public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException
	{
		// Both a null asset and, unless inclDeleted is set, a deleted one are reported as not
		// found. The helper always throws, so validateStructureCache never receives a null asset.
		if (asset == null || (!inclDeleted && asset.isDeleted()) )
		{
			super.throwAssetNotFoundException(assetIdentity);
		}
	
		// if asset found, make sure identity in request is consistent with
		// identity in cache.  If not, protect the structure cache.
		super.validateStructureCache(assetIdentity, asset);  // method throws exception if inconsistent.
		
		// The same asset instance is returned. This filter only rejects or passes an asset and
		// never replaces it.
		return asset;
	}


	

}
