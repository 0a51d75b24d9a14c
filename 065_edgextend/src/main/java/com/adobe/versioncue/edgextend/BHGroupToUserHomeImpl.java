package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupToUserMDO;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
* PDO Home class.
*/
public class BHGroupToUserHomeImpl extends BHGroupToUserHome {
    /**
    * Creates an object in the persistent data store with the specified
    * attribute and/or arc values
    * @param group the persistent object identified by arc member
    * @param user the persistent object identified by arc member
    * @return PDO an instance of <code>BHGroupToUser</code>
    *         representing the created object
    * @throws PDOException
    *         if an error occurs when attempting to create
    * @throws PDODuplicateKeyException
    *         if an object matching the key attributes already exists
    */
    public BHGroupToUser create(BHGroup group, BHUser user) throws PDOException {
        Object conn = null;
        try {
            // The connection is held for the whole create and released in finally, even on
            // failure. If getConnection itself throws, closeConnection is reached with conn still
            // null.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(group, user);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Acquires no connection itself. The public create wraps this call between getConnection and
     * closeConnection.
     */
    public BHGroupToUser _create(BHGroup group, BHUser user) throws PDOException {
        try {
            // Nothing is created with attribute values. The new object is defined only by its
            // group and user arcs.
            NativeAttrNode[] attrs=new NativeAttrNode[0];
        
            if (group==null)
                throw new PDOException("null values not allowed for create parameters");
            // The group is checked for null before the cast. A non-null group that is not a
            // PDOImpl throws ClassCastException, which is rethrown unchanged by the
            // RuntimeException clause.
            NativeArcNode groupNode = new NativeArcNode(BHGroupToUserMDO.m_group, ((PDOImpl)group).getPObject());
        
            if (user==null)
                throw new PDOException("null values not allowed for create parameters");
            NativeArcNode userNode = new NativeArcNode(BHGroupToUserMDO.m_user, ((PDOImpl)user).getPObject());
        
            // The arc array is group first, then user. The same order is used in the state-based
            // create.
            NativeArcNode arcs[] = {groupNode,userNode};
            NativePObject pobj = NativePObjectFactory.getInstance().
                            create(BHGroupToUserMDO.m_bHGroupToUser,attrs,arcs);

            // The new native object is wrapped directly here. Find methods go through PDOConverter
            // instead.
            return new BHGroupToUserImpl(pobj);
        } catch (ContainerException e) {
            // container error code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 &&
                e.getCategory() == 10000) ||
                (e.getCode() == 4030 &&
                e.getCategory() == 10300) ||
                (e.getCode() == 12001 &&
                e.getCategory() == 10320) ||
                (e.getCode() == 14021 &&
                e.getCategory() == 10700) ||
                (e.getCode() == 13003 &&
                e.getCategory() == 10000) ||
                (e.getCode() == 13003 &&
                e.getCategory() == 10330)
                )
                throw new PDODuplicateKeyException("Duplicate key", e);
        
            // Reached for every code/category combination not listed above, because code and
            // category must both match. For example, code 13003 with a category other than 10000
            // or 10330 ends up here as a plain PDOException.
            throw new PDOException("Unable to create object", e);
        } catch (RuntimeException re) {
            // RuntimeExceptions, including the ClassCastException from the casts, propagate
            // unchanged. Only checked exceptions are wrapped.
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        }
    }

