/*
 * Acts as the persistence home for BHCacheInfo objects: it creates them from explicit values, from
 * one state object or from a collection of states, finds them by key, join, SQL where clause,
 * stored procedure or as all instances, removes them, and applies states to existing objects. Each
 * public method opens a connection through ConnectionFactoryHolder, delegates to the matching
 * underscore method and releases the connection in a finally block. The underscore methods check
 * arguments, call NativePObjectFactory against the BHCacheInfoMDO class metadata, and wrap native
 * results as BHCacheInfoImpl directly or through PDOConverter. Runtime exceptions pass through,
 * other failures become PDOException, and selected container error codes become
 * PDODuplicateKeyException. The cache-clearing hooks forward to an optional CacheClearingAlgorithm
 * set from outside.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHCacheInfoMDO;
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
 * Concrete home whose public methods manage the connection and whose underscore-prefixed twins do
 * the work, so callers that already hold a connection can call the underscore methods directly.
 */
public class BHCacheInfoHomeImpl extends BHCacheInfoHome {
  public BHCacheInfoHomeImpl() {    
  }

  public BHCacheInfo create(String objectType, int id, int type, int basicCache, int metadataCache, int contentCache, int alternateCache, int versionsCache, int xmpCache, int thumbnailCache, int versionMetadataCache, String name, int assetId, short isDeleted, String isHeadRevision, int basicCache2, int propertiesCache2, int versionsCache2) throws PDOException {
    // conn is never passed to _create; it is obtained first and released in finally, so it is
    // closed whether _create returns or throws, and closeConnection receives null when
    // getConnection itself fails.
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _create( objectType, id, type, basicCache, metadataCache, contentCache, alternateCache, versionsCache, xmpCache, thumbnailCache, versionMetadataCache, name, assetId, isDeleted, isHeadRevision, basicCache2, propertiesCache2, versionsCache2);
    }
    catch (RuntimeException re) {
       // Unchecked exceptions are rethrown as they are, so only checked failures reach the
       // wrapping catch below.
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
   * Builds one NativeAttrNode per persistent attribute from the arguments, asks the native factory
   * to create the object, and wraps the result; ContainerException is translated so unique-key
   * clashes reach the caller as PDODuplicateKeyException.
   */
  public BHCacheInfo _create(String objectType, int id, int type, int basicCache, int metadataCache, int contentCache, int alternateCache, int versionsCache, int xmpCache, int thumbnailCache, int versionMetadataCache, String name, int assetId, short isDeleted, String isHeadRevision, int basicCache2, int propertiesCache2, int versionsCache2)
throws PDOException {
    try {

      // -------------------------------------------------------------------------------
      // Create NativeAttrNode array from input parameters...
      // -------------------------------------------------------------------------------

      NativeAttrNode[] attrNodes = null;

      // Only the String arguments (objectType, name, isHeadRevision) can be null, so only they are
      // checked, each before its node is built.
      if (objectType == null)
        throw new PDOException("null values not allowed for create parameters");
      NativeAttrNode objectTypeNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_objectType,
                                       objectType);
      NativeAttrNode idNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_id,
                                       id);
      NativeAttrNode typeNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_type,
                                       type);
      NativeAttrNode basicCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_basicCache,
                                       basicCache);
      NativeAttrNode metadataCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_metadataCache,
                                       metadataCache);
      NativeAttrNode contentCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_contentCache,
                                       contentCache);
      NativeAttrNode alternateCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_alternateCache,
                                       alternateCache);
      NativeAttrNode versionsCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_versionsCache,
                                       versionsCache);
      NativeAttrNode xmpCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_xmpCache,
                                       xmpCache);
      NativeAttrNode thumbnailCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_thumbnailCache,
                                       thumbnailCache);
      NativeAttrNode versionMetadataCacheNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_versionMetadataCache,
                                       versionMetadataCache);
      if (name == null)
        throw new PDOException("null values not allowed for create parameters");
      NativeAttrNode nameNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_name,
                                       name);
      NativeAttrNode assetIdNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_assetId,
                                       assetId);
      NativeAttrNode isDeletedNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_isDeleted,
                                       isDeleted);
      if (isHeadRevision == null)
        throw new PDOException("null values not allowed for create parameters");
      NativeAttrNode isHeadRevisionNode = new NativeAttrNode (
                                       BHCacheInfoMDO.m_isHeadRevision,
                                       isHeadRevision);
      NativeAttrNode basicCache2Node = new NativeAttrNode (
                                       BHCacheInfoMDO.m_basicCache2,
                                       basicCache2);
      NativeAttrNode propertiesCache2Node = new NativeAttrNode (
                                       BHCacheInfoMDO.m_propertiesCache2,
                                       propertiesCache2);
      NativeAttrNode versionsCache2Node = new NativeAttrNode (
                                       BHCacheInfoMDO.m_versionsCache2,
                                       versionsCache2);

      // The array lists all eighteen attributes in parameter order; every one must be present
      // because the native create receives no other values.
      attrNodes = new NativeAttrNode[] { objectTypeNode, idNode, typeNode, basicCacheNode, metadataCacheNode, contentCacheNode, alternateCacheNode, versionsCacheNode, xmpCacheNode, thumbnailCacheNode, versionMetadataCacheNode, nameNode, assetIdNode, isDeletedNode, isHeadRevisionNode, basicCache2Node, propertiesCache2Node, versionsCache2Node };

      // The native factory creates the persistent object for the BHCacheInfo class metadata from
      // these attribute nodes and returns its native handle, which BHCacheInfoImpl then wraps.
      NativePObject pobj = NativePObjectFactory.getInstance()
                             .create(BHCacheInfoMDO.m_bHCacheInfo, attrNodes);

      // -------------------------------------------------------------------------------
      // Construct and return new PDO...
      // -------------------------------------------------------------------------------

      return new BHCacheInfoImpl(pobj);
    }
    catch (ContainerException e) {
      // Any of these six code and category pairs is treated as a unique-key violation; for example
      // a ContainerException with code 4030 and category 10300 becomes PDODuplicateKeyException,
      // while code 4030 with any other category falls through to the generic PDOException.
      if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
          ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
          ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
          ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
          ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
          ((e.getCode() == 13003) && (e.getCategory() == 10330))
          ) // UKEY violation
        throw new PDODuplicateKeyException("Duplicate key", e);
      else
        throw new PDOException("Unable to create object", e);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to create object", exc);
    }
  }


  /**
   * Connection-managing wrapper around _create(BHCacheInfoState), with the same open, delegate and
   * close pattern as the parameter-based create.
   */
  public BHCacheInfo create(BHCacheInfoState state) throws PDOException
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
   * Creates an object from a state holder: the eighteen required attributes go into the native
   * create, then any of six optional attributes found in the state are applied afterwards through
   * _setState on the new object.
   */
  public  BHCacheInfo _create(BHCacheInfoState state) throws PDOException
  {
    // verifyInit runs before the null check, so an uninitialized metadata layer raises
    // IllegalStateException even for a null state.
    verifyInit();

    if (state == null)
      throw new PDOException("null values not allowed for create parameters");

    try {

      // -------------------------------------------------------------------------------
      // Create NativeAttrNode array from input parameters...
      // -------------------------------------------------------------------------------

      ArrayList nodelist = new ArrayList();


      // Each required getter is checked before use because the boxed values are unboxed with
      // intValue or shortValue, which would otherwise raise NullPointerException; the first
      // missing field stops the create before anything is sent to the native factory.
      if (state.getObjectType() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_objectType,
                                 state.getObjectType()));

      if (state.getId() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_id,
                                 (state.getId()).intValue()));

      if (state.getType() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_type,
                                 (state.getType()).intValue()));

      if (state.getBasicCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_basicCache,
                                 (state.getBasicCache()).intValue()));

      if (state.getMetadataCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_metadataCache,
                                 (state.getMetadataCache()).intValue()));

      if (state.getContentCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_contentCache,
                                 (state.getContentCache()).intValue()));

      if (state.getAlternateCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_alternateCache,
                                 (state.getAlternateCache()).intValue()));

      if (state.getVersionsCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_versionsCache,
                                 (state.getVersionsCache()).intValue()));

      if (state.getXmpCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_xmpCache,
                                 (state.getXmpCache()).intValue()));

      if (state.getThumbnailCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_thumbnailCache,
                                 (state.getThumbnailCache()).intValue()));

      if (state.getVersionMetadataCache() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_versionMetadataCache,
                                 (state.getVersionMetadataCache()).intValue()));

      if (state.getName() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_name,
                                 state.getName()));

      if (state.getAssetId() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_assetId,
                                 (state.getAssetId()).intValue()));

      if (state.getIsDeleted() == null)
        throw new PDOException("null values not allowed for create parameters");
      // isDeleted is the one numeric attribute carried as a short, so it is unboxed with
      // shortValue to match the short parameter of the explicit create.
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_isDeleted,
                                 (state.getIsDeleted()).shortValue()));

      if (state.getIsHeadRevision() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_isHeadRevision,
                                 state.getIsHeadRevision()));

      if (state.getBasicCache2() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_basicCache2,
                                 (state.getBasicCache2()).intValue()));

      if (state.getPropertiesCache2() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_propertiesCache2,
                                 (state.getPropertiesCache2()).intValue()));

      if (state.getVersionsCache2() == null)
        throw new PDOException("null values not allowed for create parameters");
      nodelist.add(new NativeAttrNode(BHCacheInfoMDO.m_versionsCache2,
                                 (state.getVersionsCache2()).intValue()));

      // The raw list is turned into the NativeAttrNode array the factory expects; the order
      // follows the adds above.
      NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);


      NativePObject pobj = NativePObjectFactory.getInstance()
                             .create(BHCacheInfoMDO.m_bHCacheInfo, attrNodes);

      // -------------------------------------------------------------------------------
      // Construct new PDO
      // -------------------------------------------------------------------------------

      BHCacheInfoImpl result = new BHCacheInfoImpl(pobj);

      // -------------------------------------------------------------------------------
      // Check state for any update operations on forward array nodes and apply
      // -------------------------------------------------------------------------------
      BHCacheInfoState tmpState = new BHCacheInfoState();
      // tmpState holds only the optional values copied below, so ignore-nulls mode is switched on
      // before _setState receives a state in which the remaining fields stay null.
      tmpState.setIgnoreNulls(true);
      // Becomes true only when at least one optional value is present, so a state without them
      // needs no second update; for example a state with only flags set yields one _setState call
      // carrying just flags.
      boolean updateState = false;

      // projectId, flags, headVersion and the three child cache values are not passed to the
      // native create, so they can only be written after the object exists.
      if (state.getProjectId() != null)
      {
        tmpState.setProjectId(state.getProjectId());
        updateState = true;
      }

      if (state.getFlags() != null)
      {
        tmpState.setFlags(state.getFlags());
        updateState = true;
      }

      if (state.getHeadVersion() != null)
      {
        tmpState.setHeadVersion(state.getHeadVersion());
        updateState = true;
      }

      if (state.getChildBasicCache() != null)
      {
        tmpState.setChildBasicCache(state.getChildBasicCache());
        updateState = true;
      }

      if (state.getChildPropertiesCache() != null)
      {
        tmpState.setChildPropertiesCache(state.getChildPropertiesCache());
        updateState = true;
      }

      if (state.getChildVersionsCache() != null)
      {
        tmpState.setChildVersionsCache(state.getChildVersionsCache());
        updateState = true;
      }

      // The update runs on the freshly created result, so a failure here surfaces after the object
      // has already been created.
      if (updateState)
        result._setState(tmpState);

      return result;
    }
    catch (ContainerException e) {
      // Same unique-key translation as in the parameter-based _create: these six code and category
      // pairs become PDODuplicateKeyException and every other ContainerException becomes
      // PDOException.
      if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
          ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
          ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
          ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
          ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
          ((e.getCode() == 13003) && (e.getCategory() == 10330))
          ) // UKEY violation
        throw new PDODuplicateKeyException("Duplicate key", e);
      else
        throw new PDOException("Unable to create object", e);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to create object", exc);
    }
  }


  /**
   * Connection-managing wrapper for the bulk create; the whole collection is created under one
   * connection.
   */
  public Collection create(Collection states) throws PDOException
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
   * Creates one object per element by calling _create(BHCacheInfoState) in iteration order and
   * returns the results in that order; a null collection is rejected before any create.
   */
  public  Collection _create(Collection states) throws PDOException
  {
    verifyInit();

    if (states == null)
      throw new PDOException("null values not allowed for create parameters");

    try {

      // Sized to the input so the result holds one entry per successfully created state.
      ArrayList results = new ArrayList(states.size());
      Object obj = null;

      for (Iterator iter = states.iterator(); iter.hasNext();)
      {
        obj = iter.next();
        // A non-state element aborts the loop, and objects created from earlier elements are not
        // removed by this method.
        if (obj instanceof BHCacheInfoState)
        {
          results.add(_create( (BHCacheInfoState)obj));
        }
        else
        {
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

  /**
   * Looks the object up by key and removes it through its own PDO.remove; findByPrimaryKey throws
   * PDOObjectNotFoundException for a missing key, so that exception usually arrives before the
   * null branch is reached.
   */
  public void remove(Object key) throws PDOException
  {
    PDO pdo = findByPrimaryKeyObject(key);

    if (pdo != null)
      pdo.remove();
    else
      throw new PDOObjectNotFoundException("Unable to find object for removal");
  }

  public PDO findByPrimaryKeyObject(Object key) throws PDOException
  {
    // The cast requires a BHCacheInfoKey; any other key type raises ClassCastException here before
    // any lookup.
    return findByPrimaryKey((BHCacheInfoKey)key);
  }

  public BHCacheInfo findByPrimaryKey(BHCacheInfoKey key) throws PDOException
  {
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      // A findSource of 0 is the value every default lookup in this class uses.
      return _findByPrimaryKeyWithSource(key, 0);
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

  public BHCacheInfo findByPrimaryKeyWithSource(BHCacheInfoKey key, int findSource) throws PDOException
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
   * Looks up a single object by its key attributes, objectType and id, and throws rather than
   * returning null when nothing matches.
   */
  public  BHCacheInfo _findByPrimaryKeyWithSource(BHCacheInfoKey key, int findSource) throws PDOException
  {
    verifyInit();

    if (key == null)
      throw new PDOException("Null key parameter");

    try {
      // The key is rebuilt as the same two attribute nodes used in create, so the native key query
      // matches on objectType and id.
      NativeAttrNode objectTypeNode = new NativeAttrNode ( 
                                       BHCacheInfoMDO.m_objectType,
                                       key.getObjectType());
      NativeAttrNode idNode = new NativeAttrNode ( 
                                       BHCacheInfoMDO.m_id,
                                       key.getId());
      NativeAttrNode[] keyAttrs = new NativeAttrNode[] {objectTypeNode, idNode};

      // findSource is passed through unchanged to the native key query; callers here use 0 by
      // default.
      NativePObject pobj = 
          NativePObjectFactory.getInstance()
             .queryKey( BHCacheInfoMDO.m_bHCacheInfo, keyAttrs, findSource);

      // A null result from the native query becomes PDOObjectNotFoundException, so callers of this
      // method never receive null.
      if (pobj == null)
      {
        throw new PDOObjectNotFoundException("Object not found");
      }
      else
      {
        // The native handle is converted through the shared PDOConverter, and the result is cast
        // to BHCacheInfoImpl.
        return ((BHCacheInfoImpl)PDOConverter.getInstance().convertToPDO(pobj));
      }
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
  }

  public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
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
   * Runs a join query rooted at the BHCacheInfo class and converts the native enumeration into a
   * collection of PDOs.
   */
  public  Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
  {
    verifyInit();

    // where and from are required, while pClassAliases and pArcNames are not checked and go to
    // queryJoin as given, null included.
    if (where == null)
      throw new PDOException("Null where clause parameter");

    if (from == null)
      throw new PDOException("Null from clause parameter");

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .queryJoin (BHCacheInfoMDO.m_bHCacheInfo, pClassAliases, pArcNames, from, where);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find by join", exc);
    }
  }

  public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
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
   * Stored-procedure variant of the join query; only the statement is required.
   */
  public  Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
  {
    verifyInit();

    if (spStatement == null)
      throw new PDOException("Null stored procedure parameter");

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .queryJoinSP (BHCacheInfoMDO.m_bHCacheInfo, pClassAliases, pArcNames, spStatement);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find by stored procedure join", exc);
    }
  }

  public Collection findByStoredProcedure(String spStatement) throws PDOException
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
       // The statement text is included in the message so the failing call can be identified from
       // the exception alone.
       throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Runs a stored procedure for the BHCacheInfo class and converts every returned row to a PDO.
   */
  public  Collection _findByStoredProcedure(String spStatement) throws PDOException
  {
    verifyInit();

    if (spStatement == null)
      throw new PDOException("Null stored procedure parameter");

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .querySP (BHCacheInfoMDO.m_bHCacheInfo, spStatement);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
    }
  }

  public Collection findAllInstances(boolean cacheOnly) throws PDOException
  {
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      // The boolean is mapped to a find source: true passes 1 and false passes 0, the same 0 used
      // by the other default lookups.
      return _findAllInstances(cacheOnly ? 1 : 0);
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
   * Fetches every instance of the class from the given find source; no arguments are checked, so
   * only initialization can stop it early.
   */
  public  Collection _findAllInstances(int findSource) throws PDOException
  {
    verifyInit();

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .queryAllInstances (BHCacheInfoMDO.m_bHCacheInfo, findSource);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find all instances: ", exc);
    }
  }

  public Collection findBySQLWhere(String whereClause) throws PDOException
  {
    // Delegates with findSource 0, so both overloads share one connection-managing path.
    return findBySQLWhere(whereClause, 0);
  }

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
   * Runs a query for the BHCacheInfo class restricted by the given where clause; a null clause is
   * rejected before the native call.
   */
  public  Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
  {
    verifyInit();

    if (whereClause == null)
      throw new PDOException("Null where clause parameter");

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .querySQLWhere (BHCacheInfoMDO.m_bHCacheInfo, whereClause, findSource);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
    }
  }

  public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
  {
    // Delegates with findSource 0; hints are not checked and may be null.
    return findBySQLWhereWithHints(whereClause, hints, 0);
  }

  public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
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
   * Same as _findBySQLWhere but passes hints through to the native query together with the where
   * clause.
   */
  public  Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
  {
    verifyInit();

    if (whereClause == null)
      throw new PDOException("Null where clause parameter");

    try {

      NativeEnumeration psEnum =
          NativePObjectFactory.getInstance()
             .querySQLWhereWithHints (BHCacheInfoMDO.m_bHCacheInfo, whereClause, hints, findSource);

      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
    }
  }

  /**
   * All three cache-clearing hooks do nothing until setCacheClearingAlgorithm has supplied an
   * algorithm.
   */
  public void registerForCacheClearing(BHCacheInfo obj)
  {
    if (m_clearingAlgorithm != null)
      m_clearingAlgorithm.register(obj);
  }

  public void unregisterForCacheClearing(BHCacheInfo obj)
  {
    if (m_clearingAlgorithm != null)
      m_clearingAlgorithm.unregister(obj);
  }

  public void onAccessForCacheClearing(BHCacheInfo obj)
  {
    if (m_clearingAlgorithm != null)
      m_clearingAlgorithm.onAccess(obj);
  }

  /**
   * Forces the PDOConverter singleton to exist when this class is loaded, before any finder
   * converts native results.
   */
  static
  {
    PDOConverter.getInstance();
  }

  /**
   * Stays null until setCacheClearingAlgorithm is called; the hooks above test for null on each
   * call.
   */
  protected  CacheClearingAlgorithm m_clearingAlgorithm = null;

  /**
   * Defaults to false and is only changed or read through setOnAccessEnabled and
   * getOnAccessEnabled in this class.
   */
  protected  boolean m_onAccessEnabled = false;

  /**
   * Replaces the algorithm used by the cache-clearing hooks; passing null turns the hooks back
   * into no-ops.
   */
  public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
  {
     m_clearingAlgorithm = clearingAlgorithm;
  }

  public void setOnAccessEnabled(boolean val)
  {
     m_onAccessEnabled = val;
  }

  public boolean getOnAccessEnabled() {
     return m_onAccessEnabled;
  }

	/**
	 * Applies the given states to a collection of objects within the PDO Cache.
	 *
	 * The given collection parameter contains a series of individual
	 * states.  Each state is applied to the object found by its primary key.
	 *
	 * The individual states should be of type BHCacheInfoState, or a
	 * PDOException will be thrown.
	 * <P>
	 * @param states Collection of states to apply to corresponding objects.
	 * @throws PDOException if an error occurs while performing the update.
	 */
  public void setState(Collection states) throws PDOException
  {
    // The connection is held for the whole loop in _setState, so every state is applied under one
    // connection.
    Object conn = null; 
               
    try {
      conn = ConnectionFactoryHolder.getConnection(); 
      _setState(states);
    }
    catch (RuntimeException re) {
       throw re;
    }
    catch (Exception exc) {
       // Checked failures are wrapped with the original exception as cause and no message of their
       // own.
       throw new PDOException(exc);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }

  }
 
  /**
   * Applies each state to the object found by that state's primary key, in iteration order,
   * looking each one up with findSource 0.
   */
  public void _setState(Collection states) throws PDOException
  {
    verifyInit();
    if (states == null)
      throw new PDOException("Null states parameter");

    try {
      if (states != null) {
        PDO pdo;
        BHCacheInfoState state;
        Object stateobj;

        for (Iterator iter = states.iterator(); iter.hasNext(); ) {
          stateobj = iter.next();

          if (stateobj instanceof BHCacheInfoState)
          {
            state = (BHCacheInfoState)stateobj;
            // A missing object raises PDOObjectNotFoundException here; states earlier in the
            // collection have already been applied when it is thrown.
            pdo = _findByPrimaryKeyWithSource((BHCacheInfoKey)state.getPrimaryKey(), 0);
            pdo.setState(state);
          }
          else
          {
            // Only BHCacheInfoState elements are accepted; the first other element stops the loop
            // with PDOException.
            throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
          }
        }
      }
    }
    catch (PDOException pe) {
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
   * Throws IllegalStateException unless BHCacheInfoMDO has been initialized, choosing the message
   * from the service manager's state.
   */
  private void verifyInit() 
    throws IllegalStateException 
  {
    if (!BHCacheInfoMDO.m_initialized)
    {
      try
      {
        DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
        // A present service manager reporting state 1 yields the class-loader message; a missing
        // manager or any other state yields the not-initialized message.
        if ( (ddcServiceMgr != null) && 
             (ddcServiceMgr.getState() == 1) )
          throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
        else
          throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
      }
      catch (IllegalStateException ise)
      {
        // IllegalStateException is rethrown before the general catch so the chosen message is kept
        // rather than being wrapped again.
        throw ise;
      }
      catch (Exception e)
      {
        // Covers failures from DDCServiceMgr.getInstance or getState, turning them into
        // IllegalStateException with the cause's message appended.
        throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
      }
    }
  }
}
