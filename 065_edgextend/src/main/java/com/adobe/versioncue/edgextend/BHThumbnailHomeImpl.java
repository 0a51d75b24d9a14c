/*
 * Creates, looks up, updates and removes BHThumbnail persistent objects through the
 * NativePObjectFactory, and keeps an optional cache-clearing hook for them. Each public operation
 * opens a connection through ConnectionFactoryHolder, calls the underscore method of the same
 * name, and always closes the connection in a finally block. The underscore methods first call
 * verifyInit, then build NativeAttrNode arrays for the BHThumbnailMDO attributes or pass query
 * text straight to the factory. Native results are wrapped with BHThumbnailImpl or converted by
 * PDOConverter. Checked failures come back as PDOException, and RuntimeExceptions are rethrown
 * unchanged.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHThumbnailMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BHThumbnailHomeImpl extends BHThumbnailHome
{

    /**
     * Builds one attribute node for each of the six columns and asks the factory to create the
     * native object, then wraps it in a BHThumbnailImpl. It runs no verifyInit check and opens no
     * connection, so callers are expected to go through create(...) for that.
     */
    public BHThumbnail _create(int id, String type, int width, int height, 
        String format, int storageType) throws com.melmera.ddc.pdo.PDOException
    {
        try //for duplicate key error handling
		{		
		/**
		 *std create call
		 */

        NativeAttrNode idNode = new NativeAttrNode(BHThumbnailMDO.m_id, id);
        
        // Only the two String parameters are checked, because the int parameters cannot be null.
        if(type == null)
        {
            throw new com.melmera.ddc.pdo.PDOException(
                "null values not allowed for create parameters");
        }
        NativeAttrNode typeNode = new NativeAttrNode(BHThumbnailMDO.m_type, type);
        
        NativeAttrNode widthNode = new NativeAttrNode(BHThumbnailMDO.m_width, width);
        
        NativeAttrNode heightNode = new NativeAttrNode(BHThumbnailMDO.m_height, height);
        
        if(format == null)
        {
            throw new com.melmera.ddc.pdo.PDOException(
                "null values not allowed for create parameters");
        }
        NativeAttrNode formatNode = new NativeAttrNode(BHThumbnailMDO.m_format, format);
        
        NativeAttrNode storageTypeNode = new NativeAttrNode(BHThumbnailMDO.m_storageType, 
            storageType);
        
		
        // The array holds exactly the six nodes built above, and the factory's create call
        // receives them all together as the new object's attributes.
        NativeAttrNode attrNodes[] = new NativeAttrNode[6];
        attrNodes[0] = idNode;
        attrNodes[1] = typeNode;
        attrNodes[2] = widthNode;
        attrNodes[3] = heightNode;
        attrNodes[4] = formatNode;
        attrNodes[5] = storageTypeNode;
		
        
        NativePObject pobj = NativePObjectFactory.getInstance().create(BHThumbnailMDO.m_bHThumbnail,
            attrNodes);
        
        return (BHThumbnail)new BHThumbnailImpl(pobj);
		
		
		} 
		catch(ContainerException e) 
		{
			// error codes that signal a duplicate key in the various backends
			if ( ( (e.getCode() == 16005) && (e.getCategory() == 10000) )
	             ||	((e.getCode() == 4030) && (e.getCategory() == 10300))
	   			 || ((e.getCode() == 12001) && (e.getCategory() == 10320))
	   			 || ((e.getCode() == 14021) && (e.getCategory() == 10700))
	   			 || ((e.getCode() == 13003) && (e.getCategory() == 10000))
	   			 || ((e.getCode() == 13003) && (e.getCategory() == 10330))
	   			 ) 	
			{
		    	// Only the six code and category pairs tested above count as a duplicate key; for
		    	// example code 13003 is accepted under category 10000 or 10330 but under no other
		    	// category, and the original exception is kept as the cause.
		    	throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
			}	
	    	else 
			{
		    	// Every other container error is reported as a general create failure, with the
		    	// container exception attached.
		    	throw new com.melmera.ddc.pdo.PDOException("Unable to create object", e);
			}
	     }
		 catch(RuntimeException re)
		 {
		        // Runtime exceptions are rethrown as they are, so the broader Exception handler
		        // below does not wrap them.
		        throw re;
		 }
		 catch(Exception exc)
		 {
		        throw new com.melmera.ddc.pdo.PDOException(
		                "Unable to create object", exc);
		}
        
    }   //method _create()
    
	/**
	 * Obtains a connection before delegating and hands it to closeConnection in the finally block,
	 * even if getConnection threw and conn is still null.
	 */
	@Override
	public BHThumbnail create(int id,  String type, int width, int height, String format, 
	         int storageType) throws com.melmera.ddc.pdo.PDOException 
	{
	   Object conn = null;
	   try 
	   {
	      conn = ConnectionFactoryHolder.getConnection();
	      return _create(id, type, width, height, format, storageType);
	   } 
	   catch(RuntimeException re) 
	   {
	      throw re;
	   } 
	   catch(Exception exc) 
	   {
	      throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
	   } 
	   finally 
	   {
	      ConnectionFactoryHolder.closeConnection(conn);
	   }
	}   //method create()   
	
    /**
     * Creates an object from a state bean: the six key and base attributes are required and go
     * into the create call, and the optional binValue is applied afterwards through a separate
     * partial state.
     */
    public BHThumbnail _create(BHThumbnailState state) throws 
        com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(state == null)
        {
            throw new com.melmera.ddc.pdo.PDOException(
                "null values not allowed for create parameters");
        }
       
        try //for duplicate key error handling
		{		
			
			// Nodes are gathered in a list here and converted to an array by StateUtil just before
			// the create call.
			ArrayList nodelist = new ArrayList();
	        
	        // Each required field is null-checked before its node is built, because otherwise the
	        // intValue() unboxing that follows would fail with a NullPointerException instead of
	        // this PDOException.
	        if(state.getId() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_id,  state.getId().intValue()));
	        
	        if(state.getType() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_type, (String)state.getType()));
	        
	        if(state.getWidth() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_width, state.getWidth().intValue()));
	        
	        if(state.getHeight() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_height, state.getHeight().intValue()));
	        
	        if(state.getFormat() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_format, (String)state.getFormat()));
	        
	        if(state.getStorageType() == null)
	        {
	            throw new com.melmera.ddc.pdo.PDOException(
	                "null values not allowed for create parameters");
	        }
	        
	       
	        nodelist.add(new NativeAttrNode(BHThumbnailMDO.m_storageType, state.getStorageType().intValue()));
	               
	        NativeAttrNode attrNodes[] = StateUtil.toNativeAttrNodeArray(nodelist);
	               
	        NativePObject pobj = NativePObjectFactory.getInstance().create(BHThumbnailMDO.m_bHThumbnail, attrNodes);
	        // The new object is held as a BHThumbnailImpl so that _setState can be called on it
	        // below.
	        BHThumbnailImpl result = (BHThumbnailImpl) new BHThumbnailImpl(pobj);
	        
	        // -------------------      
	        // create_setNonIdAttrs 
	        // -------------------
	        BHThumbnailState tmpState = new BHThumbnailState();        
	        // The temporary state carries only the non-key fields to set after creation; the
	        // ignore-nulls flag is set on it before any field is copied.
	        tmpState.setIgnoreNulls(true);
	        // This flag stays false unless some optional field is present, so a state without
	        // binValue costs no second update.
	        boolean updateState = false;
	        
	       
	        if(state.getBinValue() != null)
	        {
	            // For example, a state with binValue set leads to one _setState call carrying just
	            // that value; a state whose binValue is null returns the new object straight after
	            // creation.
	            tmpState.setBinValue(state.getBinValue());
	            updateState = true;
	        }
	        
	       
	        if(updateState)
	        {
	            result._setState(tmpState);
	        }   
	                   
	        
	        return result;
		
		} 
	      catch(ContainerException e) 
	      {
				// error codes that signal a duplicate key in the various backends
				if ( ( (e.getCode() == 16005) && (e.getCategory() == 10000) )
			             ||	((e.getCode() == 4030) && (e.getCategory() == 10300))
						 || ((e.getCode() == 12001) && (e.getCategory() == 10320))
						 || ((e.getCode() == 14021) && (e.getCategory() == 10700))
						 || ((e.getCode() == 13003) && (e.getCategory() == 10000))
						 || ((e.getCode() == 13003) && (e.getCategory() == 10330))
		        	  )	
				{
			    	// Same duplicate-key test as in the int-parameter _create: matching code and
			    	// category pairs become PDODuplicateKeyException, and everything else becomes
			    	// a general create failure.
			    	throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
				}	
		    	else 
				{
			    	throw new com.melmera.ddc.pdo.PDOException("Unable to create object", e);
				}
		     }
			 catch(RuntimeException re)
			 {
			        throw re;
			 }
			 catch(Exception exc)
			 {
			        throw new com.melmera.ddc.pdo.PDOException(
			                "Unable to create object", exc);
			}
        
    }   //_create()    
    
	/**
	 * Connection-scoped entry point for single-state creation; the connection is released in
	 * finally whether _create succeeds or throws.
	 */
	@Override
	public BHThumbnail create(BHThumbnailState state) throws 
             com.melmera.ddc.pdo.PDOException
    {
       Object conn = null;
       try 
       {
          conn = ConnectionFactoryHolder.getConnection();
          return _create(state);
       }  
       catch(RuntimeException re) 
       {
          throw re;
       }  
       catch(Exception exc)
       {
          throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
       }   
       finally 
       {
          ConnectionFactoryHolder.closeConnection(conn);
       }   
    }
    /**
     * Creates one object per element in iteration order and returns them in a new list in the same
     * order. An empty collection yields an empty list.
     */
    public Collection _create(Collection states) throws
        com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(states == null)
        {
            throw new com.melmera.ddc.pdo.PDOException(
                "null values not allowed for create parameters");
        }
        
        try
        {
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            for(Iterator iter = states.iterator(); iter.hasNext();)
            {
                obj = iter.next();
                // Every element must be a BHThumbnailState; the first element of another type
                // stops the loop with a PDOException naming its class.
                if(obj instanceof BHThumbnailState)
                {
                    // Objects created for earlier elements are not removed by this method if a
                    // later element fails.
                    results.add(_create( (BHThumbnailState)obj));
                }
                else
                {
                    throw new com.melmera.ddc.pdo.PDOException(
                        "Invalid state object: " + obj.getClass().getName());
                }
            }
            return (results);
        }
        catch(RuntimeException re)
        {
               throw re;
        }
        catch(Exception exc)
        {
               throw new com.melmera.ddc.pdo.PDOException(
                   "Unable to create objects", exc);
        }
    }   //_create(Collection)
    
   /**
    * Wraps the batch creation so the whole collection is created while one connection is held.
    */
   @Override
   public Collection create(Collection states) throws 
         com.melmera.ddc.pdo.PDOException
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
                            
    /**
     * Looks the object up by key and then removes it. A missing object is reported as
     * PDOObjectNotFoundException rather than ignored.
     */
    @Override
    public void remove(Object key) throws com.melmera.ddc.pdo.PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        if(pdo != null)
        {
            pdo.remove();
        }
        else
        {
            throw new com.melmera.ddc.pdo.PDOObjectNotFoundException("Unable to find object for removal");
        }
    }
    
    public PDO findByPrimaryKeyObject(Object key) 
    	throws com.melmera.ddc.pdo.PDOException
    {
        // The cast means the key must be a BHThumbnailKey; any other type raises
        // ClassCastException.
        return findByPrimaryKey( (BHThumbnailKey)key);
    }
    
    /**
     * Uses find source 0, the default source also used by findAllInstances(false).
     */
    @Override
    public BHThumbnail findByPrimaryKey(BHThumbnailKey key) 
    	throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch(PDOException pe)
        {
            // PDOException, including the not-found case, is caught first so the generic handler
            // below does not rewrap it as "Unable to find object".
            throw pe;
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException(
            	"Unable to find object", exc);
        }
        finally
        {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   
    
    /**
     * Same as findByPrimaryKey, but the caller picks the find source that is passed on to the
     * factory query.
     */
    @Override
    public BHThumbnail findByPrimaryKeyWithSource(BHThumbnailKey key, int findSource) 
    	throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        }
        catch(PDOException pe)
        {
            throw pe;
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException(
            	"Unable to find object", exc);
        }
        finally
        {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   
    
    /**
     * Builds a single-node key from the key's id and asks the factory for the matching native
     * object from the given source. A null result becomes PDOObjectNotFoundException, so a
     * successful return is the converted object.
     */
    public BHThumbnail _findByPrimaryKeyWithSource(BHThumbnailKey key, 
        				int findSource) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(key == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null key parameter");
        }
        
        try
        {
	        NativeAttrNode idNode = new NativeAttrNode(BHThumbnailMDO.m_id, key.getId());
    	    
        	NativeAttrNode keyAttrs[] = new NativeAttrNode[1];
        	keyAttrs[0] = idNode;
            
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(
            	BHThumbnailMDO.m_bHThumbnail, keyAttrs, findSource);
        	if(pobj == null)
        	{
        	    throw new com.melmera.ddc.pdo.PDOObjectNotFoundException("Object not found");
        	}
        	else
        	{
        	    // Conversion goes through PDOConverter and not a new BHThumbnailImpl, unlike the
        	    // create path.
        	    return (BHThumbnailImpl) PDOConverter.getInstance().convertToPDO(pobj);
        	}
        }
        catch(PDOException pe)
        {
            // Rethrown unchanged so the not-found exception above keeps its specific type.
            throw pe;
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
        	throw new com.melmera.ddc.pdo.PDOException("Unable to find object", exc);
        }
    }    
    
    /**
     * Connection-scoped wrapper for the join query.
     */
    @Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
        throws com.melmera.ddc.pdo.PDOException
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
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * The from and where clauses are required; the class aliases and arc names are passed to
     * queryJoin as given, null included. The native enumeration is turned into a collection of
     * PDOs by PDOConverter.
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, 
        String from, String where)
        throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(where == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
        }
        if (from == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null from clause parameter");
        }
        
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                BHThumbnailMDO.m_bHThumbnail, pClassAliases, pArcNames, from, where);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by join", exc);
        }
    }
    
    /**
     * Connection-scoped wrapper for the stored-procedure join query.
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, 
         String spStatement)
        throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }   
    
    /**
     * Only the statement is required; aliases and arc names go to queryJoinSP unchanged, and the
     * result enumeration is converted as in _findByJoin.
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, 
         String spStatement) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(spStatement == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null stored procedure parameter");
        }
        
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
                BHThumbnailMDO.m_bHThumbnail, pClassAliases, pArcNames, spStatement);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure join", exc);
        }
    }   
    
    /**
     * Connection-scoped wrapper; the statement text is appended to the failure message to show
     * which call failed.
     */
    @Override
    public  Collection findByStoredProcedure(String spStatement) 
    	throws com.melmera.ddc.pdo.PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   
    
    /**
     * Runs the statement through querySP for the thumbnail class and converts every returned
     * native object into a PDO.
     */
    public Collection _findByStoredProcedure(String spStatement) 
    	throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(spStatement == null)
        {
            throw new com.melmera.ddc.pdo.PDOException("Null stored procedure parameter");
        }
   
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
                BHThumbnailMDO.m_bHThumbnail, spStatement);
        
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
            
    }
    
    /**
     * Maps the boolean onto a find source and follows the same path as findAllInstances(int); for
     * example, true gives source 1 and false gives source 0.
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
		Object conn = null;
	    // 1 = cache only, 0 = default source
	    int findSource = (cacheOnly) ? 1 : 0;
	        										
        try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(findSource);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find all instances: ", exc);
		}
		finally
		{
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   

    /**
     * Connection-scoped wrapper that passes the caller's find source through unchanged.
     */
    @Override
    public Collection findAllInstances(int findSource) throws PDOException
    {
		Object conn = null;						
		
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(findSource);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find all instances: ", exc);
		}

		finally
		{
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   

    /**
     * Queries every instance of the thumbnail class from the given source, with no argument checks
     * beyond initialization.
     */
    public Collection _findAllInstances(int findSource) throws PDOException 
    {
        verifyInit();
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
				BHThumbnailMDO.m_bHThumbnail, findSource);
			
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find all instances: ", exc);
		}
    }
    
    /**
     * Uses find source 0 and the connection handling of the two-argument overload.
     */
    @Override
    public Collection findBySQLWhere(String whereClause) throws PDOException 
    {
    
  		return findBySQLWhere(whereClause, 0);

	}
	
    /**
     * Connection-scoped wrapper; the where clause is included in the failure message.
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException 
    {
		Object conn = null;
		
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere(whereClause, findSource);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}

		finally
		{
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   


	/**
	 * The where clause is required and is passed to querySQLWhere as it stands, together with the
	 * find source.
	 */
	public Collection _findBySQLWhere(String whereClause, int findSource)
		throws PDOException 
	{
		verifyInit();
        if(whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
				BHThumbnailMDO.m_bHThumbnail, whereClause, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
    }
	
	/**
	 * Uses find source 0, as findBySQLWhere(String) does.
	 */
	@Override
	public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException 
    {
    
  		return findBySQLWhereWithHints(whereClause, hints, 0);

	}
	
    /**
     * Connection-scoped wrapper for the hinted where query.
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException 
    {
		Object conn = null;
		
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints(whereClause, hints, findSource);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}

		finally
		{
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }   

	/**
	 * Only the where clause is null-checked; the hints string goes to querySQLWhereWithHints as
	 * given.
	 */
	public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
		throws PDOException 
	{
		verifyInit();
        if(whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
				BHThumbnailMDO.m_bHThumbnail, whereClause, hints, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch(RuntimeException re)
		{
			throw re;
		}
		catch(Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
    }   	
	
	
	/**
	 * Runs PDOConverter.getInstance() when this class is initialized, before any method here
	 * converts query results.
	 */
	static
    {
        PDOConverter.getInstance();
    }

    /**
     * Null until setCacheClearingAlgorithm is called; while it is null, the register, unregister
     * and onAccess methods below do nothing.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored and returned here; nothing in this class reads it to decide whether
     * onAccessForCacheClearing is called.
     */
    protected boolean m_onAccessEnabled = false;
    
    /**
     * Replaces any earlier algorithm, and passing null turns the three cache hooks back into
     * no-ops.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }   
    
    /**
     * Forwards the object to the current algorithm, if one is set.
     */
    public void registerForCacheClearing(BHThumbnail obj)
    {
        if(m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }   
    

    /**
     * Forwards removal to the current algorithm, if one is set.
     */
    public void unregisterForCacheClearing(BHThumbnail obj)
    {
        if(m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }   


    /**
     * Reports an access to the current algorithm, if one is set.
     */
    public void onAccessForCacheClearing(BHThumbnail obj)
    {
        if(m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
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
     * Connection-scoped wrapper; unlike the query wrappers, it wraps checked failures in a
     * PDOException with no message of its own.
     */
    @Override
    public void setState(Collection states) throws com.melmera.ddc.pdo.PDOException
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
            throw new com.melmera.ddc.pdo.PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Applies each state to the stored object that has the same primary key. Every state must be a
     * BHThumbnailState whose object already exists in the default source.
     */
    public void _setState(Collection states) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        if(states == null)
        {
            throw new PDOException("Null states parameter");
        }
        
        try
        {
            if(states != null)
            {
                for(Iterator iter = states.iterator(); iter.hasNext();)
                {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHThumbnailState)
                    {
                        BHThumbnailState state = (BHThumbnailState) stateobj;
                        // Each state is looked up with find source 0; if no object has that key,
                        // the not-found exception ends the loop and states after it are not
                        // applied.
                        PDO pdo = (PDO)_findByPrimaryKeyWithSource(
                            (BHThumbnailKey)state.getPrimaryKey(), 0);
                        // The update is delegated to the found object's own setState, so any rules
                        // about which fields may change live there.
                        pdo.setState(state);
                    }
                    else
                    {
                        // A non-state element stops processing, while states applied before it
                        // stay applied.
                        throw new com.melmera.ddc.pdo.PDOException("Invalid state object: " +
                            stateobj.getClass().getName());
                    }
                }
            }
        }
        catch(PDOException pe)
        {
            // Rethrown as it is so not-found and invalid-state errors keep their own types and
            // messages.
            throw pe;
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception exc)
        {
            throw new com.melmera.ddc.pdo.PDOException(exc);
        }
    }
    
    /**
     * Throws unless BHThumbnailMDO reports its metadata as initialized, and picks the message from
     * the service manager's state. Because it throws an unchecked exception, callers get
     * IllegalStateException rather than PDOException, and the public wrappers pass it through
     * unchanged.
     */
    private void verifyInit() throws IllegalStateException { 
			if (! BHThumbnailMDO.m_initialized) 
	     { 
			   try 
			   { 
				   DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance(); 
				   // Service manager state 1 selects the class-loader message; a null manager or
				   // any other state selects the not-initialized message.
				   if(ddcServiceMgr != null && ddcServiceMgr.getState() == 1) 
				   { 
					   throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration"); 
				   } 
				   else 
				   { 
					   throw new IllegalStateException("DataXtend has not been initialized or initialization has failed"); 
				   }
			   }
			   catch(IllegalStateException ise)
			   {
				   // Rethrown so the two messages chosen above are not replaced by the generic
				   // message below.
				   throw ise;
			   }
	           catch(Exception e)
			   {
	              // Any other failure while reading the service manager is reported with the
	              // cause's message only, and the original exception is not attached.
	              throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage()); 
			   }
	     } 
    }

    
}
