/*
 * Holds a reference to an asset by namespace plus an ID or a URI, and turns it into the asset on
 * demand. resolve() does not look anything up itself: it asks the current context's
 * AssetIdentityResolver to resolve its whole pending batch, which calls setResolvedAsset back on
 * each identity. The result is first passed through the filter, and a filter failure is kept and
 * rethrown by every later resolve call.
 */
package com.adobe.versioncue.internal.model.identities;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.internal.WrapManager;

public class AssetIdentity implements IAssetIdentity {
	private final String namespace;
	/**
	 * Not final because getId fills it in from the resolved asset when only a URI was given.
	 */
	private Integer id;
	private final URI uri;
	private IAsset resolvedAsset;
	/**
	 * Set true even when the filter fails, so a failed identity is never looked up again.
	 */
	private boolean isResolved;
	private IAssetIdentityFilter filter;
	private ModelException modelException;
	
	/**
	 * Creates an identity; theNamespace and theFilter must be given, and at
	 * least one of theId and theUri.
	 */
	public AssetIdentity(String theNamespace, Integer theId, URI theUri, IAssetIdentityFilter theFilter) {
		assert theNamespace != null : "theNamespace != null";
		assert theId != null || theUri != null : "theId != null || theUri != null";
		assert theFilter != null : "theFilter != null";
		
		namespace = theNamespace;
		id = theId;
		uri = theUri;
		filter = theFilter;
	}
	
	public String getNamespace() {
		return namespace;
	}
	
	/**
	 * A ModelException from the asset is swallowed here, leaving the ID null.
	 */
	public Integer getId()
	{
		if( id == null && resolvedAsset != null )
		{
			try { id = resolvedAsset.getId(); }
			catch(ModelException ignored) {}
		}
		return id;
	}
	
	public URI getURI() {
		return uri;
	}
	
	public boolean isResolved() {
		return isResolved;
	}
	
	/**
	 * If this identity was never added to the resolver, it stays unresolved and null is returned.
	 */
	public IAsset resolve(Class<? extends IAsset> clazz) throws ModelException
	{
		if(!isResolved()) {
			AssetIdentityResolver resolver = AssetIdentityResolver.getInstance();
			resolver.resolve();
		}
		if(modelException != null) {
			throw modelException;
		}
				
		// Normalize the resolved asset when it is of the requested type
		if( resolvedAsset!=null && clazz.isAssignableFrom(resolvedAsset.getClass()) ) {
			// An asset of some other type is returned as it is, without being normalized.
			resolvedAsset = (IAsset)WrapManager.getInstance().normalizeObject(resolvedAsset);
		}
		
		return resolvedAsset;
	}
	
	/**
	 * Reads the id field directly, so printing never triggers the lazy lookup in getId.
	 */
	public String toString() {
		String toString = "[AssetIdentity ID: " + id + " URI: " + uri + " namespace: " + namespace + " resolved: " +
		                  Boolean.toString(isResolved) + "]";
		return toString;
	}
	
	/**
	 * The asset may be null when no match was found; the filter still sees that null.
	 */
	void setResolvedAsset(IAsset asset) {
		try {
		  resolvedAsset = filter.filter(this, asset);
		} catch(ModelException e) {
			modelException = e;
		}
		
		isResolved = true;
	}
}
