package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionPropertyMDO;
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
 * Each public operation opens a connection, delegates to the matching underscore method and closes
 * the connection in finally. The underscore methods never open or close a connection themselves.
 */
public class BHAssetVersionPropertyHomeImpl extends BHAssetVersionPropertyHome {


	/**
	 *  
	 * This method is responsible for creating a new instance in the object store.
	 *  
	 * 
	 * @param  id
	 * @param  category
	 * @param  name
	 * @param  isSticky
	 * 
	 * @return BHAssetVersionProperty
	 *  
	 * @throws PDOException if create fails
	 * 
	 */
	public BHAssetVersionProperty create(int id, int category, String name, short isSticky)
		throws PDOException
	{
		// conn is not passed to the delegate. It is held so the finally block can close it, and it
		// is still null there if getConnection throws.
		Object conn = null;
		try 
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _create(id, category, name, isSticky);
		}
		catch (RuntimeException re)
		{ 
			// Runtime exceptions pass through unchanged. Only checked exceptions are wrapped as
			// PDOException below.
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
	 * 
	 * Implementation of create
	 */
	public BHAssetVersionProperty _create(int id, int category, String name, short isSticky)
		throws PDOException
	{
		 try 
		 {
			 NativeAttrNode idNode = new NativeAttrNode(BHAssetVersionPropertyMDO.m_id, id);
			 NativeAttrNode categoryNode = new NativeAttrNode(BHAssetVersionPropertyMDO.m_category, category);
			 // The if governs only the throw. The next line runs whenever name is non-null,
			 // despite its indentation. A null name is rejected before the factory is called, so
			 // no object is created.
			 if ( name == null ) 
				 throw new PDOException("null values not allowed for create parameters"); 
				 NativeAttrNode nameNode = new NativeAttrNode(BHAssetVersionPropertyMDO.m_name, name);
			 NativeAttrNode isStickyNode = new NativeAttrNode(BHAssetVersionPropertyMDO.m_isSticky, isSticky);			  
			 
			  
			 NativeAttrNode[] attrNodes = new NativeAttrNode[]
			 { idNode,categoryNode,nameNode,isStickyNode };			  
			 NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, attrNodes);
			 return  new BHAssetVersionPropertyImpl(pobj); 

		 }
		 catch(ContainerException e) 
		 {
			 // These code and category pairs from the container are reported as
			 // PDODuplicateKeyException, and every other ContainerException becomes a plain
			 // PDOException. The same list appears in _create(BHAssetVersionPropertyState), so a
			 // change to one list must be made in both.
			 if ((e.getCode()==16005 && e.getCategory()==10000) 
					 || (e.getCode()==4030 && e.getCategory()==10300)
					 || (e.getCode()==12001 && e.getCategory()==10320)
					 || (e.getCode()==14021 && e.getCategory()==10700)
					 || (e.getCode()==13003 && e.getCategory()==10000) || (e.getCode()==13003 && e.getCategory()==10330)) 
			 {
				 throw new PDODuplicateKeyException("Duplicate key", e); 
			 } else 
			 { 
				 throw new PDOException("Unable to create object", e); 
			 }
		 } catch (RuntimeException re)
		 {
			 throw re; 
		 }
		 catch (Exception exc) 
		 {
			 throw new PDOException("Unable to create object", exc); 
		 }

	}

