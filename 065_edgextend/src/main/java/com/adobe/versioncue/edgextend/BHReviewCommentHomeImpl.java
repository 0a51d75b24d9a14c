/*
 * Provides the create, find, remove and bulk-update operations for BHReviewComment persistent
 * objects. Each public method without a leading underscore gets a connection from
 * ConnectionFactoryHolder, delegates to the underscore method of the same name, and closes the
 * connection in a finally block, whether the call succeeds or throws. The underscore methods build
 * NativeAttrNode arrays or query strings, pass them to NativePObjectFactory with the
 * BHReviewCommentMDO class descriptor, and wrap the results as BHReviewCommentImpl objects, either
 * directly or through PDOConverter. RuntimeExceptions pass through unchanged, and other exceptions
 * are wrapped in PDOException. The cache-clearing algorithm and the on-access flag are
 * per-instance state held by this home.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHReviewCommentMDO;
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
import java.util.Date;
import java.util.Iterator;

/**
 * Home implementation for BHReviewComment
 */
public class BHReviewCommentHomeImpl
       extends BHReviewCommentHome
{
    
    /**
     * Connection-scoped entry point for creating an object from its three required fields. Unlike
     * the find wrappers, it has no clause that rethrows PDOException as-is, so a PDOException that
     * is not a RuntimeException is rewrapped with the generic message.
     */
    public BHReviewComment create(int id,
                                  Date modificationDate,
                                  String username)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create( id, modificationDate, username);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Builds one attribute node per required field in the order id, modificationDate, username,
     * and creates the object in a single factory call. It does not call verifyInit, unlike the
     * other underscore methods. The primitive id can never be null, so only the two reference
     * arguments are checked.
     */
    public BHReviewComment _create(int id,
                                   Date modificationDate,
                                   String username)
        throws PDOException
    {
        try {
            NativeAttrNode idNode =
                 new NativeAttrNode(BHReviewCommentMDO.m_id, id);

            NativeAttrNode modificationDateNode =
                 null;
                 
            // A null date or username is rejected before anything is sent to the factory, so no
            // partial object is created.
            if (modificationDate != null) {
                modificationDateNode = new NativeAttrNode(BHReviewCommentMDO.m_modificationDate, modificationDate);
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }

            NativeAttrNode usernameNode =
                 null;
                 
            if (username != null) {
                usernameNode = new NativeAttrNode(BHReviewCommentMDO.m_username, username);
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }

            NativeAttrNode[] attrNodes = {
                idNode,
                modificationDateNode,
                usernameNode
            };

            // The whole attribute array goes to the factory at once, so the new object starts with
            // all three fields set.
            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHReviewCommentMDO.m_bHReviewComment, attrNodes);

            return new BHReviewCommentImpl(pobj);
        } catch (ContainerException e) {
            // The listed (code, category) pairs are reported as PDODuplicateKeyException, so
            // callers can tell a key clash apart from other creation failures. Any other
            // ContainerException becomes a plain PDOException.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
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
     * Connection-scoped wrapper for creating an object from a state holder.
     */
    public BHReviewComment create(BHReviewCommentState state)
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
     * Creates the object in two steps. The first step sends the required id, modificationDate and
     * username in one factory call. The second step, run only when the state carries a comment,
     * writes the comment through _setState on the new object. For example, a state with id 7, a
     * date, username "u" and a null comment creates the object and skips the second write. If the
     * second write fails, the object created in the first step already exists.
     */
    public BHReviewComment _create(BHReviewCommentState state)
        throws PDOException
    {
        // Throws IllegalStateException before any argument checks if the metadata is not
        // initialized.
        verifyInit();
        
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try {
            ArrayList nodelist = new ArrayList();

            // The id is boxed in the state, so it can be null here and is checked like the other
            // required fields before being unboxed with intValue.
            if (state.getId() != null) {
                nodelist.add( new NativeAttrNode(BHReviewCommentMDO.m_id, state.getId().intValue()) );
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            if (state.getModificationDate() != null) {
                nodelist.add( new NativeAttrNode(BHReviewCommentMDO.m_modificationDate, state.getModificationDate()) );
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }

            if (state.getUsername() != null) {
                nodelist.add( new NativeAttrNode(BHReviewCommentMDO.m_username, state.getUsername()) );
            } else {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            // The three nodes are collected in a list and converted to the array form that the
            // factory's create call takes.
            NativeAttrNode[] attrNodes =
                StateUtil.toNativeAttrNodeArray(nodelist);

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHReviewCommentMDO.m_bHReviewComment, attrNodes);

            BHReviewCommentImpl result =
                new BHReviewCommentImpl(pobj);

            // tmpState carries only the optional fields, here just the comment, so the second
            // write touches nothing that the create call already set.
            BHReviewCommentState tmpState =
                new BHReviewCommentState();
            tmpState.setIgnoreNulls(true);
            
            boolean updateState = false;
            
            if (state.getComment() != null) {
                tmpState.setComment(state.getComment());
                updateState = true;
            }

            if (updateState) {
                result._setState(tmpState);
            }

            return result;
        } catch (ContainerException e) {
            // Uses the same duplicate-key mapping as the other create method, so both creation
            // paths report a key clash the same way.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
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
     * Connection-scoped wrapper for batch creation. The whole batch runs under the one connection
     * taken here.
     */
    public Collection create(Collection states)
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
     * Creates each state in iteration order through _create(BHReviewCommentState) and returns the
     * new objects in that same order. Objects created before a failing element are not removed by
     * this method. For example, if the second of three elements is not a BHReviewCommentState, the
     * first object already exists when the exception is thrown. An empty collection returns an
     * empty list.
     */
    public Collection _create(Collection states)
        throws PDOException
    {
        verifyInit();
        
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }

        try {
            ArrayList results =
                new ArrayList(states.size());
                
            Object obj =
                null;
                
            for (Iterator iter = states.iterator(); iter.hasNext();) {
                obj = iter.next();
                
                // A null element fails the instanceof test, and the else branch then calls
                // getClass on null.
                if (obj instanceof BHReviewCommentState) {
                    results.add(_create((BHReviewCommentState) obj));
                } else {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
            }

            return results;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
        }
    }
    
    /**
     * Looks the object up by key and removes it. This method takes no connection of its own beyond
     * the one the lookup opens and closes.
     */
    public void remove(Object key)
        throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);

        if (pdo != null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * The untyped key must be a BHReviewCommentKey, or the cast throws ClassCastException.
     */
    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException
    {
        return findByPrimaryKey((BHReviewCommentKey) key);
    }
    
    /**
     * Primary-key lookup with findSource 0, the same default that findBySQLWhere and _setState
     * use.
     */
    public BHReviewComment findByPrimaryKey(BHReviewCommentKey key)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // PDOException is caught separately so that not-found and null-key errors from the
            // underscore method reach the caller with their own type and message.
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
     * Same as findByPrimaryKey, but lets the caller choose the findSource value passed through to
     * the factory's key query.
     */
    public BHReviewComment findByPrimaryKeyWithSource(BHReviewCommentKey key, int findSource)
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
     * Builds a one-node key array from the key's id and asks the factory for the matching object.
     * A null result becomes PDOObjectNotFoundException, so this method never returns null.
     */
    public BHReviewComment _findByPrimaryKeyWithSource(BHReviewCommentKey key, int findSource)
        throws PDOException
    {
        verifyInit();
        
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        
        try {
            NativeAttrNode idNode =
                new NativeAttrNode(BHReviewCommentMDO.m_id, key.getId());

            NativeAttrNode[] keyAttrs = {
                idNode
            };
            
            NativePObject pobj =
                NativePObjectFactory.getInstance().queryKey(BHReviewCommentMDO.m_bHReviewComment, keyAttrs, findSource);

            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }

            // The object is converted through PDOConverter rather than wrapped directly. The
            // result is then cast to BHReviewCommentImpl, so a converter result of another type
            // fails with ClassCastException.
            return
                (BHReviewCommentImpl)
                PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
    }

    /**
     * Connection-scoped wrapper for a join query whose result class is BHReviewComment.
     */
    public Collection findByJoin(String pClassAliases,
                                 String pArcNames,
                                 String from,
                                 String where)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases,pArcNames, from, where);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Both where and from are required. pClassAliases and pArcNames are passed to the factory
     * without being checked, so null values there are left for the factory to handle. The matching
     * rows come back as an enumeration, which is converted into a collection of PDOs.
     */
    public Collection _findByJoin(String pClassAliases,
                                  String pArcNames,
                                  String from,
                                  String where)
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
               ((NativePObjectFactory.getInstance())
                    .queryJoin(BHReviewCommentMDO.m_bHReviewComment, 
                               pClassAliases,
                               pArcNames,
                               from, 
                               where));

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        }
    }

    /**
     * Connection-scoped wrapper for a join run through a stored procedure statement.
     */
    public Collection findByStoredProcedureJoin(String pClassAliases, 
                                                String pArcNames,
                                                String spStatement)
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
     * Only the stored procedure statement is required. The alias and arc-name strings go to
     * queryJoinSP as given.
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        verifyInit();
        
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
               ((NativePObjectFactory.getInstance())
                    .queryJoinSP(BHReviewCommentMDO.m_bHReviewComment, pClassAliases, pArcNames, spStatement));

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * Connection-scoped wrapper for a stored procedure query. Wrapped error messages include the
     * statement text.
     */
    public Collection findByStoredProcedure(String spStatement)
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
     * Runs the statement through querySP for the BHReviewComment class and converts the returned
     * enumeration into PDOs.
     */
    public Collection _findByStoredProcedure(String spStatement)
        throws PDOException
    {
        verifyInit();
        
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
               ((NativePObjectFactory.getInstance())
                    .querySP(BHReviewCommentMDO.m_bHReviewComment, spStatement));

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Maps cacheOnly to a findSource value: true becomes 1 and false becomes 0. It then follows
     * the same path as findAllInstances(int).
     */
    public Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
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
     * Connection-scoped wrapper that passes the caller's findSource value through unchanged.
     */
    public Collection findAllInstances(int findSource)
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

    /**
     * Fetches every instance of the class through queryAllInstances. Unlike the other queries,
     * this one takes no argument that can be null, so only verifyInit is checked first.
     */
    public Collection _findAllInstances(int findSource)
        throws PDOException
    {
        verifyInit();
        
        try {
            NativeEnumeration psEnum = 
               ((NativePObjectFactory.getInstance())
                    .queryAllInstances(BHReviewCommentMDO.m_bHReviewComment, findSource));

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    /**
     * Convenience overload that uses findSource 0.
     */
    public Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
        return findBySQLWhere(whereClause,
                              0);
    }

    /**
     * Connection-scoped wrapper for a where-clause query. The clause text is included in the
     * wrapped error message.
     */
    public Collection findBySQLWhere(String whereClause, int findSource)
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

    /**
     * Passes the raw where clause and findSource to querySQLWhere and converts the resulting
     * enumeration into a collection. A null clause is rejected before the factory is called.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();
        
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHReviewCommentMDO.m_bHReviewComment, 
                                                                 whereClause,
                                                                 findSource);

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Convenience overload that uses findSource 0.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Connection-scoped wrapper for a where-clause query with hints.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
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
     * Only the where clause is checked for null. hints is forwarded to querySQLWhereWithHints as
     * given.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();
        
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHReviewCommentMDO.m_bHReviewComment, 
                                                                          whereClause, 
                                                                          hints,
                                                                          findSource);

            return
                PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }
    
    /**
     * Registering is a no-op until setCacheClearingAlgorithm has supplied an algorithm.
     */
    public void registerForCacheClearing(BHReviewComment obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    /**
     * Like registration, this does nothing while no algorithm is set.
     */
    public void unregisterForCacheClearing(BHReviewComment obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    /**
     * Forwards an access event to the algorithm if one is set. This method does not consult
     * m_onAccessEnabled.
     */
    public void onAccessForCacheClearing(BHReviewComment obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * Null by default, which turns the three cache-clearing hooks above into no-ops.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    
    static {
        PDOConverter.getInstance(); // perform static initialization
    }

    /**
     * Replaces any previous algorithm. Objects registered with the old algorithm are not moved to
     * the new one.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) {
        m_clearingAlgorithm =
            clearingAlgorithm;
    }
    
     /**
      * Only stored and returned by this class. Nothing shown here reads it to change behavior.
      */
     protected boolean m_onAccessEnabled =
        false;
    
    public void setOnAccessEnabled(boolean val) {
        m_onAccessEnabled =
            val;
    }
    
    public boolean getOnAccessEnabled() {
        return m_onAccessEnabled;
    }

    /**
     * Connection-scoped wrapper for bulk state updates. All updates in the collection share the
     * one connection taken here.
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
     * Each element must be a BHReviewCommentState. Its primary key is looked up with findSource 0,
     * and the state is applied to the object found. Updates run in iteration order, so a missing
     * object or an invalid element stops the loop, and the objects updated before that point keep
     * their new state.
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
                Object stateobj;
                for (Iterator iter = states.iterator(); iter.hasNext();) {
                    stateobj = iter.next();
                    
                    if (!(stateobj instanceof BHReviewCommentState)) {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                    
                    BHReviewCommentState state =
                        (BHReviewCommentState) stateobj;
                    
                    // The state's primary key is cast to BHReviewCommentKey. The lookup throws
                    // rather than returning null, so pdo is never null when setState is called.
                    PDO pdo =
                        (_findByPrimaryKeyWithSource((BHReviewCommentKey) state.getPrimaryKey(), 0));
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
     * Throws IllegalStateException whenever the class metadata is not marked initialized, and
     * returns quietly otherwise. The message depends on the service manager: a manager whose state
     * is 1 gets a class-loader message, and any other state or a null manager gets a
     * not-initialized message.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHReviewCommentMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr =
                    DDCServiceMgr.getInstance();
                
                if (ddcServiceMgr != null) {
                    if (ddcServiceMgr.getState() == 1) {
                        throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                    } else {
                        throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                    }
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                // Any other failure while checking the manager is turned into
                // IllegalStateException, so callers only ever see that one unchecked type from
                // this method.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
