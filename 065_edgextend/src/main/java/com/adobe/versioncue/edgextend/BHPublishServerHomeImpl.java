/*
 * Creates, finds, updates and removes BHPublishServer objects through the native container's
 * object factory. Almost every public method takes a connection from ConnectionFactoryHolder,
 * delegates to the underscore-prefixed method of the same name, and closes the connection in a
 * finally block; the exceptions are remove and findByPrimaryKeyObject, which only delegate, and
 * the no-source findBySQLWhere and findBySQLWhereWithHints overloads, which pass findSource 0 to
 * their public twins. Most underscore methods first call verifyInit and reject null inputs with
 * PDOException. They then build NativeAttrNode values keyed by BHPublishServerMDO descriptors and
 * wrap the container's results as BHPublishServerImpl or through PDOConverter. Checked failures
 * are rewrapped as PDOException, while RuntimeExceptions pass through unchanged. The
 * cache-clearing hooks forward to an optional algorithm and do nothing until one is set.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishServerMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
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
 * Concrete implementation of BHPublishServerHome
 */
public class BHPublishServerHomeImpl extends BHPublishServerHome 
{

  /**
   * conn is declared outside the try so that the finally block can close it. If getConnection
   * itself throws, conn is still null when it reaches closeConnection.
   */
  public BHPublishServer create (int id, String name, Date creationDate, String connectionUrl, String connectionRelPath, String connectionOptions) 
    throws PDOException
  {
      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _create (id, name, creationDate, connectionUrl, connectionRelPath, connectionOptions);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to create object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

  /**
   * Unlike the other underscore methods, this one does not call verifyInit. Each object parameter
   * is checked for null in parameter order, and the first null stops the method before anything is
   * created.
   */
  public BHPublishServer _create (int id, String name, Date creationDate, String connectionUrl, String connectionRelPath, String connectionOptions) 
    throws PDOException
  {
    try {
      // id is a primitive int, so it cannot be null and has no check.
      NativeAttrNode idNode = new NativeAttrNode (BHPublishServerMDO.m_id, id);
      if (name == null) {
        throw new PDOException ("null values not allowed for create parameters");
      }
      NativeAttrNode nameNode = new NativeAttrNode (BHPublishServerMDO.m_name, name);
      if (creationDate == null) {
        throw new PDOException ("null values not allowed for create parameters");
      }
      NativeAttrNode creationDateNode = new NativeAttrNode (BHPublishServerMDO.m_creationDate, creationDate);
      if (connectionUrl == null) {
        throw new PDOException ("null values not allowed for create parameters");
      }
      NativeAttrNode connectionUrlNode = new NativeAttrNode (BHPublishServerMDO.m_connectionUrl, connectionUrl);
      if (connectionRelPath == null) {
        throw new PDOException ("null values not allowed for create parameters");
      }
      NativeAttrNode connectionRelPathNode = new NativeAttrNode (BHPublishServerMDO.m_connectionRelPath, connectionRelPath);
      if (connectionOptions == null) {
        throw new PDOException ("null values not allowed for create parameters");
      }
      NativeAttrNode connectionOptionsNode = new NativeAttrNode (BHPublishServerMDO.m_connectionOptions, connectionOptions);
      // The slot order is id, name, creationDate, connectionUrl, connectionRelPath,
      // connectionOptions, which is the order of the parameters.
      NativeAttrNode attrNodes[] = new NativeAttrNode[6];
      attrNodes[0] = idNode;
      attrNodes[1] = nameNode;
      attrNodes[2] = creationDateNode;
      attrNodes[3] = connectionUrlNode;
      attrNodes[4] = connectionRelPathNode;
      attrNodes[5] = connectionOptionsNode;
      // Container failures arrive here as ContainerException and are sorted in the catch below.
      NativePObject pobj = NativePObjectFactory.getInstance().create( BHPublishServerMDO.m_bHPublishServer, attrNodes);
      return new BHPublishServerImpl (pobj);
    }
    catch (ContainerException e) {
        // container code/category pairs that signal a duplicate key
        if( (e.getCode() == 16005 &&
             e.getCategory() == 10000) ||
            (e.getCode() == 4030 &&
             e.getCategory() == 10300) ||
            (e.getCode() == 12001 &&
             e.getCategory() == 10320) ||
            (e.getCode() == 14021 &&
             e.getCategory() == 10700) ||
            (e.getCode() == 13003 &&
             e.getCategory() == 10000 )  ||
            (e.getCode() == 13003 &&
             e.getCategory() == 10330))
            throw new PDODuplicateKeyException("Duplicate key", e);
        else
            throw new PDOException ("Unable to create object", e);
    }
    catch (RuntimeException re) {
      // ContainerException is handled by the catch above. It becomes PDODuplicateKeyException only
      // for the listed code/category pairs, and a plain "Unable to create object" PDOException for
      // any other pair.
      throw re;
    }
    catch (Exception exc) {
      throw new PDOException ("Unable to create object", exc);
    }
  }

  /**
   * Same connection handling as the six-argument create, but the values come from a state object.
   */
  public BHPublishServer create (BHPublishServerState state)
  throws PDOException
{
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _create (state);
    }
    catch (RuntimeException re) {
      throw re;
    }
    catch (Exception exc) {
      throw new PDOException ("Unable to create object", exc);
    }
    finally {
      ConnectionFactoryHolder.closeConnection (conn);
    }
}

/**
 * Six fields are required, and GlId is optional. The required fields go into the create call,
 * while GlId is written afterwards through _setState on the new object.
 */
public BHPublishServer _create (BHPublishServerState state)
  throws PDOException
{
  verifyInit();
  if (state == null) {
    throw new PDOException("null values not allowed for create parameters");
  }
  try {
    // The nodes are collected in an untyped list and converted to the array form by StateUtil
    // before the create call.
    ArrayList nodelist = new ArrayList();
    if (state.getId() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    // getId returns a boxed value, so the null check just above is what keeps intValue from
    // failing.
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_id, state.getId().intValue()));
    if (state.getName() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_name, state.getName()));
    if (state.getCreationDate() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_creationDate, state.getCreationDate()));
    if (state.getConnectionUrl() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_connectionUrl, state.getConnectionUrl()));
    if (state.getConnectionRelPath() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_connectionRelPath, state.getConnectionRelPath()));
    if (state.getConnectionOptions() == null) {
      throw new PDOException ("null values not allowed for create parameters");
    }
    nodelist.add (new NativeAttrNode (BHPublishServerMDO.m_connectionOptions, state.getConnectionOptions()));
    NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
    NativePObject pobj = NativePObjectFactory.getInstance().create( BHPublishServerMDO.m_bHPublishServer, attrNodes);
    BHPublishServerImpl result = new BHPublishServerImpl (pobj);
    // tmpState carries only GlId, and all its other fields stay null. Ignore-nulls is switched on
    // before the state is applied to the newly created object.
    BHPublishServerState tmpState = new BHPublishServerState();
    tmpState.setIgnoreNulls (true);
    boolean updateState = false;
    if (state.getGlId() != null) {
      tmpState.setGlId(state.getGlId());
      updateState = true;
    }
    // The second write happens only when GlId was supplied. A state without GlId returns the
    // object exactly as created.
    if (updateState == true) {
      result._setState (tmpState);
    }
    return result;
  }
  catch (ContainerException e) {
    // container code/category pairs that signal a duplicate key
    if( (e.getCode() == 16005 &&
         e.getCategory() == 10000) ||
        (e.getCode() == 4030 &&
         e.getCategory() == 10300) ||
        (e.getCode() == 12001 &&
         e.getCategory() == 10320) ||
        (e.getCode() == 14021 &&
         e.getCategory() == 10700) ||
        (e.getCode() == 13003 &&
         e.getCategory() == 10000 )  ||
        (e.getCode() == 13003 &&
         e.getCategory() == 10330))
        throw new PDODuplicateKeyException("Duplicate key", e);
    else
        throw new PDOException ("Unable to create object", e);
  }
  catch (RuntimeException re) {
    // Runtime failures skip the rewrapping below.
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to create object", exc);
  }
}

