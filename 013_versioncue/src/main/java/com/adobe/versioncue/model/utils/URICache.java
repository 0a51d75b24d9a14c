/*
 * Caches asset URIs for each context, keyed by the native object behind each persistent object.
 * getInstance creates the cache on first use, invalidateInstance drops it so the next call builds
 * a fresh one, and contextDied empties it.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.ContextLocal;
import com.adobe.versioncue.model.context.IContextObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOImpl;

import java.util.Map;

import org.apache.commons.collections.map.LRUMap;

public final class URICache implements IURICache, IContextObject {
    private static ContextLocal uriCacheContext = new ContextLocal("URI-Cache") {
        protected Object initialValue() {
            // When the system property junit.tests.running is true, the non-storing cache is used
            // instead.
            if (Boolean.getBoolean("junit.tests.running"))
                return new NullURICache();
             return new URICache();
        }
    };

    public static IURICache getInstance() {
        return (IURICache)uriCacheContext.get();
    }

    public static void invalidateInstance() {
        uriCacheContext.remove();
    }

    /**
     * At most 100 entries are held, and the least recently used one is evicted when a new key
     * arrives at capacity.
     */
    private final Map uriMap = new LRUMap(100);   // key -> URI

    private URICache() {
    }

    /**
     * Unwraps the asset first so that it shares an entry with lookups made by persistent object.
     * On a miss, the cache passes itself to asset.getURI, so nested lookups can reuse or fill
     * entries before the result is stored.
     */
    public URI getURI(IAsset asset) throws ModelException {
        assert (asset != null) : "asset != null";
        Object key = createKey(WrapManager.getInstance().unwrapObject(asset));
        URI result = (URI)uriMap.get(key);
        if (result == null) {
            result = asset.getURI(this);
            uriMap.put(key, result);
        }
        return result;
    }

    public URI getURI(Object pdo) throws ModelException {
        assert (pdo != null) : "pdo != null";
        assert (pdo instanceof BHAsset) : "pdo instanceof BHAsset";

        // Same lookup as above, but the persistent object is wrapped as an asset only on a miss.
        Object key = createKey((PDO)pdo);
        URI result = (URI)uriMap.get(key);
        if (result == null) {
            IAsset asset = (IAsset)WrapManager.getInstance().wrapObject((PDO)pdo);
            result = asset.getURI(this);
            uriMap.put(key, result);
        }

        return result;
    }

    public URI findURI(Object pdo) {
        assert (pdo != null) : "pdo != null";
        assert (pdo instanceof BHAsset) : "pdo instanceof BHAsset";

        return (URI)uriMap.get(createKey((PDO)pdo));
    }

    public void putURI(Object pdo, URI uri) {
        assert (pdo != null) : "pdo != null";
        assert (pdo instanceof BHAsset) : "pdo instanceof BHAsset";
        assert (uri != null) : "uri != null";

        uriMap.put(createKey((PDO)pdo), uri);
    }

    /**
     * Clears the entries but keeps the instance, so the same cache can be filled again.
     */
    public void contextDied() {
        uriMap.clear();
    }

    protected Object createKey(PDO pdo) {
        assert (pdo != null) : "pdo != null";
        return new CacheKey(pdo);
    }

    /**
     * Uses the native pointer of the underlying object for identity, so different wrappers of one
     * native object hit the same entry. The constructor requires a PDOImpl.
     */
    private static class CacheKey {
        private final NativePObject pObject;

        public CacheKey(PDO pdo) {
            pObject = ((PDOImpl)pdo).getPObject();
        }

        /**
         * Folds the 64-bit handle into 32 bits: a handle of 0x0000000100000002 gives 2 ^ 1 = 3.
         */
        public int hashCode() {
            long nativeHandle = pObject.getNativePtr();
            return (int)(nativeHandle ^ (nativeHandle >>> 32));
        }

        public boolean equals(Object other) {
            if (other == this)
                return true;

            if (!(other instanceof CacheKey))
                return false;

            CacheKey otherKey = (CacheKey)other;

            long nativeHandle = pObject.getNativePtr(); 
            long otherNativeHandle = otherKey.pObject.getNativePtr(); 

            return nativeHandle == otherNativeHandle;
        }
    }
}
