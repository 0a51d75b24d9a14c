/*
 * Acts as the home for BHSettingsSection persistent objects. It creates them, finds them by key,
 * join, stored procedure, all instances or SQL where clause, removes them, applies states in bulk
 * and forwards cache-clearing events. Each public method without an underscore takes a connection
 * from ConnectionFactoryHolder, calls the matching underscore method, and closes the connection in
 * a finally block. The underscore methods do the work against the NativePObjectFactory singleton:
 * they build NativeAttrNode arrays from BHSettingsSectionMDO metadata and turn native results into
 * PDOs through PDOConverter. All underscore methods except _create(id, name) call verifyInit
 * first. RuntimeExceptions are rethrown unchanged, and most other exceptions are wrapped in a new
 * PDOException with the original as cause.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSettingsSectionMDO;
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
 * Instances keep only the cache-clearing algorithm and the on-access flag. All persisted data
 * lives in native objects reached through the factory singletons.
 */
public class BHSettingsSectionHomeImpl extends BHSettingsSectionHome
{
    static
    {
        // Make sure the PDO converter is set up when this class loads
        PDOConverter.getInstance();
    }
    
    /**
     * Creates one object from its id and name inside a connection scope. RuntimeExceptions are
     * caught before the generic Exception branch, so they pass through without being wrapped.
     */
    public BHSettingsSection create(int id, String name) throws PDOException
   {
            Object conn = null;
            try
            {
                // The connection is held while _create runs. The finally block closes it even when
                // creation throws, and also runs when getConnection itself failed, in which case
                // closeConnection receives null.
                conn = ConnectionFactoryHolder.getConnection();
                return _create(id, name);
            }
            catch (RuntimeException re)
            {
                throw re;
            }
            catch (Exception exc)
            {
                throw new PDOException("Unable to create object", exc);
            }
            finally
            {
                ConnectionFactoryHolder.closeConnection(conn);
            }
    }



