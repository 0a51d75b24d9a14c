package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSequenceMDO;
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
 * Home for BHSequence objects. Each public operation opens a connection, calls the matching
 * underscore method, and closes the connection in a finally block. The underscore methods do no
 * connection handling of their own, so they can be chained inside one outer call, as
 * _create(Collection) and _setState do.
 */
public class BHSequenceHomeImpl extends BHSequenceHome
{
    /**
     * Create a BHSequence with the specified parameters
     * @param name field
     * @param seqNo field
     */
    @Override
    public BHSequence create(String name, int seqNo )
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _create(name, seqNo);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create object", exc );
        }
        finally
        {
            /* Close the connection always */
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Non-transaction entry point for create
     */
    public BHSequence _create(String name, int seqNo)
        throws PDOException
    {
        try
        {
            /* Create the state with the input parameters */
            if (name == null )
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            // The attribute order here, name then seqNo, matches the order
            // _create(BHSequenceState) builds.
            NativeAttrNode nameNode  = new NativeAttrNode( BHSequenceMDO.m_name, name );
            NativeAttrNode seqNoNode  = new NativeAttrNode( BHSequenceMDO.m_seqNo, seqNo );
            NativeAttrNode[] attrNodes = { nameNode,seqNoNode  };

            /* Persist the state */
            NativePObject pobj = NativePObjectFactory.getInstance().create( BHSequenceMDO.m_bHSequence, attrNodes );

            /* Return PDO of the persisted state */
            return new BHSequenceImpl(pobj);
        }
        catch ( ContainerException e )
        {
            /* Error code/category pairs that signal a duplicate key */
            if ( (( e.getCode() == 16005 ) && 
                  ( e.getCategory() == 10000 )) ||
                 (( e.getCode() == 4030 ) && 
                  ( e.getCategory() == 10300 )) ||
                 (( e.getCode() == 12001 ) && 
                  ( e.getCategory() == 10320 )) ||
                 (( e.getCode() == 14021 ) && 
                  ( e.getCategory() == 10700 )) ||
                 (( e.getCode() == 13003 ) && 
                  ( e.getCategory() == 10000 )) ||
                 (( e.getCode() == 13003 ) && 
                  ( e.getCategory() == 10330 )) )
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            // Any other container failure becomes a plain PDOException with the container
            // exception as its cause.
            throw new PDOException("Unable to create object", e );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create object", exc );
        }
    }

    /**
     * Create a BHSequence
     * @param state Contains the field values
     * @return
     * @exception PDOException
     */
    @Override
    public BHSequence create(BHSequenceState state)
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create object", exc );
        }
        finally
        {
            /* Close the connection always */
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

     /**
     * Non-transaction entry point for create
     */
    public BHSequence _create(BHSequenceState state)
        throws PDOException
    {
        verifyInit();
        if ( state == null )
        {
            throw new PDOException("null values not allowed for create parameters");
        }

        try
        {
            /* Create the state with the input parameters */
            ArrayList nodelist = new ArrayList();
            // Both fields are required. Name is checked first, so a state missing both reports the
            // name failure.
            if ( state.getName() != null )
            {
                nodelist.add(new NativeAttrNode(BHSequenceMDO.m_name, state.getName() ));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            if ( state.getSeqNo() != null )
            {
                // seqNo is held boxed in the state and is unboxed here; the null check above
                // guards intValue().
                nodelist.add(new NativeAttrNode(BHSequenceMDO.m_seqNo, state.getSeqNo().intValue() ));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            /* Persist the state */
            NativePObject pobj = NativePObjectFactory.getInstance().create( BHSequenceMDO.m_bHSequence, attrNodes );

            /* Return PDO of the persisted state */
            return new BHSequenceImpl(pobj);
        }
        catch ( ContainerException e )
        {
            /* Error code/category pairs that signal a duplicate key */
            if ( (( e.getCode() == 16005 ) && 
                  ( e.getCategory() == 10000 )) ||
                 (( e.getCode() == 4030 ) && 
                  ( e.getCategory() == 10300 )) ||
                 (( e.getCode() == 12001 ) && 
                  ( e.getCategory() == 10320 )) ||
                 (( e.getCode() == 14021 ) && 
                  ( e.getCategory() == 10700 )) ||
                 (( e.getCode() == 13003 ) && 
                  ( e.getCategory() == 10000 )) ||
                 (( e.getCode() == 13003 ) && 
                  ( e.getCategory() == 10330 )) )
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            throw new PDOException("Unable to create object", e );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create object", exc );
        }
    }

    /**
     * Create BHSequence objects
     * @param states Contains BHSequence state objects
     * @return Collection of BHSequence objects
     * @exception PDOException
     */
    @Override
    public Collection create( Collection states )
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create object", exc );
        }
        finally
        {
            /* Close the connection always */
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Non-transaction entry point for create
     */
    public Collection _create(Collection states)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( states == null )
        {
            throw new PDOException("null values not allowed for create parameters");
        }

        try
        {
            /* Create result array */
            ArrayList results = new ArrayList( states.size() );
            Object obj = null;

            /* Iterate over the input states and create a pdo for each */
            Iterator iter = states.iterator();
            // Elements are created one by one, with no rollback here. If a later element fails,
            // the objects already created stay persisted.
            while ( iter.hasNext() )
            {
                obj = iter.next();
                // A null element fails instanceof, and then getClass() throws
                // NullPointerException. That is a RuntimeException, so it is rethrown unwrapped.
                if ( obj instanceof BHSequenceState )
                {
                    results.add( _create( (BHSequenceState)obj ) );
                }
                else
                {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
            }
            return results;
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to create objects", exc );
        }
    }
    

    /**
     * Remove an object from home by primary key.
     * @param key Determines which object will be deleted.
     * @exception PDOException
     */
    @Override
    public void remove( Object key ) throws PDOException
    {
        // The finder throws PDOObjectNotFoundException when no row matches. The else branch is
        // reached only if the converter itself hands back null.
        PDO pdo = findByPrimaryKeyObject(key);
        if ( pdo != null )
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Find an object by primary key.
     * @param key Determines which object will be found.
     * @return
     * @exception PDOException
     */
    public PDO findByPrimaryKeyObject( Object key )
        throws PDOException
    {
        // Any key that is not a BHSequenceKey fails here with ClassCastException. Null passes the
        // cast and is rejected later as "Null key parameter".
        return findByPrimaryKey((BHSequenceKey)key);
    }

    /**
     * Find an object by primary key.
     * @param key Determines which object will be found.
     * @return
     * @exception PDOException
     */
    @Override
    public BHSequence findByPrimaryKey( BHSequenceKey key )
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            // findSource 0 is the default used by every finder that takes no explicit source.
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch ( PDOException pe )
        {
            throw pe;
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find object", exc );
        }
        finally
        {
            /* Close the connection always */
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

     /**
     * Find an object by primary key.
     * @param key Determines which object will be found.
     * @param findSource Either cache only, db only or both
     * @return
     * @exception PDOException
     */
    @Override
    public BHSequence findByPrimaryKeyWithSource( BHSequenceKey key, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        }
        catch ( PDOException pe )
        {
            throw pe;
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find object", exc );
        }
        finally
        {
            /* Close the connection always */
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

     /**
     * Non-transaction entry point for find by primary key.
     * @param key Determines which object will be found.
     * @param findSource Either cache only, db only or both
     * @return
     * @exception PDOException
     */
    public BHSequence _findByPrimaryKeyWithSource( BHSequenceKey key, int findSource)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( key == null )
        {
            throw new PDOException("Null key parameter");
        }

        try
        {
            // Only the name makes up the key; seqNo takes no part in the lookup.
            NativeAttrNode nameNode  = new NativeAttrNode( BHSequenceMDO.m_name, key.getName() );
            NativeAttrNode[] keyAttrs = { 
                nameNode 
            }; 
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey( BHSequenceMDO.m_bHSequence, keyAttrs, findSource);
            // A missing row is turned into an exception, so this method never returns null for a
            // null query result.
            if (pobj == null)
            {
                 throw new PDOObjectNotFoundException("Object not found");
            }

            // The converter's result must be a BHSequenceImpl, or the cast throws
            // ClassCastException.
            return (BHSequenceImpl)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( PDOException pe )
        {
            throw pe;
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find object", exc );
        }
    }

    /**
     * Find object by join.  Returns a collection of PDOs.
     * @param pClassAliases Aliases for each PObject involved inthe join.
     * @param pArcNames Aliases for all arcs involved in the join.
     * @param from The tables to join.
     * @param where The qualification.
     * @return A Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findByJoin( String pClassAliases, String pArcNames, String from, String where)
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin( pClassAliases, pArcNames, from, where );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by join", exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Non-transaction entry point for findByJoin
     */
    public Collection _findByJoin( String pClassAliases, String pArcNames, String from, String where)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( where == null )
        {
            throw new PDOException("Null where clause parameter");
        }
        if ( from == null )
        {
            throw new PDOException("Null from clause parameter");
        }
        
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                BHSequenceMDO.m_bHSequence, 
                pClassAliases,
                pArcNames, 
                from, 
                where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by join", exc );
        }
    }


    /**
     * Find object by stored procedure join.  Returns a collection of PDOs.
     * @param pClassAliases Aliases for each PObject involved inthe join.
     * @param pArcNames Aliases for all arcs involved in the join.
     * @param spStatement
     * @return A Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findByStoredProcedureJoin( String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by stored procedure join", exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedureJoin( String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( spStatement == null )
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP( BHSequenceMDO.m_bHSequence, pClassAliases, pArcNames, spStatement );
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by stored procedure join", exc );
        }
    }
    

    /**
     * Find objects by a stored procedure
     * @param spStatement
     * @return
     * @exception PDOException
     */
    @Override
    public Collection findByStoredProcedure( String spStatement )
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            // The statement text is copied into the message, so it appears wherever this exception
            // is logged.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedure( String spStatement )
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( spStatement == null )
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP( BHSequenceMDO.m_bHSequence, spStatement );

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc );
        }
    }

    /**
     * Find all instances in home
     * @param cachedValuesOnly
     * @return Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findAllInstances(boolean cachedValuesOnly)
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            // Maps the flag onto the findSource overload: true becomes 1 and false becomes 0.
            return _findAllInstances( cachedValuesOnly ? 1 : 0 );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find all instances: ", exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }


    /**
     * Find all instances in home
     * @param findSource Either cache only, db only or both
     * @return Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findAllInstances(int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances( findSource );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find all instances: ", exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findAllInstances(int findSource)
        throws PDOException
    {
        verifyInit();
        try
        {
            // There is no null or range check on findSource; the value goes straight to the
            // factory.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHSequenceMDO.m_bHSequence, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find all instances: ", exc );
        }
    }

    /**
     * Find instances by sql where clause
     * @param whereClause
     * @return Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
        // Delegates with findSource 0. The connection is opened by the overload, not here.
        return findBySQLWhere(whereClause, 0);
    }

    @Override
    public Collection findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere( whereClause,  findSource );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Non-transaction entry point for find by SQL where.
     * Used for Finders.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( whereClause == null )
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHSequenceMDO.m_bHSequence, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc );
        }
    }

    /**
     * Find instances by sql where clause with hints
     * @param whereClause
     * @param hints
     * @return Collection of PDO objects
     * @exception PDOException
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException
    {
        // Delegates with findSource 0. The connection is opened by the overload, not here.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {

            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints( whereClause, hints, findSource );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc );
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Non-transaction entry point for find by SQL where with hints
     * Used for Finders.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();
        /* Ensure that the parameter is not null */
        if ( whereClause == null )
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHSequenceMDO.m_bHSequence, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc );
        }
    }

    /* Called to determine object should be under consideration for cache clearing */
    public void registerForCacheClearing(BHSequence obj)
    {
        // With no algorithm set, register, unregister and access notifications are silent no-ops.
        if ( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.register(obj);
        }
    }

    /* Called to determine that object should not be under consideration for cache clearing */
    public void unregisterForCacheClearing(BHSequence obj)
    {
        if ( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * Forwards whenever an algorithm is set. m_onAccessEnabled is not consulted here.
     */
    public void onAccessForCacheClearing(BHSequence obj)
    {
        if ( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }


    /* Home level cache clearing algorithm; may be null. */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /* Home level flag for the on access event. */
    protected boolean m_onAccessEnabled = false;

    /* Ensure the PDOConverter has been initialized. */
    static
    {
        /* Need to initialize the PDOConverter */
        PDOConverter.getInstance();
    }

    /**
     * Sets the cache clear algorithm.
     */
    public void setCacheClearingAlgorithm( CacheClearingAlgorithm clearingAlgorithm )
    {
        // Passing null turns cache-clearing notifications off for this home.
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled( boolean val )
    {
        m_onAccessEnabled = val;
    }
    
    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     * Update the BHSequence objects matching the given BHSequenceState collection
     * @param states
     * @throws PDOException
     */
    @Override
    public void setState(Collection states) throws PDOException
    {
        Object conn = null;
        try
        {
    
            /* Open the connection */
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            // The cause is wrapped with no message of its own.
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /* Non-transaction entry point for setState */
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();

        // A null collection is rejected up front. An empty one updates nothing and returns
        // normally.
        if ( states == null )
        {
            throw new PDOException("Null states parameter");
        }
        
        /* Find the corresponding pdo object */
        try
        {
            if ( states != null )
            {
                /* Iterate over the input states, find the pdo for each and update it */
                Iterator iter = states.iterator();
                // States are applied one at a time, with no rollback here. An update already made
                // stays in place if a later element fails.
                while ( iter.hasNext() )
                {
                    Object stateobj = iter.next();
                    // A null element fails instanceof, and then getClass() throws
                    // NullPointerException.
                    if ( stateobj instanceof BHSequenceState )
                    {
                        BHSequenceState state = (BHSequenceState)stateobj;

                        // Each state must carry a BHSequenceKey as its primary key, or the cast
                        // throws. A key with no stored object stops the loop with
                        // PDOObjectNotFoundException.
                        PDO pdo = _findByPrimaryKeyWithSource((BHSequenceKey)state.getPrimaryKey(), 0 );
                        pdo.setState(state);
                    }
                    else
                    {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                }
            }
        }
        catch ( PDOException pe )
        {
            throw pe;
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception exc )
        {
            throw new PDOException(exc);
        }
    }


    /**
     * This method is called prior to each method to ensure that DataXtend is properly configured.
     * 
     * @exception IllegalStateException
     */   
    private void verifyInit() throws IllegalStateException
    {
        // Every underscore method except _create(String, int) calls this first. If the metadata is
        // not marked initialized, the call always ends in an IllegalStateException; the branches
        // only choose the message.
        if ( BHSequenceMDO.m_initialized == false )
        {
            // The IllegalStateException catch below must stay ahead of the generic one. Without
            // it, the messages above would be rewrapped as "unable to determine initialization
            // state".
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A missing service manager, or any state other than 1, is reported as "not
                // initialized". Otherwise the service is running but the metadata is still
                // unreachable.
                if ( ddcServiceMgr == null || ddcServiceMgr.getState() != 1 )
                {   
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
                else
                {
                     // The DDC service started successfully
                     // so DataXtend must be unable to access the metadata objects due to classloader issue
                     throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
            }
            catch(IllegalStateException ise)
            {
                 //rethrow if its the right type of exception
                 throw ise;
            }
            catch (Exception e)
            {
                // Only the cause's message is kept; the original exception is not attached.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
