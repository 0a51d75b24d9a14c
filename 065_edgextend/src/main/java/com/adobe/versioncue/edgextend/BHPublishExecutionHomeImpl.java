/*
 * Creates, looks up, updates and removes publish-execution records through a native persistence
 * factory, and converts its native objects to and from typed BHPublishExecution wrappers. Data
 * operations come in pairs: a public method takes a connection from ConnectionFactoryHolder,
 * delegates to an underscore-prefixed twin that does the work, and releases the connection in a
 * finally block. The workers call one another directly rather than the public forms, so one
 * operation holds a single connection. The workers check the metadata initialization, reject null
 * required arguments, and turn native container errors into PDOException, with a fixed set of code
 * and category pairs mapped to PDODuplicateKeyException. A replaceable cache-clearing algorithm
 * and an on-access flag are kept as instance state.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishExecutionMDO;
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

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Initialization status is not kept here but read from the static flag on BHPublishExecutionMDO,
 * which most workers check through verifyInit before touching the factory; only the cache-clearing
 * fields belong to the instance.
 */
public class BHPublishExecutionHomeImpl extends BHPublishExecutionHome
{
	// default constructor
	public BHPublishExecutionHomeImpl()
	{
	};


	/*****************************************************************************
     *
     *   Code used to support create from attribute values
	 *
	 *****************************************************************************/
	public BHPublishExecution create(int id, int type, short wasCanceled, int filesToTransfer, int filesTransferred, BigDecimal bytesTransferred, int filesTransferredError, String connectionUrl, String connectionRelPath, String connectionOptions, String pluginOptions)
	throws PDOException
	{	
        // Declared outside the try so the finally block can reach it; if getConnection itself
        // throws, conn is still null when closeConnection runs.
        Object conn = null;
		BHPublishExecution the_ret = null;
		try 
		{
			// The connection is not passed to _create; it is only held for the length of the call
			// and then handed to closeConnection, so it brackets the whole creation.
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _create(id, type, wasCanceled, filesToTransfer, filesTransferred, bytesTransferred, filesTransferredError, connectionUrl, connectionRelPath, connectionOptions, pluginOptions);
			return the_ret;
		} 
		catch (RuntimeException re)
		{
			// Unchecked exceptions propagate as they are; only checked ones are wrapped below.
			throw re;
		} 
		catch (Exception exc)
		{
			// Any checked failure gets the generic message, and the original exception is kept as
			// the cause.
			throw new PDOException ("Unable to create object", exc);
		} 
		finally 
		{
			// Runs on success and on every exception path, so the connection is released once per
			// call.
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
	    }
    }

	
	