/**
 * One connection is held for the whole batch while _create processes every state.
 */
public Collection create(Collection states)
  throws PDOException
{
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _create (states);
    }
    catch (RuntimeException re) {
      throw re;
    }
    catch (Exception exc) {
      throw new PDOException ("Unable to create object", exc);
    }
    finally {
      ConnectionFactoryHolder.closeConnection (conn);
    }
}

/**
 * The states are created one by one in iteration order, and results keeps the same order. If an
 * element fails, the earlier ones have already been created and are not removed here. An empty
 * collection yields an empty list.
 */
public Collection _create(Collection states)
  throws PDOException
{
  verifyInit();
  if (states == null) {
    throw new PDOException("null values not allowed for create parameters");
  }
  try {
    // The list is presized to the input size, since each input adds exactly one result.
    ArrayList results = new ArrayList(states.size());
    Object obj = null;
    for(Iterator iter = states.iterator(); iter.hasNext();){
      obj = iter.next();
      // Any element that is not a BHPublishServerState stops the loop with a PDOException naming
      // its class.
      if (!(obj instanceof BHPublishServerState)) {
        throw new PDOException("Invalid state object: " + obj.getClass().getName());
      }
      results.add(_create((BHPublishServerState)obj));
    }
    return results;
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to create objects", exc);
  }
}

