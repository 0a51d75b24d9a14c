package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.utils.VCToStringBuilder;
import com.melmera.container.ContainerException;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This abstract base class provides a common foundation for the classes implementing internal caching for a PDO
 * collection property.
 * <p>
 * This implementation does lazy loading of objects from the database. The collection is initially empty and objects are
 * loaded from the database as they are requested.
 * </p>
 * <p>
 * Subclasses should implement the following methods:
 * <ul>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap2#createKey createKey(PDO)}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap2#getCollection getCollection()}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap2#addToCollection addToCollection(PDO)}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap2#removeFromCollection removeFromCollection(PDO)}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap2#loadKeyFromDatabase loadKeyFromDatabase(Object)}</li>
 * </ul>
 * </p>
 * <p>
 * A subclass may also override {@link com.adobe.versioncue.model.internal.PDOMap2#dereferencePDO dereferencePDO(PDO)} and
 * {@link com.adobe.versioncue.model.internal.PDOMap2#setCollection setCollection(Collection)}. Although not all methods
 * of {@link java.util.Map} are supported, this class fully supports weak reference to the PDO values, unlike
 * {@link com.adobe.versioncue.model.internal.PDOMap}.
 * </p>
 */
public abstract class PDOMap2
{
    public PDOMap2(PDO thePdo)
        throws ModelException
    {
        pdo = thePdo;
        // The map starts empty and fills lazily. Each value is a WeakReference from createValue,
        // or null to mark a key known to be absent; map.containsKey tells a null marker apart from
        // a key never seen.
        map = Collections.synchronizedMap(new HashMap());
    }

    // ================================================================================================================
    // Map API
    // ================================================================================================================

    public final int size()
        throws ModelException
    {
        // The first call reads the whole collection; later calls use only the map.
        if (!completelyLoaded)
        {
            initializeMapFromCollection(getCollection());
        }
        return countPresent();
    }

    public final boolean isEmpty()
        throws ModelException
    {
        // A non-empty map is answered without loading.
        if (countPresent() == 0 && !completelyLoaded)
        {
            initializeMapFromCollection(getCollection());
            return countPresent() == 0;
        }
        return countPresent() == 0;
    }

    public final boolean containsKey(Object key)
        throws ModelException
    {
        if (map.get(key) != null)
        {
            return true;
        }
        // The weak reference may have been collected. Or, we may not know about this key yet.
        return (loadKeyFromDatabase(key) != null);
    }

    public final IModelObject get(Object key)
        throws ModelException
    {
        Reference ref = (Reference) map.get(key);
        PDO foundPdo = (ref != null) ? (PDO) ref.get() : null;
        // The database is consulted only when the cached PDO was collected or the key was never
        // seen; a null marker skips it. A PDO loaded here is returned but not cached.
        if ((foundPdo == null) && (ref != null || !map.containsKey(key)))
        {
            foundPdo = loadKeyFromDatabase(key);
            if (foundPdo == null)
            {
                // remember that the key does not exist
                map.put(key, null);
            }
        }
        try
        {
            return WrapManager.getInstance().wrapObject(foundPdo);
        }
        catch (PDOException e)
        {
            ContainerException ce =
                ((e.getCause() instanceof ContainerException)) ? (ContainerException) e.getCause() : null;
            if (ce != null && ce.getCode() == 11001)
            {
                return null;
            }
            throw ModelException.wrap(e);
        }
    }

    public final IModelObject put(Object key, IModelObject value)
        throws ModelException
    {
        PDO newPdo = WrapManager.getInstance().unwrapObject(value);

        Reference ref = (Reference) map.get(key);
        PDO oldPdo = (ref != null) ? (PDO) ref.get() : null;
        // This is the same lookup as in get, so the replaced PDO is found even if its weak
        // reference was cleared. It is removed from the backing collection before the new one is
        // added.
        if ((oldPdo == null) && (ref != null || !map.containsKey(key)))
        {
            oldPdo = loadKeyFromDatabase(key);
            if (oldPdo != null)
            {
                map.put(key, createValue(newPdo));
            }
        }

        map.put(key, createValue(newPdo));
        if (oldPdo != null)
        {
            try
            {
                assert key.equals(createKey(oldPdo)) : "key.equals(createKey(oldPdo))";
                removeFromCollection(oldPdo);
            }
            catch (PDOException e)
            {
                ContainerException ce =
                    ((e.getCause() instanceof ContainerException)) ? (ContainerException) e.getCause() : null;
                if (ce == null || ce.getCode() != 11001)
                {
                    throw ModelException.wrap(e);
                }
            }
        }
        addToCollection(newPdo);
        return WrapManager.getInstance().wrapObject(oldPdo);
    }

    public final IModelObject remove(Object key)
        throws ModelException
    {
        // This leaves a null marker, so a later get reports the key absent without asking the
        // database.
        Reference ref = (Reference) map.get(key);
        PDO oldPdo = (ref != null) ? (PDO) ref.get() : null;
        if ((oldPdo == null) && (ref != null || !map.containsKey(key)))
        {
            oldPdo = loadKeyFromDatabase(key);
        }
        map.put(key, null);
        if (oldPdo != null)
        {
            try
            {
                removeFromCollection(oldPdo);
            }
            catch (ModelObjectNotFoundException e)
            {
                // not part of the collection
            }
        }
        return WrapManager.getInstance().wrapObject(oldPdo);
    }

    public void putAll(Map t)
        throws ModelException
    {
        for (Iterator it = t.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // The keys of t are stored as given, not rebuilt with createKey. Each PDO is added to
            // the collection one at a time, so no setCollection override is needed.
            put(entry.getKey(), (IModelObject) entry.getValue());
        }
    }

    public void clear()
        throws ModelException
    {
        setCollection(Collections.EMPTY_LIST);
        map.clear();
    }

    public Collection values()
        throws ModelException
    {
        // Reads the backing collection on every call and bypasses the cache.
        return WrapManager.getInstance().wrapCollection(getCollection());
    }

    // ================================================================================================================
    // WrapHandler API
    // ================================================================================================================

    public void invalidate(int changeType)
        throws ModelException
    {
        List values = null;
        do
        {
            try
            {
                // The values are copied first so that invalidateSharedWrapper is not called while
                // iterating the live map. The copy is retried until it succeeds.
                values = new ArrayList(map.values());
            }
            catch (ConcurrentModificationException e)
            {
                // retry - the map changed while it was being copied
            }
        }
        while (values == null);

        IWrapManager wrapManager = WrapManager.getInstance();
        for (Iterator it = values.iterator(); it.hasNext();)
        {
            Reference ref = (Reference) it.next();
            // Null markers and collected references pass a null PDO.
            wrapManager.invalidateSharedWrapper((ref != null) ? (PDO) ref.get() : null, changeType);
        }
    }

    @Override
    public String toString()
    {
        return VCToStringBuilder.toString(this);
    }

    // ================================================================================================================
    // Abstract methods
    // ================================================================================================================

    protected abstract Object createKey(PDO pdo)
        throws ModelException;

    protected abstract Collection getCollection()
        throws ModelException;

    protected abstract void addToCollection(PDO pdo)
        throws ModelException;

    protected abstract void removeFromCollection(PDO pdo)
        throws ModelException;

    protected abstract PDO loadKeyFromDatabase(Object key)
        throws ModelException;

    // ================================================================================================================
    // Implementation
    // ================================================================================================================

    protected final PDO getPDO()
    {
        return pdo;
    }

    /** Gets the corresponding PDO. The default implementation simply returns the PDO it was passed in. */
    protected PDO dereferencePDO(PDO pdo)
        throws ModelException
    {
        return pdo;
    }

    /** Protected access to the map for subclasses. */
    protected final Map getMap()
    {
        return map;
    }

    /** Sets the collection. The default implementation simply throws an exception. */
    protected void setCollection(Collection newCollection)
        throws ModelException
    {
        throw new UnsupportedOperationException("Not implemented.");
    }

    protected Object createValue(PDO pdo)
        throws ModelException
    {
        // The reference is weak so cached PDOs can be collected; a cleared reference is refilled
        // through loadKeyFromDatabase on the next get or put.
        return new WeakReference(pdo);
    }

    private int countPresent()
    {
        synchronized (map)
        {
            int count = 0;
            for (Iterator it = map.values().iterator(); it.hasNext();)
            {
                if (it.next() != null)
                {
                    count++;
                }
            }
            return count;
        }
    }

    private void initializeMapFromCollection(Collection collection)
        throws ModelException
    {
        for (Iterator it = collection.iterator(); it.hasNext();)
        {
            PDO otherPDO = dereferencePDO((PDO) it.next());
            if (otherPDO != null)
            {
                Object key = createKey(otherPDO);
                getMap().put(key, createValue(otherPDO));
            }
        }
        // Set only after the whole loop; if an exception stops the loop, the next size or isEmpty
        // reads the collection again.
        completelyLoaded = true;
    }

    // ================================================================================================================
    // Members
    // ================================================================================================================

    /** Holds the PDO backing the <code>IModelObject</code> instance that owns this collection. */
    private final PDO pdo;

    /** Holds the values cached in the collection, keyed by {@link #createKey createKey(PDO)}. */
    private final Map map;

    /**
     * Only ever set to true.
     */
    private boolean completelyLoaded;
}
