package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHChangelistMDO;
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
 * Home for BHChangelist objects. Each public method opens a connection through
 * ConnectionFactoryHolder, delegates to the method of the same name with a leading underscore, and
 * closes the connection in finally. The underscore methods open no connection themselves. The
 * batch and setState paths call them so that all their work runs inside the one connection opened
 * by the public wrapper.
 */
public class BHChangelistHomeImpl extends BHChangelistHome
{
    /**
    * the no parameter constructor for the BHChangelistHomeImpl object
    */
    public BHChangelistHomeImpl()
    {
    }

    /**
    * Get a new BHChangelist object persistent store
    *
    * <BR>DataXtend does special processing for certain subclasses of PException:
    * <BR>PDODuplicateKeyException: This will be thrown if a create is attempted
    * with duplicate key values within the datasource associated with this PDO object.
    * 
    * @exception PDOException if there is a problem getting the object
    * @param pId This parameter is assigned to an object attribute
    * @param pComment This parameter is assigned to an object attribute
    * @param pSubmissionDate This parameter is assigned to an object attribute
    * @return A fully populated PDO object
    */
    public BHChangelist create(int pId,String pComment,java.util.Date pSubmissionDate) 
    
    throws PDOException
    {
	Object conn = null;
	try 
	{
	    // Runs inside the try so that the finally block below still closes whatever was obtained,
	    // even if _create fails.
	    conn = ConnectionFactoryHolder.getConnection();

	    return _create(pId,pComment,pSubmissionDate);
	} 
	catch(RuntimeException re) 
	{
	    // Unchecked exceptions pass through as they are. Only checked ones are wrapped with the
	    // create message.
	    throw re;
	}
	catch(Exception exc) 
	{
	    throw new PDOException("Unable to create object",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
	
    public BHChangelist _create(int pId,String pComment,java.util.Date pSubmissionDate) 
    
    throws PDOException
    {
	try 
	{
			// The id is a primitive int and cannot be null, so only comment and submission date
			// are null-checked.
			NativeAttrNode idNode = new NativeAttrNode(BHChangelistMDO.m_id,pId);
			
			if(pComment == null)
			{
				throw new PDOException("null values not allowed for create parameters");
			}
			NativeAttrNode commentNode = new NativeAttrNode(BHChangelistMDO.m_comment,pComment);
			
			if(pSubmissionDate == null)
			{
				throw new PDOException("null values not allowed for create parameters");
			}
			NativeAttrNode submissionDateNode = new NativeAttrNode(BHChangelistMDO.m_submissionDate,pSubmissionDate);
	
	    // The attribute order is id, comment, submission date. The state-based _create builds the
	    // same order.
	    NativeAttrNode[] attrNodes = { 

	    				    idNode,
					    
	    				    commentNode,
					    
	    				    submissionDateNode
	    				};

	    // The object is created in the store by the factory. The returned impl wraps the native
	    // object rather than copying its fields.
	    NativePObject pobj = (NativePObject) NativePObjectFactory.getInstance().create(BHChangelistMDO.m_bHChangelist, attrNodes);
	    return (BHChangelist) new BHChangelistImpl(pobj);
	}
	catch(ContainerException e)
	{
	    // code/category pairs reported by the data stores for a duplicate primary key
	    if( (e.getCode() == 16005 && e.getCategory() == 10000) ||
	        (e.getCode() == 4030 && e.getCategory() == 10300) ||
	        (e.getCode() == 12001 && e.getCategory() == 10320) ||
	        (e.getCode() == 14021 && e.getCategory() == 10700) ||
	        (e.getCode() == 13003 && e.getCategory() == 10000) ||
	        (e.getCode() == 13003 && e.getCategory() == 10330) )
	    {
	        // Callers can catch PDODuplicateKeyException to tell a key clash from other create
	        // failures. The same code/category list appears in both _create overloads, so keep the
	        // two in step.
	        throw new PDODuplicateKeyException("Duplicate key",e);  
	    }
	    else
	    {
		throw new PDOException("Unable to create object",e);
	    }
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to create object",exc);
	}
    }
    
    public BHChangelist create(BHChangelistState state) throws PDOException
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
	    throw new PDOException("Unable to create object",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public BHChangelist _create(BHChangelistState state) throws PDOException
    {
	// verifyInit throws an unchecked IllegalStateException. It therefore escapes unwrapped through
	// the RuntimeException clauses below and in the wrapper.
	verifyInit();
	ArrayList nodelist;
	if(state == null)
	{
	    throw new PDOException("null values not allowed for create parameters");
	}
	try
	{
	    nodelist = new ArrayList();

			if(state.getId() == null)
			{
			    throw new PDOException("null values not allowed for create parameters");
			}
			// getId() returns a boxed value. It is unboxed with intValue() only after the null
			// check above, which avoids a NullPointerException here.
			nodelist.add(new NativeAttrNode(BHChangelistMDO.m_id, state.getId().intValue()) ); 

			if(state.getComment() == null)
			{
			    throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode(BHChangelistMDO.m_comment, state.getComment()) ); 

			if(state.getSubmissionDate() == null)
			{
			    throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode(BHChangelistMDO.m_submissionDate, state.getSubmissionDate()) ); 

	    // Converts the list to the array form the factory takes. The elements stay in the order
	    // they were added.
	    NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

	    NativePObject pobj = (NativePObject) NativePObjectFactory.getInstance().create(BHChangelistMDO.m_bHChangelist, attrNodes);
	    return (BHChangelist) new BHChangelistImpl(pobj);
	}
	catch(ContainerException e)
	{
	    // code/category pairs reported by the data stores for a duplicate primary key
	    if( (e.getCode() == 16005 && e.getCategory() == 10000) ||
	        (e.getCode() == 4030 && e.getCategory() == 10300) ||
	        (e.getCode() == 12001 && e.getCategory() == 10320) ||
	        (e.getCode() == 14021 && e.getCategory() == 10700) ||
	        (e.getCode() == 13003 && e.getCategory() == 10000) ||
	        (e.getCode() == 13003 && e.getCategory() == 10330) )
	    {
	        throw new PDODuplicateKeyException("Duplicate key",e);  
	    }
	    else
	    {
		throw new PDOException("Unable to create object",e);
	    }
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to create object",exc);
	}
    }
    
    public Collection create(Collection states) throws PDOException
    {
	Object conn = null;
	try 
	{
	    conn = ConnectionFactoryHolder.getConnection();

	    return _create(states);
	} 
	catch(RuntimeException re) 
	{
	    throw re;
	}
	catch(Exception exc) 
	{
	    throw new PDOException("Unable to create object",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public Collection _create(Collection states) throws PDOException
    {
	verifyInit();
	if(states == null)
	{
	    throw new PDOException("null values not allowed for create parameters");
	}
	try
	{
	    // Sized to the input. For an empty collection the loop never runs and an empty list is
	    // returned.
	    ArrayList results = new ArrayList(states.size());
	    Object obj = null;
	
	    // Elements are created one at a time in iteration order. If one fails, the loop stops, and
	    // objects created for earlier elements are not removed here.
	    for (Iterator iter = states.iterator(); iter.hasNext(); ) {
		obj = iter.next();
		if (!(obj instanceof BHChangelistState))
		{
		    throw new PDOException("Invalid state object: " + obj.getClass().getName());
		}
		// Calls the underscore overload so the whole batch uses the single connection opened by
		// create(Collection).
		results.add(_create((BHChangelistState) obj));
	    }
	    return results;
	}
	catch (RuntimeException re) 
	{
	    throw re;
	}
	catch(Exception exc) 
	{
	    throw new PDOException("Unable to create objects",exc);
	}
    }

    /**
    * Removes the object identified by the given key.
    *
    * @exception PDOException if there is a problem removing the object
    * <BR>PDOObjectNotFoundException If no object is found for the key
    *
    * @param key The primary key of the persistent object to remove
    */
	public void remove(Object key)
		throws PDOException
    {
        // The key is cast to BHChangelistKey on the way, so a key of any other type fails with
        // ClassCastException. A missing object normally surfaces from this lookup as
        // PDOObjectNotFoundException. The throw below covers a null result.
        PDO pdo = findByPrimaryKeyObject(key);
    
        if(pdo != null)
        {
            pdo.remove();
            return;
        }
        
	    throw new PDOObjectNotFoundException("Unable to find object for removal");
    }
	
    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException
    {
        return (PDO) findByPrimaryKey((BHChangelistKey) key);
    }

    /**
    * Returns an object instance identified by given key. If no entry exists in
    * the persistent store identified by key, this method throws
    * PDOObjectNotFoundException.
    *
    * @exception PDOException if there is a problem getting the object
    * <BR>PDOObjectNotFoundException If no entry exists in the persistent store identified by key 
    *
    * @param key The primary key of the persistent object to find
    */
	public BHChangelist findByPrimaryKey(BHChangelistKey key)
		throws PDOException
    {
	Object conn = null;
	try
	{
	    conn = ConnectionFactoryHolder.getConnection();

	    // A find source of 0 is the default used by every single-argument finder in this class.
	    return _findByPrimaryKeyWithSource(key, 0);
	}
	catch (PDOException pe)
	{
	    // PDOException, including PDOObjectNotFoundException, is rethrown unchanged. That way
	    // callers still see the specific subclass rather than a generic "Unable to find object"
	    // wrapper.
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
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public BHChangelist findByPrimaryKeyWithSource(BHChangelistKey key, int findSource) throws PDOException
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
	    throw new PDOException("Unable to find object",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public BHChangelist _findByPrimaryKeyWithSource(BHChangelistKey key, int findSource) 
    
	throws PDOException
    {
	verifyInit();
	try
	{
	    if(key == null) 
	    {
		throw new PDOException("Null key parameter");
	    }
			// The key has a single attribute, id. A change to the key shape needs this array
			// updated to match.
			NativeAttrNode idNode = new NativeAttrNode(BHChangelistMDO.m_id, key.getId() );
			
	    NativeAttrNode[] keyAttrs = { idNode
					};
	    NativePObject pobj = (NativePObject) NativePObjectFactory.getInstance().queryKey(BHChangelistMDO.m_bHChangelist,
	                                                                           keyAttrs,
	                                                                           findSource);
	    // A null result from queryKey means no match. It is reported as
	    // PDOObjectNotFoundException, never as a null return.
	    if(pobj == null)
	    {
	        throw new PDOObjectNotFoundException("Object not found");
	    }
	    
	    return (BHChangelistImpl) PDOConverter.getInstance().convertToPDO(pobj);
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
	    throw new PDOException("Unable to find object",exc);
	}
    }
    
    /**
	 * <p>Queries for objects in a persistent store using the supplied SQL join
	 * query and returns the corresponding objects.</p>
	 *
	 * @param where   is an SQL join query string
	 * @param pClassAliases are the aliases to classes used in the join, in order
	 * @param pArcNames are the arc traversals to include in the results
	 * @param from is a string representing the concatenation for the "from tables" portion of the sql generated.
	 *
	 * @exception PDOException if the query fails
	 */

    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws PDOException
    {
	Object conn = null;
	try 
	{
	    conn = ConnectionFactoryHolder.getConnection();

	    return _findByJoin(pClassAliases, pArcNames, from, where);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by join",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws PDOException
    {
	verifyInit();
	// Both where and from are required. Class aliases and arc names are not checked here and go to
	// the factory as given.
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
	    NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHChangelistMDO.m_bHChangelist, pClassAliases, pArcNames, from, where);
	    return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by join",exc);
	}    
    }

    /**
     * <p>Queries for objects in a persistent store using the supplied stored procedure 
     * and returns the corresponding objects.</p>
     *
     * @param spStatement the stored procedure statement
     * @param pClassAliases are the aliases to classes used in the join, in order. 
     * @param pArcNames are the arc traversals to include in the results.
     *
     * @exception PDOException if the query fails
     */
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
	throws PDOException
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
	    throw new PDOException("Unable to find by stored procedure join",exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
	throws PDOException
    {
	verifyInit();
	if(spStatement == null) 
	{
	    throw new PDOException("Null stored procedure parameter");
	}
	try
	{
	    NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHChangelistMDO.m_bHChangelist, pClassAliases, pArcNames, spStatement);
	    return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by stored procedure join",exc);
	}    
    }
    
    /**
     * <p>Queries for objects in a persistent store using the supplied stored procedure 
     * and returns the corresponding objects.</p>
     *
     * @param spStatement the stored procedure statement
     *
     * @exception PDOException if the query fails
     */
    public Collection findByStoredProcedure(String spStatement)
	throws PDOException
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
	    // The statement text is put into the message to identify which procedure failed.
	    throw new PDOException("Unable to find by stored procedure:" + spStatement,exc);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public Collection _findByStoredProcedure(String spStatement)
	throws PDOException
    {
	verifyInit();
	if(spStatement == null) 
	{
	    throw new PDOException("Null stored procedure parameter");
	}
	try
	{
	    NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHChangelistMDO.m_bHChangelist, spStatement);
	    return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by stored procedure:" + spStatement,exc);
	} 
    }

    /**
    * Get all instances of this class. If cache is true, then only return the 
    * cached instances and don't hit the database.
    *
    * @param cache Only return cached instances
    * @exception PDOException if there is a problem getting the objects
    */
    public Collection findAllInstances(boolean cache)
      throws PDOException
    {
        // Maps the flag onto the find source: true gives 1, which the Javadoc describes as cached
        // instances only, and false gives 0.
        return findAllInstances(cache ? 1 : 0);
    }
    
    public Collection findAllInstances(int findSource)
      throws PDOException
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
	    throw new PDOException("Unable to find all instances: ",exc);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public Collection _findAllInstances(int findSource)
      throws PDOException
    {
	verifyInit();
	try
	{	    
	    NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHChangelistMDO.m_bHChangelist, findSource);
	    return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
		throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find all instances: ",exc);
	}    
    }

    /**
    * <p>Synchronously find a bunch of objects identified by given where query. This method is
    * used when you need to find a bunch of objects but have no conditions in your objects that 
    * can be used as a key. </p>
    * <em>a=1 AND b=2 AND ...</em>
    *
    * @param query The sql where clause to execute
    * @exception PDOException if there is a problem getting the object
    */
	public Collection findBySQLWhere(String query)
		throws PDOException
	{
		// Uses the default find source 0.
		return findBySQLWhere(query,0);
	}

	public Collection findBySQLWhere(String query, int source)
		throws PDOException
	{	
	Object conn = null;
	try
	{
		conn = ConnectionFactoryHolder.getConnection();

		return _findBySQLWhere(query,source);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by SQL where: " + query,exc);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
	}

	public Collection _findBySQLWhere(String query, int source)
		throws PDOException
	{
	verifyInit();
	if(query == null) 
	{
		throw new PDOException("Null where clause parameter");
	}
	try
	{
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHChangelistMDO.m_bHChangelist, query, source);
		return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by SQL where: " + query,exc);
	}    
	}
	
	/**
	 * Allows arbitrary conditional statements to be passed into a 
	 * query invocation, together with hints for the data store. For example:
	 * <em>a=1 AND b=true OR (x=2 AND y=3))</em>
	 *
	 * @param query The sql query where statement to execute
	 * @param query_hint The hints passed to the data store
	 * @exception PDOException if there is a problem getting the object
	 */
	public Collection findBySQLWhereWithHints(String query, String query_hint)
		throws PDOException
	{
		// Uses the default find source 0. The hint is not checked for null here and goes to the
		// data store as given.
		return findBySQLWhereWithHints(query,query_hint,0);
	}
	
	public Collection findBySQLWhereWithHints(String query, String query_hint, int source)
	throws PDOException
	{
	
	Object conn = null;
	try 
	{
		conn = ConnectionFactoryHolder.getConnection();
		
		return _findBySQLWhereWithHints(query,query_hint,source);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by SQL where: " + query,exc);
	}
	finally 
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
	}
	
	public Collection _findBySQLWhereWithHints(String query, String query_hint, int source)
	throws PDOException
	{
	verifyInit();

	if(query == null) 
	{
	    throw new PDOException("Null where clause parameter");
	}
	try
	{
	    NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHChangelistMDO.m_bHChangelist, query, query_hint, source);
	    return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
	catch(RuntimeException re)
	{
	    throw re;
	}
	catch(Exception exc)
	{
	    throw new PDOException("Unable to find by SQL where: " + query,exc);
	}    
	}

	// Cache clearing
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
        // On-access for Cache clearing. 
        protected boolean  m_onAccessEnabled = false;

	public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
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

	public void registerForCacheClearing( BHChangelist obj)
	{
		if(m_clearingAlgorithm != null)
		{
			m_clearingAlgorithm.register(obj);
		}
	}
	
	public void unregisterForCacheClearing( BHChangelist obj)
	{
		if(m_clearingAlgorithm != null)
		{
			m_clearingAlgorithm.unregister(obj);
		}
	}
	
	public void onAccessForCacheClearing( BHChangelist obj)
	{
		if(m_clearingAlgorithm != null)
		{
			m_clearingAlgorithm.onAccess(obj);
		}
	}

	/**
	 * Touches the PDOConverter singleton when this class loads. Its setup then runs before the
	 * first query rather than during it.
	 */
	static 
	{  
		PDOConverter.getInstance();
	}
	
	/**
    * Set the persistent state of multiple persistent objects.
    *
    * @exception PDOException if there is a problem getting the persistent objects
    * @param states The new states. Must be a collection of BHChangelistState objects
    * @see BHChangelistState
    */
	public void setState(Collection states)
    throws PDOException
    {
	
	    Object conn = null;
	    try 
	    {
	        conn = ConnectionFactoryHolder.getConnection();

	        _setState(states);
	    } 
	    catch(RuntimeException re) 
	    {
	        throw re;
	    }
	    catch(Exception exc) 
	    {
	        throw new PDOException(exc);
	    }
	    finally 
	    {
	        ConnectionFactoryHolder.closeConnection(conn);
	    }
    }
    
	public void _setState(Collection states) throws PDOException
	{
			verifyInit();
	
		if(states == null)
		{
			throw new PDOException("Null states parameter");
		}
		
		try 
		{

			// Each state is matched to its stored object by its primary key. The key is cast to
			// BHChangelistKey and looked up with find source 0.
			if(states!=null)
			{
				BHChangelistState state = null;
				for (Iterator iter = states.iterator(); iter.hasNext(); ) 
				{
					Object stateobj = iter.next();
					if (!(stateobj instanceof BHChangelistState))
					{
						throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
					}
					state = (BHChangelistState)(stateobj);
					
					// A state whose object does not exist raises PDOObjectNotFoundException and
					// stops the loop. States earlier in the iteration have already been applied.
					PDO pdo = _findByPrimaryKeyWithSource((BHChangelistKey)state.getPrimaryKey(),0);
						
					pdo.setState(state);
				}
			}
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
	        throw new PDOException(exc);
	    }
    }

    /**
     * Returns normally only when the metadata flag is set. Otherwise it always throws
     * IllegalStateException, with a message chosen by the service manager's state.
     */
    private void verifyInit() throws IllegalStateException
    {
	if(!BHChangelistMDO.m_initialized)
	{
	    try {
		DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
		// A manager state of 1 is reported as metadata that was initialized but cannot be reached
		// from here, pointing at class loader setup. No manager, or any other state, is reported
		// as not initialized or failed.
		if(ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
		{
		    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
		}
		else
		{
		    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
		}
	    } catch(IllegalStateException ise)
	    {
		// Rethrown as is so the catch-all below does not replace the chosen message.
		throw ise;
	    } catch(Exception e)
	    {
		// Any other failure while reading the manager's state is also turned into
		// IllegalStateException. Callers therefore see one unchecked type for every initialization
		// problem.
		throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
	    }
	}
    }
}
