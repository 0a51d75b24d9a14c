/*
 * Builds and runs an ordered filter chain whose flags are fixed when it is built, so it can act as
 * a model IAssetIdentityFilter. create picks the URL-preferring or the structure-checking path,
 * adds deleted-asset exclusion when deleted assets are not wanted, and then appends the
 * operation's own cache filters.
 */
package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * asset identtiy filter chain working on the create soap objects
 */
public class AssetIdentityFilterChainFlags extends AssetIdentityFilterChain implements
		IAssetIdentityFilter {

	/**
	 * These values are passed to every filter on each call, so they must match the flags the
	 * filters were chosen for in create.
	 */
	private final boolean inclDeleted;
	private final boolean preferUrl;
	private final IdentityToExternal identityToExternal;
	/**
	 * @param filters
	 */
	protected  AssetIdentityFilterChainFlags(
			ISoapAssetIdentityFilter[] filters,
			boolean inclDeleted,
		    boolean preferUrl,
		    IdentityToExternal identityToExternal
			
			) {
		super(filters);
		this.inclDeleted = inclDeleted;
		this.preferUrl = preferUrl;
		this.identityToExternal = identityToExternal;
	}

	/**
	 * Adapts the model filter signature by using the stored flags. The VersionCueException status
	 * is rewrapped unchanged in a ModelException.
	 */
	public IAsset filter(IAssetIdentity assetIdentity, IAsset asset)
			throws ModelException {
		try {
			return super.filter(assetIdentity, asset, this.inclDeleted , this.preferUrl , this.identityToExternal);
		} catch (VersionCueException ve){
			throw new ModelException(ve.getStatus());
		}
	}

	/**
	 * creates a filter working with simple filter flags.
	 * @param filter
	 * @param inclDeleted
	 * @param preferUrl
	 * @param identityToExternal
	 * @return the filter chain
	 */
	
	public static IAssetIdentityFilter create(ISoapAssetIdentityFilter[] filter, boolean inclDeleted,
			boolean preferUrl, IdentityToExternal identityToExternal) { 
		List filters = new ArrayList();
		// PreferUrlFilter comes first because it may swap in the asset found at the URI, so that
		// the deleted check then sees the swapped asset.
		if ( preferUrl){
			filters.add(PreferUrlFilter.getInstance());
			if (! inclDeleted){
				filters.add(ExcludeDeletedAssetFilter.getInstance());
			}
		} else {
			// Each built-in filter asserts its flag, so it is added only on the branch where that
			// flag holds. For example, create(SAVE_CONTENT, false, false, map) gives
			// ExcludeDeleted, StructureCache, ContentCache.
			if (! inclDeleted){
				filters.add(ExcludeDeletedAssetFilter.getInstance());
			}
			filters.add(StructureCacheFilter.getInstance());
		}	    
		// A null caller array just adds nothing. Caller filters run last, after identity
		// resolution checks.
		if ( filter != null){
			filters.addAll(Arrays.asList(filter));	
		}
		return new AssetIdentityFilterChainFlags(
			(ISoapAssetIdentityFilter[])filters.toArray(new ISoapAssetIdentityFilter[0]), inclDeleted, preferUrl, identityToExternal);
	}

}