/**
 * The lookup already throws PDOObjectNotFoundException when no object matches. The else branch
 * therefore runs only if the lookup returns null.
 */
public void remove(Object key)
  throws PDOException
{
  PDO pdo = findByPrimaryKeyObject(key);
  if (pdo != null) {
    pdo.remove();
  }
  else {
    throw new PDOObjectNotFoundException ("Unable to find object for removal");
  }
}

/**
 * A key of any other type fails the cast with ClassCastException, which callers see as a
 * RuntimeException.
 */
public PDO findByPrimaryKeyObject(Object key)
  throws PDOException
{
  return findByPrimaryKey((BHPublishServerKey)key);
}

  /**
   * This is the findSource-0 form of findByPrimaryKeyWithSource.
   */
  public BHPublishServer findByPrimaryKey(BHPublishServerKey key)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByPrimaryKeyWithSource (key, 0);
      }
      catch (PDOException pe) {
        throw pe;
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

  /**
   * findSource is passed to the container query unchanged.
   */
  public BHPublishServer findByPrimaryKeyWithSource(BHPublishServerKey key, int findSource)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByPrimaryKeyWithSource (key, findSource);
      }
      catch (PDOException pe) {
        throw pe;
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find object", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * Rejects a null key before the query. It then looks up a single object by its one key attribute,
 * id, and converts the container object to a PDO.
 */
public BHPublishServer _findByPrimaryKeyWithSource(BHPublishServerKey key, int findSource)
  throws PDOException 
{
  verifyInit();
  if (key == null) {
      throw new PDOException("Null key parameter");
  }
  try {
    // The key array has a single id node, matching the single-field BHPublishServerKey.
    NativeAttrNode idNode = new NativeAttrNode (BHPublishServerMDO.m_id, key.getId());
    NativeAttrNode keyAttrs[] = new NativeAttrNode[1];
    keyAttrs[0] = idNode;
    NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHPublishServerMDO.m_bHPublishServer, keyAttrs, findSource);
    // queryKey signals a miss by returning null, which is turned into PDOObjectNotFoundException
    // here.
    if (pobj == null) {
        throw new PDOObjectNotFoundException ("Object not found");
    }
    // The converter's result is cast to BHPublishServerImpl.
    return (BHPublishServerImpl)PDOConverter.getInstance().convertToPDO(pobj);
  }
  catch(PDOException pe) {
    throw pe;
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to find object", exc);
  }
}

  public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByJoin (pClassAliases, pArcNames, from, where);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find by join", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * Only where and from are required; pClassAliases and pArcNames are not checked here and go to
 * queryJoin as given.
 */
