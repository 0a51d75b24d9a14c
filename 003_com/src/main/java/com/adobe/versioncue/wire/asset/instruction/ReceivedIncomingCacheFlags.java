/*
 * Records which assets a client reported as received and returns, for an asset or version
 * identity, the IncomingCacheFlags stored for it. add builds a string key from an AssetDTO: its
 * id, with a version suffix when one is given, or else its URI with the path forced to file form.
 * The get methods rebuild the same keys from an identity, try the most specific key first, and
 * fall back to IncomingCacheFlags.UNKNOWN.
 */
package com.adobe.versioncue.wire.asset.instruction;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReceivedIncomingCacheFlags {

	/**
	 * Keys are the strings built by add and get; values are fresh flag objects from add or lookup
	 * results that get caches.
	 */
	private Map<Object , IncomingCacheFlags> receivedObjectsMap;

	/**
	 * Shared instance that ignores every add, including the one-argument form that delegates here,
	 * and answers UNKNOWN to any lookup.
	 */
	public static ReceivedIncomingCacheFlags EMPTY = new ReceivedIncomingCacheFlags() {
		@Override
		public void add(AssetDTO assetDTO, Integer version) {
			// no-op
		}
		@Override
		public IncomingCacheFlags get(IAssetIdentity identity) {
			return IncomingCacheFlags.UNKNOWN;
		}
		@Override
		public IncomingCacheFlags get(IVersionIdentity identity) {
			return IncomingCacheFlags.UNKNOWN;
		}
	};

	// constructor
	public ReceivedIncomingCacheFlags() {
		receivedObjectsMap = new HashMap<Object, IncomingCacheFlags>();
	}

	public void add(AssetDTO assetDTO) {
		add(assetDTO, null);
	}

	public void add(AssetDTO assetDTO, Integer version) {
		String key = null;
		if (assetDTO.getId() != null) {
			key = assetDTO.getId().toString();
			// Example: id "A" with version 3 gives key "A_3"; a null, zero or negative version
			// keeps the plain "A", which get also tries as a fallback.
			if (version != null && version.intValue() > 0) {
				//needed to be able to handle specific asset version
				key = key + '_' + version;
			}
		} else {
			String suri = assetDTO.getUri();
			if (suri == null) {
				throw new IllegalArgumentException();
			}
			URI uri;
			try {
				uri = URI.newInstance(suri, "UTF8", true);
				// Normalised the same way as in get, so the URI key written here matches the one
				// looked up there.
				key = uri.replacePath(uri.getPath().forcePathToFile()).toString(false);
			} catch (UnsupportedEncodingException e) {
				// encoding not supported
				key = "";
			}
		}
		IncomingCacheFlags icf = new IncomingCacheFlags();
		receivedObjectsMap.put(key, icf);
	}

	public IncomingCacheFlags get(IAssetIdentity identity) {
		try {
			String sid = identity.getId().toString();
			IncomingCacheFlags result = receivedObjectsMap.get(sid);
			if (result == null) {
				URI uri = identity.getURI();
				String suri = uri.replacePath(uri.getPath().forcePathToFile()).toString(false);
				result = receivedObjectsMap.get(suri);
				if (result == null) {
					result = IncomingCacheFlags.UNKNOWN;
				}
				// Caches the outcome, even UNKNOWN, under the id, so a repeated lookup for this
				// identity skips the URI parsing.
				receivedObjectsMap.put(sid, result);
			}
			return result;
		} catch (ModelException me) {
			return IncomingCacheFlags.UNKNOWN;
		}
	}

	public IncomingCacheFlags get(IVersionIdentity identity) {
		try {
			String sid = identity.getAssetIdentity().getId().toString();
			// Tried in order: the version key in add's suffix form, then the plain id, then the
			// URI; only the id key is cached afterwards.
			String svid = sid + '_' + identity.getVersionNumber().toString();
			IncomingCacheFlags result = receivedObjectsMap.get(svid);
			if (result == null) {
				result = receivedObjectsMap.get(sid);
				if (result == null) {
					URI uri = identity.getAssetIdentity().getURI();
					String suri = uri.replacePath(uri.getPath().forcePathToFile()).toString(false);
					result = receivedObjectsMap.get(suri);
					if (result == null) {
						result = IncomingCacheFlags.UNKNOWN;
					}
					receivedObjectsMap.put(sid, result);
				}
			}
			return result;
		} catch (ModelException me) {
			return IncomingCacheFlags.UNKNOWN;
		}
	}

}
