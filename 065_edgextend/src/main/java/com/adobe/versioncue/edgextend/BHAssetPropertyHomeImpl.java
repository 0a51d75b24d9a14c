/*
 * Creates, finds, queries and updates stored BHAssetProperty objects through the
 * NativePObjectFactory singleton, using attribute handles taken from BHAssetPropertyMDO. Most
 * public methods open a connection from ConnectionFactoryHolder, hand off to an
 * underscore-prefixed twin that does the work, and close the connection in a finally block. The
 * twins check their arguments, build NativeAttrNode or range-node arrays, and call the factory.
 * They then wrap the result as BHAssetPropertyImpl or convert a NativeEnumeration through
 * PDOConverter. Runtime exceptions pass through unchanged while other failures become
 * PDOException, and both create paths map a fixed set of container error codes to
 * PDODuplicateKeyException. Cache-clearing hooks forward to an optional algorithm held in a field.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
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
 * Extends BHAssetPropertyHome and keeps no state apart from the cache-clearing algorithm and the
 * on-access flag, so its lookups work from their arguments and the factory and converter
 * singletons.
 */
public class BHAssetPropertyHomeImpl extends BHAssetPropertyHome
{

/**
 * Public entry point for creating from the four required values; the connection is held only while
 * _create runs and is released even when it throws.
 */
public BHAssetProperty create(int id, int category, String name, short isSticky)
	throws com.melmera.ddc.pdo.PDOException
{
    // Starts as null so the finally block still runs, passing null to closeConnection, when
    // getConnection itself throws.
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _create(id, category, name, isSticky);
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
 * Builds one attribute node per required value (id, category, name, isSticky), asks the factory to
 * create the stored object from them, and returns it wrapped in BHAssetPropertyImpl. Only name is
 * a reference, so it is the only value that can be null, and it is rejected before its node is
 * built. A ContainerException whose code and category match one of the listed pairs becomes
 * PDODuplicateKeyException; any other container failure becomes a plain PDOException.
 */
public BHAssetProperty _create(int id, int category, String name, short isSticky)
	throws com.melmera.ddc.pdo.PDOException
{
	try {
		NativeAttrNode idNode = new NativeAttrNode(BHAssetPropertyMDO.m_id, id);
		NativeAttrNode categoryNode = new NativeAttrNode(BHAssetPropertyMDO.m_category, category);
		if (name == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		NativeAttrNode nameNode = new NativeAttrNode(BHAssetPropertyMDO.m_name, name);
		NativeAttrNode isStickyNode = new NativeAttrNode(BHAssetPropertyMDO.m_isSticky, isSticky);
		NativeAttrNode attrNodes[] = new NativeAttrNode[] {
			idNode, categoryNode, nameNode, isStickyNode
		};
		NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetPropertyMDO.m_bHAssetProperty, attrNodes);
		return new BHAssetPropertyImpl(pobj);
	}
	catch(ContainerException e) {
		// container error codes that signal a duplicate key
		if ((e.getCode()==16005 && e.getCategory()==10000) ||
		    (e.getCode()==4030 && e.getCategory()==10300) ||
		    (e.getCode()==12001 && e.getCategory()==10320) ||
		    (e.getCode()==14021 && e.getCategory()==10700) ||
		    (e.getCode()==13003 && e.getCategory()==10000) ||
		    (e.getCode()==13003 && e.getCategory()==10330))
			throw new PDODuplicateKeyException("Duplicate key", e);
		else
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
 * Connection-scoped wrapper for the state-based _create; the connection is closed in finally
 * whatever the outcome.
 */
public BHAssetProperty create(BHAssetPropertyState state)
	throws com.melmera.ddc.pdo.PDOException
{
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
 * Creates an object from a state in two steps. First it creates the object with the four required
 * attributes id, category, name and isSticky. Then, if the state carries any optional values, it
 * applies them through _setState on the new object. Each required getter is checked in turn, and
 * the first null one ends the call with a PDOException before anything is created. Container
 * errors get the same duplicate-key mapping as the four-argument _create.
 */
public BHAssetProperty _create(BHAssetPropertyState state)
	throws com.melmera.ddc.pdo.PDOException
{
    // Fails with IllegalStateException before any node is built when the property metadata is not
    // initialized.
    verifyInit();
	if (state == null) {
		throw new PDOException("null values not allowed for create parameters");
	}
	try {
		ArrayList nodelist = new ArrayList();
		if (state.getId() == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		nodelist.add(new NativeAttrNode(BHAssetPropertyMDO.m_id, state.getId().intValue()));
		if (state.getCategory() == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		nodelist.add(new NativeAttrNode(BHAssetPropertyMDO.m_category, state.getCategory().intValue()));
		if (state.getName() == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		nodelist.add(new NativeAttrNode(BHAssetPropertyMDO.m_name, state.getName()));
		if (state.getIsSticky() == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		nodelist.add(new NativeAttrNode(BHAssetPropertyMDO.m_isSticky, state.getIsSticky().shortValue()));
		// StateUtil turns the list, in the order id, category, name, isSticky, into the array form
		// the factory create call takes.
		NativeAttrNode attrNodes[] = StateUtil.toNativeAttrNodeArray(nodelist);
		NativePObject pobj = NativePObjectFactory.getInstance().create(BHAssetPropertyMDO.m_bHAssetProperty, attrNodes);
		// The factory has already created the object at this point, so a failure in the
		// optional-value step below leaves it created with only its required attributes.
		BHAssetPropertyImpl result = new BHAssetPropertyImpl(pobj);
        // Collects just the optional fields; the required ones were already passed at creation and
        // are not copied again.
        BHAssetPropertyState tmpState = new BHAssetPropertyState();
        tmpState.setIgnoreNulls(true);
        boolean updateState = false;
       if (state.getType() != null) { tmpState.setType(state.getType()); updateState = true; }
       if (state.getIntValue() != null) { tmpState.setIntValue(state.getIntValue()); updateState = true; }
       if (state.getStringValue() != null) { tmpState.setStringValue(state.getStringValue()); updateState = true; }
       if (state.getSmallStringValue() != null) { tmpState.setSmallStringValue(state.getSmallStringValue()); updateState = true; }
       if (state.getMd5sum() != null) { tmpState.setMd5sum(state.getMd5sum()); updateState = true; }
       if (state.getDateValue() != null) { tmpState.setDateValue(state.getDateValue()); updateState = true; }
       if (state.getBooleanValue() != null) { tmpState.setBooleanValue(state.getBooleanValue()); updateState = true; }
       if (state.getFloatValue() != null) { tmpState.setFloatValue(state.getFloatValue()); updateState = true; }
       if (state.getBinValue() != null) { tmpState.setBinValue(state.getBinValue()); updateState = true; }
       // Skips the second call when every optional getter returned null; for example, a state with
       // only id, category, name and isSticky set yields one factory create and no _setState.
       if (updateState) {
       		result._setState(tmpState);
       }
       return result;
	}
	catch (ContainerException e) {
		// container error codes that signal a duplicate key
		if ((e.getCode()==16005 && e.getCategory()==10000) ||
		    (e.getCode()==4030 && e.getCategory()==10300) ||
		    (e.getCode()==12001 && e.getCategory()==10320) ||
		    (e.getCode()==14021 && e.getCategory()==10700) ||
		    (e.getCode()==13003 && e.getCategory()==10000) ||
		    (e.getCode()==13003 && e.getCategory()==10330))
			throw new PDODuplicateKeyException("Duplicate key", e);
		else
			throw new PDOException("Unable to create object", e);
	}
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception exc) {
        throw new PDOException("Unable to create object", exc);
    }
}

public Collection create(Collection states)
	throws com.melmera.ddc.pdo.PDOException
{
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
 * Creates one object per element by calling the state-based _create in iteration order, and
 * returns them in a list of the same order. Elements are created one at a time, so when an element
 * fails, the objects already created for earlier elements are not undone here. An empty collection
 * returns an empty list.
 */
public Collection _create(Collection states)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (states == null) {
		throw new PDOException("null values not allowed for create parameters");
	}
	try {
		// Presized to the input count, since exactly one result is added per element that
		// succeeds.
		ArrayList results = new ArrayList(states.size());
		Iterator iter = states.iterator();
		Object obj = null;
		while(iter.hasNext()) {
			obj = iter.next();
			// Any element that is not a BHAssetPropertyState stops the loop with a PDOException
			// naming its class; a null element fails the instanceof test and then throws
			// NullPointerException when its class is read.
			if (!(obj instanceof BHAssetPropertyState)) {
				throw new PDOException("Invalid state object: " + obj.getClass().getName());
			}
			results.add(_create((BHAssetPropertyState)obj));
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
 * Looks the object up by key and calls remove on it. The key must be a BHAssetPropertyKey because
 * findByPrimaryKeyObject casts it, so a key of another type raises ClassCastException. A null key
 * reaches the null-key check in _findByPrimaryKeyWithSource.
 */
public void remove(Object key)
		throws com.melmera.ddc.pdo.PDOException {
	PDO pdo = (PDO)findByPrimaryKeyObject(key);
	if (pdo != null) {
		pdo.remove();
	} else {
		throw new PDOObjectNotFoundException("Unable to find object for removal");
	}
}

/**
 * Untyped-key adapter over findByPrimaryKey, used by remove; the lookup runs inside
 * findByPrimaryKey's own connection scope.
 */
public PDO findByPrimaryKeyObject(Object key)
		throws com.melmera.ddc.pdo.PDOException {
	return (PDO)findByPrimaryKey((BHAssetPropertyKey)key);
}

/**
 * Key lookup with find source 0, the same value findBySQLWhere and findBySQLWhereWithHints use
 * when the caller gives no source.
 */
public BHAssetProperty findByPrimaryKey(BHAssetPropertyKey key)
	throws com.melmera.ddc.pdo.PDOException
{
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByPrimaryKeyWithSource(key, 0);
    }
    catch (PDOException pe) {
        // Passed through as is, so the not-found and null-key exceptions keep their type instead
        // of reaching the generic handler below.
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
 * Same as findByPrimaryKey, but the caller chooses the find source handed to the factory.
 */
public BHAssetProperty findByPrimaryKeyWithSource(BHAssetPropertyKey key,int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Queries the factory by the key attribute and converts the hit through PDOConverter, casting the
 * result to BHAssetPropertyImpl. A null key raises a PDOException, and a missing object raises
 * PDOObjectNotFoundException rather than returning null.
 */
public BHAssetProperty _findByPrimaryKeyWithSource(BHAssetPropertyKey key,int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (key == null) {
		throw new PDOException("Null key parameter");
	}
	try {
		NativeAttrNode idNode = new NativeAttrNode(BHAssetPropertyMDO.m_id, key.getId());
		NativeAttrNode keyAttrs[] = new NativeAttrNode[] {
			idNode
		};
		// The key consists of id alone; findSource is forwarded untouched to queryKey.
		NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHAssetPropertyMDO.m_bHAssetProperty, keyAttrs, findSource);
		if (pobj == null) {
			throw new PDOObjectNotFoundException("Object not found");
		}
		return (BHAssetPropertyImpl)PDOConverter.getInstance().convertToPDO(pobj);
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

public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Runs a join query through the factory and converts the resulting enumeration into a PDO
 * collection. from and where must be non-null; pClassAliases and pArcNames are not checked here
 * and go to queryJoin as given.
 */
public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (where == null) {
		throw new PDOException("Null where clause parameter");
	}
	if (from == null) {
		throw new PDOException("Null from clause parameter");
	}
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHAssetPropertyMDO.m_bHAssetProperty, pClassAliases, pArcNames, from, where);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception exc) {
        throw new PDOException("Unable to find by join", exc);
    }
}

public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Runs a stored-procedure join; only spStatement is required, and the alias and arc-name strings
 * are forwarded without checks.
 */
public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (spStatement == null) {
		throw new PDOException("Null stored procedure parameter");
	}
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHAssetPropertyMDO.m_bHAssetProperty, pClassAliases, pArcNames, spStatement);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	}
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception exc) {
        throw new PDOException("Unable to find by stored procedure join", exc);
    }
}

public Collection findByStoredProcedure(String spStatement)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Runs a stored procedure over the property class and converts its results; the statement text is
 * appended to the message when the call fails.
 */
public Collection _findByStoredProcedure(String spStatement)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (spStatement == null) {
		throw new PDOException("Null stored procedure parameter");
	}
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHAssetPropertyMDO.m_bHAssetProperty, spStatement);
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
 * Maps cacheOnly to a find source: true gives 1, the value _findCacheByAssetIdName also uses, and
 * false gives 0, the default used by the key and where-clause finders.
 */
public Collection findAllInstances(boolean cacheOnly)
	throws com.melmera.ddc.pdo.PDOException
{
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findAllInstances(cacheOnly?1:0);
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

public Collection findAllInstances(int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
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
 * Fetches every instance of the property class for the given source with no filter; there is
 * nothing to null-check because findSource is a primitive.
 */
public Collection _findAllInstances(int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHAssetPropertyMDO.m_bHAssetProperty, findSource);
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
 * Shorthand for find source 0.
 */
public Collection findBySQLWhere(String whereClause)
	throws com.melmera.ddc.pdo.PDOException
{
    return findBySQLWhere(whereClause, 0);
}

public Collection findBySQLWhere(String whereClause,int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Passes the where-clause text unchanged to querySQLWhere after rejecting null; the clause is also
 * echoed in the failure message.
 */
public Collection _findBySQLWhere(String whereClause,int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (whereClause == null) {
		throw new PDOException("Null where clause parameter");
	}
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHAssetPropertyMDO.m_bHAssetProperty, whereClause, findSource);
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
 * Shorthand for find source 0 with hints.
 */
public Collection findBySQLWhereWithHints(String whereClause, String hints)
	throws com.melmera.ddc.pdo.PDOException
{
    return findBySQLWhereWithHints(whereClause, hints, 0);
}

public Collection findBySQLWhereWithHints(String whereClause, String hints,int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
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

/**
 * Like _findBySQLWhere, but also forwards hints, which this method does not check for null.
 */
public Collection _findBySQLWhereWithHints(String whereClause,String hints, int findSource)
	throws com.melmera.ddc.pdo.PDOException
{
    verifyInit();
	if (whereClause == null) {
		throw new PDOException("Null where clause parameter");
	}
	try {
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAssetPropertyMDO.m_bHAssetProperty, whereClause, hints, findSource);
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
 * Does nothing until setCacheClearingAlgorithm has installed an algorithm; the same holds for the
 * unregister and onAccess hooks below.
 */
public void registerForCacheClearing(com.adobe.versioncue.edgextend.BHAssetProperty obj)
{
	if (m_clearingAlgorithm != null) {
		m_clearingAlgorithm.register(obj);
	}
}

public void unregisterForCacheClearing(com.adobe.versioncue.edgextend.BHAssetProperty obj)
{
	if (m_clearingAlgorithm != null) {
		m_clearingAlgorithm.unregister(obj);
	}
}

public void onAccessForCacheClearing(com.adobe.versioncue.edgextend.BHAssetProperty obj)
{
	if (m_clearingAlgorithm != null) {
		m_clearingAlgorithm.onAccess(obj);
	}
}


/**
 * Optional algorithm that the three cache-clearing hooks forward to; while it is null, the
 * default, those hooks do nothing.
 */
protected CacheClearingAlgorithm m_clearingAlgorithm = null;
/**
 * Only stored and returned by this class; defaults to false.
 */
protected boolean m_onAccessEnabled = false;


static {
	// Calls PDOConverter.getInstance() once when this class is initialized, so the converter
	// singleton is obtained before any finder or create method needs it.
	PDOConverter.getInstance();
}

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

/**
 * Connection-scoped wrapper for _setState; any checked failure is wrapped in a PDOException
 * without an added message.
 */
public void setState(Collection states)
		throws com.melmera.ddc.pdo.PDOException {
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
 * Applies each state to the stored object with the same primary key, looked up with find source 0.
 * Elements are handled in iteration order, so when one fails, setState has already been called on
 * the objects for the elements before it. Any element that is not a BHAssetPropertyState ends the
 * call with a PDOException naming its class.
 */
public void _setState(Collection states)
		throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
	if (states == null) {
		throw new PDOException("Null states parameter");
	}
    try {
        if (states != null) {
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                Object stateobj = iter.next();
                if (stateobj instanceof BHAssetPropertyState) {
                    BHAssetPropertyState state = (BHAssetPropertyState)stateobj;
                    // getPrimaryKey is cast to BHAssetPropertyKey, and the lookup throws when no
                    // object has that key, which ends the loop.
                    PDO pdo = _findByPrimaryKeyWithSource((BHAssetPropertyKey)state.getPrimaryKey(),0);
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
 * Range query over assetId and name with the default find source 0; the bound rules live in
 * doAssetIdNameQuery.
 */
public Collection findByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName)
		throws com.melmera.ddc.pdo.PDOException {
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByAssetIdName(minAssetId, maxAssetId, minName, maxName);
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

public Collection _findByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName)
		throws com.melmera.ddc.pdo.PDOException {
    return doAssetIdNameQuery(minAssetId, maxAssetId, minName, maxName, 0);
}

/**
 * Same range query with a caller-chosen find source.
 */
public Collection findByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName, int findSource)
		throws com.melmera.ddc.pdo.PDOException {
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findByAssetIdName(minAssetId, maxAssetId, minName, maxName, findSource);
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

public Collection _findByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName, int findSource)
		throws com.melmera.ddc.pdo.PDOException {
    return doAssetIdNameQuery(minAssetId, maxAssetId, minName, maxName, findSource);
}

/**
 * Same range query with find source 1, the value findAllInstances(true) also uses.
 */
public Collection findCacheByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName)
		throws com.melmera.ddc.pdo.PDOException {
    Object conn = null;
    try {
        conn = ConnectionFactoryHolder.getConnection();
        return _findCacheByAssetIdName(minAssetId, maxAssetId, minName, maxName);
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

public Collection _findCacheByAssetIdName(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName)
		throws com.melmera.ddc.pdo.PDOException {
    return doAssetIdNameQuery(minAssetId, maxAssetId, minName, maxName, 1);
}

/**
 * Shared body of the three asset-id and name range finders. It builds one range node for assetId
 * from minAssetId to maxAssetId and one for name from minName to maxName. It then queries with
 * both nodes in that order and converts the results. At least one name bound must be non-null; the
 * asset-id bounds are not checked here and go to the range node as given.
 */
private Collection doAssetIdNameQuery(java.lang.Integer minAssetId, java.lang.Integer maxAssetId, java.lang.String minName, java.lang.String maxName, int findSource)
		throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
	// Rejects only the case where both name bounds are null; for example, a call with minName "a"
	// and maxName null passes this check.
	if ((minName == null) && (maxName == null)) {
		throw new PDOException("Null min and max parameter for Name");
	}
	try {
		java.util.ArrayList aList = new java.util.ArrayList();
		com.melmera.container.internal.NativeAttrRangeNode newNode = new com.melmera.container.internal.NativeAttrRangeNode(BHAssetPropertyMDO.m_assetId , minAssetId, maxAssetId);
		aList.add(newNode);
		com.melmera.container.internal.NativeAttrRangeNode newNode1 = new com.melmera.container.internal.NativeAttrRangeNode(BHAssetPropertyMDO.m_name , minName, maxName);
		aList.add(newNode1);
		NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHAssetPropertyMDO.m_bHAssetProperty, com.melmera.container.internal.NativeAttrRangeNode.toArray(aList),findSource);
		return PDOConverter.getInstance().convertToPDOCollection(psEnum);
	} catch (ContainerException e) {
		throw new PDOException(e);
    } catch (RuntimeException re) {
        throw re;
    } catch (Exception exc) {
        throw new PDOException(exc);
    }
}



/**
 * Throws IllegalStateException when BHAssetPropertyMDO reports uninitialized metadata, and returns
 * quietly otherwise. Most underscore methods call it before any factory call, so a misconfigured
 * setup fails there instead of inside the container.
 */
private void verifyInit()
		throws IllegalStateException {
	if (!BHAssetPropertyMDO.m_initialized) {
		try {
			DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
			// The message depends on the service manager: state 1 gets the class-loader message,
			// while a null manager or any other state gets the not-initialized message.
			if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
				throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
			}
			throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
		} catch (IllegalStateException ise) {
			// Rethrown unchanged so the two messages above are not rewrapped by the generic
			// handler that follows.
			throw ise;
		} catch (Exception e) {
			// Any other failure while reading the service manager's state still surfaces as
			// IllegalStateException and carries the original message.
			throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
		}
	}
}

}
