package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLabelMDO;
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
import java.util.Date;
import java.util.Iterator;

/**
 * The home interface implementation for the BHLabel.
 */
public class BHLabelHomeImpl extends BHLabelHome {

	/**
	 * Creates the DataXtend object instance of the BHLabel.
	 * @param    id          
	 * @param    name          
	 * @param    comment          
	 * @param    submissionDate     
	 * @return  The DataXtend object created.
	 * @throws  PDOException DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
	public BHLabel create( 
		int id, 
		String name, 
		String comment, 
		Date submissionDate) throws PDOException {

		// Every public method follows this pattern: open a connection, delegate to the underscore
		// method, and close the connection in finally. conn starts as null, so if getConnection
		// throws, closeConnection is called with null.
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _create(id, name, comment, submissionDate);
		} catch (RuntimeException re) {
			// Runtime exceptions, including IllegalStateException from verifyInit, pass through
			// unwrapped. Only checked exceptions are wrapped below.
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

	/**
	 * Creates the DataXtend object instance of the BHLabel.
	 * @param    id          
	 * @param    name          
	 * @param    comment          
	 * @param    submissionDate     
	 * @return  The DataXtend object created.
	 * @throws  PDOException DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
    public BHLabel _create( 
		int id, 
		String name, 
		String comment, 
		Date submissionDate) throws PDOException {

  		try {
			// id is a primitive int, so it needs no null check. The other three fields are checked
			// in declaration order, and the first null one ends the call.
			NativeAttrNode idNode = new NativeAttrNode(BHLabelMDO.m_id, id);      
			if (name == null) {
				throw new PDOException("null values not allowed for create parameters");
			} 
			NativeAttrNode nameNode = new NativeAttrNode(BHLabelMDO.m_name, name);      
			if (comment == null) {
				throw new PDOException("null values not allowed for create parameters");
			} 
			NativeAttrNode commentNode = new NativeAttrNode(BHLabelMDO.m_comment, comment);      
			if (submissionDate == null) {
				throw new PDOException("null values not allowed for create parameters");
			} 
			NativeAttrNode submissionDateNode = new NativeAttrNode(BHLabelMDO.m_submissionDate, submissionDate);      
			NativeAttrNode[] attrNodes = {
				idNode,
				nameNode,
				commentNode,
				submissionDateNode
			};
			// The attribute nodes are passed in the order id, name, comment, submissionDate, the
			// same order the state-based _create builds them.
			NativePObject pobj =
			NativePObjectFactory.getInstance().create(
				BHLabelMDO.m_bHLabel, 
				attrNodes); 
			return new BHLabelImpl(pobj);
		} catch (ContainerException e) {
			// These six code and category pairs from the container are all reported to the caller
			// as PDODuplicateKeyException. Any other ContainerException becomes a plain
			// PDOException. The list is repeated in the state-based _create, so a change here must
			// be made there too.
			if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
				(e.getCode() == 4030 && e.getCategory() == 10300) ||
				(e.getCode() == 12001 && e.getCategory() == 10320) ||
				(e.getCode() == 14021 && e.getCategory() == 10700) ||
				(e.getCode() == 13003 && e.getCategory() == 10000) ||
				(e.getCode() == 13003 && e.getCategory() == 10330)) {
				throw new PDODuplicateKeyException(
					"Duplicate key",
					e);
			}
			throw new PDOException("Unable to create object", e);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		}
	}

	/**
	 * Creates the object instance using the values of the state of another
	 * BHLabel instance.
	 * @param   systemState  A state object containing the data that is to be
	 *                       used for the create.
	 * @return  The DataXtend object created.
	 * @throws  PDOException  DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
	public BHLabel create(final BHLabelState systemState) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _create(systemState);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

	/**
	 * Creates the object instance using the values of the state of another
	 * BHLabel instance.
	 * @param   systemState  A state object containing the data that is to be
	 *                       used for the create.
	 * @return  The DataXtend object created.
	 * @throws  PDOException DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
    public BHLabel _create(final BHLabelState systemState) throws PDOException {

		// The initialization check runs before the null check, so an uninitialized setup is
		// reported even when systemState is null.
		verifyInit();

		if (systemState == null) {
			throw new PDOException("null values not allowed for create parameters");
		}   
      
		try {
			ArrayList nodelist = new ArrayList();

			if (systemState.getId() == null ) {
				throw new PDOException("null values not allowed for create parameters");
			}   		
			// getId() is null-checked just above because it is unboxed here with intValue().
			nodelist.add(new NativeAttrNode(BHLabelMDO.m_id, systemState.getId().intValue()));

			if (systemState.getName() == null ) {
				throw new PDOException("null values not allowed for create parameters");
			}   		
			nodelist.add(new NativeAttrNode(BHLabelMDO.m_name, systemState.getName()));

			if (systemState.getComment() == null ) {
				throw new PDOException("null values not allowed for create parameters");
			}   		
			nodelist.add(new NativeAttrNode(BHLabelMDO.m_comment, systemState.getComment()));

			if (systemState.getSubmissionDate() == null ) {
				throw new PDOException("null values not allowed for create parameters");
			}   		
			nodelist.add(new NativeAttrNode(BHLabelMDO.m_submissionDate, systemState.getSubmissionDate()));

			// The ArrayList is turned into the array form that the factory's create call accepts.
			NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
		  
			NativePObject pobj =
				NativePObjectFactory.getInstance().create(
					BHLabelMDO.m_bHLabel, 
					attrNodes);
			return(new BHLabelImpl(pobj));
		} catch (ContainerException e) {
			// This must stay the same list as in the parameter-based _create, so both create paths
			// report a duplicate key the same way.
			if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
				(e.getCode() == 4030 && e.getCategory() == 10300) ||
				(e.getCode() == 12001 && e.getCategory() == 10320) ||
				(e.getCode() == 14021 && e.getCategory() == 10700) ||
				(e.getCode() == 13003 && e.getCategory() == 10000) ||
				(e.getCode() == 13003 && e.getCategory() == 10330)) {
				throw new PDODuplicateKeyException(
					"Duplicate key",
					e);
			}
			throw new PDOException("Unable to create object", e);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		}
    }


 	/**
	 * Creates object instances using the values of the state of another
	 * object instance(s).
	 * @param   systemStates      A Collection of state objects containing the data
	 *                      	  that is to be used for the create.
	 * @return  The collection of DataXtend objects created.
	 * @throws  PDOException  DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
	public Collection create(final Collection systemStates)
    throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _create(systemStates);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

	/**
	 * Creates object instances using the values of the state of another
	 * object instance(s).
	 * @param   systemStates      A Collection of state objects containing the data
	 *                      	  that is to be used for the create.
	 * @return  The collection of DataXtend objects created.
	 * @throws  PDOException  DataXtend error occurred while creating the
	 *           DataXtend object.
	 */  
    public Collection _create(final Collection systemStates)
    throws PDOException {

		verifyInit();

		if (systemStates == null) {
			throw new PDOException("null values not allowed for create parameters");
		}   
      
		try {
			// The list is presized to the input size, because each valid element yields exactly
			// one created object.
			ArrayList results = new ArrayList(systemStates.size());
			Object obj = null;
			for (Iterator iter = systemStates.iterator(); iter.hasNext();) {
				obj = iter.next();
				// The first element that is not a BHLabelState stops the loop. Objects created for
				// earlier elements stay created, since nothing here removes them.
				if (!(obj instanceof BHLabelState)) {
					throw new PDOException("Invalid state object: " + obj.getClass().getName());
				}
				// Each element goes through the same per-state checks and duplicate-key mapping as
				// a single create.
				results.add(_create((BHLabelState)obj));
			}

			return results;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create objects", exc);
		}

    }