	/**
	 * Builds one attribute node per persistent field and asks the native factory to create the
	 * record, then wraps it in BHPublishExecutionImpl. Primitive parameters cannot be null, so
	 * only the BigDecimal and the four strings are checked. The first null found throws before the
	 * factory is called, so nothing is created. For example, a null connectionRelPath passes the
	 * bytesTransferred and connectionUrl checks and stops at the third reference check, and a
	 * PDOException results.
	 */
	public BHPublishExecution _create (int id, int type, short wasCanceled, int filesToTransfer, int filesTransferred, BigDecimal bytesTransferred, int filesTransferredError, String connectionUrl, String connectionRelPath, String connectionOptions, String pluginOptions) 
	throws PDOException 
	{
		try
		{
	
            NativeAttrNode id_Node = new NativeAttrNode(BHPublishExecutionMDO.m_id, id);
            NativeAttrNode type_Node = new NativeAttrNode(BHPublishExecutionMDO.m_type, type);
            NativeAttrNode wasCanceled_Node = new NativeAttrNode(BHPublishExecutionMDO.m_wasCanceled, wasCanceled);
            NativeAttrNode filesToTransfer_Node = new NativeAttrNode(BHPublishExecutionMDO.m_filesToTransfer, filesToTransfer);
            NativeAttrNode filesTransferred_Node = new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferred, filesTransferred);
            if (bytesTransferred == null) { throw new PDOException("null values not allowed for create parameters"); }
            NativeAttrNode bytesTransferred_Node = new NativeAttrNode(BHPublishExecutionMDO.m_bytesTransferred, bytesTransferred);
            NativeAttrNode filesTransferredError_Node = new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferredError, filesTransferredError);
            if (connectionUrl == null) { throw new PDOException("null values not allowed for create parameters"); }
            NativeAttrNode connectionUrl_Node = new NativeAttrNode(BHPublishExecutionMDO.m_connectionUrl, connectionUrl);
            if (connectionRelPath == null) { throw new PDOException("null values not allowed for create parameters"); }
            NativeAttrNode connectionRelPath_Node = new NativeAttrNode(BHPublishExecutionMDO.m_connectionRelPath, connectionRelPath);
            if (connectionOptions == null) { throw new PDOException("null values not allowed for create parameters"); }
            NativeAttrNode connectionOptions_Node = new NativeAttrNode(BHPublishExecutionMDO.m_connectionOptions, connectionOptions);
            if (pluginOptions == null) { throw new PDOException("null values not allowed for create parameters"); }
            NativeAttrNode pluginOptions_Node = new NativeAttrNode(BHPublishExecutionMDO.m_pluginOptions, pluginOptions);
            // The array holds exactly the 11 attributes in the same order the state-based _create
            // builds its list; every slot is filled below, so no null entry reaches the factory.
            NativeAttrNode[] attrNodes = new NativeAttrNode[11];  
            attrNodes[0] = id_Node;
        attrNodes[1] = type_Node;
        attrNodes[2] = wasCanceled_Node;
        attrNodes[3] = filesToTransfer_Node;
        attrNodes[4] = filesTransferred_Node;
        attrNodes[5] = bytesTransferred_Node;
        attrNodes[6] = filesTransferredError_Node;
        attrNodes[7] = connectionUrl_Node;
        attrNodes[8] = connectionRelPath_Node;
        attrNodes[9] = connectionOptions_Node;
        attrNodes[10] = pluginOptions_Node;
           // A ContainerException raised here is sorted by the catch below into a duplicate-key
           // failure or a generic creation failure.
           NativePObject pobj = NativePObjectFactory.getInstance().create(BHPublishExecutionMDO.m_bHPublishExecution, attrNodes);
			// The wrapper is built directly from the new native object, whereas the find methods
			// map native objects through PDOConverter.
			return new BHPublishExecutionImpl(pobj);
        }
		 catch (ContainerException e)
		{
			// code/category pairs that signal a duplicate key
			if (e.getCode() == 16005 && e.getCategory() == 10000
                || e.getCode() == 4030 && e.getCategory() == 10300
                || e.getCode() == 12001 && e.getCategory() == 10320
                || e.getCode() == 14021 && e.getCategory() == 10700
                || e.getCode() == 13003 && e.getCategory() == 10000
                || e.getCode() == 13003 && e.getCategory() == 10330)
			{
                // A matching pair is reported as a duplicate key, with the container exception
                // kept as the cause; any other container code falls through to the generic
                // creation failure.
                throw new PDODuplicateKeyException("Duplicate key", e);
			} 
            else 
            {
                throw new PDOException("Unable to create object", e);
            }
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to create object", exc);
		}
	
	}
    
    /*****************************************************************************
     *
     *   Code used to support create with a state
     *
     *****************************************************************************/
    
    public BHPublishExecution create(BHPublishExecutionState state) 
    throws PDOException
    {
        Object conn = null;
        BHPublishExecution the_ret = null;
        try 
        {
            // Same acquire, delegate and release pattern as the attribute-value create.
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            the_ret = _create(state);
            return the_ret;
        } 
        catch (RuntimeException re)
        {
            throw re;
        } 
        catch (Exception exc)
        {
            throw new PDOException ("Unable to create object", exc);
        } 
        finally 
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }
            
    /**
     * Creates a record from a state object in two phases. The 11 required fields go into the
     * initial factory create, and the optional start date, end date and pending flag are applied
     * afterwards through _setState on the new object. Initialization is checked before the null
     * check, so an uninitialized store reports IllegalStateException even when state is null.
     */
    public BHPublishExecution _create(BHPublishExecutionState state)
    throws PDOException
    {

    	verifyInit();
    	
    	if (state == null) 
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        
		try
		{
			// Boxed getters are unwrapped with intValue or shortValue, so each value is checked
			// for null first; otherwise the unwrapping would throw NullPointerException instead of
			// the intended PDOException.
			java.util.ArrayList nodelist = new java.util.ArrayList();
			if (state.getId() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_id, state.getId().intValue()));
			if (state.getType() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_type, state.getType().intValue()));
			if (state.getWasCanceled() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_wasCanceled, state.getWasCanceled().shortValue()));
			if (state.getFilesToTransfer() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_filesToTransfer, state.getFilesToTransfer().intValue()));
			if (state.getFilesTransferred() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferred, state.getFilesTransferred().intValue()));
            // bytesTransferred stays a BigDecimal and is passed without unwrapping, as in the
            // attribute-value create.
            if (state.getBytesTransferred() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_bytesTransferred, state.getBytesTransferred()));
			if (state.getFilesTransferredError() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_filesTransferredError, state.getFilesTransferredError().intValue()));
			if (state.getConnectionUrl() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_connectionUrl, state.getConnectionUrl()));
			if (state.getConnectionRelPath() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_connectionRelPath, state.getConnectionRelPath()));
			if (state.getConnectionOptions() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_connectionOptions, state.getConnectionOptions()));
			if (state.getPluginOptions() == null) { throw new PDOException("null values not allowed for create parameters"); }
            nodelist.add(new NativeAttrNode(BHPublishExecutionMDO.m_pluginOptions, state.getPluginOptions()));
            // Turns the list of 11 nodes into the array form the factory's create expects.
            NativeAttrNode[] attrNodes = com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHPublishExecutionMDO.m_bHPublishExecution, attrNodes);
			BHPublishExecutionImpl result = new BHPublishExecutionImpl(pobj);
            // A second, fresh state collects only the optional fields that were supplied;
            // ignore-nulls is set on it because its other fields stay null.
            BHPublishExecutionState tmpState = new BHPublishExecutionState();
            tmpState.setIgnoreNulls(true);
            // Example: a state with startDate set and endDate and isPending null sets updateState,
            // copies only startDate and makes one _setState call. With all three null, no second
            // write is made.
            boolean updateState = false;
            if (state.getStartDate() != null) { updateState = true; tmpState.setStartDate(state.getStartDate()); }
            if (state.getEndDate() != null) { updateState = true; tmpState.setEndDate(state.getEndDate()); }
            if (state.getIsPending() != null) { updateState = true; tmpState.setIsPending(state.getIsPending()); }
            // Runs after the record already exists, so a failure here surfaces with the record
            // created; this method does not remove it.
            if (updateState) result._setState(tmpState);
			return result;
        }
		 catch (ContainerException e)
		{
			// code/category pairs that signal a duplicate key
			if (e.getCode() == 16005 && e.getCategory() == 10000
                || e.getCode() == 4030 && e.getCategory() == 10300
                || e.getCode() == 12001 && e.getCategory() == 10320
                || e.getCode() == 14021 && e.getCategory() == 10700
                || e.getCode() == 13003 && e.getCategory() == 10000
                || e.getCode() == 13003 && e.getCategory() == 10330)
			{
                throw new PDODuplicateKeyException("Duplicate key", e);
			} 
            else 
            {
                throw new PDOException("Unable to create object", e);
            }
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to create object", exc);
		}

    }

    /**
     * Creates and inserts a BHPublishExecution instance into the data store for each of the corresponding 
     * state instance objects in the specified collection.
     * 
     * @param states the initial state objects containing information of each instance to insert.
     * @return a collection of newly created BHPublishExecution instances.  The collection may be empty if 
     * no instances were created.
     * @throws PDOException if any of the corresponding instances were not created.
     * @see BHPublishExecution
     * @see com.adobe.versioncue.edgextend.BHPublishExecutionState
     */
    public Collection create(Collection states)   
    throws PDOException
    {
        Object conn = null; 
        Collection the_ret = null;
        try 
        {
            // Same acquire, delegate and release pattern as the single-state create.
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            the_ret = _create(states);
            return the_ret;
        } 
        catch (RuntimeException re)
        {
            throw re;
        } 
        catch (Exception exc)
        {
            throw new PDOException ("Unable to create object", exc);
        } 
        finally 
        {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Creates one record per element by calling the single-state _create in iteration order, and
     * collects the results in that same order in a list presized to the input size. An empty
     * collection yields an empty list. An element that is not a BHPublishExecutionState throws,
     * and this method does not undo records created for earlier elements. Example: for [s1, s2,
     * "x"], s1 and s2 are created before the String fails the type check.
     */
    public Collection _create(Collection states)
    throws PDOException
	{

        verifyInit();
    	
        if (states == null) 
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try 
        {
            java.util.ArrayList results = new java.util.ArrayList(states.size());
            Object obj = null;
            for (java.util.Iterator iter = states.iterator(); iter.hasNext(); )
            {
                obj = iter.next();
                if (!(obj instanceof BHPublishExecutionState)) 
                {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
                // Each element gets the full validation of the single-state create, including its
                // required-field null checks.
                results.add(_create((BHPublishExecutionState)obj));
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

	/*****************************************   Remove routines *******************************************
	 *                                                                                                     *
	 ****************************************************************************************************/
    public void remove(Object key) throws PDOException
	{
        // A missing record makes the lookup throw PDOObjectNotFoundException, which reaches the
        // caller of remove unchanged.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) 
        {
            // Removal runs after findByPrimaryKey has already released the connection it took for
            // the lookup.
            pdo.remove();
        }
        else 
        {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

	/*****************************************   Find routines *******************************************
	 *                                                                                                   *
	 ****************************************************************************************************/
	
	public com.melmera.ddc.pdo.PDO findByPrimaryKeyObject(Object key) throws PDOException 
	{
	   // Untyped entry point used by remove: any key of another type fails the cast with
	   // ClassCastException, while a null key passes the cast and is rejected later with the
	   // null-key PDOException.
	   return this.findByPrimaryKey((BHPublishExecutionKey)key);		
	}

	/**
	 * Looks up with findSource 0, which the findAllInstances documentation describes as cache and
	 * disk.
	 */
	public BHPublishExecution findByPrimaryKey(BHPublishExecutionKey key) 
	throws PDOException
	{
	    Object conn = null; 
		BHPublishExecution the_ret = null;
		try 
		{
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _findByPrimaryKeyWithSource(key, 0);
			return the_ret;
		} 
		catch (PDOException pe)
		{
			// PDOException, including PDOObjectNotFoundException from the worker, is rethrown as
			// it is, so callers still see the not-found subtype.
			throw pe;
		} 
		catch (RuntimeException re)
		{
			throw re;
		} 
		catch (Exception exc)
		{
			throw new PDOException ("Unable to find object", exc);
		} 
		finally 
		{
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
     	}
    }
 	
 	/**
 	 * Same as findByPrimaryKey but passes the caller's findSource through; for example 1 limits
 	 * the lookup to the cache, as the findAllInstances documentation describes.
 	 */
 	public BHPublishExecution findByPrimaryKeyWithSource(BHPublishExecutionKey key, int findSource) 
 	throws PDOException
 	{
 	    Object conn = null; 
 		BHPublishExecution the_ret = null;
 		try 
 		{
 			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
 		the_ret = _findByPrimaryKeyWithSource(key, findSource);
 			return the_ret;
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
 			throw new PDOException ("Unable to find object", exc);
 		} 
 		finally 
 		{
 			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
 		}
 	}
 
 	/**
 	 * The key consists of the single id attribute. It is matched with queryKey, and the native
 	 * result is mapped to the typed object through PDOConverter and then cast to
 	 * BHPublishExecutionImpl. A null result from the factory becomes PDOObjectNotFoundException,
 	 * so an absent record is reported by exception and not by a null from this step.
 	 */
 	public BHPublishExecution _findByPrimaryKeyWithSource(BHPublishExecutionKey key, int findSource) throws PDOException 
	{ 
	    
	    // Verify initialization
	    verifyInit();
	    	
		if (key == null)
		{
			throw new PDOException("Null key parameter");
		}

		try
		{
            // Only key.getId() is read; no other key field takes part in the lookup.
            NativeAttrNode id_Node = new NativeAttrNode(BHPublishExecutionMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[1];
            keyAttrs[0] = id_Node;
            
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHPublishExecutionMDO.m_bHPublishExecution, keyAttrs, findSource);
			if (pobj == null) 
            {
                throw new PDOObjectNotFoundException("Object not found");
            }
			
			// The cast needs PDOConverter to map this class's native objects to
			// BHPublishExecutionImpl; any other result type would throw ClassCastException.
			return (BHPublishExecutionImpl)PDOConverter.getInstance().convertToPDO(pobj);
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
			throw new PDOException ("Unable to find object", exc);
		}
	
	}
	
	
	/**
	 * Finds a collection of BHPublishExecution instances based on a standard SQL join query.
	 * 
	 * @param pClassAliases all possible classes or aliases of classes in the join.  Each entry must be
	 * separated by a comma. 
	 * @param pArcNames arc relationships on the classes or aliases contained in the select.  Each arc
	 * relationship name corresponds to one of the parameters in classAliases.  Each entry must be separated
	 * by a comma.
	 * @param from portion of the query containing the objects to fetch.
	 * @param where portion of the query containing the where clause.
	 * @return a collection of queried items matching the join query.
	 */
	public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) 
	throws PDOException {
	    Object conn = null; 
		Collection the_ret = null;
		try 
		{
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _findByJoin(pClassAliases, pArcNames,from, where);
			return the_ret;
		} 
		catch (RuntimeException re)
		{
			throw re;
		} 
		catch (Exception exc)
		{
			throw new PDOException ("Unable to find by join", exc);
		} 
		finally 
		{
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Checks where before from, so with both null the message names the where clause. The
	 * class-alias and arc-name lists are not checked here and go to queryJoin as given;
	 * PDOConverter turns the native enumeration into a collection.
	 */
	public Collection _findByJoin(String pClassAliases, String pArcNames,String from, String where) throws PDOException {
	
	    // Verify initialization
	    verifyInit();
		if(where == null )
		{
			throw new PDOException("Null where clause parameter");
		}
		
		if(from == null )
		{
			throw new PDOException("Null from clause parameter");
		}

		try
		{
		    NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHPublishExecutionMDO.m_bHPublishExecution, pClassAliases, pArcNames, from, where);	
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		} 
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to find by join", exc);
		}
		
	}
	
	/**
	 * Finds a collection of BHPublishExecution instances based on a specified join stored procedure query.
	 * 
	 * @param pClassAliases all possible class names or aliases in the join.  Each entry must be
	 * separated by a comma. 
	 * @param pArcNames arc relationships on the classes within the specified alias.  Each arc
	 * relationship name corresponds to one of the parameters in classAliases.  Each entry must be separated
	 * by a comma.
	 * @param spStatement a full stored procedure query statement to determine the resulting objects returned.  
	 * @return a collection of queried items matching the stored procedure statement.
	 */
	public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) 
	throws PDOException {
	    Object conn = null; 
		Collection the_ret = null;
		try 
		{
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
			return the_ret;
		} 
		catch (RuntimeException re)
		{
			throw re;
		} 
		catch (Exception exc)
		{
			throw new PDOException ("Unable to find by stored procedure join", exc);
		} 
		finally 
		{
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
		}		
	
	}
	
	/**
	 * Only the statement is required; aliases and arc names go to queryJoinSP without checks, and
	 * the enumeration is converted the same way as in the other finders.
	 */
	public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) 
	throws PDOException {
	
	    // Verify initialization
	    verifyInit();
		if(spStatement == null )
		{
			throw new PDOException("Null stored procedure parameter");
		}

		try
		{
				NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHPublishExecutionMDO.m_bHPublishExecution, pClassAliases, pArcNames, spStatement);
				return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		} 
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to find by stored procedure join", exc);
		}		 		
	}



	/**
	 * Finds a collection of BHPublishExecution instances based on a specified stored procedure query.
	 * 
	 * @param spStatement the stored procedure statement to run.
	 * @return a collection of queried items matching the stored procedure statement.
	 */
 	public Collection findByStoredProcedure(String spStatement) 
 	throws PDOException {
	    Object conn = null; 
 		Collection the_ret = null;
 		try 
 		{
 			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
 			the_ret = _findByStoredProcedure(spStatement);
 			return the_ret;
 		} 
 		catch (RuntimeException re)
 		{
 			throw re;
 		} 
 		catch (Exception exc)
 		{
 			// The statement text is appended to the message, so a failure report carries the full
 			// statement that was run.
 			throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
 		} 
 		finally 
 		{
 			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	

	/**
	 * Runs the statement through querySP against this class's metadata and converts the results; a
	 * null statement is rejected before the factory is reached.
	 */
	public Collection _findByStoredProcedure(String spStatement) throws PDOException {
	
	    // Verify initialization
	    verifyInit();
		if(spStatement == null )
		{
			throw new PDOException("Null stored procedure parameter");
		}
	
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHPublishExecutionMDO.m_bHPublishExecution, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		} 
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to find by stored procedure:" + spStatement, exc);
		}
		
	
	}


	/**
	 * Finds all the instances of BHPublishExecution in the data store or from
	 * cache.
	 * 
	 * @param cacheOnly boolean indicating if locations for find should be limited to 
	 * 		  the cache.  
	 * @return a collection of BHPublishExecution instances.
	 */
 	public Collection findAllInstances(boolean cacheOnly)
	throws PDOException {
	    Object conn = null; 
 		Collection the_ret = null;
 		try 
 		{
 			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
		    // Maps the flag to the integer find source: true gives 1 and false gives 0, the values
		    // the int overload documents.
		    the_ret = _findAllInstances(cacheOnly ? 1 : 0);
 			return the_ret;
 		} 
 		catch (RuntimeException re)
 		{
 			throw re;
 		} 
 		catch (Exception exc)
 		{
 			throw new PDOException ("Unable to find all instances: ", exc);
 		} 
 		finally 
 		{
 			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
 		}
	
	}
	
	/**
	 * Finds all the instances of BHPublishExecution in the data store or from
	 * cache.
	 * 
	 * @param findSource find location:  1 ( cache only ) or 0 ( cache and disk ).
	 * @return a collection of BHPublishExecution instances.
	 */
 	public Collection findAllInstances(int findSource)
	throws PDOException {
	    Object conn = null; 
 		Collection the_ret = null;
 		try 
 		{
 			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
 			the_ret = _findAllInstances(findSource);
 			return the_ret;
 		} 
 		catch (RuntimeException re)
 		{
 			throw re;
 		} 
 		catch (Exception exc)
 		{
 			throw new PDOException ("Unable to find all instances: ", exc);
 		} 
 		finally 
 		{
 			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
 		}
	
	}
	
	/**
	 * findSource goes to queryAllInstances unchanged; no range check is made here, so any value
	 * other than 0 or 1 is passed on as it is.
	 */
	public Collection _findAllInstances(int findSource)
	throws PDOException {
	
	    // Verify initialization
	    verifyInit();
		NativeEnumeration psEnum;
		try
		{
			psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHPublishExecutionMDO.m_bHPublishExecution, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		} 
		 catch (Exception exc)
		{
			throw new PDOException ("Unable to find all instances: ", exc);
		}
	
	}

	public Collection findBySQLWhere(String whereClause) 
	throws PDOException 
	{
		// Defaults the find source to 0, the same default the primary-key lookup uses.
		return findBySQLWhere(whereClause, 0);
	}

	public Collection findBySQLWhere(String whereClause, int findSource)
	throws PDOException {
	    Object conn = null; 
		Collection the_ret = null;
		try 
		{
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _findBySQLWhere(whereClause, findSource);
			return the_ret;
		} 
		catch (RuntimeException re)
		{
			throw re;
		} 
		catch (Exception exc)
		{
			throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
		} 
		finally 
		{
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * The where clause goes verbatim to querySQLWhere; only null is rejected here, and the clause
	 * text is appended to failure messages.
	 */
	public Collection _findBySQLWhere(String whereClause, int findSource)
	throws PDOException {
	
	    // Verify initialization
	    verifyInit();
		if(whereClause == null )
		{
			throw new PDOException("Null where clause parameter");
		}

		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHPublishExecutionMDO.m_bHPublishExecution, whereClause, findSource);	
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		} 
		  catch (Exception exc)
		{
			throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
		}
	
	}

	public Collection findBySQLWhereWithHints(String whereClause, String hints) 
	throws PDOException 
	{
		// Defaults the find source to 0, like the one-argument findBySQLWhere.
		return findBySQLWhereWithHints(whereClause, hints, 0);
	}

	public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) 
	throws PDOException 
	{
	    Object conn = null; 
		Collection the_ret = null;
		try 
		{
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
			the_ret = _findBySQLWhereWithHints(whereClause, hints, findSource);
			return the_ret;
		} 
		catch (RuntimeException re)
		{
			throw re;
		} 
		catch (Exception exc)
		{
			throw new PDOException ("Unable to find by SQL where: " + whereClause, exc);
		} 
		finally 
		{
			com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Unlike the where clause, hints is not null-checked; both go to querySQLWhereWithHints
	 * together with findSource.
	 */
	public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) 
	throws PDOException 
	{
		// Verify initialization
		verifyInit();
		if(whereClause == null)
		{
			throw new PDOException("Null where clause parameter");
		}

		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHPublishExecutionMDO.m_bHPublishExecution, whereClause, hints, findSource);	
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

//CACHE CLEARING METHODS for BHPublishExecution
	public void registerForCacheClearing(BHPublishExecution obj) 
	{
		// With no algorithm set, registration, unregistration and access notifications are skipped
		// without error; otherwise each call forwards the object to the algorithm currently set.
		if(m_clearingAlgorithm != null) m_clearingAlgorithm.register(obj);
	}

	public void unregisterForCacheClearing(BHPublishExecution obj) 
	{
		if(m_clearingAlgorithm != null) m_clearingAlgorithm.unregister(obj);
	}

	public void onAccessForCacheClearing(BHPublishExecution obj) 
	{
		if(m_clearingAlgorithm != null) m_clearingAlgorithm.onAccess(obj);
	}

	/**
	 * The three notification methods read this field on every call, so replacing it through
	 * setCacheClearingAlgorithm affects only later notifications; objects registered with an
	 * earlier algorithm are not moved to the new one.
	 */
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;	
	protected boolean m_onAccessEnabled = false;
	
	static {
	    //force class to get loaded
		PDOConverter.getInstance();
	}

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
	 * Sets the states of BHPublishExecution instances
	 * from a collection of BHPublishExecutionState
	 * objects.
	 * @param states a collection of BHPublishExecutionState objects.
	 */
	public void setState(Collection states) 
	throws PDOException   
 	{
        Object conn = null;  
        try 
        {
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            // Delegates under one connection; unlike the create and find wrappers, a checked
            // failure below is wrapped without a message of its own.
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
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }
         
    /**
     * Applies each state to the record named by its primary key, loading the record with
     * findSource 0 first. Elements are processed in iteration order, so if one has the wrong type
     * or its record is missing, states already applied to earlier elements stay applied by this
     * method. Example: for [s1, s2] where s2's key has no record, s1 is updated and the lookup for
     * s2 throws PDOObjectNotFoundException.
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
	   		for (java.util.Iterator iter = states.iterator(); iter.hasNext(); )
	   		{
                Object stateobj = iter.next();
                if (stateobj instanceof BHPublishExecutionState) 
                {
                    BHPublishExecutionState state = (BHPublishExecutionState)stateobj;
            		// The primary key is cast to BHPublishExecutionKey, so a key of another type
            		// fails with ClassCastException, and a null key ends in the null-key
            		// PDOException from the lookup.
            		PDO pdo = _findByPrimaryKeyWithSource((BHPublishExecutionKey)state.getPrimaryKey(), 0);
	    			pdo.setState(state);
                }
                else
                {
                    throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                }
	    	}
		}
		catch (PDOException pe)
		{
			// PDOExceptions from the lookup keep their subtype, so a missing record is still
			// reported as not found.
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
     * Verifies the persistence metadata has been initialized, throws an exception if 
	 * it is not.
     */
	private void verifyInit() throws IllegalStateException
	{
	    // Does nothing while the static initialized flag on the metadata class is true. Otherwise
	    // it asks the service manager for its state to choose between two IllegalStateException
	    // messages. A non-null manager reporting state 1 gives the class-loader message; any other
	    // case, including a null manager, gives the not-initialized message.
	    if (!BHPublishExecutionMDO.m_initialized) 
	    {
	        // Check the service manager status so we can help 
	        // sort out potential deployment problems
	        try 
	        {
	            DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
	            if (ddcServiceMgr != null &&
	                ddcServiceMgr.getState() == 1) 
	            {
	                throw new IllegalStateException("DataXtend unable " +
	                                                "to access initialized metadata: " +
	                                                "check class loader configuration");
	            }
	            else
	            {
	                throw new IllegalStateException("DataXtend has not been initialized or " + 
	                                                "initialization has failed");
	            }
	        }
	        catch (IllegalStateException ise)
	        {
	            // Rethrows the messages chosen above unchanged; without this clause the general
	            // catch below would wrap them again, since IllegalStateException is also an
	            // Exception.
	            throw ise;
	        }
	        catch (Exception e)
	        {
	            // Any failure while querying the manager is reported as an undetermined
	            // initialization state and carries only the original message text, not the
	            // exception as a cause.
	            throw new IllegalStateException("DataXtend unable to determine initialization " +
	                                            "state: " + e.getMessage());
	        }
	    }
	}
}
