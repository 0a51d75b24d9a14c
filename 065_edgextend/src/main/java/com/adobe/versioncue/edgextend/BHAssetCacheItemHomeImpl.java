/*
 * Persistence home for BHAssetCacheItem records: it creates, finds, removes and bulk-updates items
 * held in the native container, and keeps an optional cache-clearing algorithm. Each public
 * operation comes in a pair. The plain method gets a connection from ConnectionFactoryHolder,
 * calls the underscore variant, and closes the connection in a finally block. The underscore
 * variant does the work on whatever connection is current: it builds NativeAttrNode arrays or
 * passes query text to NativePObjectFactory under the BHAssetCacheItemMDO class, then turns native
 * results into PDO objects through PDOConverter. RuntimeExceptions pass through unchanged, and
 * other failures reach the caller as PDOException or a subclass.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetCacheItemMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Besides the operations, each instance carries the cache-clearing settings declared near the end
 * of the class; the item data itself lives in the container.
 */
public class BHAssetCacheItemHomeImpl extends BHAssetCacheItemHome   
{
        

    /**
     * Connection-scoped wrapper around _create with the ten attribute values. Checked exceptions
     * are wrapped as "Unable to create object", while RuntimeExceptions are rethrown as they are.
     */
    public BHAssetCacheItem create(int id,int basicCache,int metadataCache,int contentCache,int alternateCache,int versionsCache,int flags,int basicCache2,int propertiesCache2,int versionsCache2)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            // The connection is opened before the underscore call and released in the finally
            // block, on success and on failure alike.
            conn = ConnectionFactoryHolder.getConnection();
            return (_create(id,basicCache,metadataCache,contentCache,alternateCache,versionsCache,flags,basicCache2,propertiesCache2,versionsCache2));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create object", exc); }
        finally
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Builds one NativeAttrNode per attribute from primitive ints, so this overload has no null
     * case to reject, and stores a new native object.
     */
    public BHAssetCacheItem _create(int id,int basicCache,int metadataCache,int contentCache,int alternateCache,int versionsCache,int flags,int basicCache2,int propertiesCache2,int versionsCache2)
                throws PDOException
    {
        try 
        {   
            NativeAttrNode     idNode = new NativeAttrNode(BHAssetCacheItemMDO.m_id, id);
            NativeAttrNode     basicCacheNode = new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache, basicCache);
            NativeAttrNode     metadataCacheNode = new NativeAttrNode(BHAssetCacheItemMDO.m_metadataCache, metadataCache);
            NativeAttrNode     contentCacheNode = new NativeAttrNode(BHAssetCacheItemMDO.m_contentCache, contentCache);
            NativeAttrNode     alternateCacheNode = new NativeAttrNode(BHAssetCacheItemMDO.m_alternateCache, alternateCache);
            NativeAttrNode     versionsCacheNode = new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache, versionsCache);
            NativeAttrNode     flagsNode = new NativeAttrNode(BHAssetCacheItemMDO.m_flags, flags);
            NativeAttrNode     basicCache2Node = new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache2, basicCache2);
            NativeAttrNode     propertiesCache2Node = new NativeAttrNode(BHAssetCacheItemMDO.m_propertiesCache2, propertiesCache2);
            NativeAttrNode     versionsCache2Node = new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache2, versionsCache2);
            
            // The array order follows the parameter order, with id first; the same ten attributes
            // appear in the same order in the state-based _create.
            NativeAttrNode[] attrNodes = {
                        idNode,
                        basicCacheNode,
                        metadataCacheNode,
                        contentCacheNode,
                        alternateCacheNode,
                        versionsCacheNode,
                        flagsNode,
                        basicCache2Node,
                        propertiesCache2Node,
                        versionsCache2Node};
            
            // The container assigns nothing here: every stored value, including the id key, comes
            // from the arguments.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetCacheItemMDO.m_bHAssetCacheItem, attrNodes);
            return (new BHAssetCacheItemImpl(pobj));
        }
        catch (ContainerException e)
        {   
            // Six specific code and category pairs from the container are reported as
            // PDODuplicateKeyException, and any other ContainerException becomes a plain
            // PDOException. The same list is repeated in the state-based _create, so a change to
            // one list must be made in the other.
            if (e.getCode() == 16005 && e.getCategory() == 10000 ||
                e.getCode() == 4030 && e.getCategory() == 10300 ||
                e.getCode() == 12001 && e.getCategory() == 10320 ||
                e.getCode() == 14021 && e.getCategory() == 10700 ||
                e.getCode() == 13003 && e.getCategory() == 10000 ||
                e.getCode() == 13003 && e.getCategory() == 10330)
                throw new PDODuplicateKeyException("Duplicate key", e);
            else
                throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create object", exc); }
    }
        
        
    /**
     * Connection-scoped wrapper around the state-based _create, with the same exception wrapping
     * as the other create wrappers.
     */
    public BHAssetCacheItem create(BHAssetCacheItemState state)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_create(state));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create object", exc); }
        finally
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Creates an item from a state object. The ten stored attributes are mandatory. The three
     * child cache values are optional and are written only after the object exists.
     */
    public BHAssetCacheItem _create(BHAssetCacheItemState state)
                throws PDOException
    {
        verifyInit();
        if(state == null)
        {   throw new PDOException("null values not allowed for create parameters"); }
        try 
        {   
            ArrayList nodelist = new ArrayList();
            
                // Each mandatory getter returns a wrapper type. A null at any of the ten fields
                // throws before NativePObjectFactory.create is reached, so a partly filled state
                // never produces a stored object.
                if(state.getId() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_id, state.getId().intValue()));
                
                if(state.getBasicCache() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache, state.getBasicCache().intValue()));
                
                if(state.getMetadataCache() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_metadataCache, state.getMetadataCache().intValue()));
                
                if(state.getContentCache() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_contentCache, state.getContentCache().intValue()));
                
                if(state.getAlternateCache() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_alternateCache, state.getAlternateCache().intValue()));
                
                if(state.getVersionsCache() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache, state.getVersionsCache().intValue()));
                
                if(state.getFlags() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_flags, state.getFlags().intValue()));
                
                if(state.getBasicCache2() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_basicCache2, state.getBasicCache2().intValue()));
                
                if(state.getPropertiesCache2() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_propertiesCache2, state.getPropertiesCache2().intValue()));
                
                if(state.getVersionsCache2() == null)
                {   throw new PDOException("null values not allowed for create parameters"); }
                nodelist.add(new NativeAttrNode(BHAssetCacheItemMDO.m_versionsCache2, state.getVersionsCache2().intValue()));
                
            
            // StateUtil turns the list into the array form that NativePObjectFactory.create
            // expects. The list always holds exactly ten nodes at this point, because any null
            // field has already thrown.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetCacheItemMDO.m_bHAssetCacheItem, attrNodes);
            BHAssetCacheItemImpl result = new BHAssetCacheItemImpl(pobj);
            // The child cache values are not among the creation attributes. They are gathered into
            // a separate state marked with setIgnoreNulls(true) and applied through the new item's
            // _setState.
            BHAssetCacheItemState tmpState = new BHAssetCacheItemState();
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
                    
            if (state.getChildBasicCache() != null)
            {   tmpState.setChildBasicCache(state.getChildBasicCache()); updateState = true; }
            if (state.getChildPropertiesCache() != null)
            {   tmpState.setChildPropertiesCache(state.getChildPropertiesCache()); updateState = true; }
            if (state.getChildVersionsCache() != null)
            {   tmpState.setChildVersionsCache(state.getChildVersionsCache()); updateState = true; }
            // The update runs only when at least one child value was supplied. For example, a
            // state with only getChildVersionsCache non-null causes a single _setState call
            // carrying that one value. A state with all three null returns the freshly created
            // item without a second write.
            if (updateState)
            {   result._setState(tmpState); }
            return result;
        }
        catch (ContainerException e)
        {   
            // This is the same duplicate-key mapping as in the int-based _create. An error raised
            // during the later _setState step also passes through here if it is a
            // ContainerException.
            if (e.getCode() == 16005 && e.getCategory() == 10000 ||
                e.getCode() == 4030 && e.getCategory() == 10300 ||
                e.getCode() == 12001 && e.getCategory() == 10320 ||
                e.getCode() == 14021 && e.getCategory() == 10700 ||
                e.getCode() == 13003 && e.getCategory() == 10000 ||
                e.getCode() == 13003 && e.getCategory() == 10330)
                throw new PDODuplicateKeyException("Duplicate key", e);
            else
                throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create object", exc); }
    }
        
        
    /**
     * Connection-scoped wrapper that creates a batch of items inside a single connection.
     */
    public java.util.Collection create(java.util.Collection states)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_create(states));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create object", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Creates one item per element, in iteration order, and returns them in an ArrayList sized to
     * the input. An empty collection yields an empty list.
     */
    public java.util.Collection _create(java.util.Collection states)
                throws PDOException
    {
        verifyInit();
        if(states == null)
        {   throw new PDOException("null values not allowed for create parameters"); }
        try 
        {   
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext())
            {   
                obj = iter.next();
                // Every element must be a BHAssetCacheItemState, otherwise a PDOException naming
                // its class is thrown. A null element fails the instanceof test and then raises
                // NullPointerException at getClass.
                if (!(obj instanceof BHAssetCacheItemState))
                    throw new PDOException("Invalid state object: " + obj.getClass().getName()); 
                // Items are created one at a time. When element k fails, the items created for
                // earlier elements are not undone by this method, and the exception propagates
                // without returning a partial list.
                results.add(_create((BHAssetCacheItemState) obj));
            }
            return results;
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to create objects", exc); }
    }
        
        
    /**
     * Removes an item by delegating the lookup to findByPrimaryKeyObject and the deletion to the
     * found PDO's own remove method.
     */
    public void remove(Object key)
                throws PDOException
    {
        PDO         pdo = findByPrimaryKeyObject(key);
        if (pdo != null)
        {   pdo.remove(); }
        else
        {   throw new PDOObjectNotFoundException("Unable to find object for removal"); }
    }
        
        
    /**
     * Casts the untyped key to BHAssetCacheItemKey. A key of any other type raises
     * ClassCastException, which is a RuntimeException and so reaches the caller unwrapped.
     */
    public PDO findByPrimaryKeyObject(Object key)
                throws PDOException
    {
        return (findByPrimaryKey((BHAssetCacheItemKey) key));
    }
        
        
    /**
     * Uses find source 0, the same default that findBySQLWhere and _setState pass. PDOException is
     * caught first so that not-found errors reach the caller unwrapped.
     */
    public BHAssetCacheItem findByPrimaryKey(BHAssetCacheItemKey key)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findByPrimaryKeyWithSource(key, 0));
        }
        catch (PDOException pe)
        {   throw pe; }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find object", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Same as findByPrimaryKey, except that the caller chooses the find source passed through to
     * queryKey.
     */
    public BHAssetCacheItem findByPrimaryKeyWithSource(BHAssetCacheItemKey key, int findSource)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findByPrimaryKeyWithSource(key, findSource));
        }
        catch (PDOException pe)
        {   throw pe; }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find object", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Looks up a single item by its key. The PDOException clause precedes the Exception clause so
     * that the not-found error thrown inside the try keeps its own type instead of being rewrapped
     * as "Unable to find object".
     */
    public BHAssetCacheItem _findByPrimaryKeyWithSource(BHAssetCacheItemKey key, int findSource)
                throws PDOException
    {
        verifyInit();
        if (key == null)
        {   throw new PDOException("Null key parameter"); }
        try
        {   
            // The key consists of the id attribute alone, so a lookup matches on id only.
            NativeAttrNode idNode = new NativeAttrNode(BHAssetCacheItemMDO.m_id, key.getId());
            NativeAttrNode[]  keyAttrs = {
                        idNode};

            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHAssetCacheItemMDO.m_bHAssetCacheItem, keyAttrs, findSource);
            // When queryKey returns null there is no matching object, and the method throws
            // instead of returning null. Callers therefore never receive null from this method.
            if (pobj == null)
            {   throw new PDOObjectNotFoundException("Object not found"); }
            // PDOConverter wraps the native object, and the result is cast to
            // BHAssetCacheItemImpl, the same class that create returns.
            return (BHAssetCacheItemImpl) ((PDOConverter.getInstance()).convertToPDO(pobj));
        }
        catch (PDOException pe)
        {   throw pe; }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find object", exc); }
    }
        
        
    /**
     * Connection-scoped wrapper for a join query that returns BHAssetCacheItem objects.
     */
    public java.util.Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findByJoin(pClassAliases, pArcNames, from, where));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by join", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * The from and where clauses are required. pClassAliases and pArcNames are not checked here
     * and are passed to queryJoin as given.
     */
    public java.util.Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
                throws PDOException
    {
        verifyInit();
        if (where == null)
        {   throw new PDOException("Null where clause parameter"); }
        if (from == null)
        {   throw new PDOException("Null from clause parameter"); }
        try
        {   
            // The native enumeration is converted in full into a Collection of PDOs before the
            // connection wrapper closes the connection.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHAssetCacheItemMDO.m_bHAssetCacheItem, pClassAliases, pArcNames, from, where);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by join", exc); }
    }
        
        
    /**
     * Connection-scoped wrapper for a join driven by a stored procedure statement.
     */
    public java.util.Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by stored procedure join", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Only spStatement is required. The alias and arc name strings are forwarded without checks.
     */
    public java.util.Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
                throws PDOException
    {
        verifyInit();
        if (spStatement == null)
        {   throw new PDOException("Null stored procedure parameter"); }
        try
        {   
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHAssetCacheItemMDO.m_bHAssetCacheItem, pClassAliases, pArcNames, spStatement);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by stored procedure join", exc); }
    }
        
        
    /**
     * Connection-scoped wrapper. Its error message includes the statement text, to help trace a
     * failing call.
     */
    public java.util.Collection findByStoredProcedure(String spStatement)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findByStoredProcedure(spStatement));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by stored procedure:" + spStatement, exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Runs the stored procedure statement against the item class and converts the resulting
     * enumeration into PDOs.
     */
    public java.util.Collection _findByStoredProcedure(String spStatement)
                throws PDOException
    {
        verifyInit();
        if (spStatement == null)
        {   throw new PDOException("Null stored procedure parameter"); }
        try
        {   
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHAssetCacheItemMDO.m_bHAssetCacheItem, spStatement);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by stored procedure:" + spStatement, exc); }
    }
        
        
    /**
     * Maps the flag to a find source: true passes 1 and false passes 0. So findAllInstances(false)
     * queries in the same way as findAllInstances(0).
     */
    public java.util.Collection findAllInstances(boolean cacheOnly)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findAllInstances(cacheOnly ? 1 : 0));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find all instances: ", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Overload that lets the caller supply any find source directly.
     */
    public java.util.Collection findAllInstances(int findSource)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findAllInstances(findSource));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find all instances: ", exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Returns every instance of the item class from the given source. It takes no filter, so the
     * result size follows the number of stored instances.
     */
    public java.util.Collection _findAllInstances(int findSource)
                throws PDOException
    {
        verifyInit();
        try
        {   
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHAssetCacheItemMDO.m_bHAssetCacheItem, findSource);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find all instances: ", exc); }
    }
        
    /**
     * Shortcut that uses find source 0.
     */
    public java.util.Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }
        

    /**
     * Connection-scoped wrapper. Failure messages include the where clause text.
     */
    public java.util.Collection findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findBySQLWhere(whereClause, findSource));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }

    /**
     * Only whereClause is checked for null. findSource is passed to querySQLWhere without any
     * range check.
     */
    public java.util.Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause == null)
        {   throw new PDOException("Null where clause parameter"); }
        try
        {   
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHAssetCacheItemMDO.m_bHAssetCacheItem, whereClause ,findSource);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
    }

    /**
     * Shortcut that uses find source 0, as findBySQLWhere does.
     */
    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }
        

    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            return (_findBySQLWhereWithHints(whereClause, hints, findSource));
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }

    /**
     * The where clause is required. hints may be null here and is forwarded as given.
     */
    public java.util.Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause == null)
        {   throw new PDOException("Null where clause parameter"); }
        try
        {   
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAssetCacheItemMDO.m_bHAssetCacheItem, whereClause, hints, findSource);
            return (PDOConverter.getInstance()).convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException("Unable to find by SQL where: " + whereClause, exc); }
    }
        
        
    /**
     * Each of the three cache-clearing hooks does nothing while no algorithm has been set, which
     * is the default, so callers need no null check of their own.
     */
    public void registerForCacheClearing(BHAssetCacheItem obj)
    {  
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }    
    public void unregisterForCacheClearing(BHAssetCacheItem obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    } 
    public void onAccessForCacheClearing(BHAssetCacheItem obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }    

    /**
     * Set through setCacheClearingAlgorithm. It stays null until then, which turns the three hooks
     * above into no-ops.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Flag stored by setOnAccessEnabled and returned by getOnAccessEnabled. It starts as false.
     */
    protected boolean m_onAccessEnabled = false;

    static{
        // Forces the PDOConverter singleton to be created when this class is initialized, before
        // any find method asks it to convert native objects.
        PDOConverter.getInstance();
    }

    /**
     * Replaces any algorithm set earlier. Passing null switches cache clearing off for the three
     * hooks.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {  m_clearingAlgorithm = clearingAlgorithm; }

    public void setOnAccessEnabled(boolean val)
    { m_onAccessEnabled = val; }

    public boolean getOnAccessEnabled()
    {  return m_onAccessEnabled; }
        
        
    /**
     * Connection-scoped wrapper for a bulk state update. A checked failure is wrapped in a
     * PDOException that carries the cause but no message of its own.
     */
    public void setState(java.util.Collection states)
                throws PDOException
    {
        Object conn = null;
        try 
        {   
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException(exc); }
        finally 
        {   ConnectionFactoryHolder.closeConnection(conn); }
    }
        
        
    /**
     * Applies each state in the collection to the stored item whose key the state carries. A null
     * collection is rejected before any item is touched.
     */
    public void _setState(java.util.Collection states)
                throws PDOException
    {
        verifyInit();
        if (states == null)
        {   throw new PDOException("Null states parameter"); }
        try
        {   
            if (states != null)
            {
                Iterator iter = states.iterator();
                while (iter.hasNext())
                {   
                    Object stateobj = iter.next();
                    // As in the batch create, every element must be a BHAssetCacheItemState, and a
                    // null element raises NullPointerException at getClass.
                    if (!(stateobj instanceof BHAssetCacheItemState))
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName()); 
                    BHAssetCacheItemState state = (BHAssetCacheItemState)stateobj;
                    // Each state is matched to its item through the primary key, looked up with
                    // find source 0. A missing item throws not-found and stops the loop, while
                    // updates already applied to earlier elements remain in place.
                    PDO pdo = _findByPrimaryKeyWithSource((BHAssetCacheItemKey) state.getPrimaryKey(), 0);
                    pdo.setState(state); 
                }
            }
        }
        catch (PDOException pe)
        {   throw pe; }
        catch (RuntimeException re)
        {   throw re; }
        catch (Exception exc)
        {   throw new PDOException(exc); }

    }
        
    /**
     * Guard used by the underscore methods. When the item metadata is not initialized it always
     * throws IllegalStateException, and the message depends on what the service manager reports.
     * The inner IllegalStateException clause rethrows the two deliberate exceptions so that the
     * generic Exception clause does not wrap them again.
     */
    private void verifyInit() throws IllegalStateException
    {
        if (!BHAssetCacheItemMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A service manager that exists and reports state 1 gets the class-loader message.
                // A missing manager or any other state gets the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                {
                    throw (new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration"));   
                }
                else
                {
                    throw (new IllegalStateException("DataXtend has not been initialized or initialization has failed"));
                }
            }
            catch (IllegalStateException ise)
            {   throw ise; }
            catch (Exception e)
            {   throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage()); }
        }
    }
        
}