    /**
	 * Deletes the DataXtend object data associated with this primary key.
	 * @param    key    primary key 
	 * @exception  PDOException  DataXtend error occurred
	 */
    public void remove(final Object key) throws PDOException {

		// The key must be a BHLabelKey, because findByPrimaryKeyObject casts it.
		PDO pdo = findByPrimaryKeyObject(key);
		if (pdo != null) {
			pdo.remove();
		}
		else {
			throw new PDOObjectNotFoundException(
				"Unable to find object for removal");
		}
      
    }

    /**
     * The cast throws ClassCastException for any key that is not a BHLabelKey. This is the untyped
     * entry point used by remove.
     */
    public PDO findByPrimaryKeyObject(final Object key) throws PDOException {
		return findByPrimaryKey((BHLabelKey)key);  
    }

    /**
	 * Finds the DataXtend object associated with this primary key.
	 * @param    key    primary key 
	 * @return  The DataXtend object found.
	 * @exception  PDOException  DataXtend error occurred
	 */
  	public BHLabel findByPrimaryKey(final BHLabelKey key) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			// Find source 0 is used here, the same value the one-argument findBySQLWhere,
			// findBySQLWhereWithHints and _setState pass.
			return _findByPrimaryKeyWithSource(key, 0);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
	 * Finds the DataXtend object associated with this primary key from the
	 * source specified.
	 * @param    key    primary key
	 * @param    findSource where to find the object
	 * @return  The DataXtend object found.
	 * @exception  PDOException  DataXtend error occurred
	 */
  	public BHLabel findByPrimaryKeyWithSource(final BHLabelKey key, int findSource) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findByPrimaryKeyWithSource(key, findSource);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
	 * Finds the DataXtend object associated with this primary key from the
	 * source specified.
	 * @param    key    primary key
	 * @param    findSource where to find the object
	 * @return  The DataXtend object found.
	 * @exception  PDOException  DataXtend error occurred
	 */
  	public BHLabel _findByPrimaryKeyWithSource(final BHLabelKey key, int findSource) throws PDOException {

		verifyInit();

		if (key == null) {
			throw new PDOException("Null key parameter");
		}

		try {
			// The lookup key has the single attribute id. It is built from the key's id, so it
			// matches the id node given at create.
			NativeAttrNode idNode = new NativeAttrNode(BHLabelMDO.m_id, key.getId());	    
		
			NativeAttrNode[] keyAttrs = {
				idNode
			};
			NativePObject pobj =
				NativePObjectFactory.getInstance().queryKey(
					BHLabelMDO.m_bHLabel, 
					keyAttrs, 
					findSource);
			// A lookup with no match comes back as null, which is turned into
			// PDOObjectNotFoundException. Callers never receive null.
			if (pobj == null) {
				throw new PDOObjectNotFoundException("Object not found");
			}
			// The converter must return a BHLabelImpl for objects of this class, or the cast
			// throws ClassCastException.
			return (BHLabelImpl) PDOConverter.getInstance().convertToPDO(pobj);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		}   
  	} 