	public BHAssetVersionProperty create(BHAssetVersionPropertyState state)
	    throws PDOException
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
	 * 
	 * Implementation of create
	 */
	public BHAssetVersionProperty _create(BHAssetVersionPropertyState state)
	    throws PDOException
	{
	      verifyInit();
	      if (state == null)
	         throw new PDOException("null values not allowed for create parameters");
	      try 
	      {
		 java.util.ArrayList nodelist = new java.util.ArrayList();
		 // As with name in the other _create, each if guards only its throw. The add below always
		 // runs once the value is non-null. The first null required field stops the create before
		 // the factory is reached.
		 if (state.getId() == null) 
		    throw new PDOException("null values not allowed for create parameters");
		    nodelist.add(new NativeAttrNode(BHAssetVersionPropertyMDO.m_id, state.getId().intValue()));
		 if (state.getCategory() == null) 
		    throw new PDOException("null values not allowed for create parameters");
		    nodelist.add(new NativeAttrNode(BHAssetVersionPropertyMDO.m_category, state.getCategory().intValue()));
		 if (state.getName() == null) 
		    throw new PDOException("null values not allowed for create parameters");
		    nodelist.add(new NativeAttrNode(BHAssetVersionPropertyMDO.m_name, state.getName()));
		 if (state.getIsSticky() == null) 
		    throw new PDOException("null values not allowed for create parameters");
		    // The boxed Short is unboxed here. The null check above prevents a
		    // NullPointerException from the unboxing.
		    nodelist.add(new NativeAttrNode(BHAssetVersionPropertyMDO.m_isSticky, state.getIsSticky().shortValue()));
				 
		  
		NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
		NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, attrNodes);
		BHAssetVersionPropertyImpl result =  new BHAssetVersionPropertyImpl(pobj); 

		// Populate updatable attributes
		BHAssetVersionPropertyState tmpState = new BHAssetVersionPropertyState();
		tmpState.setIgnoreNulls(true);
		boolean updateState = false;

				 // Only non-null optional fields are copied, and updateState records whether any
				 // were copied. If all are null, _setState is skipped and the object keeps
				 // whatever the create left it with.
				 if (state.getType() != null)
				 {
					tmpState.setType(state.getType());
					updateState = true;
				}
				 			 if (state.getIntValue() != null)
				 {
					tmpState.setIntValue(state.getIntValue());
					updateState = true;
				}
				 			 if (state.getStringValue() != null)
				 {
					tmpState.setStringValue(state.getStringValue());
					updateState = true;
				}
				 			 if (state.getSmallStringValue() != null)
				 {
					tmpState.setSmallStringValue(state.getSmallStringValue());
					updateState = true;
				}
				 			 if (state.getMd5sum() != null)
				 {
					tmpState.setMd5sum(state.getMd5sum());
					updateState = true;
				}
				 			 if (state.getDateValue() != null)
				 {
					tmpState.setDateValue(state.getDateValue());
					updateState = true;
				}
				 			 if (state.getBooleanValue() != null)
				 {
					tmpState.setBooleanValue(state.getBooleanValue());
					updateState = true;
				}
				 			 if (state.getFloatValue() != null)
				 {
					tmpState.setFloatValue(state.getFloatValue());
					updateState = true;
				}
				 			 if (state.getBinValue() != null)
				 {
					tmpState.setBinValue(state.getBinValue());
					updateState = true;
				}
						
		if (updateState)
		   result._setState(tmpState);
			return result;
	      }
			catch(ContainerException e) 
			{
				  // Keep this list identical to the one in _create(int, int, String, short).
				  // Callers tell a duplicate key apart from other create failures only by the
				  // exception type.
				  if ((e.getCode()==16005 && e.getCategory()==10000) || 
				      (e.getCode()==4030 && e.getCategory()==10300) ||
				      (e.getCode()==12001 && e.getCategory()==10320) ||
					  (e.getCode()==14021 && e.getCategory()==10700) ||
				      (e.getCode()==13003 && e.getCategory()==10000) ||
				      (e.getCode()==13003 && e.getCategory()==10330) 
				      ) 
				  {
					  throw new PDODuplicateKeyException("Duplicate key", e); 
				  } 
				  else 
				  { 
					  throw new PDOException("Unable to create object", e); 
				  }
			} catch (RuntimeException re)
			{
				throw re; 
			}
			catch (Exception exc) 
			{
				throw new PDOException("Unable to create object", exc); 
			}
		

	}
	
	
	/**
	 *  
	 * This method uses a collection of BHAssetVersionPropertyStates to create a
	 * series of different objects in a single function.
	 *  
	 * @param states The collection of BHAssetVersionPropertyStates that represent 
	 * BHAssetVersionPropertys
	 * 
	 * @returns A collection of the newly created objects
	 *  
	 * @throws PDOException if create fails
	 * 
	 */
	public Collection create(Collection states)
	    throws PDOException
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
	 * 
	 * Implementation of create
	 */
	public Collection _create(Collection states)
	    throws PDOException
	{
	    verifyInit();
	    if (states == null)
	         throw new PDOException("null values not allowed for create parameters");
	    try 
	    {
		// Presized to the input, since each valid element yields exactly one created object.
		java.util.ArrayList results = new java.util.ArrayList(states.size());
		Object obj = null;
		for (java.util.Iterator iter = states.iterator();iter.hasNext();)
		{
		    obj = iter.next();
		    if (!(obj instanceof BHAssetVersionPropertyState))
		    {
			throw new PDOException("Invalid state object: "+obj.getClass().getName());
		    }
		    // Elements are created one at a time in iteration order. A non-state element stops the
		    // loop, but the elements before it have already been passed to _create. Results keep
		    // the order of the input.
		    results.add(_create((BHAssetVersionPropertyState)obj));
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
	 *  
	 * Removes the object with the given primary key.
	 *  
	 * 
	 * @param key The primary key of the record.
	 *  
	 * @throws PDOException if the object cannot be found or removed
	 * 
	 */
	public void remove(Object key) throws PDOException
	{
	  // findByPrimaryKey reports a missing object with PDOObjectNotFoundException itself, so that
	  // is what a caller sees for an unknown key.
	  PDO pdo = findByPrimaryKeyObject(key);
	  if (pdo != null) pdo.remove();
	  else
	   throw new PDOObjectNotFoundException("Unable to find object for removal");
	}


	/**
	 *  
	 * Implementation of findByPrimaryKey 
	 */
	public PDO findByPrimaryKeyObject(Object key) throws PDOException
	{
	  // A key of any other type fails here with ClassCastException rather than PDOException.
	  return findByPrimaryKey((BHAssetVersionPropertyKey)key);
	}


	/**
	 *  
	 * Implementation of findByPrimaryKey 
	 */
	public BHAssetVersionProperty findByPrimaryKey(BHAssetVersionPropertyKey key)
	  throws PDOException
	{
	   Object conn = null;
	   try
	   {
	     conn = ConnectionFactoryHolder.getConnection();
	     // Find source 0 is the same source findAllInstances uses when cacheOnly is false, not the
	     // cache-only source 1.
	     return _findByPrimaryKeyWithSource(key,0);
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
	 *  
	 * Implementation of findByPrimaryKeyWithSource
	 */
	public BHAssetVersionProperty findByPrimaryKeyWithSource(BHAssetVersionPropertyKey key,int findSource)
	throws PDOException
	{
	   Object conn = null;
	   try
	   {
	     conn = ConnectionFactoryHolder.getConnection();
	     return _findByPrimaryKeyWithSource(key,findSource);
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
	 * 
	 * Implementation of findByPrimaryKeyWithSource
	 */
	public BHAssetVersionProperty _findByPrimaryKeyWithSource(BHAssetVersionPropertyKey key,int findSource)
	  throws PDOException
	{
	  verifyInit();
	  if (key == null)
	     throw new PDOException("Null key parameter");

	  try
	  {			
			 NativeAttrNode idNode = new NativeAttrNode(BHAssetVersionPropertyMDO.m_id, key.getId());
			  
			 
			 NativeAttrNode[] keyAttrs = new NativeAttrNode[]
			 {idNode };
			      
			 NativePObject pobj = 
				NativePObjectFactory.getInstance().queryKey(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, keyAttrs, findSource);
			 // A missing object is always reported by exception, so this method never returns
			 // null.
			 if (pobj == null) 
			    throw new PDOObjectNotFoundException("Object not found");
			 // The converter must yield a BHAssetVersionPropertyImpl for this metadata type, or
			 // the cast throws ClassCastException.
			 return (BHAssetVersionPropertyImpl)(PDOConverter.getInstance().convertToPDO(pobj));			 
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
	 *  
	 * This method is responsible for querying databases and constructing
	 * a collection of BHAssetVersionProperty objects using one SQL statement.
	 * @param pClassAliases A comma-delimited list of the class aliases used in join statement.
	 * The alias name uses the following convention: <tt>Class Name&lt;num&gt;</tt> where
	 * &lt;num&gt; is a number starting. For example, for self join, the class aliases 
	 * will be <tt>BHAssetVersionProperty1,BHAssetVersionProperty2</tt>
	 * 
	 * @param pArcNames A comma-delimited list of the arc names used in the join statement.
	 * 
	 * @param sqlFromClause various join syntax
	 *        Cross join, "from A, B where..."
	 *        Inner join, "from A inner join B on (A.eid = B.fk) where..."
	 *        Left outer join, "from A left outer join B on (A.eid = B.fk) where..."
	 *        Right outer join, "from A right outer join B on (A.eid = B.fk) where..."
	 *        Full join: "from A full join B on (A.eid = B.fk) where...". 
	 *        
	 * @param sqlWhereClause A string representing the <tt>WHERE</tt> clause without "where" 
	 * keyword. For example, <tt>emp.person.eid = 56 and mgr.eid = 78</tt>
	 *         
	 * @returns A collection of references to BHAssetVersionProperty objects that match the
	 * specified query criteria.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */   
	public Collection findByJoin(String pClassAliases,String pArcNames, String sqlFromClause,String sqlWhereClause)
	  throws PDOException
	{
	  Object conn = null;
	  try 
	  {
	     conn = ConnectionFactoryHolder.getConnection();
	     return _findByJoin(pClassAliases,pArcNames,sqlFromClause,sqlWhereClause);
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
	 *  
	 * Implementation of findByJoin
	 */
	public Collection _findByJoin(String pClassAliases,String pArcNames, String sqlFromClause,String sqlWhereClause)
	  throws PDOException
	{
	  verifyInit();
	  // Only the where and from clauses are required. pClassAliases and pArcNames go to queryJoin
	  // as given, null included.
	  if (sqlWhereClause == null)
	     throw new PDOException("Null where clause parameter");
	  if (sqlFromClause == null)
	     throw new PDOException("Null from clause parameter");

	  try
	  {
		 NativeEnumeration psEnum = 
			NativePObjectFactory.getInstance().queryJoin(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, pClassAliases,pArcNames, sqlFromClause,sqlWhereClause);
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
	 *  
	 * This method is responsible for querying databases and constructing
	 * a collection of BHAssetVersionProperty objects using a stored procedure.
	 * @param pClassAliases A comma-delimited list of the class aliases used in join statement.
	 * The alias name uses the following convention: <tt>Class Name&lt;num&gt;</tt> where
	 * &lt;num&gt; is a number starting. For example, for self join, the class aliases 
	 * will be <tt>BHAssetVersionProperty1,BHAssetVersionProperty2</tt>
	 * 
	 * @param pArcNames A comma-delimited list of the arc names used in the join statement.
	 * 
	 * @param spStatement A stored procedure statement.
         *         
	 * @returns A collection of references to BHAssetVersionProperty objects that match the
	 * specified query criteria.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */
	public Collection findByStoredProcedureJoin (String pClassAliases,String pArcNames, String spStatement)
	  throws PDOException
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
	     throw new PDOException("Unable to find by stored procedure join", exc);
	  }
	  finally
	  {
	     ConnectionFactoryHolder.closeConnection(conn);
	  }

	}

	/**
	 *  
	 * Implementation of findByStoredProcedureJoin 
	 */
	public Collection _findByStoredProcedureJoin(String pClassAliases,String pArcNames, String spStatement)
		   throws PDOException
	{
	  verifyInit();
	  // pClassAliases and pArcNames are not checked and may reach queryJoinSP as null.
	  if (spStatement == null)
	     throw new PDOException("Null stored procedure parameter");

	  try
	  {
		 NativeEnumeration psEnum = 
			NativePObjectFactory.getInstance().queryJoinSP(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, pClassAliases, pArcNames, spStatement);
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
	 *  
	 * This method is responsible for querying databases and constructing
	 * a collection of BHAssetVersionProperty objects using a stored procedure.
	 * @param spStatement A stored procedure statement.
         *         
	 * @returns A collection of references to BHAssetVersionProperty objects that match the
	 * specified query criteria.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */
	public Collection findByStoredProcedure (String spStatement)
	  throws PDOException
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
	     // The statement text is appended to the message, so the failing call can be identified
	     // from the exception alone.
	     throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
	  }
	  finally
	  {
	     ConnectionFactoryHolder.closeConnection(conn);
	  }
				     
	}

	/**
	 *  
	 * Implementation of findByStoredProcedure 
	 */
	public Collection _findByStoredProcedure(String spStatement) throws PDOException
	{
	  verifyInit();
	  if (spStatement == null)
	     throw new PDOException("Null stored procedure parameter");

	  try
	  {
		 NativeEnumeration psEnum = 
			NativePObjectFactory.getInstance().querySP(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, spStatement);
		 return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	  }
	  catch (RuntimeException re)
	  { 
	     throw re; 
	  }
	  catch (Exception exc)
	  {
	     throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
	  }
	}

	/**
	 *  
	 * This method is responsible for retrieving the home interface references
	 * of all instances in the object store.
	 *  
	 * 
	 * @param cacheOnly if true only search the cache
	 * 
	 * @return a collection all references.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */
	public Collection findAllInstances(boolean cacheOnly)
	throws PDOException
	{
	     Object conn = null;
	     try
	     {
	        conn = ConnectionFactoryHolder.getConnection();
	        // find source 1 searches the cache only
	        return _findAllInstances(cacheOnly ? 1 : 0);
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
	 * 
	 * This method is responsible for retrieving the home interface references
	 * of all instances in the object store.
	 *  
	 * 
	 * @param findSource sets the FindSource
	 * 
	 * @return a collection all references.
	 *  
	 * @throws PDOException if find fails
	 */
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
	 * Implementation of findAllInstances
	 * @param findSource the find source
	 * @return a collection all references
	 */
	public Collection _findAllInstances(int findSource) 
		throws PDOException
	{
	   verifyInit();
	   try
	   {
		  NativeEnumeration psEnum = 
			 NativePObjectFactory.getInstance().queryAllInstances(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, findSource);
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
	 *  
	 * This method is responsible for constructing the collection
	 * of BHAssetVersionProperty objects that meet the where clause condition 
	 * specified.
	 *  
	 * @param sqlWhereClause A string representing the <tt>WHERE</tt> clause without "where" 
	 * keyword ( e.g. <tt>PROPERTY_NAME="john"</tt> )
	 * 
	 * @return a collection references.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */
	public Collection findBySQLWhere(String sqlWhereClause)		    
	throws PDOException
	{
	   // Defaults to find source 0, the source findByPrimaryKey also uses.
	   return findBySQLWhere(sqlWhereClause,0);
	}

	/**
	 * Same as findBySQLWhere(String), but add findSource.  
	 * @return a collection references.
	 * @param sqlWhereClause A string representing the <tt>WHERE</tt> clause without "where" 
	 * keyword ( e.g. <tt>PROPERTY_NAME="john"</tt> )
	 * @param findSource the find source
	 * 
	 * @return a collection references.
	 *  
	 * @throws PDOException if find fails
	 * 
	 */
	public Collection findBySQLWhere (String sqlWhereClause, int findSource)

	throws PDOException
	{
	   Object conn = null;
	   try
	   {
	      conn = ConnectionFactoryHolder.getConnection();
	      return _findBySQLWhere(sqlWhereClause,findSource);
	   }
	   catch (RuntimeException re)
	   {
	      throw re;
	   }
	   catch (Exception exc)
	   {
	      // The where clause is included in the message so the failing query can be identified.
	      throw new PDOException("Unable to find by SQL where: " + sqlWhereClause, exc);
	   }
	   finally
	   {
	      ConnectionFactoryHolder.closeConnection(conn);
	   }
	}

	/**
	 * Implementation of findBySQLWhere
	 * 
	 * @return a collection references.
	 * @param sqlWhereClause A string representing the <tt>WHERE</tt> clause without "where" 
	 * keyword ( e.g. <tt>PROPERTY_NAME="john"</tt> )
	 * @param findSource the find source
	 * 
	 * @throws PDOException if find fails
	 */
	public Collection _findBySQLWhere(String sqlWhereClause,int findSource)
	     throws PDOException
	 {
	    verifyInit();
	    if (sqlWhereClause == null)
	       throw new PDOException ("Null where clause parameter");
	    try
	    {
	       NativeEnumeration psEnum = 
	         NativePObjectFactory.getInstance().querySQLWhere(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, sqlWhereClause, findSource);
	       return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	    }
	    catch (RuntimeException re)
	    { 
	       throw re; 
	    }
	    catch (Exception exc)
	    {
	       throw new PDOException ("Unable to find by SQL where: " + sqlWhereClause, exc);
	    }
	 }

	public Collection findBySQLWhereWithHints (String sqlWhereClause, String hints)

		throws PDOException
	 {
	    // Defaults to find source 0. hints is not checked and is passed to the factory as given,
	    // null included.
	    return findBySQLWhereWithHints(sqlWhereClause,hints,0);
	 }

	public Collection findBySQLWhereWithHints (String sqlWhereClause, String hints, int findSource)
	  throws PDOException
	{
	   Object conn = null;
	   try
	   {
	      conn = ConnectionFactoryHolder.getConnection();
	      return _findBySQLWhereWithHints(sqlWhereClause,hints,findSource);
	   }
	   catch (RuntimeException re)
	   {
	      throw re;
	   }
	   catch (Exception exc)
	   {
	      throw new PDOException("Unable to find by SQL where: " + sqlWhereClause, exc);
	   }
	   finally
	   {
	      ConnectionFactoryHolder.closeConnection(conn);
	   }
	}

	public Collection _findBySQLWhereWithHints(String sqlWhereClause,String hints,int findSource)
	     throws PDOException
	 {
	    verifyInit();
	    if (sqlWhereClause == null)
	       throw new PDOException ("Null where clause parameter");
	    try
	    {
	       NativeEnumeration psEnum = 
	         NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAssetVersionPropertyMDO.m_bHAssetVersionProperty, sqlWhereClause, hints, findSource);
	       return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	    }
	    catch (RuntimeException re)
	    { 
	       throw re; 
	    }
	    catch (Exception exc)
	    {
	       throw new PDOException ("Unable to find by SQL where: " + sqlWhereClause, exc);
	    }
	 }

	 /* Cache Algorithm Registration methods */

	public void registerForCacheClearing(BHAssetVersionProperty obj)
        {
	   // With no clearing algorithm set, registration, unregistration and access notification are
	   // silently skipped.
	   if (m_clearingAlgorithm != null)
	      m_clearingAlgorithm.register(obj);
	}

	public void unregisterForCacheClearing(BHAssetVersionProperty obj)
        {
	   if (m_clearingAlgorithm != null)
	      m_clearingAlgorithm.unregister(obj);
	}

	public void onAccessForCacheClearing(BHAssetVersionProperty obj)
        {
	   if (m_clearingAlgorithm != null)
	      m_clearingAlgorithm.onAccess(obj);
	}


	// *** Data member ***
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	/**
	 * Nothing in this class consults this flag. It is only stored and returned through the setter
	 * and getter below.
	 */
	protected boolean m_onAccessEnabled = false;
	
	// Load the PDO converter together with this class
	static
	{
	  PDOConverter.getInstance();
	}

	// Setter and Getter
	public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
	{
	  m_clearingAlgorithm = clearingAlgorithm;
	}
	
	/**
	 * Sets the onAccess flag.
	 * @param val flag which defines onAccess enabled or disabled
	 */
	public void setOnAccessEnabled(boolean val) {
		m_onAccessEnabled = val;
	}
	
	/**
	 * Returns the onAccess flag.
	 * @return current value of flag
	 * 
	 * @see #setOnAccessEnabled(boolean)
	 */
	public boolean getOnAccessEnabled() {
		return m_onAccessEnabled;
	}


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
	     // Unlike the other wrappers, this one adds no message of its own and carries only the
	     // cause.
	     throw new PDOException(exc);
	  }
	  finally
	  {
	     ConnectionFactoryHolder.closeConnection(conn);
	  }
	}

	public void _setState(Collection states)
	throws PDOException
	{
	  verifyInit();
	  // A null collection is rejected before the try. An empty collection changes nothing.
	  if (states == null)
	     throw new PDOException("Null states parameter");

	  try
	  {
	     if (states != null)
	     {
	        BHAssetVersionPropertyState state = null;

	       for (java.util.Iterator iter = states.iterator();iter.hasNext();)
	       {
	          Object stateobj = iter.next();
	          if (!(stateobj instanceof BHAssetVersionPropertyState))
	             throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
	          state = (BHAssetVersionPropertyState)stateobj;
	          // Each state must carry a BHAssetVersionPropertyKey as its primary key, or the cast
	          // throws ClassCastException. A missing object raises PDOObjectNotFoundException and
	          // stops the loop, but states earlier in the collection have already been applied.
	          PDO pdo = _findByPrimaryKeyWithSource((BHAssetVersionPropertyKey)state.getPrimaryKey(),0);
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
	
	// Ensure class initialization
	private void verifyInit() throws IllegalStateException 
	{
	  // Every underscore method calls this before touching metadata, except _create(int, int,
	  // String, short). It throws the unchecked IllegalStateException, not PDOException, so
	  // callers that catch only PDOException will not see it.
	  if (!BHAssetVersionPropertyMDO.m_initialized) 
	  {
	     try 
	     {
	        // Both outcomes throw. The service manager's state only selects which message the
	        // caller sees.
	        DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
	        // state 1: the service manager has initialized its metadata
	        if (ddcServiceMgr != null && 
	          ddcServiceMgr.getState() == 1) 
	        {
	           throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
	        } 
	         else 
	        {
	           throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
	        }
	     }
	     catch (IllegalStateException ise)
	     {
	        throw ise;
	     }
	     catch (Exception e)
	     {
	        throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
	     }
	  }
	}

}// end of class
