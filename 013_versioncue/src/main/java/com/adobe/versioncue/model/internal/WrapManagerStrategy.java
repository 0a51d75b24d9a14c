/*
 * Base for the per-thread wrapper caches of WrapManagerImpl. Subclasses supply flush, lookup,
 * register and unregister. wrap combines them: it builds a key through the manager, returns the
 * cached wrapper, or else creates one with createWrapper and registers it. invalidate drops a
 * PDO's entry, and unwrap reads the PDO back from a ModelObject.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.melmera.ddc.pdo.PDO;

abstract class WrapManagerStrategy
{
    private final WrapManagerImpl wrapManager;

    public WrapManagerStrategy(WrapManagerImpl wrapManager)
    {
        this.wrapManager = wrapManager;
    }

    public abstract void flush();

    public abstract IModelObject lookup(Object key);

    public abstract void register(Object key, IModelObject obj);

    public abstract IModelObject unregister(Object key);


    public void invalidate(PDO pdo)
    {
        Object key = wrapManager.getKey(pdo);
        unregister(key);
    }

    public PDO unwrap(IModelObject modelObject)
    {
        return ((ModelObject) modelObject)._getPDO();
    }

    public IModelObject wrap(PDO pdo)
    {
        Object key = wrapManager.getKey(pdo);
        IModelObject result = lookup(key);
        if (result == null)
        {
            result = wrapManager.createWrapper(pdo);
            // A null from createWrapper is returned without being cached, so the next wrap tries
            // again.
            if (result != null)
            {
                register(key, result);
            }
        }
        return result;
    }
}
