package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectToPublishServerMDO;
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
 * Home for BHProjectToPublishServer objects. Each public method opens a connection, delegates to
 * the matching underscore method and always closes the connection. The underscore methods do the
 * work without opening a connection of their own.
 */
public class BHProjectToPublishServerHomeImpl extends BHProjectToPublishServerHome
{
    static
    {
        // Forces the converter singleton to exist once this class is loaded, before any finder
        // asks it to turn native objects into live objects.
        PDOConverter.getInstance();
    }
    /**
     * Create a new BHProjectToPublishServer object in storage
     * 
     * @param id the id of the new object
     * @return BHProjectToPublishServer a live object to represent new storage
     */
    public BHProjectToPublishServer create(final int id)
        throws PDOException
    {
        // Stays null if getConnection throws, so the finally block can be handed null.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            // Runs on every exit path, so a connection taken here is released even when the create
            // fails.
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Builds the object from its single key attribute, id. Unlike the state-based create, this
     * path does not call verifyInit.
     */
    public BHProjectToPublishServer _create(final int id)
        throws PDOException
    {
        try {
            NativeAttrNode[] attrNodes = new NativeAttrNode[1];

            // id is the only attribute given at creation. Any other field keeps whatever the
            // container assigns until state is set.
            NativeAttrNode idNode = new NativeAttrNode(BHProjectToPublishServerMDO.m_id, id);
            attrNodes[0] = idNode;

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                          attrNodes);
            return new BHProjectToPublishServerImpl(pobj);
        } catch (ContainerException e) {
            // code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 &&
                 e.getCategory() == 10000)
                || (e.getCode() == 4030 &&
                    e.getCategory() == 10300)
                || (e.getCode() == 12001 &&
                    e.getCategory() == 10320)
                || (e.getCode() == 14021 &&
                    e.getCategory() == 10700)
                || (e.getCode() == 13003 &&
                    e.getCategory() == 10000)
                || (e.getCode() == 13003 &&
                    e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                // Any other code/category combination becomes a plain create failure. This
                // includes a listed code such as 13003 under an unlisted category.
                throw new PDOException("Unable to create object", e);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }

    }