public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
  throws PDOException 
{
  verifyInit();
  if (where == null) {
    throw new PDOException ("Null where clause parameter");
  }
  if (from == null) {
    throw new PDOException ("Null from clause parameter");
  }
  try {
    // The container enumeration is turned into a Collection of PDOs by PDOConverter.
    NativeEnumeration psEnum =  NativePObjectFactory.getInstance().queryJoin(BHPublishServerMDO.m_bHPublishServer, pClassAliases, pArcNames, from, where);
    return PDOConverter.getInstance().convertToPDOCollection(psEnum);
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to find by join", exc);
  }
}

  public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByStoredProcedureJoin (pClassAliases, pArcNames, spStatement);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find by stored procedure join", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * Only spStatement is checked for null. The alias and arc-name arguments are forwarded unchecked.
 */
public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
  throws PDOException 
{
  verifyInit();
  if (spStatement == null) {
    throw new PDOException ("Null stored procedure parameter");
  }
  try {
    NativeEnumeration psEnum =  NativePObjectFactory.getInstance().queryJoinSP(BHPublishServerMDO.m_bHPublishServer, pClassAliases, pArcNames, spStatement);
    return PDOConverter.getInstance().convertToPDOCollection(psEnum);
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to find by stored procedure join", exc);
  }
}

  public Collection findByStoredProcedure(String spStatement)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByStoredProcedure (spStatement);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        // The failing statement text is included in the message to help with diagnosis.
        throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * This runs a stored procedure against the BHPublishServer class and converts each row the
 * container returns through PDOConverter.
 */