    /**
     * Builds the native object from the id and name attributes alone. The id is a primitive, so it
     * always carries a value, and only the name needs a null check.
     */
    public BHSettingsSection _create(int id, String name) throws PDOException
    {
        try
        {
            NativeAttrNode idNode = new NativeAttrNode(BHSettingsSectionMDO.m_id, id);
            // Rejecting a null name here, before the factory call, means no native object is ever
            // created from an incomplete attribute set.
            if (name == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode nameNode = new NativeAttrNode(BHSettingsSectionMDO.m_name, name);
            
            
            // The node order is id then name, the same order _create(state) puts into its list.
            NativeAttrNode [] attrNodes = {idNode, nameNode};
            
            // The factory creates the persistent native object of the BHSettingsSection class, and
            // the Impl is built around it directly instead of through PDOConverter as the finders
            // do.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHSettingsSectionMDO.m_bHSettingsSection, attrNodes);
            return (BHSettingsSection)(new BHSettingsSectionImpl(pobj));
        } 
        catch (ContainerException e)
        {
            
            // Six specific code and category pairs from the container are reported as
            // PDODuplicateKeyException, and any other ContainerException becomes a generic
            // PDOException. These throws happen inside a catch clause, so the later catch clauses
            // of the same try never see them and they reach the caller as thrown.
            if ( 
            	    ( e.getCode() == 16005 &&e.getCategory() == 10000 ) ||
                    ( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
                    ( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
                    ( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
                    ( e.getCode() == 13003 && e.getCategory() == 10000) ||
                    ( e.getCode() == 13003 && e.getCategory() == 10330 ) 	) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
            throw new PDOException ("Unable to create object", e);
            }
        }
         catch (RuntimeException re)
        {
            throw re;
        }    
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }
    
    /**
     * Uses the same connection-scope wrapper as the other public create methods, delegating to
     * _create(state).
     */
    public BHSettingsSection create(BHSettingsSectionState state) throws PDOException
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
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }



    /**
     * Id and name are mandatory and go into the native create call. stringValue and
     * longStringValue are optional and are written afterwards through _setState on the new object.
     * Example: id 7, name "x", stringValue "a" and longStringValue null creates with nodes [id 7,
     * name x], then applies a temporary state holding only stringValue, so _setState runs once.
     */
    public BHSettingsSection _create(BHSettingsSectionState state) throws PDOException
    {
        verifyInit();
        // Becomes true only when at least one optional value is present, so a state holding just
        // id and name skips the second write entirely.
        boolean updateState = false;
        
        if (state == null)
        { 
            throw new PDOException("null values not allowed for create parameters"); 
        }
       
        try
        {
            ArrayList nodelist = new ArrayList(); 
            NativeAttrNode node = null;
            
            
            // A null id is caught before any node exists, and a null name is caught after the id
            // node is already listed. Both checks come before the factory call, so nothing is
            // persisted in either case.
            if (state.getId() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            // intValue unboxes the Integer id, and the null check above keeps this line from
            // throwing NullPointerException.
            node = new NativeAttrNode(BHSettingsSectionMDO.m_id, state.getId().intValue());
            nodelist.add(node);
            if (state.getName() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            node = new NativeAttrNode(BHSettingsSectionMDO.m_name, state.getName());
            nodelist.add(node);
            
            // StateUtil turns the raw list into the array form that the factory's create call
            // takes.
            NativeAttrNode [] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHSettingsSectionMDO.m_bHSettingsSection, attrNodes);
            BHSettingsSectionImpl result = (BHSettingsSectionImpl)(new BHSettingsSectionImpl(pobj));
            
            // The temporary state receives only the optional fields copied below, because id and
            // name already sit in the native object.
            BHSettingsSectionState tmpState = new BHSettingsSectionState();
            tmpState.setIgnoreNulls(true);
            
            
            if (state.getStringValue() != null)
            {
                tmpState.setStringValue(state.getStringValue());
                updateState = true;
            }
            
            if (state.getLongStringValue() != null)
            {
                tmpState.setLongStringValue(state.getLongStringValue());
                updateState = true;
            }
            
            if (updateState)
            {
                // The optional fields are written in a second step after the native create, and
                // this method does nothing to undo that create if the write throws.
                result._setState(tmpState);
            }
            
            return (BHSettingsSection)result;
        } 
        catch (ContainerException e)
        {
            
            // Uses the same code and category list as in _create(id, name), mapped to the same two
            // exception types.
            if ( 
                    ( e.getCode() == 16005 &&e.getCategory() == 10000 ) ||
                    ( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
                    ( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
                    ( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
                    ( e.getCode() == 13003 && e.getCategory() == 10000) ||
                    ( e.getCode() == 13003 && e.getCategory() == 10330 ) 	) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
            throw new PDOException ("Unable to create object", e);
            }
        }
         catch (RuntimeException re)
        {
            throw re;
        }    
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * A single connection spans the creation of every element in the batch.
     */
    public Collection create(Collection states) throws PDOException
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
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Creates each element in iteration order through _create(state) and returns the new objects
     * in that same order. An empty collection yields an empty list. The first failing element
     * stops the loop, and objects already created for earlier elements are not removed here.
     */
    public Collection _create(Collection states) throws PDOException
    {
       Collection results = null;
       Iterator iter = null;
       Object obj = null;
       
       verifyInit();
       if (states == null)
       {
           throw new PDOException("null values not allowed for create parameters");
       } 
       
       try 
       {
          // The list is sized to the input because each element yields exactly one result when the
          // whole batch succeeds.
          results = new ArrayList(states.size());
          obj = null;
          iter = states.iterator();
          
          while (iter.hasNext())
          {
              obj = iter.next();
              // Any element that is not a BHSettingsSectionState aborts the batch with a
              // PDOException naming its runtime class.
              if(obj instanceof BHSettingsSectionState)
              {
                 results.add(_create((BHSettingsSectionState)obj));
              }
              else 
              {
                 throw new PDOException("Invalid state object: " + 
                          obj.getClass().getName()); 
              }
          }
          
          
          return results;
       } 
       catch (RuntimeException re)
       {
           throw re;
       }
       catch (Exception exc)
       {
           throw new PDOException("Unable to create objects", exc);
       }
    }    
    
    /**
     * Looks the object up by key and calls remove on it. A key that is not a BHSettingsSectionKey
     * fails with ClassCastException inside findByPrimaryKeyObject.
     */
    public void remove(Object key) throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null)
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException(
                "Unable to find object for removal");
        }
    }

    /**
     * Gives callers holding an untyped key a path to the typed finder, which searches with find
     * source 0.
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        return (PDO) findByPrimaryKey((BHSettingsSectionKey)key);
    }
    
    /**
     * Finds by key with find source 0. PDOException is caught and rethrown first, so an error from
     * the lookup keeps its type and message instead of being wrapped by the Exception branch.
     */
    public BHSettingsSection findByPrimaryKey(BHSettingsSectionKey key) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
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
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Works like findByPrimaryKey but lets the caller choose the find source passed to the
     * factory's key query.
     */
    public BHSettingsSection findByPrimaryKeyWithSource(BHSettingsSectionKey key, int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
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
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * A null key is rejected before the factory is touched. Otherwise the method builds a
     * one-element key array from the key's id, queries the factory and converts any hit through
     * PDOConverter. A null result becomes PDOObjectNotFoundException.
     */
    public BHSettingsSection _findByPrimaryKeyWithSource(BHSettingsSectionKey key, int findSource) throws PDOException
    {
        NativePObject nPO = null;
        verifyInit();
        if(key == null)
        {
           throw new PDOException("Null key parameter");
        }       
        try
        {
            NativeAttrNode [] keyAttrs = null;
            NativeAttrNode node = null;
            
            // The id is the only key attribute, the same id node used when the object is created.
            node = new NativeAttrNode(BHSettingsSectionMDO.m_id, key.getId());
            NativeAttrNode [] ksa1 = {node};
            keyAttrs = ksa1;
            nPO = NativePObjectFactory.getInstance().queryKey(
                    BHSettingsSectionMDO.m_bHSettingsSection, keyAttrs, findSource);
            // A null native object means nothing matched this key for the given find source.
            if ( nPO != null )
            {
            // The cast expects the converter to return a BHSettingsSectionImpl for this class. Any
            // other type fails with ClassCastException, which the RuntimeException branch rethrows
            // unchanged.
            BHSettingsSectionImpl pdo = (BHSettingsSectionImpl)
                    PDOConverter.getInstance().convertToPDO(nPO);
               
                return (BHSettingsSection)pdo;
            }
            else
            {
                throw new PDOObjectNotFoundException("Object not found");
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
            throw new PDOException("Unable to find object", exc);
        }
    }
    
    /**
     * Runs the join query under its own connection and wraps checked failures with a join-specific
     * message.
     */
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Runs a join query rooted at the BHSettingsSection class. The where and from clauses must be
     * non-null, while the class aliases and arc names go to the factory without checks. The
     * returned native enumeration becomes a PDO collection through PDOConverter.
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException 
    {
        verifyInit();
        if(where == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        
        if(from == null)
        {
            throw new PDOException("Null from clause parameter");
        }  
         try
        {
        	
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().queryJoin(
                        BHSettingsSectionMDO.m_bHSettingsSection, 
                            pClassAliases, pArcNames, from, where);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
       catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }       
    }
    
    /**
     * Uses the same connection-scope wrapper as the other finders, delegating to
     * _findByStoredProcedureJoin.
     */
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join",
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

   /**
    * Only the statement is required, and the aliases and arc names pass to the factory's
    * stored-procedure join unchecked.
    */
   public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
    {
        verifyInit();
        if(spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try
        {
            NativeEnumeration psEnum = 
            NativePObjectFactory.getInstance().queryJoinSP(
                BHSettingsSectionMDO.m_bHSettingsSection, 
                    pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join",
                exc);
        }
    }

    /**
     * The wrapping message appends the statement text, so a failure shows which call was
     * attempted.
     */
    public Collection findByStoredProcedure(String spStatement) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure:" + 
                    spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Runs a stored procedure for this class and converts the native enumeration to PDOs. A null
     * statement is rejected before the factory is called.
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException
    {
        verifyInit();
        if(spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }
  
       try
       {
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().querySP(
                        BHSettingsSectionMDO.m_bHSettingsSection, spStatement);
                        
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
       } 
       catch (RuntimeException re)
       {
           throw re;
       }
       catch (Exception exc)
       {
           throw new PDOException(
                  "Unable to find by stored procedure:" + spStatement, exc);
       }            
    }
  
    /**
     * Maps the boolean onto the integer find source, with true becoming 1 and false becoming 0,
     * then takes the same path as findAllInstances(int).
     */
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(cacheOnly?1:0);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection findAllInstances(int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Returns every instance of the class that the factory reports for the given find source,
     * converted to PDOs. This method has no argument checks besides verifyInit.
     */
    public Collection _findAllInstances(int findSource) throws PDOException
    {
        verifyInit();
        try
        {
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().queryAllInstances(
                        BHSettingsSectionMDO.m_bHSettingsSection, findSource);
                        
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
       } 
       catch (RuntimeException re)
       {
           throw re;
       }
       catch (Exception exc)
       {
           throw new PDOException("Unable to find all instances: ", exc);
       }       
    }
      
    /**
     * Defaults the find source to 0, the same value findByPrimaryKey uses.
     */
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }
    
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + 
                whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * whereClause is required, and findSource goes to the factory unchanged.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException 
    {
        verifyInit();
        if(whereClause == null)
        {
           throw new PDOException("Null where clause parameter");
        }
  
        try
        {
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().querySQLWhere(
                        BHSettingsSectionMDO.m_bHSettingsSection, whereClause, findSource
                        );
                        
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
       } 
       catch (RuntimeException re)
       {
           throw re;
       }
       catch (Exception exc)
       {
           throw new PDOException(
                  "Unable to find by SQL where: " + whereClause, exc);
       }       
    }
    
    /**
     * Defaults the find source to 0, matching findBySQLWhere(String).
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
    {
    	return findBySQLWhereWithHints(whereClause, hints, 0);
    }
    
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + 
                whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only whereClause is checked, so hints may be null and is passed to the factory as given.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException 
    {
        verifyInit();
        if(whereClause == null)
        {
           throw new PDOException("Null where clause parameter");
        }
  
        try
        {
            NativeEnumeration psEnum = 
                NativePObjectFactory.getInstance().querySQLWhereWithHints(
                        BHSettingsSectionMDO.m_bHSettingsSection, whereClause, hints, findSource				
                        );
                        
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
       } 
       catch (RuntimeException re)
       {
           throw re;
       }
       catch (Exception exc)
       {
           throw new PDOException(
                  "Unable to find by SQL where: " + whereClause, exc);
       }       
    }
    
    /**
     * This collaborator is optional, and while it is null the three cache-clearing hooks below do
     * nothing.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * This class only stores and returns the flag, and none of its other methods read it.
     */
    protected boolean m_onAccessEnabled = false;
    
    /**
     * Replacing the algorithm only swaps the reference, so objects registered with the previous
     * one are not moved over and later hooks reach only the new algorithm.
     */
    public void setCacheClearingAlgorithm(
        CacheClearingAlgorithm clearingAlgorithm)
    {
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
    
    /**
     * Forwards to the algorithm when one is set, and with none set the call is ignored without
     * error.
     */
    public void registerForCacheClearing(BHSettingsSection obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    public void unregisterForCacheClearing(BHSettingsSection obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    /**
     * Reports an access to the algorithm without consulting m_onAccessEnabled, so callers decide
     * whether to invoke it.
     */
    public void onAccessForCacheClearing(BHSettingsSection obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }
    
    /**
     * Applies a batch of states under one connection, wrapping checked failures in a PDOException
     * that carries only the cause.
     */
    public void setState(Collection states) throws PDOException
    {
        Object conn = null;
        try
        {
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
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * For each element in iteration order, finds the existing object by the state's primary key
     * with find source 0 and applies the state through setState. Processing stops at the first
     * failure, which leaves earlier states already applied. A non-state element or a key with no
     * stored object ends the batch with an exception.
     */
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();
        if(states == null)
        {
           throw new PDOException("Null states parameter");
        }
  
        try
        {
            if (states != null)
            {
                BHSettingsSectionState state = null;
                BHSettingsSectionImpl pdo = null;
                Iterator iter = states.iterator();

                while (iter.hasNext())
                {
                    Object stateobj = iter.next();
                    if(stateobj instanceof BHSettingsSectionState)
                    {
                       state = (BHSettingsSectionState)stateobj;
                    }
                    else 
                    {
                       throw new PDOException("Invalid state object: " + 
                               stateobj.getClass().getName()); 
                    }
                    // The primary key must be a BHSettingsSectionKey, and any other type fails
                    // with ClassCastException.
                    pdo = (BHSettingsSectionImpl)_findByPrimaryKeyWithSource(
                            (BHSettingsSectionKey)state.getPrimaryKey(), 0);
                    ((PDO) pdo).setState(state);
                }
            }
       } 
       catch (PDOException pe)
       {
           // PDOException is rethrown before the Exception branch so that its type and message
           // survive, and only other checked exceptions are wrapped.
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
     * Returns silently once the class metadata is marked initialized, and otherwise always throws
     * IllegalStateException. The message depends on the service manager: one message when it
     * exists and reports state 1, another in every other case.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHSettingsSectionMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if ((ddcServiceMgr != null) && 
                    (ddcServiceMgr.getState() == 1))
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: " + 
                            "check class loader configuration");
                }
                throw new IllegalStateException("DataXtend has not been " + 
                        "initialized or initialization has failed");
            }
            catch (IllegalStateException ise)
            {
                // Rethrowing here keeps the two messages above, because the Exception branch below
                // would otherwise catch them and replace the message.
                throw ise;
            }
            catch (Exception e)
            {
                // Any other failure during the check, such as one from DDCServiceMgr.getInstance,
                // becomes an IllegalStateException that carries only the cause's message, not the
                // cause object.
                throw new IllegalStateException("DataXtend unable to determine" + 
                        " initialization state: " + e.getMessage());
            }
        }
    }    
}
