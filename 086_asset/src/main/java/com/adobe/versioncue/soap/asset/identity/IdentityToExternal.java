package com.adobe.versioncue.soap.asset.identity;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.HashMap;
import java.util.Map;

/**
 * stores soap objects that have corresponded to an identity
 * 
 *
 */
public class IdentityToExternal {
	
	/**
	 * Keyed by identity objects, so lookups depend on their equals and hashCode. Asset and version
	 * identities share this one map.
	 */
	private Map identityToExternal = new HashMap();

	
	/**
	 * puts an external object that is the representation
	 * of the asset identified by <code>assetIdentity</code>
	 * @param identity the identity
	 * @param external the external representation of an asset
	 */
	public void put(IAssetIdentity identity, Object external){
		// A second put for the same identity replaces the earlier object.
		this.identityToExternal.put(identity, external);
	}

	
	/**
	 * puts an external object that is the representation
	 * of the asset identified by <code>assetIdentity</code>
	 * @param identity the identity
	 * @param external the external representation of an asset
	 */
	public void put(IVersionIdentity identity, Object external){
		this.identityToExternal.put(identity, external);
	}
	
	/**
	 * gets the object/asset 
	 * @param identity
	 * @return the object/asset stored for the identity
	 */
	public Object get(IAssetIdentity identity){
		// Returns null when nothing was stored. The cache filters cast the result to ISAsset2 and
		// only assert that it is non-null.
		return this.identityToExternal.get(identity);
	}
	
	/**
	 * gets the object/asset 
	 * @param identity
	 * @return the object/asset an interface of the objects to get
	 */
	public Object get(IVersionIdentity identity){
		return this.identityToExternal.get(identity);
	}
	
}
