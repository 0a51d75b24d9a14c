package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.melmera.ddc.pdo.PDO;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.map.LRUMap;

/**
 * Cache strategy for WrapManager that caches the ModelObject wrapper for the PDO and then returns the same object for
 * every access to the same PDO.
 * <p>
 * <ul>
 * <li>If the cached ModelObject is garbage collected, a new ModelObject instance is created. This is controlled by a
 * java.lang.ref.WeakReference.</li>
 * <li>This is an LRU (least-recently used) cache. When the cache is full, newly added entries evict the least recently
 * used ones.</li>
 * </ul>
 */
class SharedCacheStrategy extends WrapManagerStrategy
{
    // ================================================================================================================
    // Constructors
    // ================================================================================================================

    public SharedCacheStrategy(WrapManagerImpl wrapManager, int sharedCacheSize)
    {
        super(wrapManager);
        // LRUMap is not synchronized and get changes its access order, so every method holds this
        // object's lock. sharedCacheSize is the maximum number of entries; once it is reached, a
        // put evicts the least recently used entry.
        cacheMap = new LRUMap(sharedCacheSize);
    }

    // ================================================================================================================
    // WrapHandler Implementation
    // ================================================================================================================

    @Override
    public synchronized IModelObject wrap(PDO pdo)
    {
        // Synchronized on the same lock as lookup and register, so a whole wrap runs under that
        // lock.
        return super.wrap(pdo);
    }

    // ================================================================================================================
    // WrapManagerStrategy Implementation
    // ================================================================================================================

    @Override
    public synchronized IModelObject lookup(Object key)
    {
        WeakReference<IModelObject> reference = cacheMap.get(key);
        // Returns null both for a missing key and for a collected wrapper; an entry whose wrapper
        // was collected keeps its slot until it is evicted or replaced.
        return (reference != null) ? reference.get() : null;
    }

    @Override
    public synchronized void register(Object key, IModelObject modelObject)
    {
        cacheMap.put(key, new WeakReference<IModelObject>(modelObject));
    }

    @Override
    public synchronized IModelObject unregister(Object key)
    {
        WeakReference<IModelObject> reference = cacheMap.remove(key);
        return (reference != null) ? reference.get() : null;
    }

    @Override
    public synchronized void flush()
    {
        // Removes every entry through the iterator.
        for (Iterator it = cacheMap.values().iterator(); it.hasNext();)
        {
            it.next();
            it.remove();
        }
    }

    // ================================================================================================================
    // Members
    // ================================================================================================================

    private final Map<Object, WeakReference<IModelObject>> cacheMap;
}
