/*
 * Resolves pending AssetIdentity objects in one batch per context instead of one lookup each.
 * Identities are queued with add(), and resolve() splits the unresolved ones into an ID group and
 * a URI-only group. Each group goes through a single AssetFactory query, and every queued identity
 * is then handed its asset, or null, through setResolvedAsset. Lookup errors are logged and turned
 * into empty maps, so callers then see null assets rather than exceptions.
 */
package com.adobe.versioncue.internal.model.identities;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AssetIdentityResolver class.
 * 
 * Resolves AssetIdentity instances by asset ID
 * or URI.
 * 
 */
public final class AssetIdentityResolver implements IContextObject
{
	/**
	 * Pending identities for the next resolve call; replaced by a fresh list on each batch and set
	 * to null when the context dies.
	 */
	private List<AssetIdentity> assetIdentityList = new ArrayList<AssetIdentity>();
	
	/**
	 * Creates one resolver per Context on first use and stores it there, so all identities created
	 * in the same context share one batch.
	 */
	public static AssetIdentityResolver getInstance() {
		Context context = Context.currentContext();
		AssetIdentityResolver result = (AssetIdentityResolver)context.get(AssetIdentityResolver.class);
		if(result == null) {
			result = new AssetIdentityResolver();
			context.set(AssetIdentityResolver.class, result);
		}
		return result;
	}
	
	
	private AssetIdentityResolver() {
	}
	
	
	public void add(AssetIdentity assetIdentity) {
		assetIdentityList.add(assetIdentity);
	}
	
	
	/**
	 * Example: A has ID 5, B has only URI u, C has ID 7 and URI v. IDs [5, 7] are looked up by ID,
	 * and [u] is looked up by URI.
	 */
	public void resolve() {
		AssetIdentity[] assetIdentities = getAssetIdentities();
		if(assetIdentities.length == 0) {
			return;
		}
		
		// Swapped before the lookups, so identities added while this batch runs wait for the next
		// call.
		assetIdentityList = new ArrayList<AssetIdentity>();
		Map idMap = resolveAssetsById(assetIdentities);
		Map uriMap = resolveAssetsByURI(assetIdentities);
		for(int i=0; i<assetIdentities.length; i++) {
			AssetIdentity assetIdentity = assetIdentities[i];
			// Identities from other namespaces are never looked up, but they still get a null
			// asset here and count as resolved.
			if(!assetIdentity.isResolved()) {
				Integer assetId = assetIdentity.getId();
				if(assetId != null) {
					IAsset asset = (IAsset)idMap.get(assetId);
					assetIdentity.setResolvedAsset(asset);
				} else {
					IAsset asset = (IAsset)uriMap.get(assetIdentity.getURI());
					assetIdentity.setResolvedAsset(asset);
				}
			}
		}
	}
	
	/**
	 * After this the list is null, so add and resolve must not be called once the context has
	 * ended.
	 */
	public void contextDied() {
		assetIdentityList = null;
	}
	
	private AssetIdentity[] getAssetIdentities() {
		AssetIdentity[] result = new AssetIdentity[assetIdentityList.size()];
		return assetIdentityList.toArray(result);
	}
	
	@SuppressWarnings("unchecked")
	private Map resolveAssetsById(AssetIdentity[] assetIdentities) {
		try {
			// A ModelException here, or from getId while building the map, makes the whole ID
			// batch come back empty.
			IAsset[] assets = AssetFactory.findByIds(getAssetIdsToResolve(assetIdentities));
			if(assets.length == 0)
			{
				return Collections.EMPTY_MAP;
			}
			else
			{
				Map<Integer,IAsset> result = new HashMap<Integer,IAsset>(assets.length);
				for(int i=0; i<assets.length; i++) {
					if(assets[i] != null) {
						// Keyed by the ID the asset reports, which must equal the Integer the
						// identity holds for the lookup in resolve to match.
						result.put(assets[i].getId(), assets[i]);
					}
				}
				return result;
			}
		} catch(ModelException e) {
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Exception executing AssetIdentityResolved#resolveAssetsById()", e);
			return Collections.EMPTY_MAP;
		}
	}
	
	@SuppressWarnings("unchecked")
	private Map resolveAssetsByURI(AssetIdentity[] assetIdentities) {
		try {
			URI[] urisToResolve = getAssetURIsToResolve(assetIdentities);
			if(urisToResolve.length==0) {
				return Collections.EMPTY_MAP;
			}
			
			// A single URI uses the one-asset lookup rather than the array form.
			if(urisToResolve.length == 1) {
				IAsset asset = AssetFactory.findByURI(urisToResolve[0]);
				if(asset == null) {
					return Collections.EMPTY_MAP;
				}
				Map<URI,IAsset> result = new HashMap<URI,IAsset>(1);
				result.put(urisToResolve[0], asset);
				return result;
			}
			
			IAsset[] assets = AssetFactory.findByURIs(urisToResolve);
			Map<URI,IAsset> result = new HashMap<URI,IAsset>(assets.length);
			for(int i=0; i<assets.length; i++) {
				if(assets[i] != null) {
					// Assets are paired with URIs by position, so the array from findByURIs must
					// line up index for index with urisToResolve.
					result.put(urisToResolve[i], assets[i]);
				}
			}
			return result.isEmpty() ? Collections.EMPTY_MAP : result;
		} catch(ModelException e) {
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Exception executing AssetIdentityResolved#resolveAssetsById()", e);
			return Collections.EMPTY_MAP;
		}
	}
	
	/**
	 * Only unresolved identities in the com.adobe.versioncue namespace that have an ID are
	 * included.
	 */
	private Integer[] getAssetIdsToResolve(AssetIdentity[] assetIdentities) {
		ArrayList<Integer> idList = new ArrayList<Integer>(assetIdentities.length);
		for(int i=0; i<assetIdentities.length; i++) {
			if(!assetIdentities[i].isResolved() && assetIdentities[i].getNamespace().equals("com.adobe.versioncue")) {
				Integer assetId = assetIdentities[i].getId();
				if(assetId != null) {
					idList.add(assetId);
				}
			}
		}
		return idList.toArray(new Integer[idList.size()]);
	}
	
	/**
	 * Only identities without an ID are included, since one with both an ID and a URI is resolved
	 * by ID.
	 */
	private URI[] getAssetURIsToResolve(AssetIdentity[] assetIdentities) {
		ArrayList<URI> uriList = new ArrayList<URI>(assetIdentities.length);
		for(int i=0; i<assetIdentities.length; i++) {
			if(!assetIdentities[i].isResolved() && assetIdentities[i].getNamespace().equals("com.adobe.versioncue")) {
				Integer assetId = assetIdentities[i].getId();
				URI assetURI = assetIdentities[i].getURI();
				if(assetId == null && assetURI != null) {
					uriList.add(assetURI);
				}
			}
		}
		return uriList.toArray(new URI[uriList.size()]);
	}
}
