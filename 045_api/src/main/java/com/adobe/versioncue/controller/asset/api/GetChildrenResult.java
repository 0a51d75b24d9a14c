/*
 * Pairs a child asset identity with an int bit mask; each boolean getter tests one bit. The flags
 * combine: a mask of 0x0005 reads as deleted and properties out of sync, while basic data stays in
 * sync.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

public class GetChildrenResult {

	public static final int DELETED = 0x0001;
	public static final int CHILD_BASIC_CACHE = 0x0002;
	public static final int CHILD_PROPERTIES_CACHE = 0x0004;
	private final IAssetIdentity identity;
	private final int cacheFlags;
	public GetChildrenResult(final IAssetIdentity identity,final int cacheFlags){
		this.identity = identity;
		this.cacheFlags = cacheFlags;
	}
	public IAssetIdentity getIdentity() {
		return identity;
	}
	public boolean isDeleted() {
		return (cacheFlags & DELETED ) > 0;
	}
	public boolean isChildBasicOutOfSync() {
		return (cacheFlags & CHILD_BASIC_CACHE)> 0;
	}
	public boolean isChildPropertiesOutOfSync() {
		return (cacheFlags & CHILD_PROPERTIES_CACHE)>0;
	}
	
	
}