  /**
   * Finds DataXtend objects by using a joined SQL like "Select * where"
   * statements.
   * @param     pClassAliases  the class aliases to use in the query.
   * @param     pArcNames  the arc names to use in the query.
   * @param     from  The part of an SQL like 'from' statement
   * @param     where The part of an SQL like 'where' statement
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findByJoin(pClassAliases, pArcNames, from, where);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
   * Finds DataXtend objects by using a joined SQL like "Select * where"
   * statements.
   * @param     pClassAliases  the class aliases to use in the query.
   * @param     pArcNames  the arc names to use in the query.
   * @param     from  The part of an SQL like 'from' statement
   * @param     where The part of an SQL like 'where' statement
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {

		verifyInit();

		// Only the where and from clauses are required. pClassAliases and pArcNames go to
		// queryJoin as given, even when they are null.
		if (where == null)
			throw new PDOException("Null where clause parameter");

		if (from == null)
			throw new PDOException("Null from clause parameter");

		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryJoin(
					BHLabelMDO.m_bHLabel, 
					pClassAliases,
					pArcNames,
					from,
					where);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		}   
  	}

  	/**
	 * Finds the DataXtend objects by stored procedure with join.
	 * @param ClassAliases the class aliases to use in the query.
	 *        the assignment is positional, i.e. first name in this
	 *		  string is the alias of the primary class, 
	 *		  second name maps to the alias of the second class, etc...
	 *		  Syntax: #ClassAlias1[,ClassAlias2...]
	 *		  i.e. #A,B
	 * @param ArcNames the arc names to use in the query. The names
	 *        in the arc alias are bind variables.
	 *		  Syntax: #&ArcNameOrValue1[,&ArcNameOrValue2...]
	 *        i.e. #&X,Y
	 * @param StProcedure stored procedure to execute
	 *        Syntax: number of parameters followed by optional bind parameter list;
     *                null binds use the specialized "null" token. Each bind
     *                references a class alias and defines which object's value
     *                is to be the bind; otherwise, the bind is a static value.
	 *		  i.e. ss_TestStoredProcs 3 "params1.doc2" "params2.my_number" ",testDBLib_FindTest1WithJoinMain,test1.aDouble"
	 * 
	 * @return The DataXtend objects.
	 * @exception PDOException DataXtend error occurred
	 */
  	public Collection findByStoredProcedureJoin(String ClassAliases, String ArcNames, String StProcedure) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findByStoredProcedureJoin(ClassAliases, ArcNames, StProcedure);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
	 * Finds the DataXtend objects by stored procedure with join.
	 * @param ClassAliases the class aliases to use in the query.
	 *        the assignment is positional, i.e. first name in this
	 *		  string is the alias of the primary class, 
	 *		  second name maps to the alias of the second class, etc...
	 *		  Syntax: #ClassAlias1[,ClassAlias2...]
	 *		  i.e. #A,B
	 * @param ArcNames the arc names to use in the query. The names
	 *        in the arc alias are bind variables.
	 *		  Syntax: #&ArcNameOrValue1[,&ArcNameOrValue2...]
	 *        i.e. #&X,Y
	 * @param StProcedure stored procedure to execute
	 *        Syntax: number of parameters followed by optional bind parameter list;
     *                null binds use the specialized "null" token. Each bind
     *                references a class alias and defines which object's value
     *                is to be the bind; otherwise, the bind is a static value.
	 *		  i.e. ss_TestStoredProcs 3 "params1.doc2" "params2.my_number" ",testDBLib_FindTest1WithJoinMain,test1.aDouble"
	 * 
	 * @return The DataXtend objects.
	 * @exception PDOException DataXtend error occurred
	 */
  	public Collection _findByStoredProcedureJoin(String ClassAliases, String ArcNames, String StProcedure) throws PDOException {

		verifyInit();

		// Only the procedure string is required. ClassAliases and ArcNames go to queryJoinSP
		// unchecked.
		if (StProcedure == null)
			throw new PDOException("Null stored procedure parameter");

		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryJoinSP(
					BHLabelMDO.m_bHLabel, 
					ClassAliases,
					ArcNames,
					StProcedure);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		}   
  	}

  	/**
	 * Finds the DataXtend objects by stored procedure.
	 * @param StProcedure stored procedure to execute
	 *        Syntax: number of parameters followed by optional bind parameter list;
     *                null binds use the specialized "null" token. Each bind
     *                references a class alias and defines which object's value
     *                is to be the bind; otherwise, the bind is a static value.
	 *		  i.e. ss_TestStoredProcs 3 "params1.doc2" "params2.my_number" ",testDBLib_FindTest1WithJoinMain,test1.aDouble"
	 * @return The DataXtend objects.
	 * @exception PDOException DataXtend error occurred
	 */
  	public Collection findByStoredProcedure(String StProcedure) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findByStoredProcedure(StProcedure);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			// The procedure string is appended to the message so a failing call can be identified.
			throw new PDOException("Unable to find by stored procedure:" + StProcedure, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
	 * Finds the DataXtend objects by stored procedure.
	 * @param StProcedure stored procedure to execute
	 *        Syntax: number of parameters followed by optional bind parameter list;
     *                null binds use the specialized "null" token. Each bind
     *                references a class alias and defines which object's value
     *                is to be the bind; otherwise, the bind is a static value.
	 *		  i.e. ss_TestStoredProcs 3 "params1.doc2" "params2.my_number" ",testDBLib_FindTest1WithJoinMain,test1.aDouble"
	 * @return The DataXtend objects.
	 * @exception PDOException DataXtend error occurred
	 */
  	public Collection _findByStoredProcedure(String StProcedure) throws PDOException {

		verifyInit();

		if (StProcedure == null)
			throw new PDOException("Null stored procedure parameter");

		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySP(BHLabelMDO.m_bHLabel,
				StProcedure);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + StProcedure, exc);
		}   
  	} 

	/**
	 * Finds all instances of BHLabel.
	 * @param     cacheOnly  True if only the DDC cache should be
	 *            searched; false, to search both server and DDC cache.
	 * @return    The java.util.Collection of DataXtend objects found.
	 * @exception PDOException DataXtend error occurred
	 */
	public Collection findAllInstances(final boolean cacheOnly) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			// cacheOnly is passed on as a find source: true becomes 1 and false becomes 0.
			return _findAllInstances(cacheOnly ? 1 : 0);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Finds all instances of BHLabel.
	 * @param     findSource  Where to search for the DDC: in cache, on server, or
	 *            either.
	 * @return    The java.util.Collection of DataXtend objects found.
	 * @exception PDOException DataXtend error occurred
	 */
    public Collection findAllInstances(final int findSource) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findAllInstances(findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Finds all instances of BHLabel.
	 * @param     findSource  Where to search for the DDC: in cache, on server, or
	 *            either.
	 * @return    The java.util.Collection of DataXtend objects found.
	 * @exception PDOException DataXtend error occurred
	 */
    public Collection _findAllInstances(final int findSource) throws PDOException {

		verifyInit();
		
		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryAllInstances(
					BHLabelMDO.m_bHLabel, 
					findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}
	} 

  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection findBySQLWhere(final String whereClause) throws PDOException {

	// This overload searches with find source 0.
	return findBySQLWhere(whereClause, 0);

	}

  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @param     findSource  Where to search for the DDC: in cache, on server, or
   *            either.
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection findBySQLWhere(final String whereClause, final int findSource) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findBySQLWhere(whereClause, findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @param     findSource  Where to search for the DDC: in cache, on server, or
   *            either.
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection _findBySQLWhere(final String whereClause, final int findSource) throws PDOException {

		verifyInit();

		if (whereClause == null)
			throw new PDOException("Null where clause parameter");

		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySQLWhere(
					BHLabelMDO.m_bHLabel, 
					whereClause,
					findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}   
  	} 


  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @param     optimizerHints The hints to the back end database on how to execute the query
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection findBySQLWhereWithHints(final String whereClause, final String optimizerHints)
	throws PDOException {

	// This overload searches with find source 0. optimizerHints is passed on without a null check.
	return findBySQLWhereWithHints(whereClause, optimizerHints, 0);

	}

  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @param     optimizerHints The hints to the back end database on how to execute the query
   * @param     findSource  Where to search for the DDC: in cache, on server, or
   *            either.
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection findBySQLWhereWithHints(final String whereClause, final String optimizerHints,
		final int findSource)
	throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			return _findBySQLWhereWithHints(whereClause, optimizerHints, findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

  	/**
   * Finds DataXtend objects by using a SQL like "where" statement.
   * @param     whereClause The part of an SQL like 'where' statement
   * @param     optimizerHints The hints to the back end database on how to execute the query
   * @param     findSource  Where to search for the DDC: in cache, on server, or
   *            either.
   * @return  The java.util.Collection of DataXtend objects found.
   * @exception  PDOException  DataXtend error occurred
   */
  	public Collection _findBySQLWhereWithHints(final String whereClause, final String optimizerHints,
		final int findSource)
	throws PDOException {

		verifyInit();

		// Only whereClause is required. A null optimizerHints reaches querySQLWhereWithHints as it
		// is.
		if (whereClause == null)
			throw new PDOException("Null where clause parameter");

		try {
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySQLWhereWithHints(
					BHLabelMDO.m_bHLabel, 
					whereClause,
					optimizerHints,
					findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}   
  	} 


	/**
	 * Registers an instance of BHLabel for a cache clearing.
	 * @param     obj instance to register
	 */
	public void registerForCacheClearing(BHLabel obj) {
		// Until setCacheClearingAlgorithm is called, register, unregister and onAccess do nothing.
		if(m_clearingAlgorithm != null) {
			m_clearingAlgorithm.register(obj);
		}
	}

	/**
	 * Unregisters an instance of BHLabel for a cache clearing.
	 * @param     obj instance to unregister
	 */
	public void unregisterForCacheClearing(BHLabel obj) {
		if(m_clearingAlgorithm != null) {
			m_clearingAlgorithm.unregister(obj);
		}
	}

	/**
	 * Informs the clearing algorithm that a cached object was accessed.
	 */
	public void onAccessForCacheClearing(BHLabel obj) {
		// m_onAccessEnabled is not consulted here. Access is reported whenever an algorithm is
		// set.
		if(m_clearingAlgorithm != null) {
			m_clearingAlgorithm.onAccess(obj);
		}
	}

	/**
	 * Both fields are written only through their setters. Neither is read anywhere in this class
	 * except by getOnAccessEnabled.
	 */
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	protected boolean m_onAccessEnabled = false;
	
	static {
		// When DataXtend IMPL loads PDOConverter should be init
		PDOConverter.getInstance();
	}

	public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) {
		// Passing null turns the three cache-clearing notifications back into no-ops.
		m_clearingAlgorithm = clearingAlgorithm;
	}

	public void setOnAccessEnabled(boolean val) {
		m_onAccessEnabled = val;
	}

	public boolean getOnAccessEnabled() {
		return m_onAccessEnabled;
	}


	/**
	 * Set the state of the DDC objects with the values in the state
	 * objects.
	 * @param     states   Collection of state objects that represent the updated
	 *                     values to set in the associated DDC objects.
	 * @throws  PDOException  DataXtend error has occurred.
	 */    	
    public void setState(final Collection states) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection(); 
			_setState(states);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException(exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}   

	/**
	 * Set the state of the DDC objects with the values in the state
	 * objects.
	 * @param     states   Collection of state objects that represent the updated
	 *                     values to set in the associated DDC objects.
	 * @throws  PDOException  DataXtend error has occurred.
	 */    	
    public void _setState(final Collection states) throws PDOException {

		verifyInit();

		if (states == null) {
		  throw new PDOException("Null states parameter");
		}

		try {
			if (states != null) {
				Iterator iter = states.iterator();
				while (iter.hasNext()) {
					Object stateobj = iter.next();
					// A non-BHLabelState element stops the update at that point. Elements before
					// it have already been written.
					if (!(stateobj instanceof BHLabelState)) {
						throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
					}
					BHLabelState state = (BHLabelState)stateobj;     
				  
					// Each state is applied to the object found under its own primary key, using
					// find source 0. getPrimaryKey() must return a BHLabelKey.
					PDO pdo = _findByPrimaryKeyWithSource((BHLabelKey)state.getPrimaryKey(), 0);
					// If a key has no object, PDOObjectNotFoundException ends the loop. States
					// earlier in the collection have already been applied and stay applied.
					pdo.setState(state);
				}
			}
		} catch (PDOException pe) {
			// This keeps PDOObjectNotFoundException and other PDOExceptions from being wrapped by
			// the generic catch below.
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException(exc);
		}
  	} 

	/**
	 * Performs the necessary checks to ensure the product is initialized
	 */
	private void verifyInit() throws IllegalStateException
	{
		// Every underscore method calls this first, so an uninitialized metadata class fails with
		// IllegalStateException before any argument is checked. Because that is a
		// RuntimeException, the public wrappers rethrow it unchanged.
		if( !BHLabelMDO.m_initialized )
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// A manager reporting state 1 gets the class-loader message. No manager, or any
				// other state, gets the not-initialized message.
				if( ddcServiceMgr != null && ddcServiceMgr.getState() == 1 )
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				else
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
			}
			catch( IllegalStateException ise )
			{
				// This rethrow keeps the two messages above from being rewrapped by the generic
				// catch below. That catch covers only failures raised while asking DDCServiceMgr
				// for its state.
				throw ise;
			}
			catch( Exception e )
			{
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}

}
