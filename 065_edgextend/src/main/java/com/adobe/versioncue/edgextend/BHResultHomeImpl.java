package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHResultMDO;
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
 * Persistent object factory for ctspersistent objects relating to the BHResult
 * class.
 *
 */
public class BHResultHomeImpl extends BHResultHome {
    // Forces PDOConverter to be initialized when this class is loaded.
    static {
        // If PDOConverter cannot be created, loading this class fails, so the error shows up at
        // first use of the class rather than at the first find.
        PDOConverter.getInstance();
    }

    /**
     * Create new persistent objects and add them to the database.
     *
     * @return BHResult object representing the persistent object
     * @exception PDOException if errors occur while creating object in the
     * database
     */
    @Override
    public BHResult create(java.math.BigDecimal connectionId, int id) throws PDOException {
        Object conn = null;

        try {
            // Every public method follows this pattern: get a connection, delegate to the
            // underscore method, and close the connection in finally. If getConnection throws,
            // conn is still null when closeConnection runs.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(connectionId, id);
        } catch (RuntimeException re) {
            // Runtime exceptions are rethrown first so the catch for Exception below wraps only
            // checked exceptions.
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Create new persistent objects and add them to the database.
     *
     * @return BHResult object representing the persistent object
     * @exception PDOException if errors occur while creating object in the
     * database
     */
    public BHResult _create(java.math.BigDecimal connectionId, int id) throws PDOException {

        try {
            // Only connectionId is checked because id is a primitive int and cannot be null.
            if (connectionId == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode connectionIdNode = new NativeAttrNode(BHResultMDO.m_connectionId, connectionId);
            NativeAttrNode idNode = new NativeAttrNode(BHResultMDO.m_id, id);

            // The attribute order, connection id then id, is the same as the key attributes used
            // in _findByPrimaryKeyWithSource.
            NativeAttrNode[] attrNodes = { connectionIdNode, idNode };

            NativePObject pobj = NativePObjectFactory.getInstance().create(BHResultMDO.m_bHResult, attrNodes);
            return new BHResultImpl(pobj);

        } catch (ContainerException e) {
            // Only these six code and category pairs become PDODuplicateKeyException, so callers
            // can tell a duplicate key from other failures; any other ContainerException is
            // wrapped as a plain PDOException. The same list appears in _create(BHResultState) and
            // must be kept in step with it.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                    (e.getCode() == 4030 && e.getCategory() == 10300) ||
                    (e.getCode() == 12001 && e.getCategory() == 10320) ||
                    (e.getCode() == 14021 && e.getCategory() == 10700) ||
                    (e.getCode() == 13003 && e.getCategory() == 10000) ||
                    (e.getCode() == 13003 && e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            throw new PDOException("Unable to create object", e);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Create new persistent object from BHResultState data.
     *
     * @param state BHResultState containing initial object data
     * @exception PDOException if errors occur while create object in the database
     */
    @Override
    public BHResult create(BHResultState state) throws PDOException {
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
     * Create new persistent object from BHResultState data.
     *
     * @param state BHResultState containing initial object data
     * @exception PDOException if errors occur while create object in the database
     */
    public BHResult _create(BHResultState state) throws PDOException {
        verifyInit();
        // Checked outside the try, so this PDOException is thrown directly rather than going
        // through the catch clauses below.
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }

        try {
            ArrayList nodelist = new ArrayList();
            // The connection id and id are both required because together they form the key. They
            // are checked before anything is created, so a bad state creates nothing.
            if (state.getConnectionId() == null) {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHResultMDO.m_connectionId, state.getConnectionId()));
            }
            if (state.getId() == null) {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                // The id is reduced to an int to match the int id that create(BigDecimal, int)
                // takes.
                nodelist.add(new NativeAttrNode(BHResultMDO.m_id, (int) state.getId().intValue()));
            }

            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHResultMDO.m_bHResult, attrNodes);
            BHResultImpl result = new BHResultImpl(pobj);
            // ignoreNulls is set so that applying this state changes only the fields set on it.
            // Key fields are left out because the object was already created with them above.
            BHResultState tmpState = new BHResultState();
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;

            // The result is not passed to create; it is applied afterwards as a separate state
            // update, and only when it is non-null. A state whose result is null produces an
            // object that has only its key attributes.
            if (state.getResult() != null) {
                tmpState.setResult(state.getResult());
                updateState = true;

            }

            if (updateState) {
                result._setState(tmpState);
            }
            return result;
        } catch (ContainerException e) {
            // Same code and category pairs as in _create(BigDecimal, int). If one list changes,
            // change the other too, or the two create paths will report duplicates differently.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                    (e.getCode() == 4030 && e.getCategory() == 10300) ||
                    (e.getCode() == 12001 && e.getCategory() == 10320) ||
                    (e.getCode() == 14021 && e.getCategory() == 10700) ||
                    (e.getCode() == 13003 && e.getCategory() == 10000) ||
                    (e.getCode() == 13003 && e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            throw new PDOException("Unable to create object", e);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Create new persistent objects from BHResultState data.
     *
     * @param states collection of BHResultState objects containing initial object data
     * @exception PDOException if errors occur while create object in the database
     */
    @Override
    public Collection create(Collection states) throws PDOException {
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
     * Create new persistent objects from BHResultState data.
     *
     * @param states collection of BHResultState objects containing initial object data
     * @exception PDOException if errors occur while create object in the database
     */
    public Collection _create(Collection states) throws PDOException {
        verifyInit();

        // A null collection is rejected, while an empty one returns an empty list without creating
        // anything.
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }

        try {
            // The list is sized to the input because the result holds exactly one object per
            // state.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            // States are created one at a time in iteration order, and results keep that order. If
            // an element is not a BHResultState, or if a create fails, processing stops there;
            // objects already created for earlier elements are not undone here.
            for (Iterator iter = states.iterator(); iter.hasNext(); ) {
                obj = iter.next();
                if (!(obj instanceof BHResultState)) {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }

                results.add(_create((BHResultState) obj));
            }
            return results;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
        }

    }

    /**
     * Remove a persistent object from the database by specifying the primary
     * key.
     *
     * @param key java.lang.Object representing the primary key of the object to delete
     * @exception PDOException if object is not found in the database
     */
    @Override
    public void remove(Object key) throws PDOException {
        // findByPrimaryKey throws PDOObjectNotFoundException for a missing object, so the throw
        // below is reached only if a find returns null.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
            return;
        }

        throw new PDOObjectNotFoundException("Unable to find object for removal");
    }

    /**
     * Find a persistent object by specifying the primary key. Throws
     * PDOObjectNotFoundException if object is not found.
     *
     * @param key java.lang.Object representing the primary key of the object to find
     * @exception PDOException if errors occur while loading the object
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException {
        // The key must be a BHResultKey. Any other type throws ClassCastException before any
        // lookup is made.
        return findByPrimaryKey((BHResultKey) key);
    }

    /**
     * Find a persistent object by specifying the primary key. Throws
     * PDOObjectNotFoundException if object is not found.
     *
     * @param key BHResultKey representing the primary key of the object to find
     * @exception PDOException if errors occur while loading the object
     */
    @Override
    public BHResult findByPrimaryKey(BHResultKey key) throws PDOException {
        Object conn = null;

        try {
            conn = ConnectionFactoryHolder.getConnection();
            // Uses find source 0, the same default that findBySQLWhere(String) and
            // findBySQLWhereWithHints(String, String) pass.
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
     * Find a persistent object by specifying the primary key. Throws
     * PDOObjectNotFoundException if object is not found.
     *
     * @param key BHResultKey representing the primary key of the object to find
     * @param findSource identifies where object will be loaded from.
     * @exception PDOException if errors occur while loading the object
     */
    @Override
    public BHResult findByPrimaryKeyWithSource(BHResultKey key, int findSource) throws PDOException {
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
     * Find a persistent object by specifying the primary key. Throws
     * PDOObjectNotFoundException if object is not found.
     *
     * @param key BHResultKey representing the primary key of the object to find
     * @param findSource identifies where object will be loaded from.
     * @exception PDOException if errors occur while loading the object
     */
    public BHResult _findByPrimaryKeyWithSource(BHResultKey key, int findSource) throws PDOException {
        verifyInit();
        // Only the key object itself is checked here; its connection id is passed on as it is.
        if (key == null) {
            throw new PDOException("Null key parameter");
        }

        try {
            NativeAttrNode connectionIdNode = new NativeAttrNode(BHResultMDO.m_connectionId, key.getConnectionId());
            NativeAttrNode idNode = new NativeAttrNode(BHResultMDO.m_id, key.getId());

            NativeAttrNode keyAttrs[] = { connectionIdNode, idNode };
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHResultMDO.m_bHResult, keyAttrs, findSource);

            // A missing object is reported by throwing, never by returning null, so callers of the
            // find-by-key methods do not need a null check.
            if (pobj == null) { throw new PDOObjectNotFoundException("Object not found"); }

            // The converter's result must be a BHResultImpl. Any other type raises
            // ClassCastException, which passes through unwrapped.
            return (BHResultImpl) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }

    }

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param pClassAliases String identifying the aliases of the mdo-names for specific-arcs to be traversed in the join. For example, "Primary:default,Secondary:ABC". Only needed if using non-default specific-arcs.
     * @param pArcNames String identifying the mdo-names for specific-arcs to be traversed in the join.
     * @param from String defining the from clause to be used for the join. For example, "from osobject, osdatanode".
     * @param where String defining the where clause to be used for the join. For example, "where (BHResult.SerialNumber = objsn(s))".
     * @exception PDOException if errors occur while loading the objects
     */
    @Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from,
            String where) throws PDOException {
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
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param pClassAliases String identifying the aliases of the mdo-names for specific-arcs to be traversed in the join. For example, "Primary:default,Secondary:ABC". Only needed if using non-default specific-arcs.
     * @param pArcNames String identifying the mdo-names for specific-arcs to be traversed in the join.
     * @param from String defining the from clause to be used for the join. For example, "from osobject, osdatanode".
     * @param where String defining the where clause to be used for the join. For example, "where (BHResult.SerialNumber = objsn(s))".
     * @exception PDOException if errors occur while loading the objects
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from,
            String where) throws PDOException {
        verifyInit();
        // where is checked before from. pClassAliases and pArcNames are not checked here and go to
        // queryJoin as they are, null included.
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }

        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHResultMDO.m_bHResult, pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        }
    }

    /**
     * Returns a collection of BHResult objects based on the stored procedure
     * join parameters.
     *
     * @param pClassAliases String identifying the aliases of the mdo-names for specific-arcs to be traversed in the join. For example, "Primary:default,Secondary:ABC". Only needed if using non-default specific-arcs.
     * @param pArcNames String identifying the mdo-names for specific-arcs to be traversed in the join.
     * @param spStatement String defining the stored procedure to be used for the join.
     * @exception PDOException if errors occur while loading the objects
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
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
     * Returns a collection of BHResult objects based on the stored procedure
     * join parameters.
     *
     * @param pClassAliases String identifying the aliases of the mdo-names for specific-arcs to be traversed in the join. For example, "Primary:default,Secondary:ABC". Only needed if using non-default specific-arcs.
     * @param pArcNames String identifying the mdo-names for specific-arcs to be traversed in the join.
     * @param spStatement String defining the stored procedure to be used for the join.
     * @exception PDOException if errors occur while loading the objects
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
        verifyInit();
        // Only the statement is required; the alias and arc name arguments may be null here.
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHResultMDO.m_bHResult, pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * Returns a collection of BHResult objects based on the stored procedure
     * statement parameter.
     *
     * @param spStatement String SQL statement containing stored procedure
     * @exception PDOException if errors occur while loading the objects
     */
    @Override
    public Collection findByStoredProcedure(String spStatement) throws PDOException {
        Object conn = null;

        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The statement text is included in the message, so it appears in any error report
            // that shows the message.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * Returns a collection of BHResult objects based on the stored procedure
     * statement parameter.
     *
     * @param spStatement String SQL statement containing stored procedure
     * @exception PDOException if errors occur while loading the objects
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException {
        verifyInit();

        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHResultMDO.m_bHResult, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Returns the collection of all the instances of this class.
     * @param cacheOnly if true, the objects are loaded from the cache only.
     * @exception PDOException if errors occur while loading the object.
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // true maps to find source 1 and false to 0. These are the only two values this
            // overload can pass.
            return _findAllInstances(cacheOnly ? 1 : 0);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Returns the collection of all the instances of this class.
     * @param findSource identifies where object will be loaded from.
     * @exception PDOException if errors occur while loading the object.
     */
    @Override
    public Collection findAllInstances(int findSource) throws PDOException {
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

    /**
     * Returns the collection of all the instances of this class.
     * @param findSource identifies where object will be loaded from.
     * @exception PDOException if errors occur while loading the object.
     */
    public Collection _findAllInstances(int findSource) throws PDOException {
        verifyInit();
        try {
            // Every instance of the class is returned, with no filter, from the given find source.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHResultMDO.m_bHResult, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     *
     * @exception PDOException if errors occur while loading the object
     */
    @Override
    public Collection findBySQLWhere(String whereClause) throws PDOException {
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     *
     * @param findSource identifies where object will be loaded from.
     *
     * @exception PDOException if errors occur while loading the object
     *
     * @see #findBySQLWhere(String whereClause)
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException {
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

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     *
     * @param findSource identifies where object will be loaded from.
     *
     * @exception PDOException if errors occur while loading the object
     *
     */
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            // The where clause is passed to the factory unchanged; no quoting or checking is done
            // here.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHResultMDO.m_bHResult, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     * @param hints query hints. For example,"order by BHResult.Id".
     *
     * @exception PDOException if errors occur while loading the object
     *
     * @see #findBySQLWhere(String whereClause)
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     * @param hints query hints. For example,"order by BHResult.Id".
     * @param findSource identifies where object will be loaded from.
     *
     * @exception PDOException if errors occur while loading the object
     *
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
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
     * Returns a collection of BHResult objects based on the where clause
     * parameter.
     *
     * @param whereClause a String that identifies the where clause to be
     * used for the query; for example,
     * "(property1 = 'Value of interest')". Only the
     * objects matching this clause are returned.
     * @param hints query hints. For example,"order by BHResult.Id".
     * @param findSource identifies where object will be loaded from.
     *
     * @exception PDOException if errors occur while loading the object
     *
     * @see #findBySQLWhere(String whereClause)
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
        verifyInit();
        // hints is not checked and is passed to the factory as it is, null included.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHResultMDO.m_bHResult, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Register an object for cache clearing
     *
     * @param obj BHResult object representing the persistent object
    */
    public void registerForCacheClearing(BHResult obj) {
        // Each cache-clearing hook does nothing until setCacheClearingAlgorithm has given it a
        // non-null algorithm.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }

    /**
     * unregister  an object from cache clearing
     *
     * @param obj BHResult object representing the persistent object
    */
    public void unregisterForCacheClearing(BHResult obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * Notify cache clearing that an object has been accessed
     *
     * @param obj BHResult object representing the persistent object
    */
    public void onAccessForCacheClearing(BHResult obj) {
        // The hook does not check m_onAccessEnabled; this class only stores that flag and reports
        // it.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    protected boolean m_onAccessEnabled = false;

    /**
     * Passing null turns off all three cache-clearing hooks.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) {
        m_clearingAlgorithm = clearingAlgorithm;
    }

    public void setOnAccessEnabled(boolean val) {
        m_onAccessEnabled = val;
    }
    public boolean getOnAccessEnabled() {
        return m_onAccessEnabled;
    }
/**
 * Set State of the collection of  BHResult objects
 *
 * @exception PDOException if errors occur while setting state
 */
    @Override
    public void setState(Collection states) throws PDOException {

        Object conn = null;

        try {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The cause is wrapped with no message of its own, unlike the other public methods.
            throw new PDOException(exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Set State of the collection of  BHResult objects
     *
     * @exception PDOException if errors occur while setting state
     */
    public void _setState(Collection states) throws PDOException {
        verifyInit();

        // A null collection is rejected here; an empty one applies nothing and returns normally.
        if (states == null)
            throw new PDOException("Null states parameter");
        try {
            PDO pdo = null;
            if (states != null) {
                // Each state is matched to its stored object by the state's primary key, using
                // find source 0. If no object matches, the PDOObjectNotFoundException ends the
                // loop, and states earlier in the collection stay applied.
                for (Iterator iter = states.iterator(); iter.hasNext(); ) {
                    Object stateobj = iter.next();
                    if (!(stateobj instanceof BHResultState)) {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }

                    BHResultState state = (BHResultState) stateobj;
                    // getPrimaryKey() must return a BHResultKey, or the cast throws
                    // ClassCastException, which passes through unwrapped.
                    pdo = _findByPrimaryKeyWithSource((BHResultKey) state.getPrimaryKey(), 0);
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

    private void verifyInit() throws IllegalStateException {
        // Every underscore method calls this first, so no query or create reaches the factory
        // before the metadata is initialized. It throws IllegalStateException, an unchecked
        // exception, so callers see it even though only PDOException is declared.
        if (!BHResultMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // The message depends on the service manager: if it exists and reports state 1,
                // the failure points at class loader configuration; otherwise, including a null
                // manager, it reports that initialization never happened or failed.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                // Only the message of the original exception is kept; the exception itself is not
                // attached as a cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
