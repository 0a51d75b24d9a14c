/*
 * Persistence home for BHPQProperty objects: it creates, finds, removes and bulk-updates them
 * through the native object factory and turns the native results into PDO objects with
 * PDOConverter. Each public method without a leading underscore opens a connection through
 * ConnectionFactoryHolder, delegates to its underscore twin, and closes the connection in a
 * finally block. The underscore methods hold the real work: they check that the metadata is
 * initialized, validate their arguments, call the factory, and map failures to PDOException or its
 * duplicate-key and not-found subclasses. An optional cache-clearing algorithm and an on-access
 * flag are stored here and used by the cache hooks.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPQPropertyMDO;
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

public class BHPQPropertyHomeImpl extends BHPQPropertyHome 
{
	/**
	 * Creates one object from its three key and required attributes by delegating to _create. The
	 * connection is held only for the duration of the call and is released in the finally block
	 * even when creation throws. Runtime exceptions pass through unchanged, and every other
	 * exception is wrapped as a PDOException.
	 */
	public BHPQProperty create(
			int pId,
			int pCategory,
			String pName
		) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(
							pId,
							pCategory,
							pName
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create object",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Builds one attribute node per argument and asks the factory to create the native object,
	 * which is then wrapped in a BHPQPropertyImpl. Only pName can be null, so it is the only
	 * argument checked, and a null name is rejected before the factory is called.
	 */
	public BHPQProperty _create(
			int pId,
			int pCategory,
			String pName
		) throws PDOException {
		try {
	    	NativeAttrNode idNode = new NativeAttrNode(BHPQPropertyMDO.m_id, pId);
			NativeAttrNode categoryNode = new NativeAttrNode(BHPQPropertyMDO.m_category, pCategory);
			if (pName == null) {
        		throw new PDOException("null values not allowed for create parameters");
	    	}
	    	NativeAttrNode nameNode = new NativeAttrNode(BHPQPropertyMDO.m_name, pName);
	    	// The order id, category, name is the order in which the nodes are passed to the
	    	// factory.
	    	NativeAttrNode[] attrNodes =
    		{
    			idNode,
    			categoryNode,
    			nameNode,
    		};
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHPQPropertyMDO.m_bHPQProperty, attrNodes);
			return new BHPQPropertyImpl(pobj);
		}
        catch (ContainerException e){
        	// Six specific code and category pairs from the container are reported as
        	// PDODuplicateKeyException so callers can tell a key clash from other failures. Every
        	// other container error becomes a plain PDOException. The same test is repeated in the
        	// state-based _create, so a change to one list should be made in both.
        	if ((e.getCode() == 16005 && e.getCategory() == 10000) || (e.getCode() == 4030 && e.getCategory() == 10300) || (e.getCode() == 12001 && e.getCategory() == 10320) || (e.getCode() == 14021 && e.getCategory() == 10700) || (e.getCode() == 13003 && e.getCategory() == 10000) || (e.getCode() == 13003 && e.getCategory() == 10330)){
        		throw new PDODuplicateKeyException("Duplicate key",e);
        	} else {
       			throw new PDOException("Unable to create object",e);
        	}
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create object",exc);
		}
	}

	/**
	 * State-based variant of create. It has the same connection bracketing as the attribute-based
	 * create above.
	 */
	public BHPQProperty create(
			BHPQPropertyState pState
		) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(
							pState
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create object",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Creates an object from a state holder in two steps: first the native create with the
	 * required id, category and name, then one _setState call carrying any optional values that
	 * are set. For example, a state with only id 7, category 2, name "x" and intValue 5 creates
	 * the object and then writes only intValue. A state with nothing beyond the three required
	 * fields skips the second write entirely.
	 */
	public BHPQProperty _create(
			BHPQPropertyState pState
		) throws PDOException {
		verifyInit();
		if (pState == null) {
	        throw new PDOException("null values not allowed for create parameters");
	    }
		try {
	    	ArrayList nodelist = new ArrayList();
	    	// Each required field is checked just before its node is built, so the first null
	    	// field found stops the call before the factory is called.
	    	if (pState.getId() == null) {
	        	throw new PDOException("null values not allowed for create parameters");
		    }
	    	nodelist.add(new NativeAttrNode(BHPQPropertyMDO.m_id, pState.getId().intValue()));
	    	if (pState.getCategory() == null) {
	        	throw new PDOException("null values not allowed for create parameters");
		    }
	    	nodelist.add(new NativeAttrNode(BHPQPropertyMDO.m_category, pState.getCategory().intValue()));
	    	if (pState.getName() == null) {
	        	throw new PDOException("null values not allowed for create parameters");
		    }
	    	nodelist.add(new NativeAttrNode(BHPQPropertyMDO.m_name, pState.getName()));
	    	// The list is turned into the array form that the factory's create method takes.
	    	NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
	    	NativePObject pobj = NativePObjectFactory.getInstance().create(BHPQPropertyMDO.m_bHPQProperty, attrNodes);
			BHPQPropertyImpl result = new BHPQPropertyImpl(pobj);
			BHPQPropertyState tmpState = new BHPQPropertyState();
			// Ignoring nulls keeps the follow-up write from clearing attributes that the caller
			// left unset.
			tmpState.setIgnoreNulls(true);
			// Becomes true as soon as any optional field is copied. It is what decides whether the
			// second write happens at all.
			boolean updateState = false; 
			if (pState.getType() != null) {
				tmpState.setType(pState.getType());
				updateState = true;
			}
			if (pState.getIntValue() != null) {
				tmpState.setIntValue(pState.getIntValue());
				updateState = true;
			}
			if (pState.getStringValue() != null) {
				tmpState.setStringValue(pState.getStringValue());
				updateState = true;
			}
			if (pState.getSmallStringValue() != null) {
				tmpState.setSmallStringValue(pState.getSmallStringValue());
				updateState = true;
			}
			if (pState.getMd5sum() != null) {
				tmpState.setMd5sum(pState.getMd5sum());
				updateState = true;
			}
			if (pState.getDateValue() != null) {
				tmpState.setDateValue(pState.getDateValue());
				updateState = true;
			}
			if (pState.getBooleanValue() != null) {
				tmpState.setBooleanValue(pState.getBooleanValue());
				updateState = true;
			}
			if (pState.getFloatValue() != null) {
				tmpState.setFloatValue(pState.getFloatValue());
				updateState = true;
			}
			if (pState.getBinValue() != null) {
				tmpState.setBinValue(pState.getBinValue());
				updateState = true;
			}
			if (updateState) {
				result._setState(tmpState);
			}
			return result;
		}
        catch (ContainerException e){
        	if ((e.getCode() == 16005 && e.getCategory() == 10000) || (e.getCode() == 4030 && e.getCategory() == 10300) || (e.getCode() == 12001 && e.getCategory() == 10320) || (e.getCode() == 14021 && e.getCategory() == 10700) || (e.getCode() == 13003 && e.getCategory() == 10000) || (e.getCode() == 13003 && e.getCategory() == 10330)){
        		throw new PDODuplicateKeyException("Duplicate key",e);
        	} else {
       			throw new PDOException("Unable to create object",e);
        	}
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create object",exc);
		}
	}

	/**
	 * Bulk variant of create that uses a single connection for the whole collection.
	 */
	public Collection create(
			Collection pStates
		) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(
							pStates
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create object",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Creates one object per element, in the collection's iteration order, and returns the results
	 * in that same order. An empty collection yields an empty list. When an element is not a
	 * BHPQPropertyState, an exception is thrown partway through the loop, and the objects already
	 * created for earlier elements are not undone by this method.
	 */
	public Collection _create(
			Collection pStates
		) throws PDOException {
		verifyInit();
		if (pStates == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		try {
			ArrayList results = new ArrayList(pStates.size());
			Object obj = null;
			BHPQPropertyState state = null;
			Iterator iter = pStates.iterator();
			while (iter.hasNext()) {
				obj = iter.next();
				if ((obj instanceof BHPQPropertyState) == false) {
					throw new PDOException("Invalid state object: " + obj.getClass().getName());
				}
				state = (BHPQPropertyState)obj;
				results.add(_create(state));
			}
			return results;
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to create objects",exc);
		}
	}

	/**
	 * Looks the object up by key and removes it. A lookup that comes back null is reported as
	 * PDOObjectNotFoundException, so a caller never gets a silent no-op.
	 */
	public void remove(Object pPrimaryKey) throws PDOException {
		PDO pdo = this.findByPrimaryKeyObject(pPrimaryKey);
		if (pdo != null) {
			pdo.remove();
			return;
		}
		throw new PDOObjectNotFoundException("Unable to find object for removal");
	}

	/**
	 * Generic-key entry point. The argument must be a BHPQPropertyKey, or the cast fails with a
	 * ClassCastException.
	 */
	public PDO findByPrimaryKeyObject(Object pPrimaryKey) throws PDOException {
		return (PDO)this.findByPrimaryKey((BHPQPropertyKey)pPrimaryKey);
	}

	/**
	 * Finds by key using data source 0. PDOException is caught and rethrown first so that a
	 * not-found result reaches the caller as it is, instead of being wrapped as "Unable to find
	 * object" by the general Exception handler.
	 */
	public BHPQProperty findByPrimaryKey(BHPQPropertyKey pPrimaryKey) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(
							pPrimaryKey,
							0
						);
		}
		catch(PDOException pe) {
			throw pe;
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find object",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Same as findByPrimaryKey, but the caller chooses the data source value, which is passed
	 * unchanged to the factory query.
	 */
	public BHPQProperty findByPrimaryKeyWithSource(BHPQPropertyKey pPrimaryKey, int pDataSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(
							pPrimaryKey,
							pDataSource
						);
		}
		catch(PDOException pe) {
			throw pe;
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find object",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * The key carries only the id, so the query uses a single id attribute node. A null result
	 * from queryKey becomes PDOObjectNotFoundException, which means this method never returns
	 * null. The native object found is turned into its PDO form by PDOConverter and returned as a
	 * BHPQPropertyImpl.
	 */
	public BHPQProperty _findByPrimaryKeyWithSource(BHPQPropertyKey pPrimaryKey, int pDataSource) throws PDOException {
		verifyInit();
	    if (pPrimaryKey == null) {
	    	throw new PDOException("Null key parameter");
	    }
	    try {
		    NativeAttrNode idNode = new NativeAttrNode(BHPQPropertyMDO.m_id, pPrimaryKey.getId());
			NativeAttrNode[] keyAttrs =
			{
				idNode,
			};
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHPQPropertyMDO.m_bHPQProperty, keyAttrs, pDataSource);
		    if (pobj == null) {
		    	throw new PDOObjectNotFoundException("Object not found");
		    } 
			PDO target = (BHPQPropertyImpl)PDOConverter.getInstance().convertToPDO(pobj);
			return (BHPQPropertyImpl)target;
	    }
	    catch(PDOException pe) {
			throw pe;
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find object",exc);
		}
	}

	/**
	 * Join query wrapper with the same connection bracketing as the other finders.
	 */
	public Collection findByJoin(String pClassAliases, String pArcNames, String pSrc, String pWhereClause) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByJoin(
							pClassAliases,
							pArcNames,
							pSrc,
							pWhereClause
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by join",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Requires a where clause and a source clause. The class aliases and arc names are passed
	 * through to queryJoin without any check here. The enumeration returned is converted into a
	 * collection of PDOs.
	 */
	public Collection _findByJoin(String pClassAliases, String pArcNames, String pSrc, String pWhereClause) throws PDOException {
		verifyInit();
	    if (pWhereClause == null) {
	    	throw new PDOException("Null where clause parameter");
	    }
	    if (pSrc == null) {
	    	throw new PDOException("Null from clause parameter");
	    }
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHPQPropertyMDO.m_bHPQProperty, pClassAliases, pArcNames, pSrc, pWhereClause);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by join",exc);
		}

	}

	/**
	 * Stored-procedure join wrapper with the same connection bracketing as the other finders.
	 */
	public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String pSPStatement) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedureJoin(
							pClassAliases,
							pArcNames,
							pSPStatement
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by stored procedure join",exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Only the statement is checked for null. The aliases and arc names go to queryJoinSP as they
	 * are, and the rows that come back are converted to PDOs.
	 */
	public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String pSPStatement) throws PDOException {
		verifyInit();
	    if (pSPStatement == null) {
	    	throw new PDOException("Null stored procedure parameter");
	    }
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHPQPropertyMDO.m_bHPQProperty, pClassAliases, pArcNames, pSPStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by stored procedure join",exc);
		}

	}

	/**
	 * Runs a stored procedure and includes the statement text in the message of any wrapped
	 * failure.
	 */
	public Collection findByStoredProcedure(String pSPStatement) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure(
							pSPStatement
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + pSPStatement,exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Rejects a null statement, runs it through querySP for this class, and converts the
	 * enumeration into a collection of PDOs.
	 */
	public Collection _findByStoredProcedure(String pSPStatement) throws PDOException {
		verifyInit();
	    if (pSPStatement == null) {
	    	throw new PDOException("Null stored procedure parameter");
	    }
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHPQPropertyMDO.m_bHPQProperty, pSPStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + pSPStatement,exc);
		}

	}

	/**
	 * Maps the flag onto a data source value: cacheOnly true becomes 1 and false becomes 0, which
	 * is then handed to _findAllInstances.
	 */
	public Collection findAllInstances(boolean cacheOnly) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(
							cacheOnly ? 1 : 0
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Same lookup, but the data source value is given directly and passed on unchanged.
	 */
	public Collection findAllInstances(int pDataSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(
							pDataSource
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Has no argument checks. It queries every instance of this class from the given data source
	 * and converts the enumeration into a collection of PDOs.
	 */
	public Collection _findAllInstances(int pDataSource) throws PDOException {
		verifyInit();
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHPQPropertyMDO.m_bHPQProperty, pDataSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}

	}

	/**
	 * Convenience form that uses data source 0.
	 */
	public Collection findBySQLWhere(String pWhereClause) throws PDOException {
		return this.findBySQLWhere(pWhereClause, 0);
	}

	/**
	 * Where-clause query that includes the clause text in the message of any wrapped failure.
	 */
	public Collection findBySQLWhere(String pWhereClause, int pDataSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere(
							pWhereClause,
							pDataSource
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + pWhereClause,exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Rejects a null clause, then queries this class with the clause and the data source value and
	 * converts the rows into PDOs.
	 */
	public Collection _findBySQLWhere(String pWhereClause, int pDataSource) throws PDOException {
		verifyInit();
	    if (pWhereClause == null) {
	    	throw new PDOException("Null where clause parameter");
	    }
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHPQPropertyMDO.m_bHPQProperty, pWhereClause, pDataSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + pWhereClause,exc);
		}

	}

	/**
	 * Convenience form that uses data source 0.
	 */
	public Collection findBySQLWhereWithHints(String pWhereClause, String pJoinHints) throws PDOException {
		return this.findBySQLWhereWithHints(pWhereClause, pJoinHints, 0);
	}

	/**
	 * Where-clause query with join hints, bracketed by the connection like the other finders.
	 */
	public Collection findBySQLWhereWithHints(String pWhereClause, String pJoinHints, int pDataSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints(
							pWhereClause,
							pJoinHints,
							pDataSource
						);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + pWhereClause,exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Only the where clause is checked for null. The join hints go to the factory as given, and
	 * the result is converted into PDOs.
	 */
	public Collection _findBySQLWhereWithHints(String pWhereClause, String pJoinHints, int pDataSource) throws PDOException {
		verifyInit();
	    if (pWhereClause == null) {
	    	throw new PDOException("Null where clause parameter");
	    }
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHPQPropertyMDO.m_bHPQProperty, pWhereClause, pJoinHints, pDataSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + pWhereClause,exc);
		}

	}

	/**
	 * Each of the three cache hooks forwards the object to the clearing algorithm and does nothing
	 * when no algorithm has been set.
	 */
	public void registerForCacheClearing(BHPQProperty pdo) {
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.register(pdo);
		}
	}

	public void unregisterForCacheClearing(BHPQProperty pdo) {
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.unregister(pdo);
		}
	}

	public void onAccessForCacheClearing(BHPQProperty pdo) {
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.onAccess(pdo);
		}
	}

	/**
	 * Runs once, when the class is loaded, so the converter singleton already exists before any
	 * finder uses it.
	 */
	static
	{
		// make sure PDOConverter is initialized
		PDOConverter.getInstance();
	}

	//	 accessor for clearing algorithm
	public void setCacheClearingAlgorithm( CacheClearingAlgorithm ca ) {
		m_clearingAlgorithm = ca;
	}

	// accessor for onAccess enabled flag
	public void setOnAccessEnabled (boolean val) {
		m_onAccessEnabled = val;
	}

	public boolean getOnAccessEnabled() {
		return m_onAccessEnabled;
	}

	/**
	 * Stays null until setCacheClearingAlgorithm is called. While it is null the cache hooks above
	 * do nothing.
	 */
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	/**
	 * Only stored and returned by this class, and false by default.
	 */
	protected boolean               m_onAccessEnabled   = false;

	/**
	 * Bulk update that uses a single connection for all the states.
	 */
	public void setState(Collection pStates) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			_setState(pStates);
		}
		catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException(exc);
		}
		finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * For each state it finds the stored object by the state's primary key from data source 0 and
	 * applies the state to it. A key that matches no object throws not-found and stops the loop,
	 * and the states already applied before that point stay applied.
	 */
	public void _setState(Collection pStates) throws PDOException {
		verifyInit();
	    if (pStates == null) {
	    	throw new PDOException("Null states parameter");
	    }
		PDO pdo = null;
		try {
			if (pStates != null) {
	    		Object stateobj = null;
	    		BHPQPropertyState state = null;
	    		Iterator iter = pStates.iterator();
	    		while(iter.hasNext()) {
	    			stateobj = iter.next();
	    			if ((stateobj instanceof BHPQPropertyState) == false) {
	    				throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
	    			}
	    			state = (BHPQPropertyState)stateobj;
	    			// The state's primary key is cast to BHPQPropertyKey. The lookup throws rather
	    			// than returning null, so the pdo on the next line is always set.
	    			pdo = _findByPrimaryKeyWithSource((BHPQPropertyKey)state.getPrimaryKey(), 0);
					pdo.setState(state);
	    		}
	    	}
		}
		catch(PDOException pe) {
			throw pe;
		}
	    catch(RuntimeException re) {
			throw re;
		}
		catch(Exception exc) {
			throw new PDOException(exc);
		}
	}

	/**
	 * Guard called at the start of most underscore methods. It passes only when the metadata's
	 * initialized flag is set, and otherwise always throws IllegalStateException.
	 */
	private void verifyInit()
		throws IllegalStateException
	{
		if (!BHPQPropertyMDO.m_initialized) {
			// something went wrong at startup if we get here
			try {
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// A service manager in state 1 while the metadata still reads as uninitialized
				// gets the class-loader message. A missing manager or any other state gets the
				// not-initialized message.
				if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1)) {
					throw new IllegalStateException(
						"DataXtend unable to access initialized metadata: " +
						"check class loader configuration"
					);
				} else {
					throw new IllegalStateException(
						"DataXtend has not been initialized or " +
						"initialization has failed"
					);
				}
			}
			catch(IllegalStateException ise) {
				// Rethrown as it is so that the specific message chosen above is not replaced by
				// the generic wrapper below.
				throw ise;
			}
			catch(Exception e) {
				// Any other failure while checking the state is turned into IllegalStateException,
				// and only its message is kept.
				throw new IllegalStateException(
					"DataXtend unable to determine initialization state: " +
					e.getMessage()
				);
			}
		}
	}
}