public Collection _findByStoredProcedure(String spStatement)
  throws PDOException 
{
  verifyInit();
  if (spStatement == null) {
    throw new PDOException ("Null stored procedure parameter");
  }
  try {
    NativeEnumeration psEnum =  NativePObjectFactory.getInstance().querySP(BHPublishServerMDO.m_bHPublishServer, spStatement);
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
   * The boolean is mapped to a findSource value: true gives 1 and false gives 0.
   */
  public Collection findAllInstances(boolean cacheOnly)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findAllInstances (cacheOnly ? 1 : 0);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find all instances: ", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

  public Collection findAllInstances(int findSource)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findAllInstances (findSource);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find all instances: ", exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * With no filter, every instance that the container returns for this class and source is
 * converted.
 */
public Collection _findAllInstances(int findSource)
  throws PDOException 
{
  verifyInit();
  try {
    NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHPublishServerMDO.m_bHPublishServer, findSource);
    return PDOConverter.getInstance().convertToPDOCollection(psEnum);
  }
  catch (RuntimeException re) {
    throw re;
  }
  catch (Exception exc) {
    throw new PDOException ("Unable to find all instances: ", exc);
  }
}

  /**
   * This delegates with findSource 0, so it gets the same connection handling as the two-argument
   * form.
   */
  public Collection findBySQLWhere(String whereClause)
    throws PDOException 
  {

      return findBySQLWhere (whereClause, 0);
  }

  public Collection findBySQLWhere(String whereClause, int findSource)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findBySQLWhere (whereClause, findSource);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * whereClause is required. It is passed to querySQLWhere together with findSource, and the where
 * text is repeated in any wrapped error.
 */
public Collection _findBySQLWhere(String whereClause, int findSource)
  throws PDOException 
{
  verifyInit();
  if (whereClause == null) {
    throw new PDOException ("Null where clause parameter");
  }
  try {
    NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHPublishServerMDO.m_bHPublishServer, whereClause, findSource);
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
   * This delegates with findSource 0.
   */
  public Collection findBySQLWhereWithHints(String whereClause, String hints)
    throws PDOException 
  {

      return findBySQLWhereWithHints (whereClause, hints, 0);
  }

  public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
    throws PDOException 
  {

      Object conn = null;
      try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findBySQLWhereWithHints (whereClause, hints, findSource);
      }
      catch (RuntimeException re) {
        throw re;
      }
      catch (Exception exc) {
        throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
      }
      finally {
        ConnectionFactoryHolder.closeConnection (conn);
      }
  }

/**
 * whereClause must not be null, but hints is forwarded without a check.
 */
public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
  throws PDOException 
{
  verifyInit();
  if (whereClause == null) {
    throw new PDOException ("Null where clause parameter");
  }
  try {
    NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHPublishServerMDO.m_bHPublishServer, whereClause, hints, findSource);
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
 * This stays null until setCacheClearingAlgorithm is called. While it is null, the register,
 * unregister and onAccess hooks below do nothing.
 */
protected com.melmera.ddc.CacheClearingAlgorithm m_clearingAlgorithm = null;

/**
 * Each of the three hooks checks the algorithm for null on every call, so an algorithm can be set
 * or cleared at any time.
 */
public void registerForCacheClearing(BHPublishServer obj)
{
    if (m_clearingAlgorithm != null) {
        m_clearingAlgorithm.register(obj);
    }
}

public void unregisterForCacheClearing(BHPublishServer obj)
{
    if (m_clearingAlgorithm != null) {
        m_clearingAlgorithm.unregister(obj);
    }
}

public void onAccessForCacheClearing(BHPublishServer obj)
{
    if (m_clearingAlgorithm != null) {
        m_clearingAlgorithm.onAccess(obj);
    }
}

static {
    // Creates the PDOConverter instance as soon as this class is initialized, before any find
    // method needs it.
    com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance();
}

/**
 * Passing null turns the cache-clearing hooks back into no-ops.
 */
public void setCacheClearingAlgorithm(com.melmera.ddc.CacheClearingAlgorithm clearingAlgorithm)
{
    m_clearingAlgorithm = clearingAlgorithm;
}

/**
 * This class only stores and returns the flag; none of its other methods read it.
 */
protected boolean m_onAccessEnabled = false;

public void setOnAccessEnabled(boolean val)
{
    m_onAccessEnabled = val;
}

public boolean getOnAccessEnabled()
{
    return m_onAccessEnabled;
}

/**
 * One connection covers the whole collection; the per-object work happens in _setState.
 */
public
void setState(Collection states)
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
 * For each state, the existing object is found by its primary key with source 0, and the state is
 * copied onto it. A missing object stops the loop with PDOObjectNotFoundException, and the states
 * before it have already been applied.
 */
public
void _setState(Collection states)
  throws PDOException
{
  verifyInit();
  if (states == null) {
    throw new PDOException("Null states parameter");
  }
  try {
    if (states != null) {
      BHPublishServerState state = null;
      PDO pdo = null;
      Object stateobj = null;
      for (Iterator iter = states.iterator(); iter.hasNext(); ) {
        stateobj = iter.next();
        // Any element that is not a BHPublishServerState stops the loop with a PDOException naming
        // its class.
        if (!(stateobj instanceof BHPublishServerState)) {
          throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
        }
        state = (BHPublishServerState)stateobj;
        // The state's primary key must be a BHPublishServerKey, or the cast throws
        // ClassCastException.
        pdo = _findByPrimaryKeyWithSource((BHPublishServerKey)state.getPrimaryKey(), 0);
        pdo.setState(state);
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
   * Passes silently once the metadata flag is set. Otherwise it always throws
   * IllegalStateException, and the message depends on what the service manager reports.
   */
  private void verifyInit()
    throws IllegalStateException 
  {
      if (!BHPublishServerMDO.m_initialized) {
          try {
              DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
              // state 1: the service manager itself reports initialized
              if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
              }
              else {
                throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
          } 
          catch (IllegalStateException ise) {
              // The two exceptions thrown above are themselves Exceptions. This catch keeps the
              // generic handler below from replacing their messages.
              throw ise;
          }
          catch (Exception e) {
              // Failures from getInstance or getState are reported through their message only, and
              // the original exception is not attached.
              throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
          }
      }
  }  

}
