/*
 * Creates, finds and updates persistent review objects held in a native object container. Each
 * public operation comes in two forms: the form without an underscore gets a connection from
 * ConnectionFactoryHolder, calls its underscore twin and closes the connection in finally. The
 * underscore form validates its arguments, usually calls verifyInit, and talks to
 * NativePObjectFactory. Single created objects are wrapped in BHReviewImpl, and query results go
 * through PDOConverter. Runtime exceptions pass through unchanged, and most other exceptions are
 * wrapped in PDOException. An optional cache-clearing algorithm and an on-access flag are kept as
 * instance state.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHReviewMDO;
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
 * Methods without an underscore bracket the matching underscore method with getConnection and
 * closeConnection; the underscore methods never obtain a connection themselves.
 */
public class BHReviewHomeImpl extends BHReviewHome {

    /********* Create Methods ********/

    public BHReview create(int id, short isPrivate, String state)
        throws PDOException
    {
      // Starts as null so the finally block can still pass it to closeConnection if getConnection
      // itself throws.
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _create(id, isPrivate, state);
      }
      catch (RuntimeException re) {
        // RuntimeExceptions are rethrown as they are, so only the remaining exception types reach
        // the wrapping catch below.
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }

    }

    /**
     * Builds one attribute node for each of id, isPrivate and state, in that order, and has the
     * container create the object from them. Unlike the state-object overload, it does not call
     * verifyInit first.
     */
    public BHReview _create(int id, short isPrivate, String state)
        throws PDOException
    {
      try {
        NativeAttrNode idNode = new NativeAttrNode(BHReviewMDO.m_id, id);
        NativeAttrNode isPrivateNode = new NativeAttrNode(BHReviewMDO.m_isPrivate, isPrivate);
        // id and isPrivate are primitives and cannot be null, so only state needs this check; a
        // null state fails before the container is asked to create anything.
        if (state == null) throw new PDOException("null values not allowed for create parameters");
        NativeAttrNode stateNode = new NativeAttrNode(BHReviewMDO.m_state, state);
        NativeAttrNode[] attrNodes = new NativeAttrNode[] { idNode, isPrivateNode, stateNode };
        // Container-level failures, duplicate keys among them, arrive as ContainerException and
        // are sorted in the catch below.
        NativePObject pobj = NativePObjectFactory.getInstance().create(BHReviewMDO.m_bHReview, attrNodes);
        return new BHReviewImpl(pobj);
      }
      catch (ContainerException e) {
        // Check if duplicate key, if not throw new PDOException
        if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
            (e.getCode() == 4030 && e.getCategory() == 10300) ||
            (e.getCode() == 12001 && e.getCategory() == 10320) ||
            (e.getCode() == 14021 && e.getCategory() == 10700) ||
            (e.getCode() == 13003 && e.getCategory() == 10000) ||
            (e.getCode() == 13003 && e.getCategory() == 10330)) {
          // Any of the listed code and category pairs is reported as PDODuplicateKeyException, so
          // callers can tell a key clash apart from other failures; every other container error
          // becomes a plain PDOException.
          throw new PDODuplicateKeyException("Duplicate key", e);
        }
        else throw new PDOException("Unable to create object", e);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
      }
    }

    /**
     * Bracketing wrapper for the state-object overload; one connection spans the create and any
     * follow-up state update.
     */
    public BHReview create(com.adobe.versioncue.edgextend.BHReviewState state)
        throws PDOException
    {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _create(state);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }

    }

    /**
     * Creates in two stages: the required id, isPrivate and state go to the container at creation,
     * then comment and deadline are applied to the new object through _setState, but only if at
     * least one of them is non-null.
     */
    public BHReview _create(com.adobe.versioncue.edgextend.BHReviewState state)
      throws PDOException
    {
      verifyInit();
      if (state == null) {
        throw new PDOException("null values not allowed for create parameters");
      }

      try {
        ArrayList nodelist = new ArrayList();
        // Each required field is checked for null before it is unboxed. A missing id, isPrivate or
        // state aborts with PDOException before the container is touched.
        if (state.getId() == null) throw new PDOException("null values not allowed for create parameters");
        nodelist.add(new NativeAttrNode(BHReviewMDO.m_id, state.getId().intValue()));
        if (state.getIsPrivate() == null) throw new PDOException("null values not allowed for create parameters");
        nodelist.add(new NativeAttrNode(BHReviewMDO.m_isPrivate, state.getIsPrivate().shortValue()));
        if (state.getState() == null) throw new PDOException("null values not allowed for create parameters");
        nodelist.add(new NativeAttrNode(BHReviewMDO.m_state, state.getState()));
        // StateUtil converts the list into the array form that NativePObjectFactory.create takes.
        NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
        NativePObject pobj = NativePObjectFactory.getInstance().create(BHReviewMDO.m_bHReview, attrNodes);
        BHReviewImpl result = new BHReviewImpl(pobj);

        // Set any non-KEY fields that were included.
        BHReviewState tmpState = new BHReviewState();
        // The temporary state receives only the optional fields that are non-null, and it is
        // flagged to ignore nulls.
        tmpState.setIgnoreNulls(true);
        boolean updateState = false;

        if (state.getComment() != null) {
          tmpState.setComment(state.getComment());
          updateState = true;
        }
        if (state.getDeadline() != null) {
          tmpState.setDeadline(state.getDeadline());
          updateState = true;
        }

        // With neither comment nor deadline set, the state is not updated at all. For example, a
        // state carrying only id 7, isPrivate 0 and a state string results in just the create
        // call.
        if (updateState) {
          result._setState(tmpState);
        }

        return result;
      }
      catch (ContainerException e) {
        // Check if duplicate key, if not throw new PDOException
        if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
            (e.getCode() == 4030 && e.getCategory() == 10300) ||
            (e.getCode() == 12001 && e.getCategory() == 10320) ||
            (e.getCode() == 14021 && e.getCategory() == 10700) ||
            (e.getCode() == 13003 && e.getCategory() == 10000) ||
            (e.getCode() == 13003 && e.getCategory() == 10330)) {
          throw new PDODuplicateKeyException("Duplicate key", e);
        }
        else throw new PDOException("Unable to create object", e);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
      }
    }

    /**
     * Batch wrapper: a single connection covers the creation of every element in the collection.
     */
    public Collection create(Collection states)
      throws PDOException
    {
      Object conn = null;

      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _create(states);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection(conn);
      }

    }

    /**
     * Creates the elements one by one through the single-state _create, in iteration order, and
     * the results keep that order. The first element that is not a BHReviewState, or the first
     * failed create, ends the call with an exception, and the partial results list is not
     * returned.
     */
    public Collection _create(Collection states)
      throws PDOException
    {
      verifyInit();
      if (states == null) {
        throw new PDOException("null values not allowed for create parameters");
      }

      try {
        // Pre-sized to the input size; an empty input collection yields an empty list.
        ArrayList results = new ArrayList(states.size());
        Object obj = null;
        Iterator iter = states.iterator();
        while (iter.hasNext()) {
          obj = iter.next();
          if (obj instanceof com.adobe.versioncue.edgextend.BHReviewState) {
            results.add(_create((com.adobe.versioncue.edgextend.BHReviewState)obj));
          }
          else {
            // For a null element, obj.getClass() throws NullPointerException, which leaves as a
            // RuntimeException through the catch below.
            throw new PDOException("Invalid state object: " + obj.getClass().getName());
          }
        }
        return results;
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException("Unable to create objects", exc);
      }

    }

    /********* Finder Methods ********/


    // Removes the object with the given key from the container.
    public void remove(Object key)
        throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            // Removal is delegated to the object that was found.
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException
    {
        // The key must be a BHReviewKey; any other type fails here with ClassCastException, and a
        // null key reaches the null-key check in _findByPrimaryKeyWithSource.
        return findByPrimaryKey((BHReviewKey)key);
    }


        /**
         * Primary-key lookup with find source 0, the same default that findBySQLWhere uses.
         */
        public com.adobe.versioncue.edgextend.BHReview findByPrimaryKey(com.adobe.versioncue.edgextend.BHReviewKey key)
                throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
          }
          catch (PDOException pe) {
            // PDOException is rethrown unchanged, so a not-found result stays a
            // PDOObjectNotFoundException instead of being rewrapped by the catch-all below.
            throw pe;
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }


        /**
         * Same as findByPrimaryKey, but the caller picks the find source that is passed on to the
         * container query.
         */
        public com.adobe.versioncue.edgextend.BHReview findByPrimaryKeyWithSource(com.adobe.versioncue.edgextend.BHReviewKey key, int findSource)
                throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
          }
          catch (PDOException pe) {
            throw pe;
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }


        /**
         * Builds a single-attribute key from key.getId() and queries the container with the given
         * find source. A missing object yields PDOObjectNotFoundException; a found object is
         * converted by PDOConverter and cast to BHReviewImpl.
         */
        public com.adobe.versioncue.edgextend.BHReview _findByPrimaryKeyWithSource(com.adobe.versioncue.edgextend.BHReviewKey key, int findSource)
                throws PDOException
        {
          verifyInit();
          // Checked before the try block, so this message is never wrapped.
          if (key == null) throw new PDOException("Null key parameter");

          try {
            NativeAttrNode idNode = new NativeAttrNode(BHReviewMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[] { idNode };
            NativePObject pobj =
                    NativePObjectFactory.getInstance().queryKey(BHReviewMDO.m_bHReview, keyAttrs, findSource);
            // A found object is converted through PDOConverter rather than wrapped in a new
            // BHReviewImpl as in _create.
            if (pobj == null) throw new PDOObjectNotFoundException("Object not found");
            else return (BHReviewImpl)PDOConverter.getInstance().convertToPDO(pobj);
          }
          catch (PDOException pe) {
            // Rethrown here so the not-found exception thrown inside the try is not turned into
            // the generic "Unable to find object" failure.
            throw pe;
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
          }
        }

        /**
         * Bracketing wrapper for the join query.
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
            return _findByJoin(pClassAliases, pArcNames, from, where);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Passes the caller's class aliases, arc names and from and where clauses to the
         * container's join query for this class. Only from and where are checked for null here;
         * the alias and arc strings are forwarded as given.
         */
        public Collection _findByJoin(String pClassAliases,
                                      String pArcNames,
                                      String from,
                                      String where)
           throws PDOException
        {
          verifyInit();
          if (where == null) throw new PDOException("Null where clause parameter");
          if (from == null) throw new PDOException("Null from clause parameter");

          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().queryJoin(BHReviewMDO.m_bHReview, pClassAliases, pArcNames,
                                                                 from, where);
            // PDOConverter turns the container's enumeration into a Collection of PDO objects.
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
          }
        }

        /**
         * Bracketing wrapper for the stored-procedure join query.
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
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Like _findByJoin, but the query comes from a stored-procedure statement; only that
         * statement is checked for null.
         */
        public Collection _findByStoredProcedureJoin(String pClassAliases,
                                                     String pArcNames,
                                                     String spStatement)
           throws PDOException
        {
          verifyInit();
          if (spStatement == null) throw new PDOException("Null stored procedure parameter");

          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().queryJoinSP(BHReviewMDO.m_bHReview, pClassAliases, pArcNames,
                                                                   spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
          }
        }

        /**
         * Bracketing wrapper. The failure message includes the statement text so that it appears
         * in the exception.
         */
        public Collection findByStoredProcedure(String spStatement)
           throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Runs the statement through the container's stored-procedure query for this class and
         * converts the rows to PDOs.
         */
        public Collection _findByStoredProcedure(String spStatement)
           throws PDOException
        {
          verifyInit();
          if (spStatement == null) throw new PDOException("Null stored procedure parameter");

          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().querySP(BHReviewMDO.m_bHReview, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
          }

        }

        /**
         * Maps the flag to a find source: true becomes 1 and false becomes 0. For example,
         * findAllInstances(true) calls _findAllInstances(1).
         */
        public Collection findAllInstances(boolean cacheOnly) throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(cacheOnly? 1 : 0);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Overload that takes the raw find-source value without any mapping.
         */
        public Collection findAllInstances(int findSource) throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Takes no query arguments apart from findSource, which is forwarded without validation,
         * and returns every instance the container reports for this class.
         */
        public Collection _findAllInstances(int findSource) throws PDOException
        {
          verifyInit();
          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().queryAllInstances(BHReviewMDO.m_bHReview, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
          }
        }

        /**
         * Defaults the find source to 0.
         */
        public Collection findBySQLWhere(String whereClause) throws PDOException
        {
          return findBySQLWhere(whereClause, 0);
        }

        /**
         * The where clause is included in the failure message to help diagnose rejected clauses.
         */
        public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * The where clause is required and is forwarded verbatim to the container together with
         * the class metadata and the find source.
         */
        public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
        {
          verifyInit();
          if (whereClause == null) throw new PDOException("Null where clause parameter");

          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().querySQLWhere(
                        BHReviewMDO.m_bHReview, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
          }
        }

        /**
         * Defaults the find source to 0.
         */
        public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
        {
          return findBySQLWhereWithHints(whereClause, hints, 0);
        }

        public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
          throws PDOException
        {
          Object conn = null;
          try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
          }

          finally {
            ConnectionFactoryHolder.closeConnection(conn);
          }

        }

        /**
         * Only the where clause is checked for null; hints are passed to the container as given.
         */
        public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
          throws PDOException
        {
          verifyInit();
          if (whereClause == null) throw new PDOException("Null where clause parameter");

          try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().querySQLWhereWithHints(
                        BHReviewMDO.m_bHReview, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
          }
          catch (RuntimeException re) {
            throw re;
          }
          catch (Exception exc) {
            throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
          }
        }

  /**
   * Like the two hooks below, this does nothing until setCacheClearingAlgorithm has supplied an
   * algorithm.
   */
  public void registerForCacheClearing(BHReview obj) {
    if (m_clearingAlgorithm != null) m_clearingAlgorithm.register(obj);
  }

  public void unregisterForCacheClearing(BHReview obj) {
    if (m_clearingAlgorithm != null) m_clearingAlgorithm.unregister(obj);
  }

  public void onAccessForCacheClearing(BHReview obj) {
    if (m_clearingAlgorithm != null) m_clearingAlgorithm.onAccess(obj);
  }


  /**
   * While null, cache clearing is off, and the register, unregister and onAccess hooks skip the
   * call.
   */
  protected CacheClearingAlgorithm m_clearingAlgorithm = null;
  protected boolean m_onAccessEnabled = false;

  static {
    // Forces the PDOConverter singleton to exist as soon as this class loads, before any finder
    // needs it.
    PDOConverter.getInstance();
  }

  /**
   * Set the CacheClearingAlgorithm to use for this type.
   */
  public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
  {
    m_clearingAlgorithm = clearingAlgorithm;
  }

  /**
   * Set whether the OnAccess cache clearing algorithm is enabled.
   */
  public void setOnAccessEnabled(boolean val)
  {
    m_onAccessEnabled = val;
  }

  /**
   * Get whether the OnAccess cache clearing algorithm is enabled.
   */
  public boolean getOnAccessEnabled()
  {
    return m_onAccessEnabled;
  }
