package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLockMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcNode;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home for BHLock objects. Each public method takes a connection from ConnectionFactoryHolder,
 * delegates to the underscore-prefixed method of the same name, and closes the connection in
 * finally. The underscore methods open no connection themselves, so the bulk _create and _setState
 * call them per element while all elements share the caller's one connection.
 */
public class BHLockHomeImpl extends BHLockHome
{

    //
    // Public methods
    //

    //
    // Create methods
    //

    /**
     * Creates an instance of the mapped persistent class in the cache.
     * @param id primitive parameter for database attribute.
     * @param depth primitive parameter for database attribute.
     * @param scope primitive parameter for database attribute.
     * @param timeout primitive parameter for database attribute.
     * @param owner parameter representing database relationship.
     * @exception PDOException if create operations fails.
     * @return new instance
     */
    public BHLock create(
        int id,
        int depth,
        int scope,
        BigDecimal timeout,
        BHUser owner)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(
                id,
                depth,
                scope,
                timeout,
                owner);

        }
        catch( RuntimeException re )
        {
            // RuntimeException is rethrown before the generic catch so it reaches the caller
            // unwrapped rather than inside a PDOException.
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create object", exc );
        }
        finally {
            // This runs on success and failure alike, including when getConnection threw and conn
            // is still null.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public BHLock _create(
        int id,
        int depth,
        int scope,
        BigDecimal timeout,
        BHUser owner)
        throws PDOException
    {
        try
        {
            NativeAttrNode id_node = new NativeAttrNode( BHLockMDO.m_id, id);

            NativeAttrNode depth_node = new NativeAttrNode( BHLockMDO.m_depth, depth);

            NativeAttrNode scope_node = new NativeAttrNode( BHLockMDO.m_scope, scope);

            // timeout and owner are the only create parameters that can be null here, since id,
            // depth and scope are primitives. A null aborts before anything is created in the
            // container.
            if (timeout == null) throw new PDOException("null values not allowed for create parameters");

            NativeAttrNode timeout_node = new NativeAttrNode( BHLockMDO.m_timeout, timeout);

            // The attribute order id, depth, scope, timeout is the same order the state-based
            // create builds.
            NativeAttrNode[] attr_nodes = new NativeAttrNode[4];
            attr_nodes[0]=id_node;
            attr_nodes[1]=depth_node;
            attr_nodes[2]=scope_node;
            attr_nodes[3]=timeout_node;
            if (owner == null) throw new PDOException("null values not allowed for create parameters");

            // owner must be a PDOImpl, because the arc stores its underlying persistent object.
            // Any other implementation fails the cast with ClassCastException, which passes
            // through the RuntimeException handler unwrapped.
            NativeArcNode owner_node = new NativeArcNode( BHLockMDO.m_owner, ((PDOImpl)owner).getPObject() );
            NativeArcNode[] arc_nodes = new NativeArcNode[1];
            arc_nodes[0]=owner_node;

            NativePObject pobj = NativePObjectFactory.getInstance().create( BHLockMDO.m_bHLock, attr_nodes, arc_nodes );
            BHLockImpl result = new BHLockImpl( pobj );
            return result;
        }
        catch( ContainerException e )
        {
            // Only these six code/category pairs from the container become
            // PDODuplicateKeyException. Every other ContainerException is reported as a generic
            // create failure. Keep this list identical to the one in the state-based create so
            // both paths classify duplicates alike.
            if(
                (e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)
            )
            {
                throw new PDODuplicateKeyException("Duplicate key",e);
            }
            throw new PDOException( "Unable to create object", e );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create object", exc );
        }
    }

    /**
     * Creates and persists a cache object whose attribute values are set
     * from the specified state object.
     * @param state     source object setting initial state of created object.
     * @return  a reference to the newly created persistent object.
     * @throws  PDOException
     */
    public BHLock create(BHLockState state)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);

        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create object", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public BHLock _create(BHLockState state)
        throws PDOException
    {
        verifyInit();

        if (state == null) throw new PDOException("null values not allowed for create parameters");

        try
        {
            ArrayList nodelist = new ArrayList();

            // id, depth, scope, timeout and owner are all required. A null in any of them aborts
            // before the container create call, so no object is left half-built.
            if (state.getId() == null) throw new PDOException("null values not allowed for create parameters");

            // intValue unboxes the wrapper that the null check has just accepted.
            nodelist.add( new NativeAttrNode( BHLockMDO.m_id, state.getId().intValue() ) );

            if (state.getDepth() == null) throw new PDOException("null values not allowed for create parameters");

            nodelist.add( new NativeAttrNode( BHLockMDO.m_depth, state.getDepth().intValue() ) );

            if (state.getScope() == null) throw new PDOException("null values not allowed for create parameters");

            nodelist.add( new NativeAttrNode( BHLockMDO.m_scope, state.getScope().intValue() ) );

            if (state.getTimeout() == null) throw new PDOException("null values not allowed for create parameters");

            nodelist.add( new NativeAttrNode( BHLockMDO.m_timeout, state.getTimeout() ) );

            NativeAttrNode[] attr_nodes = StateUtil.toNativeAttrNodeArray(nodelist);
            if (state.getOwner() == null) throw new PDOException("null values not allowed for create parameters");

            // As in the field-based create, the owner must be a PDOImpl for this cast to succeed.
            NativeArcNode owner_node = new NativeArcNode( BHLockMDO.m_owner, ((PDOImpl)state.getOwner()).getPObject() );
            NativeArcNode[] arc_nodes = new NativeArcNode[1];
            arc_nodes[0]=owner_node;

            NativePObject pobj = NativePObjectFactory.getInstance().create( BHLockMDO.m_bHLock, attr_nodes, arc_nodes );
            BHLockImpl result = new BHLockImpl( pobj );
            // Fields outside the five required ones are not passed to the container create call.
            // They are collected into a separate state with ignoreNulls set and applied after
            // creation, so only the fields the caller actually supplied overwrite the new object.
            BHLockState tmpState = new BHLockState();
            tmpState.setIgnoreNulls( true );
            boolean updateState = false;

            if( state.getAssetUrl() != null )
            {
                tmpState.setAssetUrl( state.getAssetUrl() );
                updateState = true;
            }

            if( state.getTimeoutAbs() != null )
            {
                tmpState.setTimeoutAbs( state.getTimeoutAbs() );
                updateState = true;
            }

            if( state.getIdentification() != null )
            {
                tmpState.setIdentification( state.getIdentification() );
                updateState = true;
            }

            if( state.getOwnerComment() != null )
            {
                tmpState.setOwnerComment( state.getOwnerComment() );
                updateState = true;
            }

            if( state.getAssetURLHash() != null )
            {
                tmpState.setAssetURLHash( state.getAssetURLHash() );
                updateState = true;
            }

            if( state.getMd5sum() != null )
            {
                tmpState.setMd5sum( state.getMd5sum() );
                updateState = true;
            }

            // _setState runs only if at least one optional field was non-null, which avoids an
            // extra update for a bare create. For example, a state carrying just md5sum leads to
            // one _setState call holding only md5sum.
            if( updateState )
            {
                result._setState( tmpState );
            }

            return result;
        }
        catch( ContainerException e )
        {
            // These are the same six code/category pairs as in the field-based create, and the two
            // lists must change together. Any pair not listed surfaces as a plain "Unable to
            // create object".
            if(
                (e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)
            )
            {
                throw new PDODuplicateKeyException("Duplicate key",e);
            }
            throw new PDOException( "Unable to create object", e );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create object", exc );
        }
    }

    //
    // bulk
    //

    /**
     * Creates and persists a set of cache object whose attribute values are set
     * from the specified state objects.
     * @param states     collection of source object setting initial state of created objects.
     * @return  a collection of references to the newly created persistent objects.
     * @throws  PDOException
     */
    public Collection create(Collection states)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);

        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create object", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _create(Collection states)
        throws PDOException
    {
        verifyInit();

        if (states == null) throw new PDOException("null values not allowed for create parameters");

        try
        {
            // Results are added in the iteration order of states. An empty collection yields an
            // empty list.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            while(iter.hasNext())
            {
                obj = iter.next();
                // Each element is created as soon as it is reached. An element that is not a
                // BHLockState stops the loop, and objects already created from earlier elements
                // are not removed here.
                if(obj instanceof BHLockState)
                {
                    results.add(_create((BHLockState)obj));
                }
                else
                {
                    throw new PDOException("Invalid state object: "+obj.getClass().getName());
                }
            }
            return results;

        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to create objects", exc );
        }
    }

    //
    // Remove methods
    //

    /**
     * Removes a persistent object instance.
     * @param pk BHLockKey object for this home.
     * @exception PDOException if remove fails.
     */
    public void remove(Object pk) throws PDOException
    {
        // find the object by its key and mark it for removal.
        PDO pdo = findByPrimaryKeyObject( pk );
        if( pdo != null )
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException( "Unable to find object for removal" );
        }
    }

    //
    // Finder methods
    //

    public PDO findByPrimaryKeyObject(Object pk) throws PDOException
    {
        // The key must be a BHLockKey. Any other type fails the cast with ClassCastException
        // before any lookup.
        return findByPrimaryKey((BHLockKey)pk);
    }


    /**
     * Finds the instance of BHLock object by primary key values defined in BHLockKey.
     * @param pk BHLockKey object for this home.
     */
    public BHLock findByPrimaryKey(BHLockKey pk)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Source 0 is the same source that findBySQLWhere(String) and findAllInstances(false)
            // query.
            return _findByPrimaryKeyWithSource(pk, 0 );
        }
        catch( PDOException pe )
        {
            throw pe;
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find object", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Finds the instance of BHLock object by primary key values defined in BHLockKey
     * from a specific data source
     * @param pk BHLockKey object for this home.
     * @param findSource  the data source to query.
     */
    public BHLock findByPrimaryKeyWithSource(BHLockKey pk, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(pk, findSource );
        }
        catch( PDOException pe )
        {
            throw pe;
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find object", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public BHLock _findByPrimaryKeyWithSource(BHLockKey pk, int findSource)
        throws PDOException
    {
        verifyInit();

        if( pk == null )
            throw new PDOException( "Null key parameter" );

        try
        {

            NativeAttrNode id_node = new NativeAttrNode( BHLockMDO.m_id, pk.getId());

            NativeAttrNode[] keyNodes = new NativeAttrNode[1];
            keyNodes[0]=id_node;

            NativePObject pobj = NativePObjectFactory.getInstance().queryKey( BHLockMDO.m_bHLock,keyNodes, findSource );
            // The container answers a missing key with null. This method turns that into
            // PDOObjectNotFoundException, so it never returns null.
            if( pobj == null )
                throw new PDOObjectNotFoundException( "Object not found" );
            // The converter's result is cast to BHLockImpl, so it must produce that type for this
            // class's persistent objects.
            return (BHLockImpl) PDOConverter.getInstance().convertToPDO( pobj );
        }
        catch( PDOException pe )
        {
            // PDOException is caught ahead of the generic Exception handler. This lets
            // PDOObjectNotFoundException and the null-key error reach the caller with their own
            // type instead of being wrapped as "Unable to find object".
            throw pe;
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find object", exc );
        }
    }

    /**
     * Finds instances of BHLock object matching dynamic Join Finder.
     * @param pClassAliases the classes to get values for.
     * @param pArcNames the related classes to get values for.
     * @param from comma-separated list of classes to join in where statement
     * @param where where clause specifying criteria.
     */
    public Collection findByJoin(
        String pClassAliases,
        String pArcNames,
        String from,
        String where
        )
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(
                pClassAliases,
                pArcNames,
                from,
                where
                );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by join", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByJoin(
        String pClassAliases,
        String pArcNames,
        String from,
        String where
        )
        throws PDOException
    {
        verifyInit();

        // where and from are required. pClassAliases and pArcNames go to the container as given,
        // null included.
        if( where == null )
            throw new PDOException( "Null where clause parameter" );

        if (from == null)
            throw new PDOException("Null from clause parameter");

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin( BHLockMDO.m_bHLock, pClassAliases, pArcNames, from, where );
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by join", exc );
        }
    }

    /**
     * Finds instances of BHLock object matching dynamic Join Finder.
     * @param pClassAliases the classes to get values for.
     * @param pArcNames the related classes to get values for.
     * @param spStatement  a stored procedure statement.
     */
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by stored procedure join", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        verifyInit();

        // Only the statement is checked here. Aliases and arc names are handed to the container
        // unchecked.
        if( spStatement == null )
            throw new PDOException( "Null stored procedure parameter" );

        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP( BHLockMDO.m_bHLock, pClassAliases, pArcNames, spStatement );
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by stored procedure join", exc );
        }
    }

    /**
     * Finds instances of BHLock from the specified stored procedure.
     * @param spStatement  a stored procedure statement.
     */
    public Collection findByStoredProcedure(String spStatement)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by stored procedure:"+spStatement, exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByStoredProcedure(String spStatement)
        throws PDOException
    {
        verifyInit();

        if( spStatement == null )
            throw new PDOException( "Null stored procedure parameter" );

        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP( BHLockMDO.m_bHLock, spStatement );
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by stored procedure:"+spStatement, exc );
        }
    }

    /**
     * Returns all entities of this class.
     * The caller can specify whether to return matches from the
     * cache only, or from both the cache and the database.
     */
    public Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // For example, cacheOnly true queries source 1 and false queries source 0.
            return _findAllInstances(cacheOnly ? 1 : 0 );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find all instances: ", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Returns all entities of this class.
     * The caller can specify a data source from which to load the objects.
     *
     * @param findSource the data source to query.
     */
    public Collection findAllInstances(int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find all instances: ", exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findAllInstances(int findSource)
        throws PDOException
    {
        verifyInit();

        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances( BHLockMDO.m_bHLock,
                    findSource );

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find all instances: ", exc );
        }
    }

    /**
     * Returns the entities of this class matching the given where clause.
     * @param whereClause    the text to pass beyond the "where" to the container.
     */
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        // The default source is 0, the same value findAllInstances(false) and findByPrimaryKey
        // use.
        return findBySQLWhere( whereClause, 0 );
    }
    /**
     * Returns the entities of this class matching the given where clause.
     * @param whereClause    the text to pass beyond the "where" to the container.
     * @param findSource the data source to query.
     *
     */
    public Collection findBySQLWhere(String whereClause, int findSource)
          throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere( whereClause, findSource );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by SQL where: "+whereClause, exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findBySQLWhere(String whereClause, int findSource)
          throws PDOException
    {
        verifyInit();

        if( whereClause == null )
            throw new PDOException( "Null where clause parameter" );

        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere( BHLockMDO.m_bHLock, whereClause, findSource );

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by SQL where: "+whereClause, exc );
        }
    }

    /**
     * Returns the entities of this class matching the given where clause.
     * @param whereClause    the text to pass beyond the "where" to the container.
     * @param hints    Hints to pass along to the persistence engine
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints  )
        throws PDOException
    {
        // This uses the same default source 0 as findBySQLWhere(String).
        return findBySQLWhereWithHints(whereClause, hints, 0 );
    }
    /**
     * Returns the entities of this class matching the given where clause.
     * @param whereClause    the text to pass beyond the "where" to the container.
     * @param hints    Hints to pass along to the persistence engine
     * @param findSource the data source to query.
     *
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints( whereClause, hints, findSource );
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by SQL where: "+whereClause, exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();

        // whereClause is required. hints is passed through unchecked and may be null.
        if( whereClause == null )
            throw new PDOException( "Null where clause parameter" );

        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints( BHLockMDO.m_bHLock, whereClause, hints, findSource );

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( "Unable to find by SQL where: "+whereClause, exc );
        }
    }

    /**
     * This runs once when the class is loaded, so the PDOConverter singleton exists before any
     * finder converts results.
     */
    static
    {
        // force PDOConverter instantiation.
        PDOConverter.getInstance();
    }

    /**
     * This field is optional. While it is null, register, unregister and onAccess below do
     * nothing.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * This flag is only stored and returned here; no other method in this class reads it.
     */
    protected boolean m_onAccessEnabled = false;
    /**
     * This method sets a cache clearing algorithm for this home.
     * @param clearingAlgorithm cache clearing algorithm
     *
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }
    /**
     * This method enables and disables onAccess event notification.
     * @param val true or false.
     *
     */
    public void setOnAccessEnabled(boolean val)
    {
        m_onAccessEnabled = val;
    }
    /**
     * This method returns whether onAccess event notification is enabled for this
     * home.
     * @return true or false indicating whether onAccess is enabled for this home.
     *
     */
    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }
    /**
     * This method registers an instance of the class represented by this
     * home with the cache clearing algorithm.
     * @param obj BHLock instance.
     *
     */
    public void registerForCacheClearing(BHLock obj)
    {
            if(m_clearingAlgorithm!=null)
            m_clearingAlgorithm.register(obj);
    }
    /**
     * This method unregisters an instance of the class represented by this
     * home with the cache clearing algorithm.
     * @param obj BHLock instance.
     *
     */
    public void unregisterForCacheClearing(BHLock obj)
    {
        if(m_clearingAlgorithm!=null)
    m_clearingAlgorithm.unregister(obj);
    }
    /**
     * This method notifies the cache clearing algorithm of an access to an
     * instance of the class represented by this home.
     * @param obj BHLock instance.
     *
     */
    public void onAccessForCacheClearing(BHLock obj)
    {
        if(m_clearingAlgorithm!=null)
           m_clearingAlgorithm.onAccess(obj);
    }

    //
    // update (state) methods.
    //

    /**
     * Sets attribute values for a set of objects in the current container.
     * Objects are identified using the primary key values specified in the set of state objects.
     * @param states set of state objects of instances to be updated in the current container.
     *
     */
    public void setState(Collection states )
           throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            // The exception is wrapped without a message, so the cause carries the detail.
            throw new PDOException( exc );
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setState(Collection states )
           throws PDOException
    {
        verifyInit();

        if( states == null )
            throw new PDOException( "Null states parameter" );

        try
        {
        if(states != null)
        {
            Iterator iter = states.iterator();
            while(iter.hasNext())
            {
                Object stateobj = iter.next();
                if(stateobj instanceof BHLockState)
                {
                   BHLockState state = (BHLockState)stateobj;

                    // Each state must carry a BHLockKey primary key, and its object is looked up
                    // at source 0. A missing object throws PDOObjectNotFoundException, which stops
                    // the loop while the states before it stay applied.
                    PDO pdo = _findByPrimaryKeyWithSource(
                        (BHLockKey)state.getPrimaryKey(), 0 );
                    pdo.setState(state);
                }
                else
                    throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
            }
        }
        }
        catch( PDOException pe )
        {
            // PDOException passes through unwrapped so not-found and invalid-state errors keep
            // their type.
            throw pe;
        }
        catch( RuntimeException re )
        {
            throw re;
        }
        catch( Exception exc )
        {
            throw new PDOException( exc );
        }
    }

    private void verifyInit() throws IllegalStateException
    {
        // Every underscore-prefixed method calls this first. BHLockMDO metadata must be
        // initialized before its fields are used to build nodes or queries.
        if( !BHLockMDO.m_initialized )
        {
            try
            {
                final DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager in state 1 with uninitialized metadata gets a separate message
                // pointing at class loading. Any other state, or no manager at all, gets the
                // generic not-initialized message.
                if( ddcServiceMgr!=null && ddcServiceMgr.getState()==1 )
                {
                    throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
                }
                else
                {
                    throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
                }
            }
            catch (final IllegalStateException ise)
            {
                // The exception is rethrown as is so the two messages above are not replaced by
                // the catch-all message below.
                throw ise;
            }
            catch (final Exception e)
            {
                // Any other failure while inspecting the manager still ends as
                // IllegalStateException, so callers see a single exception type from this check.
                throw new IllegalStateException( "DataXtend unable to determine initialization state: " + e.getMessage() );
            }
        }
    }

}