    /**
    * Creates an object in the persistent data store using the values
    * from the specified state object.
    * @param state BHGroupToUserState object containing the values to be used for the create
    * @return PDO an instance of <code>BHGroupToUser</code>
    *         representing the created object
    * @throws PDOException
    *         if an error occurs when attempting to create
    * @throws PDODuplicateKeyException
    *         if an object matching the key attributes already exists
    */
    public BHGroupToUser create(BHGroupToUserState state) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * verifyInit runs before the null check. Uninitialized metadata is therefore reported as
     * IllegalStateException even when state is null.
     */
    public BHGroupToUser _create(BHGroupToUserState state) throws PDOException {
        verifyInit();
        if (state==null)
            throw new PDOException("null values not allowed for create parameters");
        try {
            // The list is never filled. Only the state's group and user reach the store; no
            // attribute values from the state are used.
            ArrayList nodelist = new ArrayList();
            NativeAttrNode[] attrs = StateUtil.toNativeAttrNodeArray(nodelist);
        
            if (state.getGroup()==null)
                throw new PDOException("null values not allowed for create parameters");
            NativeArcNode groupNode = new NativeArcNode(BHGroupToUserMDO.m_group, ((PDOImpl)state.getGroup()).getPObject());
        
            if (state.getUser()==null)
                throw new PDOException("null values not allowed for create parameters");
            NativeArcNode userNode = new NativeArcNode(BHGroupToUserMDO.m_user, ((PDOImpl)state.getUser()).getPObject());
        
            NativeArcNode arcs[] = {groupNode,userNode};
            NativePObject pobj = NativePObjectFactory.getInstance().
                            create(BHGroupToUserMDO.m_bHGroupToUser,attrs,arcs);

            return new BHGroupToUserImpl(pobj);
        } catch (ContainerException e) {
            // container error code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 &&
                e.getCategory() == 10000) ||
                (e.getCode() == 4030 &&
                e.getCategory() == 10300) ||
                (e.getCode() == 12001 &&
                e.getCategory() == 10320) ||
                (e.getCode() == 14021 &&
                e.getCategory() == 10700) ||
                (e.getCode() == 13003 &&
                e.getCategory() == 10000) ||
                (e.getCode() == 13003 &&
                e.getCategory() == 10330)
                )
                throw new PDODuplicateKeyException("Duplicate key", e);
        
