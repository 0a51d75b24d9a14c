package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHXMPPropertyMDO;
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
 * Implementation for local interface
 */
public class BHXMPPropertyHomeImpl extends BHXMPPropertyHome {
	
	public BHXMPPropertyHomeImpl() {
	}
	
	/**
	 * Create a new local BHXMPProperty instance.
	 *
	 * @param id id primary key
	 * @param category category
	 * @param name name
	 * @return the new locally persisted instance
	 * @see BHXMPPropertyHome
	 */
	@Override
	public BHXMPProperty create(int id, int category, String name) 
		throws PDOException {
		// Stays null if getConnection throws, so closeConnection in the finally block is then
		// given null.
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(id, category, name);					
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
	 * Does the work without opening a connection. The public create wraps it with one, so other
	 * underscore methods can call this one inside a single connection.
	 */
	public BHXMPProperty _create(int id, int category, String name) 
		throws PDOException {
		try {
			// attrNodes is the list of attributes that will be added to pobj to represent this new object
			NativeAttrNode idNode = new NativeAttrNode(BHXMPPropertyMDO.m_id, id);
			NativeAttrNode categoryNode = new NativeAttrNode(BHXMPPropertyMDO.m_category, category);
			// id and category are primitives and cannot be null, so name is the only required
			// field that needs a check. The check comes after the first two nodes are built, so no
			// store call is made for a null name.
			if (name == null)
				throw new PDOException("null values not allowed for create parameters");
			NativeAttrNode nameNode = new NativeAttrNode(BHXMPPropertyMDO.m_name, name);

			NativeAttrNode[] attrNodes = {
				idNode, categoryNode, nameNode
			};
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHXMPPropertyMDO.m_bHXMPProperty, attrNodes);
			return new BHXMPPropertyImpl(pobj);
		}
		catch (ContainerException e) {
			// check for duplicate key
			if ((e.getCode()==16005 && e.getCategory()==10000)
					|| (e.getCode()==4030 && e.getCategory()==10300) 
					|| (e.getCode()==12001 && e.getCategory()==10320) 
					|| (e.getCode()==14021 && e.getCategory()==10700) 
					|| (e.getCode()==13003 && e.getCategory()==10000) 
					|| (e.getCode()==13003 && e.getCategory()==10330)) {
				throw new PDODuplicateKeyException("Duplicate key", e);
			}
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
	 * Create a new BHXMPProperty persistent instance from a state object.
	 *
	 * @param state the state parameter
	 * @return a new local BHXMPProperty
	 * @see BHXMPPropertyHome
	 * @see BHXMPPropertyState
	 */
	@Override
	public BHXMPProperty create(BHXMPPropertyState state ) 
		throws PDOException {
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
	 * Builds the new object from the required key fields first. Any optional fields are then
	 * written through the new PDO.
	 */
	public BHXMPProperty _create(BHXMPPropertyState state ) 
		throws PDOException {
		// The initialization check runs before any argument check. An uninitialized metadata layer
		// therefore reports IllegalStateException even for a null state.
		verifyInit();
		if (state == null) throw new PDOException("null values not allowed for create parameters");
		try {
			// attrNodes is the list of attributes that will be added to pobj to represent this new object
			ArrayList nodelist = new ArrayList();

			// id, category and name are required at creation. A null in any of them stops the
			// create before the store is touched.
			if (state.getId() == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHXMPPropertyMDO.m_id, state.getId().intValue()));
			if (state.getCategory() == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHXMPPropertyMDO.m_category, state.getCategory().intValue()));
			if (state.getName() == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHXMPPropertyMDO.m_name, state.getName()));

			NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

			NativePObject pobj = NativePObjectFactory.getInstance().create(BHXMPPropertyMDO.m_bHXMPProperty, attrNodes);
			BHXMPPropertyImpl result = new BHXMPPropertyImpl(pobj);
			// set the rest of attributes through the PDO
			BHXMPPropertyState tmpState = new BHXMPPropertyState();
			// make null fields be ignored
			tmpState.setIgnoreNulls(true);

			// Stays false when every optional field is null. In that case the extra _setState
			// round trip is skipped and the object holds only id, category and name.
			boolean updateState = false;
 			if (state.getType() != null) {
 				tmpState.setType(state.getType()); 
				updateState = true;
			}
 			if (state.getIntValue() != null) {
 				tmpState.setIntValue(state.getIntValue()); 
				updateState = true;
			}
 			if (state.getStringValue() != null) {
 				tmpState.setStringValue(state.getStringValue()); 
				updateState = true;
			}
 			if (state.getSmallStringValue() != null) {
 				tmpState.setSmallStringValue(state.getSmallStringValue()); 
				updateState = true;
			}
 			if (state.getMd5sum() != null) {
 				tmpState.setMd5sum(state.getMd5sum()); 
				updateState = true;
			}
 			if (state.getDateValue() != null) {
 				tmpState.setDateValue(state.getDateValue()); 
				updateState = true;
			}
 			if (state.getBooleanValue() != null) {
 				tmpState.setBooleanValue(state.getBooleanValue()); 
				updateState = true;
			} 
 			if (state.getFloatValue() != null) {
 				tmpState.setFloatValue(state.getFloatValue()); 
				updateState = true;
			}
 			if (state.getBinValue() != null) {
 				tmpState.setBinValue(state.getBinValue()); 
				updateState = true;
			} 
			// This runs after the object already exists, so a failure here reaches the caller
			// after creation has happened.
			if (updateState) {
				result._setState(tmpState);
			}
			return result;
		}
		catch (ContainerException e) {
			// check for duplicate key
			if ((e.getCode()==16005 && e.getCategory()==10000)
					|| (e.getCode()==4030 && e.getCategory()==10300) 
				|| (e.getCode()==12001 && e.getCategory()==10320) 
				|| (e.getCode()==14021 && e.getCategory()==10700) 
				|| (e.getCode()==13003 && e.getCategory()==10000) 
				|| (e.getCode()==13003 && e.getCategory()==10330)) {
				throw new PDODuplicateKeyException("Duplicate key", e);
			}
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
	 * Create a collection of new BHXMPProperty persistent instances from a collection of state objects.
	 *
	 * @param states the state parameters
	 * @return a collection of new local BHXMPProperties
	 * @see BHXMPPropertyHome
	 * @see BHXMPPropertyState
	 */
	@Override
	public Collection create(Collection states ) 
		throws PDOException {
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
	 * Creates in iteration order and returns the new objects in that same order. The first element
	 * that is not a BHXMPPropertyState ends the loop with a PDOException. Objects created before
	 * that point are not removed here.
	 */
	public Collection _create(Collection states ) 
		throws PDOException {
		verifyInit();
		if (states == null) throw new PDOException("null values not allowed for create parameters");
		try {
			// Sized from the input, since each element gives exactly one result or the whole call
			// fails.
			ArrayList results = new ArrayList(states.size());
			Object obj = null;
			for (Iterator iter = states.iterator(); iter.hasNext(); ) {
				obj = iter.next();
				if (obj instanceof BHXMPPropertyState) {
					// Calls the underscore form, so each element runs under the caller's
					// connection instead of opening a new one.
					results.add(_create((BHXMPPropertyState)obj));
				} else {
					// state object is an unknown type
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
	 * Remove the object with this BHXMPPropertyKey.
	 * @param key the primary key
	 * @see BHXMPPropertyHome
	 * @see BHXMPPropertyKey
	 */
	@Override
	public void remove(Object key) throws PDOException {
		// findByPrimaryKey reports a missing object by throwing PDOObjectNotFoundException, so
		// that exception reaches the caller from this line.
		PDO pdo = findByPrimaryKeyObject(key);
		if (pdo != null) {
			pdo.remove();
			return;
		}
		throw new PDOObjectNotFoundException("Unable to find object for removal");
	}

	public PDO findByPrimaryKeyObject(Object key) throws PDOException {
		// The cast throws ClassCastException for any key that is not a BHXMPPropertyKey.
		return findByPrimaryKey((BHXMPPropertyKey)key);
	}

	/** 
	 * Find the object with this BHXMPPropertyKey.
	 * @param key the primary key
	 * @return a PDO that can access and perform operations on the object described 
	 * @see BHXMPPropertyHome
	 * @see BHXMPPropertyKey
	 */
	@Override
	public BHXMPProperty findByPrimaryKey(BHXMPPropertyKey key) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// Uses source 0, the same default that findBySQLWhere and findBySQLWhereWithHints pass
			// when no source is given.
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

	/** 
	 * Find the object with this BHXMPPropertyKey.
	 * @param key the primary key
	 * @param findSource where to find from (one of the constants in class  com.melmera.container.sql.SQLConstants, eg. <code>SOURCE_TABLE_ONLY</code>)
	 * @return a PDO that can access and perform operations on the object described 
	 * @see BHXMPPropertyHome
	 * @see BHXMPPropertyKey
	 * @see com.melmera.container.sql.SQLConstants
	 */
	@Override
	public BHXMPProperty findByPrimaryKeyWithSource(BHXMPPropertyKey key, int findSource) throws PDOException {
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

	public BHXMPProperty _findByPrimaryKeyWithSource(BHXMPPropertyKey key, int findSource) throws PDOException {
		verifyInit();
		if (key == null) {
			throw new PDOException("Null key parameter");
		}
		try {
			// Only the id field forms the key used for lookup.
			NativeAttrNode idNode = new NativeAttrNode(BHXMPPropertyMDO.m_id, key.getId());
			NativeAttrNode[] keyAttrs = {
				idNode
			};
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHXMPPropertyMDO.m_bHXMPProperty, keyAttrs, findSource);
			// A missing row is reported as PDOObjectNotFoundException, never as a null return.
			if (pobj == null)
				throw new PDOObjectNotFoundException("Object not found");
			return (BHXMPPropertyImpl)PDOConverter.getInstance().convertToPDO(pobj);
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

	/**
	 * Find instances of this type by a join.
	 *
	 * @param pClassAliases the String being something like " BHXMPProperty C1 ,WeatherReports C2 "
	 * @param pArcNames the String being something like " C1.addresses=C2 " 
	 * @param from the String being something like " C1 "
	 * @param where the String being something like " (C2.forecast.grid86Zone = '86225') "
	 */
	@Override
	public java.util.Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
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

	public java.util.Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
		verifyInit();
		// where and from are required. The alias and arc strings are passed to queryJoin as given,
		// including null.
		if (where == null) {
			throw new PDOException("Null where clause parameter");
		}
		if (from == null) {
			throw new PDOException("Null from clause parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHXMPPropertyMDO.m_bHXMPProperty, pClassAliases, pArcNames, from, where);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) {
			throw re;
		}
		catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		}
	}

	/**
	 * Find objects by a stored procedure join
	 *
	 * @param pClassAliases the String being "z5 z4.travels TravelLoad y4.loads TouristEntity"
	 * @param pArcNames the String being "y4.loads z5"
	 * @param spStatement the String being "y4.travels.className = 'className3' AND z5.name = 'tourLeader'"
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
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

	public java.util.Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
		verifyInit();
		// Only the statement is required. The alias and arc strings are passed on as given.
		if (spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHXMPPropertyMDO.m_bHXMPProperty, pClassAliases, pArcNames, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) {
			throw re;
		}
		catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		}
	}
	

	/**
	 * Find objects by stored procedure 
	 *
	 * @param spStatement the stored procedure statement
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findByStoredProcedure(String spStatement) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure(spStatement);					
		}
		catch (RuntimeException re) {
			throw re;
		}
		catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public java.util.Collection _findByStoredProcedure(String spStatement) throws PDOException {
		verifyInit();
		if (spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHXMPPropertyMDO.m_bHXMPProperty, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) {
			throw re;
		}
		catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
	}

	/**
	 * Find each instance of BHXMPProperty
	 * @param cacheOnly If true, then only objects found in the cache are returned.
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findAllInstances(boolean cacheOnly) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// Maps cacheOnly to a find source, with true as 1 and false as 0.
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

	/**
	 * Find each instance of BHXMPProperty
	 * @param findSource where to find from (one of the constants in com.melmera.container.sql.SQLConstants, e.g., SOURCE_TABLE_ONLY, SOURCE_CACHE_ONLY)
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findAllInstances(int findSource) throws PDOException {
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
	 * Does not check findSource. The value is handed to the factory as given.
	 */
	public java.util.Collection _findAllInstances(int findSource) throws PDOException {
		verifyInit();
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHXMPPropertyMDO.m_bHXMPProperty, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) {
			throw re;
		}
		catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}												
	}

	/**
	 * Find objects by simple SQL WHERE string 
	 *
	 * @param whereClause the String that will be used add a custom WHERE clause
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findBySQLWhere(String whereClause) throws PDOException {
		// Delegates with source 0, so the no-source and explicit-source forms share one path.
		return findBySQLWhere(whereClause, 0);
	}

	/**
	 * Find objects by simple SQL WHERE string
	 *
	 * @param whereClause the String that will be used add a custom WHERE clause
	 * @param findSource where to find from (one of the constants in com.melmera.container.sql.SQLConstants, e.g., SOURCE_TABLE_ONLY, SOURCE_CACHE_ONLY)
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findBySQLWhere(String whereClause , int findSource) throws PDOException {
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

	public java.util.Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
		verifyInit();
		if (whereClause == null) {
			throw new PDOException("Null where clause parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHXMPPropertyMDO.m_bHXMPProperty, whereClause, findSource);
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
	 * Find objects by simple SQL WHERE string with hints
	 *
	 * @param whereClause the String that will be used add a custom WHERE clause
	 * @param hints some kind of hint for the persistence service
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints)throws PDOException{
		return findBySQLWhereWithHints(whereClause, hints, 0);
	}

	/**
	 * Find objects by simple SQL WHERE string with hints
	 *
	 * @param whereClause the String that will be used add a custom WHERE clause
	 * @param hints some kind of hint for the persistence service
	 * @param findSource where to find from (one of the constants in com.melmera.container.sql.SQLConstants, e.g., SOURCE_TABLE_ONLY, SOURCE_CACHE_ONLY)
	 * @return a collection of local home interfaces of this type representing the found objects
	 */
	@Override
	public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints , int findSource)throws PDOException {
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

	public java.util.Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
		verifyInit();
		if (whereClause == null) {
			throw new PDOException("Null where clause parameter");
		}
		try {
			// hints are not checked and may be passed to the factory as null.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHXMPPropertyMDO.m_bHXMPProperty, whereClause, hints, findSource);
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
	 * Cache clearing is optional. With no algorithm set, register, unregister and onAccess do
	 * nothing.
	 */
	public void registerForCacheClearing(BHXMPProperty obj) {
		if (m_clearingAlgorithm != null) m_clearingAlgorithm.register(obj);
	}
	
	public void unregisterForCacheClearing(BHXMPProperty obj) {
		if (m_clearingAlgorithm != null) m_clearingAlgorithm.unregister(obj);
	}	

	public void onAccessForCacheClearing(BHXMPProperty obj) {
		if (m_clearingAlgorithm != null) m_clearingAlgorithm.onAccess(obj);
	}	

	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	/**
	 * Only stored and returned here. The code shown does not read this flag when deciding whether
	 * to call onAccessForCacheClearing.
	 */
	protected boolean m_onAccessEnabled = false;
	
	static {
		// initialize the converter when the class is loaded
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
	 *  Set the state of multiple objects in a datastore
	 * @param states the collection of BHXMPPropertyState objects to be set in the datastore
	 */
	@Override
	public void setState(Collection states ) throws PDOException {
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
	 * Each state must carry a BHXMPPropertyKey as its primary key. The object is looked up from
	 * source 0 and then updated. States are applied in iteration order. A missing object or a
	 * foreign element stops the loop, and updates already applied stay in place.
	 */
	public void _setState(Collection states ) throws PDOException {
		verifyInit();
		if (states == null) throw new PDOException("Null states parameter");
		try {
			// Always true here, because null was rejected just above.
			if (states != null) {
				for (Iterator iter = states.iterator(); iter.hasNext(); ) {
					Object stateobj = iter.next();
					if (stateobj instanceof BHXMPPropertyState) {
						BHXMPPropertyState state = (BHXMPPropertyState)stateobj;
						PDO pdo = _findByPrimaryKeyWithSource((BHXMPPropertyKey)state.getPrimaryKey(), 0);
						pdo.setState(state);
					} else {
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
	 * Fails with IllegalStateException rather than PDOException, so it escapes every caller's
	 * RuntimeException clause unchanged.
	 */
	private void verifyInit() throws IllegalStateException {
		if (!BHXMPPropertyMDO.m_initialized) {
			try {
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// Manager state 1 selects the class loader message. Any other state, or no manager
				// at all, selects the not-initialized message.
				if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				else
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
			} catch (IllegalStateException ise) {
				throw ise;
			} catch (Exception e) {     
				// Only the message of the cause is kept, not the cause itself.
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}				  
}
