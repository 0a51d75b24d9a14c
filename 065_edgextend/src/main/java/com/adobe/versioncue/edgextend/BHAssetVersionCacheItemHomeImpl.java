/*
 * Implements the BHAssetVersionCacheItem home by turning create, find, remove and state-update
 * requests into calls on NativePObjectFactory against the class descriptor held in
 * BHAssetVersionCacheItemMDO. Each public method takes a connection from ConnectionFactoryHolder,
 * hands the work to a matching underscore-prefixed method, and releases the connection in a
 * finally block. The underscore methods, except the five-int _create, first check through
 * verifyInit that the metadata is initialized. They then return either a new
 * BHAssetVersionCacheItemImpl or objects built by PDOConverter. RuntimeExceptions pass through
 * unchanged while other failures are wrapped in PDOException, and an optional cache-clearing
 * algorithm receives register, unregister and access calls once one is set.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionCacheItemMDO;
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
 * Created reflectively by BHAssetVersionCacheItemHome.getInstance through the implicit public
 * no-argument constructor, so any new constructor must keep a no-argument one available.
 */
public class BHAssetVersionCacheItemHomeImpl extends com.adobe.versioncue.edgextend.BHAssetVersionCacheItemHome
{
    public BHAssetVersionCacheItem create (int id, int thumbnailCache, int xmpCache, int metadataCache, int flags)
     throws PDOException
    {
        // conn starts as null so the finally block can still call closeConnection when
        // getConnection itself throws.
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // The connection is not passed on; it is only held across the _create call and
            // released afterwards.
            return _create(id, thumbnailCache, xmpCache, metadataCache, flags);
        }
        catch (RuntimeException re)
        {
            // Unchecked exceptions are rethrown unchanged so they are not buried inside a
            // PDOException.
            throw re;
        }
        catch (Exception exc)
        {
            // Any other exception, which may include a PDOException from _create, is wrapped in a
            // new PDOException with the original kept as cause.
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Builds the object directly from five int values; unlike the other underscore methods it does
     * not call verifyInit, and when called directly no connection is taken or released here.
     */
    public BHAssetVersionCacheItem _create (int id, int thumbnailCache, int xmpCache, int metadataCache, int flags)
     throws PDOException
    {
        NativeAttrNode[] attrNodes = null;
        try
        {
            
            // One attribute node per column, each pairing an MDO attribute descriptor with its
            // value, e.g. id 42 becomes a node for m_id holding 42.
            NativeAttrNode idNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_id, id);
            NativeAttrNode thumbnailCacheNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_thumbnailCache, thumbnailCache);
            NativeAttrNode xmpCacheNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_xmpCache, xmpCache);
            NativeAttrNode metadataCacheNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_metadataCache, metadataCache);
            NativeAttrNode flagsNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_flags, flags);
            attrNodes = new NativeAttrNode[] { idNode, thumbnailCacheNode, xmpCacheNode, metadataCacheNode, flagsNode };
            // The native factory creates the persistent object for the BHAssetVersionCacheItem
            // class descriptor from the node array, and the result is wrapped in the PDO
            // implementation class.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, attrNodes);
            return new BHAssetVersionCacheItemImpl(pobj);
        }
       catch (ContainerException pe)
        {
            // The six listed code and category pairs from the container layer are treated as a
            // duplicate key and reported as PDODuplicateKeyException; the same list appears in the
            // state-based _create and has to be kept in step with it.
            if ((pe.getCode()==16005 && pe.getCategory()==10000) ||
              (pe.getCode()==4030 && pe.getCategory()==10300) ||
              (pe.getCode()==12001 && pe.getCategory()==10320) ||
              (pe.getCode()==14021 && pe.getCategory()==10700) ||
              (pe.getCode()==13003 && pe.getCategory()==10000) ||
              (pe.getCode()==13003 && pe.getCategory()==10330))
            {
              throw new PDODuplicateKeyException("Duplicate key", pe);
            }
            else
            {
                // Every other container failure becomes a generic PDOException with the container
                // exception as cause.
                throw new PDOException("Unable to create object", pe);
            }
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Same connection handling as the five-int create, but the values come from a state object and
     * null checks apply.
     */
    public BHAssetVersionCacheItem create (BHAssetVersionCacheItemState state)
     throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Builds the attribute nodes from a state object, requiring every one of its five values to be
     * non-null.
     */
    public BHAssetVersionCacheItem _create (BHAssetVersionCacheItemState state)
     throws PDOException
    {
        // Throws IllegalStateException before anything else when the metadata is not initialized,
        // so a null state is not reported in that case.
        verifyInit();
        if (state == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        NativeAttrNode[] attrNodes = null;
        try
        {
            ArrayList nodelist = new ArrayList();
            // Checks run in field order id, thumbnailCache, xmpCache, metadataCache, flags, and
            // the first null value stops the create; these throws sit inside the try, so they pass
            // through the handlers below.
            if (state.getId() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            // Each boxed value from the state is unboxed with intValue into the plain int the
            // attribute node is built from.
            nodelist.add (new NativeAttrNode(BHAssetVersionCacheItemMDO.m_id, state.getId().intValue()));
            if (state.getThumbnailCache() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add (new NativeAttrNode(BHAssetVersionCacheItemMDO.m_thumbnailCache, state.getThumbnailCache().intValue()));
            if (state.getXmpCache() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add (new NativeAttrNode(BHAssetVersionCacheItemMDO.m_xmpCache, state.getXmpCache().intValue()));
            if (state.getMetadataCache() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add (new NativeAttrNode(BHAssetVersionCacheItemMDO.m_metadataCache, state.getMetadataCache().intValue()));
            if (state.getFlags() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add (new NativeAttrNode(BHAssetVersionCacheItemMDO.m_flags, state.getFlags().intValue()));
            // StateUtil turns the list into the array form that NativePObjectFactory.create
            // accepts, as in the five-int version.
            attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem,attrNodes);
            return new BHAssetVersionCacheItemImpl(pobj);
        }
        catch (ContainerException pe)
        {
            // Same duplicate-key mapping as in the five-int _create.
            if ((pe.getCode()==16005 && pe.getCategory()==10000) ||
              (pe.getCode()==4030 && pe.getCategory()==10300) ||
              (pe.getCode()==12001 && pe.getCategory()==10320) ||
              (pe.getCode()==14021 && pe.getCategory()==10700) ||
              (pe.getCode()==13003 && pe.getCategory()==10000) ||
              (pe.getCode()==13003 && pe.getCategory()==10330))
            {
              throw new PDODuplicateKeyException("Duplicate key", pe);
            }
            else
            {
                throw new PDOException("Unable to create object", pe);
            }
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Batch create with one connection held across all elements.
     */
    public Collection create (Collection states) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Creates one object per state in iteration order and returns them in that same order.
     */
    public Collection _create (Collection states) throws PDOException
    {
        verifyInit();
        if (states == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        try
        {
            // Sized to the input, since exactly one result is added per element.
            ArrayList results = new ArrayList(states.size());
            BHAssetVersionCacheItemState state = null;
            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext())
            {
                obj = iter.next();
                // A null element is not an instance of the state type and falls to the else
                // branch, where obj.getClass() throws NullPointerException, which is rethrown
                // unchanged.
                if (obj instanceof BHAssetVersionCacheItemState)
                {
                    state = (BHAssetVersionCacheItemState)obj;
                }
                else
                {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
                // Each element goes through the single-state _create, so verifyInit and the null
                // checks run per element; a failure part way leaves earlier elements created, as
                // nothing here undoes them.
                results.add(_create(state));
            }
            return results;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create objects", exc);
        }
    }

    /**
     * remove takes no connection itself; findByPrimaryKey takes and releases one during the
     * lookup.
     */
    public void remove(Object key)  throws PDOException
    {
        // key must be a BHAssetVersionCacheItemKey; any other type fails with ClassCastException
        // in findByPrimaryKeyObject.
        PDO pdo = findByPrimaryKeyObject(key);
        // A missing row is already reported by _findByPrimaryKeyWithSource as
        // PDOObjectNotFoundException; this check covers a null result coming back from it.
        if (pdo != null)
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }
                    
    /**
     * Bridges an untyped key to the typed lookup by casting.
     */
    public PDO findByPrimaryKeyObject(Object key)  throws PDOException
    {
        return findByPrimaryKey((BHAssetVersionCacheItemKey)key);
    }
    
    public BHAssetVersionCacheItem findByPrimaryKey(BHAssetVersionCacheItemKey key)  throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Uses findSource 0, the same value findAllInstances(false) and the one-argument
            // findBySQLWhere pass.
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            // Caught first so PDOObjectNotFoundException and other PDOExceptions reach the caller
            // unwrapped instead of falling to the generic branch.
            throw pe;
        }        
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Same as findByPrimaryKey, except that the caller chooses findSource.
     */
    public BHAssetVersionCacheItem findByPrimaryKeyWithSource(BHAssetVersionCacheItemKey key, int findSource)  throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource (key, findSource);
        }
        catch (PDOException pe)
        {
            throw pe;
        }        
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
                    
    /**
     * Looks up by the id column alone, then converts the native object to its PDO through
     * PDOConverter.
     */
    public BHAssetVersionCacheItem _findByPrimaryKeyWithSource(BHAssetVersionCacheItemKey key, int findSource)  throws PDOException
    {
        verifyInit();
        if (key == null)
        {
            throw new PDOException("Null key parameter");
        }
        NativeAttrNode[] keyAttrs = null;
        try
        {
            // Only the id attribute forms the key, so key.getId() must supply the int id value.
            NativeAttrNode idNode = new NativeAttrNode(BHAssetVersionCacheItemMDO.m_id, key.getId());
            keyAttrs = new NativeAttrNode[]{idNode};
            // findSource is passed through unchanged to queryKey.
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, keyAttrs, findSource);
            if (pobj != null)
            {
                // The converter's result is cast to BHAssetVersionCacheItemImpl, so it has to
                // produce that class for this descriptor.
                return (BHAssetVersionCacheItemImpl)com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDO(pobj);
            }
            else
            {
                // No matching native object means PDOObjectNotFoundException, which the catch
                // below lets through unchanged.
                throw new PDOObjectNotFoundException("Object not found");
            }
        }
        catch (PDOException pe)
        {
            throw pe;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
    }

    public Collection findByJoin(String pClassAliases, 
                                 String pArcNames, 
                                 String from, 
                                 String where)
                                throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * where and from are required; pClassAliases and pArcNames are not checked here and go to
     * queryJoin as given.
     */
    public Collection _findByJoin(String pClassAliases,
                                  String pArcNames,
                                  String from,
                                  String where)
                                throws PDOException
    { 
        verifyInit();
        if (where == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null)
        {
            throw new PDOException("Null from clause parameter");
        }
        try
        {
            // Runs the join for this class and converts every row of the returned enumeration into
            // a PDO collection.
            NativeEnumeration psEnum = 
                    NativePObjectFactory.getInstance().queryJoin(
                    BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, 
                    pClassAliases, pArcNames, from, where);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }
    }


	/**
	 * Connection wrapper around _findByStoredProcedureJoin, with the same exception handling as
	 * the other finders.
	 */
	public Collection findByStoredProcedureJoin(String pClassAliases, 
                                                String pArcNames, 
	    										String spStatement)
	    	                                throws PDOException
	{
        Object conn = null;

        try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedureJoin(pClassAliases, pArcNames, 
                                              spStatement);
        }
		catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", 
                                   exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public Collection _findByStoredProcedureJoin(String pClassAliases,
                                                 String pArcNames,
	    										 String spStatement)
				                                 throws PDOException {
		verifyInit();

		// Only spStatement is required; the alias and arc-name lists are passed on unchecked.
		if (spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().queryJoinSP(
                    BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, 
                        pClassAliases, pArcNames, spStatement);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);

		}
		catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", 
                    exc);
		}
	}

		/**
		 * Wrapper for a single-class stored procedure; the failure message carries the statement
		 * text appended directly after "Unable to find by stored procedure:" with no space.
		 */
		public Collection findByStoredProcedure(String spStatement)
	        throws PDOException {
		Object conn = null;

		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure(spStatement);
		}
		catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Runs the stored procedure for this class through querySP and converts its rows to PDOs.
	 */
	public Collection _findByStoredProcedure(String spStatement)
        throws PDOException
    {
		verifyInit();
		if (spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try
		{
	        NativeEnumeration psEnum = 
	        	NativePObjectFactory.getInstance().querySP(
	        		BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, 
	          		spStatement);
             return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
		}
        catch (RuntimeException re) {
			throw re;
        } 
		catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:"+spStatement, 
				exc);
		}
	}

	/**
	 * Maps the flag onto a findSource value, true giving 1 and false giving 0, then follows the
	 * same path as findAllInstances(int).
	 */
	public Collection findAllInstances(boolean cacheOnly)  throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(cacheOnly ? 1 : 0);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

	public Collection findAllInstances(int findSource)  throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * Queries every instance of the class for the given findSource; there is no argument to check
    * since findSource is a primitive.
    */
   public Collection _findAllInstances(int findSource)  throws PDOException
   {
        verifyInit();
        try
        {
            NativeEnumeration psEnum = 
                  NativePObjectFactory.getInstance().queryAllInstances(
                      BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    /**
     * Shortcut that fixes findSource at 0.
     */
    public Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
       return findBySQLWhere(whereClause, 0);
    }

    /**
     * whereClause is appended to the failure message; a null clause is rejected in
     * _findBySQLWhere.
     */
    public Collection findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Rejects a null clause before querying; a non-null clause is passed to querySQLWhere as
     * given.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause==null)
        {
            throw new PDOException("Null where clause parameter");
        }
        try
        {
            NativeEnumeration psEnum =
                  NativePObjectFactory.getInstance().querySQLWhere(
                  BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, whereClause, 
                  findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Shortcut that fixes findSource at 0.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException
    {
       return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        Object conn = null;
        try           
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Like _findBySQLWhere but also forwards hints, which are not null-checked here.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause==null)
        {
            throw new PDOException("Null where clause parameter");
        }
        try
        {
            NativeEnumeration psEnum =
                  NativePObjectFactory.getInstance().querySQLWhereWithHints(
                  BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem, whereClause, hints, 
                  findSource);
            return com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     *  This method registers an object instance for cache clearing.
     *  It can be used to manually add an object for cache clearing,
     *  independent of whether it was previously accessed.
     *
     *  @param obj  The object to add.
     */
    public void registerForCacheClearing(BHAssetVersionCacheItem obj)
    {
        // Does nothing until setCacheClearingAlgorithm has supplied an algorithm.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }

    /**
     *  This method unregisters an object instance from cache clearing.
     *
     *  @param obj  The object to remove.
     */
    public void unregisterForCacheClearing(BHAssetVersionCacheItem obj)
    {
        // Same null guard as registration.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     *  This method notifies the cache clearing algorithm to update
     *  bookkeeping information for the object based on access.
     *
     *  @param obj  The object being accessed.
     */
    public void onAccessForCacheClearing(BHAssetVersionCacheItem obj)
    {
        // Forwards on every call without consulting m_onAccessEnabled.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }
    
   
    /**
     * Per-instance and null until setCacheClearingAlgorithm is called; shared by the three
     * cache-clearing methods.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * In this class it is only stored and read back through setOnAccessEnabled and
     * getOnAccessEnabled.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     *  instantiate static converter
     */
    static
    {
        // Runs once when the class is loaded, so the PDOConverter singleton exists before any
        // finder uses it.
        com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance();
    }
    
    
    /**
     * Passing null turns the three cache-clearing calls back into no-ops.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) 
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled(boolean val)
    {
        m_onAccessEnabled = val;
    }

    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     *  Sets the state of the given collection of BHAssetVersionCacheItemState objects
     *  back onto the corresponding objects.
     *  
     *  @param states  A collection of {@link BHAssetVersionCacheItemState
     *      BHAssetVersionCacheItemState} objects.
     */
    public void setState( Collection states ) throws PDOException 
    {
        // Same connection pattern as the finders, but other exceptions are wrapped without a
        // message.
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * For each state, looks up the existing object by the state's primary key and copies the state
     * onto it.
     */
    public void _setState( Collection states ) throws PDOException 
    {
        verifyInit();
        if (states == null)
        {
            throw new PDOException("Null states parameter");
        }
        try
        {
            PDO pdo = null;
            if (states != null)
            {
                BHAssetVersionCacheItemState state = null;
                Iterator iter = states.iterator();
                while (iter.hasNext())
                {
                    // A null element fails at stateobj.getClass() with NullPointerException, which
                    // is rethrown unchanged.
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHAssetVersionCacheItemState)
                    {
                        state = (BHAssetVersionCacheItemState)stateobj;
                    }
                    else
                    {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                    // The primary key must be a BHAssetVersionCacheItemKey; a missing object ends
                    // the loop with PDOObjectNotFoundException, leaving states applied earlier in
                    // place.
                    pdo = _findByPrimaryKeyWithSource((BHAssetVersionCacheItemKey)state.getPrimaryKey(), 0);
                    pdo.setState(state);
                }
            }
        }
        catch (PDOException pe)
        {
            throw pe;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
    }

    /**
     * Guards every underscore method except the five-int _create by checking the MDO initialized
     * flag; it throws an unchecked exception so the public wrappers pass it through unchanged.
     */
    private void verifyInit() throws IllegalStateException
    {    
       if (!BHAssetVersionCacheItemMDO.m_initialized)
       {
           try
           {
              DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
              // The message depends on whether the service manager exists and reports state 1; any
              // other case gets the not-initialized message.
              if (ddcServiceMgr !=null && ddcServiceMgr.getState() == 1)
              {
                  throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
              }
              else
              {
                  throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
           }
           catch (IllegalStateException ise)
           {
               // Lets the two messages above through rather than rewrapping them in the generic
               // branch below.
               throw ise;
           }
           catch(Exception e)
           {
                // Failures while asking the service manager, from getInstance or getState, become
                // an IllegalStateException carrying only the original message text.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " 
                + e.getMessage());
           }
        }
    }
}
