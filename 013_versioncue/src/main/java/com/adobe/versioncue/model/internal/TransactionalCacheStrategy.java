/*
 * Caches model objects by key for the span of one transaction, marking each object modifiable
 * while it is held. Objects leave either singly through unregister or all at once through flush,
 * and in both cases they are marked unmodifiable as they go.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A cache strategy that only guarantees object consistency for the
 * duration of the current transaction.
 */
class TransactionalCacheStrategy extends WrapManagerStrategy
{
    private final Map<Object, IModelObject> cacheMap;

    /**
     * Constructor.
     *
     * @param wrapManager the wrap manager for this strategy
     */
    public TransactionalCacheStrategy(WrapManagerImpl wrapManager)
    {
        super(wrapManager);
        cacheMap = new HashMap<Object, IModelObject>();
    }

    /**
     * @see WrapManagerStrategy#lookup(Object)
     */
    @Override
    public IModelObject lookup(Object key)
    {
        // Yields null when the key was never registered or has already been removed.
        Object value = cacheMap.get(key);
        return (IModelObject)value;
    }

    /**
     * @see WrapManagerStrategy#register(Object,IModelObject)
     */
    @Override
    public void register(Object key, IModelObject modelObject)
    {
        cacheMap.put(key, modelObject);
        modelObject.setModifiable(true);
    }

    /**
     * @see WrapManagerStrategy#unregister(java.lang.Object)
     */
    @Override
    public IModelObject unregister(Object key)
    {
        IModelObject modelObject = cacheMap.remove(key);
        // An unknown key returns null without touching any object.
        if (modelObject != null)
        {
            modelObject.setModifiable(false);
        }
        return modelObject;
    }

    /**
     * Removes and invalidates all objects in the cache
     */
    @Override
    public void flush()
    {
        Iterator it = cacheMap.values().iterator();
        while (it.hasNext())
        {
            IModelObject modelObject = (IModelObject) it.next();
            modelObject.setModifiable(false);
            // Removing through the iterator rather than the map keeps the loop valid while it
            // empties the map.
            it.remove();
        }
    }

}
