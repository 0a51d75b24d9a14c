package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLinkMDO;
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
 * Home for BHLink objects. Each public method opens a connection through ConnectionFactoryHolder,
 * delegates to its underscore-prefixed twin, and releases the connection in finally. The
 * underscore methods open no connection themselves, so they are the ones to call from code that
 * already runs inside a connection scope, as _create(Collection) and _setState do.
 */
public class BHLinkHomeImpl
 extends BHLinkHome {

  /**
   * Create a new BHLink.
   *
   * @param pId The initializer for m_Id.
   * @param pType The initializer for m_Type.
   * @param pIsRelative The initializer for m_IsRelative.
   * @param pIsDirty The initializer for m_IsDirty.
   * @param pSourceAsset The initializer for SourceAsset.
   * @exception PDOException if create fails for any reason.
   */
  public BHLink create(
    int pId,
    int pType,
    short pIsRelative,
    short pIsDirty,
    BHAsset pSourceAsset
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      // conn starts as null, so if getConnection itself throws, the finally block still runs and
      // closeConnection receives null.
      conn = ConnectionFactoryHolder.getConnection();
      return _create(pId, pType, pIsRelative, pIsDirty, pSourceAsset);
    }
    catch (RuntimeException re)
    {
      // Runtime exceptions pass through unchanged. Only checked exceptions are wrapped in
      // PDOException below.
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to create object",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Builds the four required attribute nodes and the single required SourceAsset arc, then creates
   * the stored object in one factory call. Nothing is written before that call, so any of the
   * checks below aborts without side effects.
   */
  public BHLink _create(
    int pId,
    int pType,
    short pIsRelative,
    short pIsDirty,
    BHAsset pSourceAsset
  ) throws PDOException {
    try
    {
      NativeAttrNode idNode = new NativeAttrNode(BHLinkMDO.m_id, pId);
NativeAttrNode typeNode = new NativeAttrNode(BHLinkMDO.m_type, pType);
NativeAttrNode isRelativeNode = new NativeAttrNode(BHLinkMDO.m_isRelative, pIsRelative);
NativeAttrNode isDirtyNode = new NativeAttrNode(BHLinkMDO.m_isDirty, pIsDirty);
      
      NativeAttrNode[] attrNodes = {idNode,typeNode,isRelativeNode,isDirtyNode};

      // construct arc params
      if (pSourceAsset == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      // The cast requires pSourceAsset to be a PDOImpl. Any other BHAsset implementation fails
      // with ClassCastException, which escapes as a RuntimeException rather than a PDOException.
      NativeArcNode sourceAssetNode = new NativeArcNode(BHLinkMDO.m_sourceAsset, ((PDOImpl)pSourceAsset).getPObject());
      NativeArcNode[] arcNodes = {sourceAssetNode};
    
      NativePObject pobj = NativePObjectFactory.getInstance().create(
            BHLinkMDO.m_bHLink, attrNodes, arcNodes);
      return new BHLinkImpl(pobj);
    } catch (ContainerException e) {
      // container error codes that signal a duplicate key
      if ((e.getCode() == 16005 && e.getCategory() == 10000)
       || (e.getCode() == 4030 && e.getCategory() == 10300)
       || (e.getCode() == 12001 && e.getCategory() == 10320)
       || (e.getCode() == 14021 && e.getCategory() == 10700)
       || (e.getCode() == 13003 && e.getCategory() == 10000)
       || (e.getCode() == 13003 && e.getCategory() == 10330) ) {
        // Each listed (code, category) pair is reported as PDODuplicateKeyException so callers can
        // tell a key clash from other failures. Every other container error becomes a plain
        // PDOException.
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
   * Create a new BHLink.
   *
   * @param state The state for creating the bean.
   * @exception PDOException if create fails for any reason.
   */
  public BHLink create(
    BHLinkState state
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _create(state);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to create object",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Id, type, isRelative, isDirty and sourceAsset must all be non-null, and each is checked before
   * the create call. The optional fields are written afterwards in a second step through
   * _setState. If that step fails, the create call has already run.
   */
  public BHLink _create(
    BHLinkState state
  ) throws PDOException {
    // verifyInit throws IllegalStateException, a runtime exception, before the try, so it reaches
    // the caller unwrapped.
    verifyInit();
    if (state == null) {
      throw new PDOException("null values not allowed for create parameters");
    }
    try
    {
      java.util.ArrayList nodelist = new java.util.ArrayList();

      if (state.getId() == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      nodelist.add(new NativeAttrNode(BHLinkMDO.m_id, state.getId().intValue()));
      if (state.getType() == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      nodelist.add(new NativeAttrNode(BHLinkMDO.m_type, state.getType().intValue()));
      if (state.getIsRelative() == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      nodelist.add(new NativeAttrNode(BHLinkMDO.m_isRelative, state.getIsRelative().shortValue()));
      if (state.getIsDirty() == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      nodelist.add(new NativeAttrNode(BHLinkMDO.m_isDirty, state.getIsDirty().shortValue()));
      NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);


      // construct arc params
      if (state.getSourceAsset() == null) {
        throw new PDOException("null values not allowed for create parameters");
      }
      // The same PDOImpl cast rule applies as in the parameter form of _create.
      NativeArcNode sourceAssetNode = new NativeArcNode(BHLinkMDO.m_sourceAsset, ((PDOImpl)state.getSourceAsset()).getPObject());
      NativeArcNode[] arcNodes = {sourceAssetNode};
    
      NativePObject pobj = NativePObjectFactory.getInstance().create(
            BHLinkMDO.m_bHLink, attrNodes, arcNodes);
      BHLinkImpl result = new BHLinkImpl(pobj);

      // apply the optional attributes that are not part of the create call
      BHLinkState tmpState = new BHLinkState();
      tmpState.setIgnoreNulls(true);
      boolean updateState = false;
      if (state.getSubType() != null) {
        tmpState.setSubType(state.getSubType());
        updateState = true;
      }
      if (state.getModificationDate() != null) {
        tmpState.setModificationDate(state.getModificationDate());
        updateState = true;
      }
      if (state.getUriInFile() != null) {
        tmpState.setUriInFile(state.getUriInFile());
        updateState = true;
      }
      if (state.getCurrentUriInFile() != null) {
        tmpState.setCurrentUriInFile(state.getCurrentUriInFile());
        updateState = true;
      }
      if (state.getLinkText() != null) {
        tmpState.setLinkText(state.getLinkText());
        updateState = true;
      }
      // The second write is skipped entirely when no optional field was supplied, so a state with
      // only required values costs one factory call.
      if (updateState) {
        result._setState(tmpState);
      }

      return result;
    } catch (ContainerException e) {
      // container error codes that signal a duplicate key
      if ((e.getCode() == 16005 && e.getCategory() == 10000)
       || (e.getCode() == 4030 && e.getCategory() == 10300)
       || (e.getCode() == 12001 && e.getCategory() == 10320)
       || (e.getCode() == 14021 && e.getCategory() == 10700)
       || (e.getCode() == 13003 && e.getCategory() == 10000)
       || (e.getCode() == 13003 && e.getCategory() == 10330) ) {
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
   * Create multiple BHLink objects.
   *
   * @param states The list of BHLinkState objects 
   * which specify attribute values for creating the instances.
   * @return The list of instances created.
   * @exception PDOException if aggregate create fails for any reason
   * or if any member state is null.
   */
  public java.util.Collection create(
    java.util.Collection states
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _create(states);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to create object",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Creates one object per state, in iteration order. The first non-BHLinkState element or failing
   * create stops the loop, and objects created for earlier elements are not undone here. An empty
   * collection yields an empty list.
   */
  public java.util.Collection _create(
    java.util.Collection states
  ) throws PDOException {
    verifyInit();
    if (states == null) {
      throw new PDOException("null values not allowed for create parameters");
    }
    try
    {
      java.util.ArrayList results = new java.util.ArrayList(states.size());
      Object obj = null;
      for (java.util.Iterator iter = states.iterator();
        iter.hasNext();) {
        obj = iter.next();
        if (!(obj instanceof BHLinkState)) {
          throw new PDOException("Invalid state object: " + obj.getClass().getName());
        }
        results.add(_create((BHLinkState)obj));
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

  /**
   * The key must be a BHLinkKey, or the cast in findByPrimaryKeyObject throws ClassCastException.
   * A missing object is normally reported by the lookup's own PDOObjectNotFoundException. The null
   * test covers a null result from it.
   */
  public void remove(Object key) throws PDOException {
    PDO pdo = findByPrimaryKeyObject(key);
    if (pdo != null) {
      pdo.remove();
    } else {
      throw new PDOObjectNotFoundException("Unable to find object for removal");
    }
  }
  
  public PDO findByPrimaryKeyObject(Object key) throws PDOException {
    // A null key passes this cast and is rejected later with "Null key parameter".
    return findByPrimaryKey((BHLinkKey)key);
  }
  
  /**
   * Find a BHLink by its primary key.
   *
   * @param key BHLinkKey for the desired record.
   * @return The corresponding BHLink object.
   * @exception PDOException if the find fails for any reason.
   */
  public BHLink findByPrimaryKey(
    BHLinkKey key
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      // Uses find source 0, the same value _setState passes for its lookups.
      return _findByPrimaryKeyWithSource(key, 0);
    }
    catch (PDOException pe)
    {
      // PDOException is rethrown as-is so that PDOObjectNotFoundException keeps its type instead
      // of being wrapped by the Exception clause.
      throw pe;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find object",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Find a BHLink by its primary key.
   *
   * @param key BHLinkKey for the desired record.
   * @param findSource The source: container, database, container and database.
   * @return The corresponding BHLink object.
   * @exception PDOException if the find fails for any reason.
   */
  public BHLink findByPrimaryKeyWithSource(
    BHLinkKey key, 
    int findSource
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByPrimaryKeyWithSource(key, findSource);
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
      throw new PDOException("Unable to find object",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Looks up by the single id attribute and passes findSource straight through to queryKey. A
   * missing object surfaces as PDOObjectNotFoundException, not as a null return.
   */
  public BHLink _findByPrimaryKeyWithSource(
    BHLinkKey key,
    int findSource
  ) throws PDOException {
    verifyInit();
    try
    {
      if (key == null) {
        throw new PDOException("Null key parameter");
      }

      NativeAttrNode idNode = new NativeAttrNode(BHLinkMDO.m_id, key.getId());
      NativeAttrNode[] keyAttrs = { idNode };
      
      NativePObject pobj = NativePObjectFactory.getInstance().
        queryKey(BHLinkMDO.m_bHLink, keyAttrs, findSource);
      if (pobj == null) {
        throw new PDOObjectNotFoundException("Object not found");
      }
      // The converter result is cast to BHLinkImpl, so a conversion to any other type throws
      // ClassCastException.
      return (BHLinkImpl) PDOConverter.getInstance().convertToPDO(pobj);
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
      throw new PDOException("Unable to find object",exc);
    }
  }


  /**
   * Find BHLinks via join with other objects.
   *
   * @param pClassAliases The alias classes to include in the join.
   * @param pArcNames The arc names defining the join.
   * @param from The from clause for the query.
   * @param where The where clause for the query.
   * @return The Collection of BHLink objects which match the query.
   * @exception PDOException if the find fails for any reason.
   */
  public java.util.Collection findByJoin(
    String pClassAliases,
    String pArcNames,
    String from,
    String where
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByJoin(pClassAliases, pArcNames, from, where);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by join",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findByJoin(
    String pClassAliases,
    String pArcNames,
    String from,
    String where
  ) throws PDOException {
    verifyInit();
    // from and where must be non-null. pClassAliases and pArcNames are passed through unchecked,
    // null included.
    if (where == null) {
      throw new PDOException("Null where clause parameter");
    }
    if (from == null) {
      throw new PDOException("Null from clause parameter");
    }
    try
    {
      NativeEnumeration psEnum = NativePObjectFactory.getInstance()
        .queryJoin(BHLinkMDO.m_bHLink, pClassAliases, pArcNames, from, where);  
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by join",exc);
    }
  }

  /**
   * Find BHLinks via join with other objects using a
   * user-defined stored procedure. 
   *
   * @param pClassAliases The alias classes to include in the join.
   * @param pArcNames The arc names defining the join.
   * @param spStatement The name of the stored procedure to use for the query.
   * @return The Collection of BHLink objects which match the query.
   * @exception PDOException if the find fails for any reason.
   */
  public java.util.Collection findByStoredProcedureJoin(
    String pClassAliases,
    String pArcNames,
    String spStatement
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by stored procedure join", exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findByStoredProcedureJoin(
    String pClassAliases,
    String pArcNames,
    String spStatement
  ) throws PDOException {
    verifyInit();
    // Only spStatement is checked. The alias and arc arguments are passed through as given.
    if (spStatement == null) {
      throw new PDOException("Null stored procedure parameter");
    }
    try
    {
      NativeEnumeration psEnum = NativePObjectFactory.getInstance()
        .queryJoinSP(BHLinkMDO.m_bHLink, pClassAliases, pArcNames, spStatement);  
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by stored procedure join", exc);
    }
  }

  /**
   * Find BHLinks based on a user-defined stored procedure. 
   *
   * @param spStatement A stored procedure statement to use during the query. 
   * @return The Collection of BHLink objects which match the query.
   * @exception PDOException if the find fails for any reason.
   */
  public java.util.Collection findByStoredProcedure(
    String spStatement
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByStoredProcedure(spStatement);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findByStoredProcedure(
    String spStatement
  ) throws PDOException {
    verifyInit();
    if (spStatement == null) {
      throw new PDOException("Null stored procedure parameter");
    }
    try
    {
      NativeEnumeration psEnum = 
        NativePObjectFactory.getInstance().querySP(BHLinkMDO.m_bHLink, spStatement);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
    }
  }

  /**
   * Find all BHLinks.
   *
   * @param cacheOnly If true, only return objects in container cache.
   * @return The Collection of all BHLink objects.
   * @exception PDOException if the get all fails for any reason.
   */
  public java.util.Collection findAllInstances(
    boolean cacheOnly
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      // The boolean form reaches only find sources 1 (cache only) and 0. Use the int overload for
      // any other source.
      return _findAllInstances(cacheOnly ? 1 : 0);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find all instances: ",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Find all BHLinks based on the specified find source.
   *
   * @param findSource The find source: container, database,
   * container and database.
   * @return The Collection of all BHLink objects.
   * @exception PDOException if the get all fails for any reason.
   */
  public java.util.Collection findAllInstances(
    int findSource
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findAllInstances(findSource);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find all instances: ",exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findAllInstances(
    int findSource
  ) throws PDOException {
    verifyInit();
    try
    {
      NativeEnumeration psEnum = NativePObjectFactory.getInstance()
        .queryAllInstances(BHLinkMDO.m_bHLink, findSource);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find all instances: ",exc);
    }
  }

  public Collection findBySQLWhere(
    String whereClause
  ) throws PDOException {
    // The one-argument form uses population hint 0.
    return findBySQLWhere(whereClause, 0);
  }

  public Collection findBySQLWhere(
    String whereClause,
    int populationHint
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findBySQLWhere(whereClause, populationHint);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by SQL where: " + whereClause,exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findBySQLWhere(
    String whereClause,
    int populationHint
  ) throws PDOException {
    verifyInit();
    // Only null is rejected. The clause text goes to the factory as given and is also echoed in
    // the failure message.
    if (whereClause == null) {
      throw new PDOException("Null where clause parameter");
    }
    try
    {
      NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere
        (BHLinkMDO.m_bHLink, whereClause, populationHint);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
      throw re;
    }
    catch (Exception exc) {
      throw new PDOException("Unable to find by SQL where: " + whereClause,exc);
    }
  }

  public Collection findBySQLWhereWithHints(
    String whereClause,
    String hints
  ) throws PDOException {
    // hints is not checked and may be null. The two-argument form uses population hint 0.
    return findBySQLWhereWithHints(whereClause, hints, 0);
  }

  public Collection findBySQLWhereWithHints(
    String whereClause,
    String hints,
    int populationHint
  ) throws PDOException {
    // Maybe open a connection
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findBySQLWhereWithHints(whereClause, hints, populationHint);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Exception exc)
    {
      throw new PDOException("Unable to find by SQL where: " + whereClause,exc);
    }
    finally
    {
      // Maybe release our connection.
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public java.util.Collection _findBySQLWhereWithHints(
    String whereClause,
    String hints,
    int populationHint
  ) throws PDOException {
    verifyInit();
    if (whereClause == null) {
      throw new PDOException("Null where clause parameter");
    }
    try
    {
      NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints
        (BHLinkMDO.m_bHLink, whereClause, hints, populationHint);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
      throw re;
    }
    catch (Exception exc) {
      throw new PDOException("Unable to find by SQL where: " + whereClause,exc);
    }
  }
  
    
  /**
   * Register persistent object for support of cache clearing
   * algorithm.
   *
   * @param obj The persistent object to register.
   */
  public void registerForCacheClearing( BHLink obj)
  {
    // check if we have a loaded algorithm
    if (this.m_clearingAlgorithm != null)
    {
      // Registration is a no-op until setCacheClearingAlgorithm supplies an algorithm. The same
      // holds for unregister and onAccess below.
      this.m_clearingAlgorithm.register(obj);
    }
  }

  /**
   * Remove persistent object from support of cache clearing
   * algorithm.
   *
   * @param obj The persistent object to remove.
   */
  public void unregisterForCacheClearing( BHLink obj)
  {
    // check if we have a loaded algorithm
    if (this.m_clearingAlgorithm != null)
    {
      this.m_clearingAlgorithm.unregister(obj);
    }
  }

  /**
   * On-access update for cache clearing algorithm.
   *
   * @param obj The persistent object being accessed.
   */
  public void onAccessForCacheClearing( BHLink obj)
  {
    // check if we have a loaded algorithm
    if (this.m_clearingAlgorithm != null)
    {
      // Forwards regardless of m_onAccessEnabled. That flag is only stored here and read by
      // callers through getOnAccessEnabled.
      this.m_clearingAlgorithm.onAccess(obj);
    }
  }

  // The loaded cache clearing algorithm or null.
  protected CacheClearingAlgorithm m_clearingAlgorithm = null;
  
  // Flag indicating if onAccess processing is enabled for cache clearing.
  protected boolean m_onAccessEnabled = false;

   /**
    * Creates the PDOConverter singleton when this class loads, before any find method converts
    * results.
    */
   static
   {
     // Define converter singleton.
     PDOConverter.getInstance();
   }
   /**
    * Passing null turns register, unregister and onAccess forwarding back into no-ops.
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
      * Set the attribute state for a collection of objects.
      *
      * @param states The BHLinkState objects to apply.
      */
    public void setState(Collection states) throws PDOException {
        // Maybe open a connection
        Object conn = null;
        try {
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
            // Maybe release our connection.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Each state is matched to its existing object by primary key using find source 0, and applied
     * in iteration order. The first non-BHLinkState element, non-BHLinkKey key or unknown key
     * stops the loop, and updates already applied stay applied. An empty collection does nothing.
     */
    public void _setState(Collection states) throws PDOException {
        verifyInit();
        if (states == null) {
       throw new PDOException("Null states parameter");
     }
     try
     {
       if (states != null) {
        Iterator iter = states.iterator();
        while (iter.hasNext()) {
            Object stateobj = iter.next();
          if (!(stateobj instanceof BHLinkState)) {
            throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
          }
          BHLinkState state = (BHLinkState)stateobj;
          // An unknown key ends the whole batch with PDOObjectNotFoundException, which the
          // PDOException clause below rethrows unchanged.
          PDO pdo = _findByPrimaryKeyWithSource((BHLinkKey)state.getPrimaryKey(), 0);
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
     * Verify that metadata used by PDOs and related items has been
     * initialized.
     *
     * @exception IllegalStateException if runtime metadata has not been
     * initialized.
     */
    private void verifyInit() throws IllegalStateException {
        // Throws only when BHLinkMDO metadata is not initialized. A service manager in state 1
        // gets the class-loader message. A null manager or any other state gets the
        // not-initialized message.
        if (!BHLinkMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // Rethrown so that the two specific messages above are not replaced by the generic
                // one below.
                throw ise;
            } catch (Exception e) {
                // Any other failure while probing the service manager also becomes
                // IllegalStateException, keeping only the cause's message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
