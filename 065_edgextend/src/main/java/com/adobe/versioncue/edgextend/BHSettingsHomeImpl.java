package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSettingsMDO;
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

/** Home interface implementation for BHSettings.  */
public class BHSettingsHomeImpl extends BHSettingsHome {


  /**
   * Returns a new PDO instance.
   */
  @Override
  public BHSettings create(int id) throws PDOException {
    // Starts as null so the finally block can always call closeConnection, even when getConnection
    // throws. In that case it is called with null. Every public method here follows this shape:
    // open a connection, delegate to the underscore variant, close in finally.
    Object conn = null;
    try {
      conn =  ConnectionFactoryHolder.getConnection();
      return _create(id);
    } 
    catch (RuntimeException re) 
    {
      // Unchecked exceptions pass through with their own type. Everything else is wrapped in a
      // PDOException with the original as cause.
      throw re;
    } 
    catch(Exception exc) 
    {
      // There is no PDOException clause here. So anything _create throws that is not a
      // RuntimeException, including PDODuplicateKeyException, is wrapped again as the cause of a
      // new PDOException.
      throw new PDOException( "Unable to create object", exc);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Returns a new PDO instance.
   */
  public BHSettings _create(int id) throws PDOException {
    try 
    {
      NativeAttrNode idNode = new NativeAttrNode(BHSettingsMDO.m_id, id);
      NativeAttrNode[] attrNodes = { idNode };
      NativePObject pobj = NativePObjectFactory.getInstance().create(BHSettingsMDO.m_bHSettings, attrNodes);
      return new BHSettingsImpl(pobj);
    } 
    
    catch (ContainerException e) 
    {
      // Only these six code and category pairs from the container are reported as
      // PDODuplicateKeyException. Any other ContainerException becomes a plain PDOException, so a
      // new duplicate-key code must be added here and in the matching test in the state-based
      // _create.
      if ((e.getCode() == 16005 && e.getCategory() == 10000) || 
            (e.getCode() == 4030 && e.getCategory() == 10300) ||
            (e.getCode() == 12001 && e.getCategory() == 10320) ||
            (e.getCode() == 14021 && e.getCategory() == 10700) ||
            (e.getCode() == 13003 && e.getCategory() == 10000) ||
            (e.getCode() == 13003 && e.getCategory() == 10330)) 
          throw new PDODuplicateKeyException("Duplicate key", e);
      throw new PDOException( "Unable to create object", e);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } 
    
    catch(Exception exc) 
    {
       throw new PDOException( "Unable to create object", exc);
    } 
  } 
  /**
   * Returns a new PDO instance.
   */
  
  @Override
  public BHSettings create( BHSettingsState state) throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _create(state);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } 
    catch(Exception exc) 
    {
      throw new PDOException( "Unable to create object", exc);
    } 
    finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } 
  }

  /**
   * Returns a new PDO instance.
   */
  public BHSettings _create(BHSettingsState state) throws PDOException 
  {
    verifyInit();
      // Make sure that the state object contains a valid 
      // value for BHSettingsMDO.m_id
    if( null == state)
    {
        throw new PDOException( "null values not allowed for create parameters");
    }
    
    try 
    {
      ArrayList nodelist = new ArrayList();
      {
        // The id is the only attribute written on create. A state without an id is rejected before
        // anything reaches the container.
        if ( state.getId() == null)
          throw new PDOException( "null values not allowed for create parameters");
        // The Integer id is unboxed here. The native node takes an int, as in _create(int).
        nodelist.add( new NativeAttrNode(BHSettingsMDO.m_id, state.getId().intValue()));
      }
      NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
      NativePObject pobj = NativePObjectFactory.getInstance().create(BHSettingsMDO.m_bHSettings, attrNodes);
      return new BHSettingsImpl(pobj);
    } 
    catch (ContainerException e) 
    {
        // This list must stay identical to the one in _create(int). Otherwise the same duplicate
        // key is reported differently depending on which overload created the object.
        if ((e.getCode() == 16005 && e.getCategory() == 10000) || 
            (e.getCode() == 4030 && e.getCategory() == 10300) ||
            (e.getCode() == 12001 && e.getCategory() == 10320) ||
            (e.getCode() == 14021 && e.getCategory() == 10700) ||
            (e.getCode() == 13003 && e.getCategory() == 10000) ||
            (e.getCode() == 13003 && e.getCategory() == 10330)) 
          throw new PDODuplicateKeyException("Duplicate key", e);
         
        throw new PDOException( "Unable to create object", e);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } 
    catch(Exception exc) 
    {
        throw new PDOException( "Unable to create object", exc);
    } 
  } 


  /**
   * Create a collection of BHSettings objects from a collection of
   * state objects.  State objects must be of type BHSettingsState;
   * otherwise, an exception will be thrown.
   *
   * @param states a Collection of BHSettingsState objects; must not be null.
   */
  @Override
  public Collection create( Collection states) throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _create(states);
    } 
    
    catch (RuntimeException re) 
    {
       throw re;
    } 
    
    catch(Exception exc) 
    {
      throw new PDOException( "Unable to create object", exc);
    } 
    finally 
    {
        ConnectionFactoryHolder.closeConnection(conn);
    } 
  }

  /**
   * Create a collection of BHSettings objects from a collection of
   * state objects.  State objects must be of type BHSettingsState;
   * otherwise, an exception will be thrown.
   *
   * @param states a Collection of BHSettingsState objects; must not be null.
   */
  public Collection _create( Collection states) throws PDOException 
  {
    verifyInit();
    // A null collection is rejected before any object is created.
    if (null == states)
    {
        throw new PDOException( "null values not allowed for create parameters");
    }
    
    try 
    {
      // Sized to the input, because exactly one result is added per state.
      ArrayList results = new ArrayList(states.size());
      Object obj = null;
      Iterator iter = states.iterator();
      
      while (iter.hasNext()) 
      {
        obj = iter.next();
        // Each state is created in turn. If one fails or has the wrong type, the objects created
        // before it are not removed here. An empty collection yields an empty list.
        if  ((obj instanceof BHSettingsState))
            results.add(_create((BHSettingsState)obj));
        else {
          throw new PDOException("Invalid state object: " + obj.getClass().getName());
        }
      }

      return results;
    } 
    catch (RuntimeException re) 
    {
        throw re;
    } 
    
    catch(Exception exc) 
    {
        throw new PDOException( "Unable to create objects", exc);
    } 
  }

  /**
   * Removes the pdo with specified primary key.
   *
   * @param primaryKey is the primary key of the PDO instance to be removed
   * @throws PDOException thrown if error occurs
   */
  @Override
  public void remove(Object primaryKey) throws PDOException 
  {
    // Looks up the object through findByPrimaryKey, which opens and closes its own connection.
    // This method opens none itself.
    PDO pdo = findByPrimaryKeyObject(primaryKey);
    if (pdo != null) 
    {
      pdo.remove();
    } 
    else 
    {
         throw new PDOObjectNotFoundException( "Unable to find object for removal");
    } 
  } 

  /**
   * Find a PDO instance by primary key.
   *
   * @param key is the Object form of the primary key
   * @throws PDOObjectNotFoundException if object is not found
   * @throws PDOException a more specific exception which could not be converted
   */
  public PDO findByPrimaryKeyObject(Object key)
      throws PDOException {
        // The key must be a BHSettingsKey. Any other type fails with ClassCastException, which
        // passes through unchanged.
        return findByPrimaryKey( (BHSettingsKey)key);
  }
  /**
   * Find a PDO instance by primary key.
   *
   * @param key is a PDO key instance (BHSettingsKey instance)
   * @return a BHSettings PDO instance
   * @throws PDOObjectNotFoundException if object is not found
   * @throws PDOException a more specific exception which could not be converted
   */

  @Override
  public BHSettings findByPrimaryKey(BHSettingsKey key) throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      // Always uses find source 0. findBySQLWhere and _setState use the same default.
      return _findByPrimaryKeyWithSource( (BHSettingsKey)key, 0);
    } 
    catch (PDOException pe) 
    {
      // PDOException is caught before the generic clause. This lets PDOObjectNotFoundException
      // reach the caller with its own type instead of being wrapped.
      throw pe;
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
        throw new PDOException( "Unable to find object", exc);
    } finally 
    {
       ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Find a PDO instance by primary key.
   *
   * @param primaryKey is a PDO key instance (BHSettingsKey instance)
   * @return a BHSettings PDO instance
   * @throws PDOObjectNotFoundException if object is not found
   * @throws PDOException a more specific exception which could not be converted
   */
  @Override
  public BHSettings findByPrimaryKeyWithSource(BHSettingsKey primaryKey, int findSource) throws PDOException {
   
    Object conn = null;
    try 
    {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByPrimaryKeyWithSource(primaryKey, findSource);
    }  
    catch (PDOException pe) 
    {
      throw pe;
    }
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
      throw new PDOException( "Unable to find object", exc);
    }
    finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } 
  } 

  /**
   * Find a PDO instance by primary key.
   *
   * @param key is a PDO key instance (BHSettingsKey instance)
   * @return a BHSettings PDO instance
   * @throws PDOObjectNotFoundException if object is not found
   * @throws PDOException a more specific exception which could not be converted
   */
  public BHSettings _findByPrimaryKeyWithSource(BHSettingsKey key, int findSource) throws PDOException 
  {
     verifyInit();
    // Checked before the try block so the caller gets this message directly.
    if (null == key)
    {
      throw new PDOException( "Null key parameter");
    }
    try 
    {
      NativeAttrNode idNode = new NativeAttrNode(BHSettingsMDO.m_id, key.getId());
      NativeAttrNode[] keyAttrs = { idNode };
      NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHSettingsMDO.m_bHSettings, keyAttrs, findSource);
      
      if (null == pobj)
      {
        // A null result from queryKey means no row matched. It is reported as
        // PDOObjectNotFoundException, never returned as null.
        throw new PDOObjectNotFoundException( "Object not found");
      }
      else
      {
        // The converter's result is cast to BHSettingsImpl, so it must return that type for a
        // BHSettings object. Anything else fails with ClassCastException.
        return (BHSettingsImpl) PDOConverter.getInstance().convertToPDO(pobj);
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
    catch(Exception exc) 
    {
      throw new PDOException( "Unable to find object", exc);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified join criteria.
   *
   * @param someClassAliases Optional class aliases
   * @param someArcAliases Optional arc name aliases
   * @param someFromClause Contains full from tables
   * @param someWhereClause Contains full where condition
   */
  @Override
  public Collection findByJoin(
    String someClassAliases,
    String someArcAliases,
    String someFromClause,
    String someWhereClause)
    throws PDOException 
  {
    Object conn = null;
    
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByJoin(someClassAliases, someArcAliases, someFromClause, someWhereClause);
    } 
    
    catch (RuntimeException re) 
    {
        throw re;
    } 
    
    catch(Exception exc) 
    {
        throw new PDOException( "Unable to find by join", exc);
    } finally 
    {
        ConnectionFactoryHolder.closeConnection(conn);
    } 
  } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified join criteria.
   *
   * @param someClassAliases Optional class aliases
   * @param someArcAliases Optional arc name aliases
   * @param someFromClause Contains full from tables
   * @param someWhereClause Contains full where condition
   */
  public Collection _findByJoin(
    String someClassAliases,
    String someArcAliases,
    String someFromClause,
    String someWhereClause)
    throws PDOException 
  {
    verifyInit();
    // Both the where and the from clause are required. The alias strings may be null and are
    // passed on unchanged.
    if (null == someWhereClause)
    {
        throw new PDOException( "Null where clause parameter");
    }
    if (null == someFromClause)
    {
        throw new PDOException( "Null from clause parameter");
    }
    try 
    {
      NativeEnumeration psEnum =
        NativePObjectFactory.getInstance().queryJoin(
          BHSettingsMDO.m_bHSettings,
          someClassAliases,
          someArcAliases,
          someFromClause,
          someWhereClause);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } 

    catch (RuntimeException re) 
    {
        throw re;
    } 
    
    catch(Exception exc) 
    {
        throw new PDOException( "Unable to find by join", exc);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified join stored procedure statement.
   *
   * @param someClassAliases Optional class aliases
   * @param someArcAliases Optional arc name aliases
   * @param someSPStatement stored procedure statement with full from / where clauses.
   */
  @Override
  public Collection findByStoredProcedureJoin(
    String someClassAliases,
    String someArcAliases,
    String someSPStatement)
    throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByStoredProcedureJoin(someClassAliases, someArcAliases, someSPStatement);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } 
    catch(Exception exc) 
    {
      throw new PDOException( "Unable to find by stored procedure join", exc);
    } 
    finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } 
  } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified join stored procedure statement.
   *
   * @param someClassAliases Optional class aliases
   * @param someArcAliases Optional arc name aliases
   * @param someSPStatement stored procedure statement with full from / where clauses.
   */
  public Collection _findByStoredProcedureJoin(
    String someClassAliases,
    String someArcAliases,
    String someSPStatement)
    throws PDOException 
  {
    verifyInit();
    // Only the statement is required. The aliases may be null.
    if (null == someSPStatement)
    {
        throw new PDOException( "Null stored procedure parameter");
    }
    try 
    {
      NativeEnumeration psEnum =
        NativePObjectFactory.getInstance().queryJoinSP(
          BHSettingsMDO.m_bHSettings,
          someClassAliases,
          someArcAliases,
          someSPStatement);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } 

    
    catch (RuntimeException re) 
    {
        throw re;
    } catch(Exception exc) 
    {
        throw new PDOException( "Unable to find by stored procedure join", exc);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified stored procedure statement.
   *
   * @param someSPStatement a stored procedure statement
   */
  @Override
  public Collection findByStoredProcedure(String someSPStatement) throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _findByStoredProcedure(someSPStatement);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
      // The statement text is included in the message to identify which query failed.
      throw new PDOException( "Unable to find by stored procedure:" + someSPStatement, exc);
    } finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified stored procedure statement.
   *
   * @param someSPStatement a stored procedure statement
   */
  public Collection _findByStoredProcedure(String someSPStatement) throws PDOException 
  {
    verifyInit();
    if (null == someSPStatement)
    {
      throw new PDOException("Null stored procedure parameter");
    }

    try 
    {
      NativeEnumeration psEnum =
        NativePObjectFactory.getInstance().querySP(BHSettingsMDO.m_bHSettings, someSPStatement);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
      throw new PDOException( "Unable to find by stored procedure:" + someSPStatement, exc);
    } } 

  /**
   * Returns a collection of all BHSettings objects
   * Use with care: this method can be pretty expensive.
   */
  @Override
  public Collection findAllInstances(boolean cacheOnly)
  throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      // true maps to find source 1 and false to 0.
      return _findAllInstances(cacheOnly ? 1 : 0);
      
    } 
  
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
        throw new PDOException( "Unable to find all instances: ", exc);
    } finally 
    {
        ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Returns a collection of all BHSettings objects
   * Use with care: this method can be pretty expensive.
   */
  @Override
  public Collection findAllInstances(int findSource)
  throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _findAllInstances( findSource );
    
    }  
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
      throw new PDOException( "Unable to find all instances: ", exc);
    } finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Returns a collection of all BHSettings objects
   * Use with care: this method can be pretty expensive.
   */
  public Collection _findAllInstances(int findSource)
  throws PDOException 
  {
      verifyInit();
      try
      {
          // Loads every instance for the given find source into a collection at once, so cost
          // grows with the number of stored objects.
          NativeEnumeration psEnum =
            NativePObjectFactory.getInstance().queryAllInstances(BHSettingsMDO.m_bHSettings, findSource);
          return PDOConverter.getInstance().convertToPDOCollection(psEnum);
      } 
    
      catch (RuntimeException re) 
      {
            throw re;
      } catch(Exception exc) 
      {
            throw new PDOException( "Unable to find all instances: ", exc);
      } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   */
  @Override
  public Collection findBySQLWhere(String someSQLWhere)
  throws PDOException 
  {
      // Delegates with find source 0. The public overload supplies the connection.
      return findBySQLWhere(someSQLWhere, 0);
  }

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   * @param findSource where to look for the objects
   */
  @Override
  public Collection findBySQLWhere(String someSQLWhere , int findSource)
      throws PDOException {
    Object conn = null;
    try {
      conn = ConnectionFactoryHolder.getConnection();
      return _findBySQLWhere(someSQLWhere, findSource);
    } 
    catch (RuntimeException re) {
      throw re;
    } 
    catch(Exception exc) 
    {
      // The where text is copied into the message. Long clauses make long messages.
      throw new PDOException("Unable to find by SQL where: " + someSQLWhere, exc);
    } finally 
    {
       ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   */
  public Collection _findBySQLWhere(String someSQLWhere , int findSource)
      throws PDOException {
        verifyInit();
        if (null == someSQLWhere)
        {
          throw new PDOException("Null where clause parameter");
        }
        try {
          NativeEnumeration psEnum =
            NativePObjectFactory.getInstance().querySQLWhere(
              BHSettingsMDO.m_bHSettings,
              someSQLWhere, findSource);
          return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } 

        
        catch (RuntimeException re) {
          throw re;
        } catch(Exception exc) {
          throw new PDOException("Unable to find by SQL where: " + someSQLWhere, exc);
        } }  

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   * @param nativeQueryHints Native Query Hint
   */
  @Override
  public Collection findBySQLWhereWithHints(String someSQLWhere, String nativeQueryHints)
    throws PDOException 
  {
    // Delegates with find source 0, matching findBySQLWhere.
    return findBySQLWhereWithHints(someSQLWhere, nativeQueryHints, 0);
  }

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   * @param nativeQueryHints Native Query Hint
   * @param findSource where to look for the objects
   */
  @Override
  public Collection findBySQLWhereWithHints(
    String someSQLWhere,
    String nativeQueryHints,
    int findSource)
    throws PDOException 
  {
    
    Object conn = null;
    try 
    {
      conn = ConnectionFactoryHolder.getConnection();
      return _findBySQLWhereWithHints(someSQLWhere, nativeQueryHints, findSource);
    } 
   
    catch (RuntimeException re) 
    {
      throw re;
    } catch(Exception exc) 
    {
      throw new PDOException("Unable to find by SQL where: " + someSQLWhere, exc);
    } finally 
    {
      ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Returns a collection of BHSettings pdo instances satisfying the
   * specified where clause (without the 'where' word).
   *
   * @param someSQLWhere SQL where clause without the word 'where'.
   * @param nativeQueryHints Native Query Hint
   */
  public Collection _findBySQLWhereWithHints(
    String someSQLWhere,
    String nativeQueryHints,
    int findSource)
    throws PDOException 
  {
    
    verifyInit();
    // The hints are not checked here and may be null. Only the where clause is required.
    if (null == someSQLWhere)
    {
      throw new PDOException("Null where clause parameter");
    }
    try 
    {
      NativeEnumeration psEnum =
        NativePObjectFactory.getInstance().querySQLWhereWithHints(
          BHSettingsMDO.m_bHSettings,
          someSQLWhere,
          nativeQueryHints, findSource);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } 
    catch (RuntimeException re) 
    {
      throw re;
    } 
    catch(Exception exc) 
    {
      throw new PDOException("Unable to find by SQL where: " + someSQLWhere, exc);
    } } 

    /**
   * Registers the pdo for cache clearing.
   *
   * @param pdo is pdo to be registered
   */
  public void registerForCacheClearing( BHSettings pdo) 
  {
      // Without an algorithm set, registration is silently skipped. That is the default, since
      // m_clearingAlgorithm starts as null.
      if (null != m_clearingAlgorithm)
            m_clearingAlgorithm.register( pdo);
  }

  /**
   * unregisters the pdo for cache clearing.
   *
   * @param pdo is pdo to be unregistered
   */
   public void unregisterForCacheClearing( BHSettings pdo) 
   {
     if (null != m_clearingAlgorithm)
            m_clearingAlgorithm.unregister( pdo);
   }

  /**
   * Called when a pdo has been accessed in order to tell
   * the clearing algorithm that it has been used.
   *
   * @param pdo is the pdo which has been accessed.
   */
  public void onAccessForCacheClearing( BHSettings pdo) 
  {
    // This does not consult m_onAccessEnabled. Callers must check getOnAccessEnabled themselves if
    // the flag should apply.
    if (null != m_clearingAlgorithm)
            m_clearingAlgorithm.onAccess( pdo);
  }

  /**
   * The cache clearing algorithm, and whether access via the PDO
   * accessor methods is flagged as enabled for its "onAccess" method.
   */
   protected CacheClearingAlgorithm m_clearingAlgorithm = null;
   /**
    * Only stored and returned by this class. Nothing here reads it to decide behaviour.
    */
   protected boolean m_onAccessEnabled = false;

  /**
   * Calls PDOConverter.getInstance() once when this class loads, before any find method uses the
   * converter.
   */
  static
  {
    //Initialize the PDO converter
    PDOConverter.getInstance();
  }

  public void setCacheClearingAlgorithm( CacheClearingAlgorithm algorithm)
  {
    // May be set to null, which turns all three cache-clearing calls into no-ops.
    m_clearingAlgorithm = algorithm;
  }

  public void setOnAccessEnabled( boolean val)
  {
    m_onAccessEnabled = val;
  }

  public boolean getOnAccessEnabled()
  {
    return m_onAccessEnabled;
  }



  /**
   * Updates states of pdos specified in the passed in states.
   *
   * @param someStates a Collection of BHSettings State objects
   * @throws PDOObjectNotFoundException if any of passed in states
   *         do not have a PDO instance.
   * @throws PDOException a more specific exception which could not be converted
   */
  @Override
  public void setState(Collection someStates) throws PDOException 
  {
    Object conn = null;
    try 
    {
      conn =  ConnectionFactoryHolder.getConnection();
      _setState(someStates);
    } 
    
    catch (RuntimeException re) 
    {
      throw re;
    } 
    catch(Exception exc) 
    {
      // Only non-runtime exceptions reach here. They are wrapped without an extra message.
      throw new PDOException(exc);
      
    } finally 
    {
       ConnectionFactoryHolder.closeConnection(conn);
    } } 

  /**
   * Updates states of pdos specified in the passed in states.
   *
   * @param someStates a Collection of BHSettings State objects
   * @throws PDOObjectNotFoundException if any of passed in states
   *         do not have a PDO instance.
   * @throws PDOException a more specific exception which could not be converted
   */
  public void _setState(Collection someStates) throws PDOException {
        verifyInit();
       // A null collection is rejected. An empty one updates nothing and returns normally.
       if( null == someStates)
        {
            throw new PDOException("Null states parameter");
        } 
      try 
      {
        Iterator iter = null;
  
        if (someStates != null)
        {
          iter =someStates.iterator() ;
          while (iter.hasNext()) 
          {
            Object stateobj = iter.next();
             if (stateobj instanceof BHSettingsState)
             {
                  BHSettingsState state = (BHSettingsState)stateobj;
                  PDO pdo = null;
                  // Each state is matched to its object by primary key, with find source 0. A
                  // missing object throws PDOObjectNotFoundException and stops the loop. States
                  // earlier in the collection have already been applied and stay applied.
                  pdo = _findByPrimaryKeyWithSource( (BHSettingsKey)(state.getPrimaryKey()), 0);
                  pdo.setState(state);
             } 
             else
             {
               // Any element that is not a BHSettingsState aborts the whole update at that
               // element.
               throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
             }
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
    catch(Exception exc) 
    {
      throw new PDOException(exc);
    }} 

    private void verifyInit()
    throws IllegalStateException
    {
      // Runs at the start of every underscore method except _create(int), and before any argument
      // check. An uninitialized metadata class therefore wins over a null-parameter error.
      if( false == BHSettingsMDO.m_initialized)
      {
        try
        {
          DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
          // A service manager in state 1 while the metadata flag is still false gets the
          // class-loader message. A missing manager or any other state gets the "not initialized"
          // message.
          if( null != ddcServiceMgr && ddcServiceMgr.getState() == 1)
          {
               throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration");
          }
          else
          {
              throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed");
          }
        }
        catch(IllegalStateException ise)
        {
            // Rethrown as is so the catch below does not replace the specific message chosen
            // above.
            throw ise;
        }
        catch(Exception e)
        {
          // Only the message of the original exception is kept. It is not attached as the cause.
          throw new IllegalStateException( "DataXtend unable to determine initialization state: " + e.getMessage());
        }
      }      
    }

}