            throw new PDOException("Unable to create object", e);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        }
    }

    /**
    * Creates objects in the persistent data store using the values
    * from a collection of BHGroupToUserState objects in the specified collection.
    * @param states collection containing BHGroupToUserState objects
    * @return collection of <code>BHGroupToUser</code> instances
    *         representing the created objects
    * @throws PDOException
    *         if an error occurs when attempting to create
    * @throws PDODuplicateKeyException
    *         if an object matching the key attributes already exists
    */
    public Collection create(Collection states) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Elements are created one at a time in iteration order. If one fails, nothing here undoes the
     * objects already created for earlier elements.
     */
    public Collection _create(Collection states) throws PDOException {
        verifyInit();
        if (states==null)
            throw new PDOException("null values not allowed for create parameters");
        try {
            // Presized to the input. Results are in the same order as the input. An empty
            // collection gives an empty list.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            for(Iterator iter = states.iterator(); iter.hasNext();){
                obj = iter.next();
                if (obj instanceof BHGroupToUserState) {
                    BHGroupToUserState theState = (BHGroupToUserState)obj;
                    // Reuses the connection held by create(Collection), but verifyInit runs again
                    // for every element.
                    results.add(_create(theState));
                } else {
                    // Any element that is not a BHGroupToUserState stops the batch at that
                    // element.
                    throw new PDOException("Invalid state object: "+obj.getClass().getName());
                }
            }
            return results;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects",exc);
        }
    }

    /**
    * Removes the specified object from the persistent data store.
    * @param key BHGroupToUserKey that identifies the object to be removed.
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public void remove(Object key) throws PDOException {
        // The lookup throws PDOObjectNotFoundException when no object matches. The null branch
        // only covers a lookup that returns null.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo!=null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
    * Finds the object that matches the specified primary key.
    * @param key Object that identifies the object
    * @return PDO object that matches the specified key
    * @throws PDOException
    *         if an error occurs when accessing the data source
    *         or the object does not exist
    */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException {
        // A key of any other type throws ClassCastException. A null key passes the cast and is
        // rejected later as "Null key parameter".
        return findByPrimaryKey((BHGroupToUserKey)key);
    }

    /**
    * Finds the object that matches the specified primary key.
    * @param key BHGroupToUserKey that identifies the object
    * @return PDO object that matches the specified key
    * @throws PDOException
    *         if an error occurs when accessing the data source
    *         or the object does not exist
    */
    public BHGroupToUser findByPrimaryKey(BHGroupToUserKey key) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // Find source 0 is the same value the one-argument findBySQLWhere and
            // findBySQLWhereWithHints pass on.
            return _findByPrimaryKeyWithSource(key,0);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
    * Finds the object that matches the specified primary key.
    * @param key BHGroupToUserKey that identifies the object
    * @param findSource constant indicating where to source the data
    * @return PDO object that matches the specified key
    * @throws PDOException
    *         if an error occurs when accessing the data source
    *         or the object does not exist
    */
    public BHGroupToUser findByPrimaryKeyWithSource(BHGroupToUserKey key, int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key,findSource);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHGroupToUser _findByPrimaryKeyWithSource(BHGroupToUserKey key, int findSource) throws PDOException {
        verifyInit();
        if (key==null)
          throw new PDOException("Null key parameter");
        try {
                // The primary key is the pair of group id and user id, built in that order.
                NativeAttrNode attr0 = new NativeAttrNode(BHGroupToUserMDO.m_groupId,key.getGroupId());
        
                NativeAttrNode attr1 = new NativeAttrNode(BHGroupToUserMDO.m_userId,key.getUserId());
        
                final NativeAttrNode[] keyAttrs = {attr0,attr1};
            NativePObject pobj = NativePObjectFactory.getInstance().
                queryKey(BHGroupToUserMDO.m_bHGroupToUser,keyAttrs,findSource);

            // A missing object is reported as an exception, never as a null result.
            if (pobj==null)
                throw new PDOObjectNotFoundException("Object not found");

          // The converter's result must be a BHGroupToUserImpl; any other type throws
          // ClassCastException.
          return (BHGroupToUserImpl)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object",exc);
        }
    }

    /**
    * The findByJoin method is the most powerful Finder method in
    * DataXtend. It provides a way to query results based on a queryJoin
    * expression. Using the find and where clauses demonstrated in the example
    * below, we join BHGroup and BHGroupAdmin classes together. The first pair of
    * parameters at position 0 and 1 define the property node and alias of the class
    * to be return by the query. The second pair of parameters in position 2 and
    * 3 declare the second class: BHGroupAdmin. The BHGroupAdmin alias is given
    * the name, "Admin" which we use in the where clause parameter. In the where
    * clause we assign Admin properties to A properties. For example,
    * <code> A.foo==Admin.foo </code> will return all the A objects that have
    * the same foo value as a group that is in the BHGroupAdmin alias.
    * <pre>
    * BHGroupToUserHome home = BHGroupToUserHome.getInstance();
    * final String queryFind  =
    *         "A.com.adobe.versioncue.edgextend.internal.BHGroupToUser";
    * final String queryWhere = "A.FooId==Admin.FooAdminId";
    * Collection t = home.findByJoin(queryFind, "", "BHGroupAdmin Admin", queryWhere );
    * </pre>
    *
    * The find alias is an instance of the BHGroupToUser class and must direct
    * reference the class like so:
    * com.adobe.versioncue.edgextend.internal.BHGroupToUser.
    *
    * @param pClassAliases - The list of classes to find
    * @param pArcNames - List of arcnames to optimize performance of join query
    * @param from - List of Classes in the Joined Query
    * @param where - where expression
    * @return JavaSoft Collection object
    * @throws com.melmera.ddc.pdo.PDOException
    *    if an error occurs when accessing the data source
    */
    public Collection findByJoin( String pClassAliases,
                                  String pArcNames,
                                  String from,
                                  String where) throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByJoin(pClassAliases, pArcNames, from, where);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception exc) {
        throw new PDOException("Unable to find by join",exc);
      } finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }
    }

    public Collection _findByJoin( String pClassAliases,
                                  String pArcNames,
                                  String from,
                                  String where) throws PDOException {
        verifyInit();
        // The where and from clauses are required. pClassAliases and pArcNames are passed on as
        // given, including null.
        if (where==null)
          throw new PDOException("Null where clause parameter");
        if (from==null)
          throw new PDOException("Null from clause parameter");
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().
                    queryJoin(BHGroupToUserMDO.m_bHGroupToUser,pClassAliases,pArcNames,from,where);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join",exc);
        }
    }

    /**
    * Returns the results of the join query expressed by the parameters.
    *
    * @param pClassAliases - The list of classes to find -
    * @param pArcNames - List of arcnames to optimize performance of join query
    * @param spStatement - Stored Procedure Statement
    * @return JavaSoft Collection object
    * @throws com.melmera.ddc.pdo.PDOException
    *    if an error occurs when accessing the data source
    */
    public Collection findByStoredProcedureJoin( String pClassAliases,
                                  String pArcNames,
                                  String spStatement) throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception exc) {
        throw new PDOException("Unable to find by stored procedure join",exc);
      } finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }
    }

    public Collection _findByStoredProcedureJoin( String pClassAliases,
                                  String pArcNames,
                                  String spStatement) throws PDOException {
        verifyInit();
        // pClassAliases and pArcNames are not checked; only the statement is required.
        if (spStatement==null)
          throw new PDOException("Null stored procedure parameter");
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().
                    queryJoinSP(BHGroupToUserMDO.m_bHGroupToUser,pClassAliases,pArcNames,spStatement);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join",exc);
        }
    }

    /**
    * This method will return a collection of instances, given the results
    * of the specified named stored procedure.
    *
    * @param spStatement - Stored Procedure Statement
    * @return JavaSoft Collection object
    * @throws com.melmera.ddc.pdo.PDOException
    *    if an error occurs when accessing the data source
    */
    public Collection findByStoredProcedure(String spStatement)
        throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByStoredProcedure(spStatement);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception exc) {
        // The statement text is included in the message so a failing call can be identified.
        throw new PDOException("Unable to find by stored procedure:" + spStatement,exc);
      } finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }
    }

    public Collection _findByStoredProcedure(String spStatement)
        throws PDOException {
        verifyInit();
        if (spStatement==null)
          throw new PDOException("Null stored procedure parameter");
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().
                    querySP(BHGroupToUserMDO.m_bHGroupToUser,spStatement);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
    * Finds all instances of this pdo type in the persistent store.
    * @param cacheOnly boolean if true then find all instances which are in cache else
    * find all instances from database.
    * @return a collection of instances of this pdo type in the persistent store
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public Collection findAllInstances(boolean cacheOnly) throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        // true maps to 1 and false to 0, so findAllInstances(true) behaves the same as
        // findAllInstances(1).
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
    * Finds all instances of this pdo type in the persistent store.
    * @param findSource Determine where the data should come from
    * @return a collection of instances of this pdo type in the persistent store
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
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


    public Collection _findAllInstances(int findSource)
            throws PDOException {
        // findSource is not checked here; any int value is passed to the query.
        verifyInit();

        try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().queryAllInstances(
                    BHGroupToUserMDO.m_bHGroupToUser,
                    findSource);

          return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ",exc);
        }
    }

    /**
    * Finds objects based on the specified where clause.
    * @param whereClause the PDO query string
    * @return collection of BHGroupToUser objects
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public Collection findBySQLWhere(String whereClause)
        throws PDOException {
      // Delegates to the public overload, so the connection is acquired there, exactly once.
      return findBySQLWhere(whereClause, 0);
    }

    /**
    * Finds objects based on the specified where clause.
    * @param whereClause the PDO query string
    * @param findSource Determine where the data should come from
    * @return collection of BHGroupToUser objects
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public Collection findBySQLWhere(String whereClause, int findSource)
        throws PDOException {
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

    public Collection _findBySQLWhere(String whereClause, int findSource)
            throws PDOException {
        verifyInit();
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().
                    querySQLWhere(BHGroupToUserMDO.m_bHGroupToUser, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
    * Finds objects based on the specified where clause.
    * @param whereClause the PDO query string
    * @param queryHints - The hints for the passed query
    * @return collection of BHGroupToUser objects
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public Collection findBySQLWhereWithHints(String whereClause, String queryHints)
        throws PDOException
    {
      // Delegates to the public overload, so the connection is acquired there, exactly once.
      return findBySQLWhereWithHints(whereClause, queryHints, 0);
    }

    /**
    * Finds objects based on the specified where clause.
    * @param whereClause the PDO query string
    * @param queryHints - The hints for the passed query
    * @param findSource Determine where the data should come from
    * @return collection of BHGroupToUser objects
    * @throws PDOException
    *         if an error occurs when accessing the data source
    */
    public Collection findBySQLWhereWithHints(String whereClause, String queryHints, int findSource)
        throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findBySQLWhereWithHints(whereClause, queryHints, findSource);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception exc) {
        throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
      } finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }
    }

    public Collection _findBySQLWhereWithHints(String whereClause, String queryHints, int findSource)
            throws PDOException {
        verifyInit();
        // queryHints is not checked and may be null; only the where clause is required.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance()
                .querySQLWhereWithHints(BHGroupToUserMDO.m_bHGroupToUser, whereClause, queryHints, findSource);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    // Methods for building and interacting with the cache
    public void registerForCacheClearing(BHGroupToUser obj)
    {
        // All three cache hooks do nothing until setCacheClearingAlgorithm stores a non-null
        // algorithm.
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }

    public void unregisterForCacheClearing(BHGroupToUser obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    }

    public void onAccessForCacheClearing(BHGroupToUser obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /**
     * Per home instance, not static. A home installed through setInstance starts without an
     * algorithm.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored and returned in this class; no code here reads it to decide anything.
     */
    protected boolean m_onAccessEnabled = false;

    // Make sure the PDO converter is set up when this class is loaded
    static {
        // Creates the converter singleton when this class loads, before any find converts native
        // results.
        PDOConverter.getInstance();
    }

    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        // Passing null turns the cache hooks back into no-ops.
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

    public void setState(Collection states)
        throws PDOException {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        _setState(states);
      } catch (RuntimeException re) {
        throw re;
      } catch (Exception exc) {
        // Wrapped without a message; only the cause describes the failure.
        throw new PDOException(exc);
      } finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }
    }

    public void _setState(Collection states)
        throws PDOException {
        verifyInit();
        if (states==null)
            throw new PDOException("Null states parameter");
        try {
            if (states != null) {
                PDO pdo = null;
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHGroupToUserState) {
                        BHGroupToUserState state = (BHGroupToUserState)stateobj;
                        // Each state must carry the key of an existing object, always looked up
                        // with find source 0. A missing one throws PDOObjectNotFoundException.
                        // That ends the loop after earlier states have already been applied.
                        pdo = this._findByPrimaryKeyWithSource((BHGroupToUserKey)state.getPrimaryKey(), 0);
                        pdo.setState(state);
                    } else {
                        // Any element that is not a BHGroupToUserState stops the loop at that
                        // element.
                        throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
                    }
                }
            }
        } catch (PDOException pe) {
            // PDOException is rethrown as is, so a not-found failure keeps its type.
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException(exc);
        }
    }

    /**
     * Throws IllegalStateException, which is unchecked. The public wrappers rethrow
     * RuntimeExceptions unchanged, so callers receive it, not a PDOException.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHGroupToUserMDO.m_initialized) {
            try {
                final DDCServiceMgr ddcMgr = DDCServiceMgr.getInstance();
                // Only state 1 from the service manager selects the class loader message. A null
                // manager or any other state gives the not-initialized message.
                if (ddcMgr != null && ddcMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise) {
                // Rethrown so the generic handler below does not replace the two specific
                // messages.
                throw ise;
            }
            catch (Exception e) {
                // Any other failure while querying the service manager is reported with its
                // message only; the original exception is not attached as the cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: "+e.getMessage());
            }
        }
    }

}