/**
 * Bracketing wrapper for bulk state updates; here a non-runtime failure is wrapped without a
 * message.
 */
public void setState(Collection states)
  throws PDOException
{
  Object conn = null;
  try {
    conn = ConnectionFactoryHolder.getConnection();
    _setState(states);
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException(exc);
  }

  finally {
    ConnectionFactoryHolder.closeConnection(conn);
  }
}
/**
 * Updates existing objects. Each element must be a BHReviewState; its primary key finds the stored
 * object with find source 0, and that object then receives the state. The first invalid element or
 * missing object ends the loop, and updates made for earlier elements have already been applied by
 * then.
 */
public void _setState(Collection states)
  throws PDOException
{
  verifyInit();
  // Because of this check, a null collection fails before verifyInit's container lookups are
  // needed.
  if (states == null) throw new PDOException("Null states parameter");

  try {
    if (states != null) {
      Iterator iter = states.iterator();
      while (iter.hasNext()) {
        Object stateobj = iter.next();
        if (!(stateobj instanceof com.adobe.versioncue.edgextend.BHReviewState)) {
          throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
        }
        com.adobe.versioncue.edgextend.BHReviewState state = (com.adobe.versioncue.edgextend.BHReviewState)stateobj;
        PDO pdo =
                _findByPrimaryKeyWithSource((com.adobe.versioncue.edgextend.BHReviewKey)state.getPrimaryKey(), 0);
        pdo.setState(state);
      }
    }
  }
  catch (PDOException pe) {
    // Rethrown unchanged so that not-found and validation errors keep their own type and message.
    throw pe;
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException(exc);
  }
}
        /**
         * Lets callers proceed only when the metadata flag is set. Otherwise it always throws
         * IllegalStateException, choosing the message from the service manager: state 1 points at
         * class-loader configuration, and any other state, or a null manager, points at missing or
         * failed initialization.
         */
        private void verifyInit() throws IllegalStateException {
                if (!BHReviewMDO.m_initialized)
                {
                        // First, determine the reason for the initialization failure.
                        try {
                                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                                        throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                                } else {
                                        throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                                }
                        } catch (IllegalStateException ise) {
                                // Rethrown so the two specific messages above are not replaced by
                                // the generic one below.
                                throw ise;
                        } catch (Exception e) {
                                // Any other failure while inspecting the service manager produces
                                // a third message that includes the cause's message.
                                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
                        }
                }
        }

}
