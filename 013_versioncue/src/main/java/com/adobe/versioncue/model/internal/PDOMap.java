package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.melmera.container.ContainerException;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This abstract base class provides a common foundation for the classes implementing internal caching for a PDO
 * collection property.
 * <p>
 * Subclasses should implement the following methods:
 * <ul>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap#createKey createKey(PDO)}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap#getCollection getCollection()}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap#addToCollection addToCollection(PDO)}</li>
 * <li>{@link com.adobe.versioncue.model.internal.PDOMap#removeFromCollection removeFromCollection(PDO)}</li>
 * </ul>
 * </p>
 * <p>
 * A subclass may also override {@link com.adobe.versioncue.model.internal.PDOMap#dereferencePDO dereferencePDO(PDO)} and
 * {@link com.adobe.versioncue.model.internal.PDOMap#setCollection setCollection(Collection)}. However, not all methods
 * of {@link java.util.Map} are supported.
 * </p>
 */
public abstract class PDOMap
{
    /**
     * Configuration constructor.
     * 
     * @param thePdo
     *        non-<code>null</code> PDO which backs the <code>IModelObject</code> that has this collection property
     * @throws ModelException
     */
    public PDOMap(PDO thePdo)
        throws ModelException
    {
        this(thePdo, new HashMap());
    }

    /**
     * Configuration constructor.
     * 
     * @param thePdo
     *        non-<code>null</code> PDO which backs the <code>IModelObject</code> that has this collection property
     * @param emptyPdoMap
     *        non-<code>null</code> empty <code>Map</code> in which the objects will be added
     * @throws ModelException
     */
    public PDOMap(PDO thePdo, Map emptyPdoMap)
        throws ModelException
    {
        // pdo must be set before getCollection, which is abstract and runs during construction. At
        // that point subclass fields are not yet initialized, but getPDO already works. map is set
        // before initializeMapFromCollection fills it.
        pdo = thePdo;
        Collection collection = getCollection();
        map = emptyPdoMap;
        initializeMapFromCollection(collection);
    }

    // ================================================================================================================
    // Map API
    // ================================================================================================================

    public final int size()
    {
        return map.size();
    }

    public final boolean isEmpty()
    {
        return map.isEmpty();
    }

    public final boolean containsKey(Object key)
    {
        return map.containsKey(key);
    }

    public final IModelObject get(Object key)
        throws ModelException
    {
        // An unknown key gives a null PDO, which is passed to wrapObject.
        PDO otherPdo = (PDO) map.get(key);
        try
        {
            return WrapManager.getInstance().wrapObject(otherPdo);
        }
        catch (PDOException e)
        {
            ContainerException ce =
                ((e.getCause() instanceof ContainerException)) ? (ContainerException) e.getCause() : null;
            // A ContainerException cause with code 11001 gives null instead of an exception; any
            // other PDOException is wrapped.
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
        // The map is updated first. The replaced PDO is then taken out of the backing collection
        // and the new one is added. A ContainerException with code 11001 during removal is
        // ignored.
        PDO oldPdo = (PDO) map.put(key, newPdo);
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
        PDO otherPdo = (PDO) map.remove(key);
        if (otherPdo != null)
        {
            try
            {
                // The key is dropped from the map even if the PDO is not in the backing
                // collection.
                removeFromCollection(otherPdo);
            }
            catch (ModelObjectNotFoundException e)
            {
                // not part of the collection
            }
        }
        return WrapManager.getInstance().wrapObject(otherPdo);
    }

    public void putAll(Map t)
        throws ModelException
    {
        // The keys of t are ignored. Existing and new PDOs are combined, the whole collection is
        // replaced, and keys are rebuilt with createKey, so a new PDO with the same created key as
        // an existing one wins. This requires setCollection to be overridden.
        ArrayList newCollection = new ArrayList(map.size() + t.size());
        newCollection.addAll(map.values());
        newCollection.addAll(WrapManager.getInstance().unwrapCollection(t.values()));
        setCollection(newCollection);
        initializeMapFromCollection(newCollection);
    }

    public void clear()
        throws ModelException
    {
        // With the default setCollection this throws before the map is cleared, leaving the map
        // unchanged.
        setCollection(Collections.EMPTY_LIST);
        map.clear();
    }

    public Collection values()
        throws ModelException
    {
        try
        {
            return WrapManager.getInstance().wrapCollection(map.values());
        }
        catch (PDOException e)
        {
            ContainerException ce =
                ((e.getCause() instanceof ContainerException)) ? (ContainerException) e.getCause() : null;
            // The same code 11001 case gives an empty set instead of an exception.
            if (ce != null && ce.getCode() == 11001)
            {
                return Collections.EMPTY_SET;
            }
            throw ModelException.wrap(e);
        }
    }

    // ================================================================================================================
    // WrapHandler API
    // ================================================================================================================

    public void invalidate(int changeType)
        throws ModelException
    {
        IWrapManager wrapManager = WrapManager.getInstance();
        for (Iterator it = map.values().iterator(); it.hasNext();)
        {
            wrapManager.invalidateSharedWrapper((PDO) it.next(), changeType);
        }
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

    private void initializeMapFromCollection(Collection collection)
        throws ModelException
    {
        for (Iterator it = collection.iterator(); it.hasNext();)
        {
            // If dereferencePDO returns null the entry is skipped; when keys repeat, the later PDO
            // wins.
            PDO otherPDO = dereferencePDO((PDO) it.next());
            if (otherPDO != null)
            {
                Object key = createKey(otherPDO);
                getMap().put(key, otherPDO);
            }
        }
    }

    // ================================================================================================================
    // Members
    // ================================================================================================================

    /** Holds the PDO backing the <code>IModelObject</code> instance that owns this collection. */
    private final PDO pdo;

    /** Holds the values cached in the collection, keyed by {@link #createKey createKey(PDO)}. */
    private final Map map;
}
