package com.adobe.versioncue.internal.persistence.acl;

import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.ContextLocal;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An AccessControlFactory that caches ACLs per context and delegates to another factory.
 */
public class AccessControlFactoryCache implements AccessControlFactory.IFactory
{
    // --- c'tors ----------------------------------------------

    public AccessControlFactoryCache(AccessControlFactory.IFactory delegate)
    {
        assert delegate != null : "delegate != null";
        this.delegate = delegate;
    }


// helpers for ACL cache
    private ContextLocal cache = new ContextLocal("acl-cache"){
        protected Object initialValue() {
            return new WeakHashMap();
        }
    };

    /**
     * Keys are weak so entries go away with their asset. Values are weak references too, because a
     * strongly held ACL refers back to its asset and would keep the key alive forever.
     */
    private WeakHashMap<IAsset, WeakReference<AccessControlList>> getCache() {
        return (WeakHashMap<IAsset, WeakReference<AccessControlList>>) cache.get();
    }

    public AccessControlList convertFromByteArray(byte[] aclBytes) throws ModelException {
        return delegate.convertFromByteArray(aclBytes);
    }

    public byte[] convertToByteArray(AccessControlList acl) throws ModelException {
        return delegate.convertToByteArray(acl);
    }

    public void copy(IAsset from, IAsset to) throws ModelException {
        delegate.copy(from, to);

        // now that we have copied the acl from asset from we invalidate to's cache entry
        // and let the factory do the reloading
        getCache().remove(to);
    }

    public AccessControlList getAccessControlList(IAsset asset) throws ModelException {

        // if we have it in the cache, we just return it, otherwise read it and put it in the cache
        WeakReference<AccessControlList> weakRef = getCache().get(asset);
        // A reference that was already cleared counts as a miss and triggers a reload.
        AccessControlList acl = weakRef != null? weakRef.get() : null;
        if(acl==null) {
            acl = delegate.getAccessControlList(asset);
            // Callers in the same context receive this same instance for as long as it stays
            // reachable.
            getCache().put(asset, new WeakReference<AccessControlList>(acl));
        }
        return acl;
    }

    public void setAccessControlList(AccessControlList acl) throws ModelException {
        delegate.setAccessControlList(acl);
        // Cached only after the delegate write succeeded. If the write throws, the old entry is
        // kept.
        getCache().put(acl.getAsset(), new WeakReference<AccessControlList>(acl));
    }

    private AccessControlFactory.IFactory delegate;
}