    /**
     * Create a new BHProjectToPublishServer object in storage
     * 
     * @param state the state to create the object from
     * @return BHProjectToPublishServer a live object to represent new storage
     */
    public BHProjectToPublishServer create(final BHProjectToPublishServerState state)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Creates the object from its key, then writes the optional fields in a second step.
     */
    public BHProjectToPublishServer _create(final BHProjectToPublishServerState state)
        throws PDOException
    {
        // Runs before the try, so an uninitialized metadata layer surfaces as
        // IllegalStateException rather than PDOException.
        verifyInit();
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            ArrayList nodelist = new ArrayList();

            // The id is mandatory because it becomes the key attribute. A missing id is rejected
            // before anything reaches storage.
            if (state.getId() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHProjectToPublishServerMDO.m_id, state.getId().intValue()));
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                          attrNodes);
            // The object exists in storage from here on. A failure while writing optionals is
            // thrown after the create has already been issued.
            BHProjectToPublishServerImpl result = new BHProjectToPublishServerImpl(pobj);

            // set state optionals
            BHProjectToPublishServerState tmpState = new BHProjectToPublishServerState();
            // With nulls ignored, only the fields copied below are written. Fields left null in
            // tmpState do not overwrite what was created.
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
            if (state.getRelPathOnServer() != null) {
                tmpState.setRelPathOnServer(state.getRelPathOnServer());
                updateState = true;
            }
            // Skips the second write entirely when the caller supplied no relPathOnServer.
            if (updateState) {
                result._setState(tmpState);
            }
            return result;
        } catch (ContainerException e) {
            // code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 &&
                 e.getCategory() == 10000)
                || (e.getCode() == 4030 &&
                    e.getCategory() == 10300)
                || (e.getCode() == 12001 &&
                    e.getCategory() == 10320)
                || (e.getCode() == 14021 &&
                    e.getCategory() == 10700)
                || (e.getCode() == 13003 &&
                    e.getCategory() == 10000)
                || (e.getCode() == 13003 &&
                    e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                throw new PDOException("Unable to create object", e);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }

    }

    /**
     * Create multiple new BHProjectToPublishServer objects in storage
     * 
     * @param states a Collection of BHProjectToPublishServerState objects to create from
     * @return Collection of BHProjectToPublishServer live objects to represent new storage
     */
    public Collection create(final Collection states)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Creates one object per state, in iteration order. An empty collection yields an empty list.
     */
    public Collection _create(final Collection states)
        throws PDOException
    {
        verifyInit();
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            // Sized to the input because each accepted state adds exactly one result.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                obj = iter.next();
                // A non-state element stops the loop. Objects created for earlier elements are not
                // undone here. A null element fails on getClass() with a runtime exception
                // instead.
                if (!(obj instanceof BHProjectToPublishServerState)) {
                    throw new PDOException("Invalid state object: "+obj.getClass().getName());
                }
                results.add(_create((BHProjectToPublishServerState)obj));
            }

            return results;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
        }

    }

    /**
     * Remove an existing object from storage
     * 
     * @param key The primary key object that identifies the object to remove
     */
    public void remove(final Object key)
        throws PDOException
    {
        // Resolves the key first. A key that is not a BHProjectToPublishServerKey fails with
        // ClassCastException in the cast below.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        // Delegates to the public finder, so this opens and closes its own connection.
        BHProjectToPublishServer pobj = findByPrimaryKey((BHProjectToPublishServerKey) key);
        return pobj;
    }

    /* Finder methods */
    /**
     * Finds an object by primary key
     * 
     * @param key The primary key object
     * @return PDO The live object representing the object found, or exception if not found
     */
    public BHProjectToPublishServer findByPrimaryKey(final BHProjectToPublishServerKey key)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Finds an object by primary key
     * 
     * @param key The primary key object
     * @param findSource Determines whether to query the cache or the database
     * @return PDO The live object representing the object found, or exception if not found
     */
    public BHProjectToPublishServer findByPrimaryKeyWithSource(final BHProjectToPublishServerKey key, final int findSource)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Never returns null. A missing object is always signalled by PDOObjectNotFoundException.
     */
    public BHProjectToPublishServer _findByPrimaryKeyWithSource(final BHProjectToPublishServerKey key, final int findSource)
        throws PDOException
    {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        try {
            NativeAttrNode[] keyAttrs = new NativeAttrNode[1];

            // The lookup uses only the id, matching the single attribute given at creation.
            NativeAttrNode idNode = new NativeAttrNode(BHProjectToPublishServerMDO.m_id, key.getId());
            keyAttrs[0] = idNode;

            NativePObject pobj =
                NativePObjectFactory.getInstance().queryKey(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                            keyAttrs, findSource);
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            } else {
                // The converter's result is cast to the implementation type. Any other PDO type
                // here fails with ClassCastException.
                return (BHProjectToPublishServerImpl) PDOConverter.getInstance().convertToPDO(pobj);
            }
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }

    }

    /**
     * Finds objects by a general join query
     * 
     * @param pClassAliases The class aliases in the join query
     * @param pArcNames The arc names used in the join
     * @param from The FROM clause of the query
     * @param where The WHERE clause of the query
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findByJoin(final String pClassAliases, final String pArcNames, final String from,
                                 final String where)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * where and from are required. pClassAliases and pArcNames are passed through unchecked and
     * may be null.
     */
    public Collection _findByJoin(final String pClassAliases, final String pArcNames, final String from,
                                  final String where)
        throws PDOException
    {
        verifyInit();
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoin(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                             pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        }

    }

    /**
     * Finds objects by a general join query using stored procedures
     * 
     * @param pClassAliases The class aliases in the join query
     * @param pArcNames The arc names used in the join
     * @param spStatement The stored procedure statement
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findByStoredProcedureJoin(final String pClassAliases, final String pArcNames,
                                                final String spStatement)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Only spStatement is required. The alias and arc names are passed through unchecked.
     */
    public Collection _findByStoredProcedureJoin(final String pClassAliases, final String pArcNames,
                                                 final String spStatement)
        throws PDOException
    {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                               pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }

    }

    /**
     * Finds a collection of objects using a stored procedure
     * 
     * @param spStatement The fully formed stored procedure statement
     * @return Collection of live objects
     */
    public Collection findByStoredProcedure(final String spStatement)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * The statement goes to the factory as given. Its text is also repeated in the failure
     * message.
     */
    public Collection _findByStoredProcedure(final String spStatement)
        throws PDOException
    {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                           spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }

    }

    /**
     * Find all instances of a type
     * 
     * @return Collection of instances of the type
     */
    public Collection findAllInstances(final boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // cacheOnly true passes findSource 1. false passes 0, the same source the key and
            // SQL-where finders use by default.
            return _findAllInstances(cacheOnly ? 1
                                               : 0);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    public Collection findAllInstances(final int findSource)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    public Collection _findAllInstances(final int findSource)
        throws PDOException
    {
        verifyInit();
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                                     findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }

    }

    /**
     * Finds a set of objects by a supplied SQL WHERE clause
     * 
     * @param whereClause A WHERE clause for the query
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findBySQLWhere(final String whereClause)
        throws PDOException
    {
        // Uses findSource 0, the same default as findByPrimaryKey.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Finds a set of objects by a supplied SQL WHERE clause
     * 
     * @param whereClause A WHERE clause for the query
     * @param findSource Determines whether to query the cache or the database
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findBySQLWhere(final String whereClause, final int findSource)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    public Collection _findBySQLWhere(final String whereClause, final int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                                 whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }

    }

    /**
     * Finds a set of objects by a supplied set of hints and a SQL WHERE clause
     * 
     * @param whereClause A WHERE clause for the query
     * @param hints The SQL hints
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findBySQLWhereWithHints(final String whereClause, final String hints)
        throws PDOException
    {
        // Uses findSource 0. hints may be null, since only the where clause is checked.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Finds a set of objects by a supplied set of hints and a SQL WHERE clause
     * 
     * @param whereClause A WHERE clause for the query
     * @param hints The SQL hints
     * @param findSource Determines whether to query the cache or the database
     * @return Collection The collection of live objects fetched, or empty if none
     */
    public Collection findBySQLWhereWithHints(final String whereClause, final String hints, final int findSource)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * The where clause and hints are handed to the factory as given. Only a null where clause is
     * rejected.
     */
    public Collection _findBySQLWhereWithHints(final String whereClause, final String hints, final int findSource)
        throws PDOException
    {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHProjectToPublishServerMDO.m_bHProjectToPublishServer,
                                                                          whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }

    }

    // Following cache methods implement cache algorithm
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * This class only stores and returns the flag. It does not consult it anywhere.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     * A null algorithm turns the register, unregister and onAccess hooks below into no-ops.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }

    /**
     * Sets whether objects are notified on access
     * 
     * @param val whether access notification is enabled
     */
    public void setOnAccessEnabled(boolean val)
    {
        this.m_onAccessEnabled = val;
    }

    /**
     * Indicates whether objects are notified on access
     * 
     * @return boolean if access notification enabled
     */
    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     * Quietly does nothing while no clearing algorithm is set.
     */
    public void registerForCacheClearing(BHProjectToPublishServer obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }

    public void unregisterForCacheClearing(BHProjectToPublishServer obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    public void onAccessForCacheClearing(BHProjectToPublishServer obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /* State accessor methods */
    /**
     * Sets a collection of objects to new state in a single call
     * 
     * @param states The collection of objects to be set with new state
     */
    public void setState(Collection states)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();

            _setState(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException(exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Applies each state to the live object found by that state's primary key. Objects are always
     * looked up with findSource 0.
     */
    public void _setState(Collection states)
        throws PDOException
    {
        verifyInit();
        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        try {
            if (states != null) {
                Iterator iter = states.iterator();
                Object stateobj = null;
                while (iter.hasNext()) {
                    stateobj = iter.next();
                    if (!(stateobj instanceof BHProjectToPublishServerState)) {
                        throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
                    }
                    BHProjectToPublishServerState state = (BHProjectToPublishServerState)stateobj;
                    // A state whose key has no stored object throws PDOObjectNotFoundException and
                    // stops the loop. States earlier in the collection have already been applied
                    // by then. A key of another type fails with ClassCastException.
                    PDO pdo =
                        _findByPrimaryKeyWithSource((BHProjectToPublishServerKey) state.getPrimaryKey(),
                                                    0);
                    // The state is applied to a freshly found live object, not to whichever
                    // instance the caller may hold.
                    pdo.setState(state);
                }
            }
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException(exc);
        }

    }

    /**
     * Fails fast when the metadata flag is unset. The message tells apart "not initialized" from
     * "initialized but this class sees different metadata".
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHProjectToPublishServerMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A service manager in state 1 while the flag is still false yields the
                // class-loader message. A null manager or any other state yields the generic "not
                // initialized" message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {

                // Any other failure while probing the manager becomes an IllegalStateException.
                // Only the original message is carried over.
                throw new IllegalStateException("DataXtend unable to determine initialization state: "+e.getMessage());
            }
        }
    }

}
