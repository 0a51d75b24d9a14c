package com.adobe.versioncue.wire.asset.filter;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IVersionIdentityFilter;
import com.adobe.versioncue.wire.asset.AssetPlugin;
import com.adobe.versioncue.wire.asset.dto.IStatusCodes;

public abstract class IdentityFilter
{
	/*=====================================================
	 * Static Variables
	 *=====================================================
	 */
	
	private final static VersionIdentityFilter VERSIONFILTER = new VersionIdentityFilter(false);
	/**
	 * These are shared, stateless apart from their final flag, and are handed out by the getters
	 * below instead of being created per call.
	 */
	private final static VersionIdentityFilter VERSIONFILTER_INCL_DELETED = new VersionIdentityFilter(true);
	private final static AssetIdentityFilter ASSETFILTER = new AssetIdentityFilter(false);
	private final static AssetIdentityFilter ASSETFILTER_INCL_DELETED = new AssetIdentityFilter(true);
	
	/*=====================================================
	 * Methods
	 *=====================================================
	 */
	
	public static IVersionIdentityFilter getVersionIdentityFilter(boolean inclDeleted)
	{
		if (inclDeleted)
			return VERSIONFILTER_INCL_DELETED;
		else
			return VERSIONFILTER;
	}
	
	public static IAssetIdentityFilter getAssetIdentityFilter(boolean inclDeleted)
	{
		if (inclDeleted)
			return ASSETFILTER_INCL_DELETED;
		else
			return ASSETFILTER;
	}

	/**
	 * 
	 * @param assetIdentity
	 * @param asset
	 * @throws ModelException
	 */
	public void validateStructureCache(IAssetIdentity assetIdentity, IAsset asset) throws ModelException
	{
		assert (assetIdentity != null) : "assetIdentity != null";
		assert (asset != null) : "asset != null";
		
		// The consistency check runs only when the request carries an id; a request by URI alone
		// skips it. The id match is an assert, so with assertions disabled a differing id is not
		// rejected, and only a differing URI throws.
		if(assetIdentity.getId() != null)
		{
			// perform consistency check : ensure id's are the same or that
			// URI in reqest is same as in db.
			assert (asset.getId().equals(assetIdentity.getId())) : "id's should be equals";
		
            
			//check if requested id conflict with requested uri in cached asset
			URI uri = assetIdentity.getURI();
			if( uri != null){
				if(!checkURIsEqual(uri, asset.getURI())){
			            
					String msg = AssetPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
		    					"com.adobe.versioncue.wire.asset.cache_out_of_sync_structure");
		    		// Code 485 goes with the cache_out_of_sync_structure message, while a missing
		    		// asset uses 435. Callers can tell the two failures apart by this code.
		    		Status status = new Status("com.adobe.versioncue.wire.asset", IStatus.ERROR, 485, msg);
		    		throw new ModelException(status);
				}
			}
		}
	}
	
	/**
	 * Check if uri1 is equal uri2
	 * Ignore path order difference of 1 vs 1/
	 * @param uri1
	 * @param uri2
	 * @return
	 */
	protected boolean checkURIsEqual(URI uri1, URI uri2){
			
		if(uri1 == uri2) return true;
		
		if( uri1 == null || uri2 == null) return false;
		
		// get uris path 
		Path path1 = uri1.getPath();
		Path path2 = uri2.getPath();
		
		// Paths whose lengths differ by more than one are rejected before normalising. A gap of
		// one is let through so that a trailing-separator pair such as 1 vs 1/ can still compare
		// equal.
		if(Math.abs(path1.length() - path2.length()) > 1){
			return false;
		}
		
		// Both paths are forced to the file form before the full URI comparison, so a
		// trailing-separator difference alone never makes two URIs unequal.
		uri1 = uri1.replacePath(path1.forcePathToFile());
		uri2 = uri2.replacePath(path2.forcePathToFile());
		
		return uri1.equals(uri2);
	}

	/**
	 * Throw AssetNotFoundException
	 */
	protected void throwAssetNotFoundException(IAssetIdentity assetIdentity) throws ModelException
	{
		// not found in cache and not found in backend
		String msg = AssetPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
							"com.adobe.versioncue.wire.asset.asset_not_found",new Object[] {requestItemToString(assetIdentity)});
		IStatus status = new Status("com.adobe.versioncue.wire.asset", IStatus.ERROR, IStatusCodes.STATUS_ASSET_NOT_FOUND, msg);
		// This method always throws. The filters rely on that to stop before dereferencing a null
		// asset or version.
		throw new ModelException(status);
	}
	
	/**
	 * Get Request item for debug/error reporting.
	 * 
	 * @param assetIdentity
	 * @return
	 * @throws ModelException
	 */
	protected String requestItemToString(IAssetIdentity assetIdentity) throws ModelException
	{
		// The URI is preferred over the id. An identity with neither is reported as an empty
		// string.
		String out = "";
		
		URI uri = assetIdentity.getURI();
		if(uri != null)
			out = uri.toString();
		else if(assetIdentity.getId() != null)
			out = assetIdentity.getId().toString();
		
		return out;
	}

}
