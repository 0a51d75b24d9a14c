package com.adobe.versioncue.wire.asset.filter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentityFilter;

public class VersionIdentityFilter extends IdentityFilter implements IVersionIdentityFilter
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
	
	public VersionIdentityFilter(boolean inclDeleted)
	{
		this.inclDeleted = inclDeleted;
	}
	
	
	/*=====================================================
	 * Methods
	 *=====================================================
	 */
	
	/**
	 *  
	 * @see com.adobe.versioncue.model.identities.IVersionIdentityFilter#filter(com.adobe.versioncue.model.identities.IVersionIdentity, com.adobe.versioncue.model.asset.IVersion)
	 */
	public IVersion filter(IVersionIdentity versionIdentity, IVersion version) throws ModelException
	{
		if (version == null || (!inclDeleted && version.isDeleted()) )
		{
			// A missing version, or a deleted one unless inclDeleted is set, is reported as a
			// not-found asset. It uses the asset identity of the request, with the same message
			// and code 435.
			super.throwAssetNotFoundException(versionIdentity.getAssetIdentity());
		}
	
		// if asset found, make sure identity in request is consistent with
		// identity in cache.  If not, protect the structure cache.
		super.validateStructureCache(versionIdentity.getAssetIdentity(), version.getAsset());  // method throws exception if inconsistent.
		
		// The structure check compares the requested asset identity with the version's asset, not
		// with the version itself. The version passes through unchanged.
		return version;
	}


	

}
