/*
 * Refers to one version of an asset by the asset's namespace, ID or URI, and a version number.
 * resolve() triggers the current context's VersionIdentityResolver for its batch, which hands the
 * version to setResolvedVersion. That method passes the version through the filter, then takes the
 * version ID and the asset identity from the result. Once resolved, the identity never resolves
 * again, and any stored filter failure is rethrown on each call.
 */
package com.adobe.versioncue.internal.model.identities;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentityFilter;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;
import com.adobe.versioncue.model.identities.NullVersionIdentityFilter;
import com.adobe.versioncue.model.internal.WrapManager;

public class VersionIdentity implements IVersionIdentity {
	/**
	 * Starts with an unfiltered identity built from the constructor arguments, then is replaced by
	 * the version's own identity after resolution, so getNamespace and toString read from the
	 * replacement.
	 */
	private IAssetIdentity assetIdentity;
	private Integer version;
	/**
	 * Stays null until the version has been resolved.
	 */
	private Integer versionId;
	private IVersion resolvedAsset;
	private boolean isResolved;
	private ModelException modelException;
	private IVersionIdentityFilter filter;
	
	/**
	 * Creates an identity; theNamespace must be given, and at least one of
	 * theId and theUri. A null theFilter is replaced by a NullVersionIdentityFilter.
	 */
	public VersionIdentity(String theNamespace, Integer theId, URI theUri, Integer theVersion, IVersionIdentityFilter theFilter) {
		assert theNamespace != null : "theNamespace != null";
		assert theId != null || theUri != null : "theId != null || theUri != null";
		
		// The inner identity uses a null filter, so any filtering of the version is done only by
		// this object's filter.
		assetIdentity = new AssetIdentity(theNamespace, theId, theUri, new NullAssetIdentityFilter());
		version = theVersion;
		filter = theFilter!=null?theFilter:new NullVersionIdentityFilter();
	}
	
	public String getNamespace() {
		return getAssetIdentity().getNamespace();
	}
	
	public Integer getVersionId()
	{
		return versionId;
	}
	public IAssetIdentity getAssetIdentity() {
		return assetIdentity;
	}
	
	public Integer getVersionNumber() {
		return version;
	}
	
	public boolean isResolved() {
		return isResolved;
	}
	
	public IVersion resolve() throws ModelException
	{
		if(!isResolved()) {
			VersionIdentityResolver resolver = VersionIdentityResolver.getInstance();
			resolver.resolve();
		}

		if(modelException != null) {
			throw modelException;
		}
		return (IVersion)WrapManager.getInstance().normalizeObject(resolvedAsset);
	}
	
	public String toString() {
		String toString = "[VersionIdentity versionnumber: " + version + " resolved: " +
		                  Boolean.toString(isResolved) + " " + assetIdentity.toString() + "]";
		return toString;
	}
	
	/**
	 * If getVersionId or getAssetIdentity throws, the filtered version is kept but the exception
	 * is stored too, so resolve throws.
	 */
	void setResolvedVersion(IVersion version)
	{
		try {
			  resolvedAsset = filter.filter(this, version);
			  versionId = resolvedAsset.getVersionId();
			  assetIdentity = resolvedAsset.getAssetIdentity();
			} catch(ModelException e) {
				modelException = e;
			}
		isResolved = true;
	}
}
