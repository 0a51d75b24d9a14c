/*
 * Builds, looks up, updates and removes persistent objects of the BHLabelToVersionMDO class, each
 * tied to one BHLabel and one BHAssetVersion by two arcs and found by a label id plus a version
 * id. Every public operation gets a connection from ConnectionFactoryHolder, calls a matching
 * underscore method that does the work, and closes the connection in a finally block. The
 * underscore methods check that metadata is initialized, check their arguments, and call the
 * NativePObjectFactory singleton. PDOConverter then turns the native results into PDO instances.
 * An optional CacheClearingAlgorithm, held in a field, receives register, unregister and access
 * notices for the objects.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLabelToVersionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcNode;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BHLabelToVersionHomeImpl extends BHLabelToVersionHome
{
	/**
	 * Wraps the two-argument _create in a connection. Runtime exceptions pass through unchanged;
	 * any other exception is wrapped in a PDOException.
	 */
	@Override
    public BHLabelToVersion create(BHLabel label, BHAssetVersion version) throws PDOException {
        // Starts as null so the finally block can still run, and pass null, if getConnection
        // itself throws.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(label, version);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            // Runs on success and on every failure, so the connection is released however _create
            // ends.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

	/**
	 * Unlike the state-based overload, this one does not call verifyInit before building the
	 * object. The container is reached directly through the factory singleton.
	 */
	public BHLabelToVersion _create(BHLabel label, BHAssetVersion version) throws PDOException {
        try {
            // No attribute values are supplied: the new object is described only by its label and
            // version arcs.
            NativeAttrNode[] attrNodes = new NativeAttrNode[0];
            if (label == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            // The label must be a PDOImpl so its native object can be used as the arc target. Any
            // other implementation raises ClassCastException, which the RuntimeException branch
            // rethrows unchanged.
            NativeArcNode labelNode = new NativeArcNode(BHLabelToVersionMDO.m_label,
                                                ((PDOImpl) label).getPObject());
            if (version == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeArcNode versionNode = new NativeArcNode(BHLabelToVersionMDO.m_version,
                                                ((PDOImpl) version).getPObject());
            // Arc order is label, then version, and matches the state-based overload.
            NativeArcNode[] arcNodes = { labelNode, versionNode };
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                                             BHLabelToVersionMDO.m_bHLabelToVersion, attrNodes, arcNodes);
            return new BHLabelToVersionImpl(pobj);
        } catch (ContainerException e) {
            // code/category pairs the container reports for a duplicate key
            if ((e.getCode() == 16005 &&
                    e.getCategory() == 10000) ||
                    (e.getCode() == 4030 && e.getCategory() == 10300) ||
                    (e.getCode() == 12001 &&
                    e.getCategory() == 10320) ||
                    (e.getCode() == 14021 &&
                    e.getCategory() == 10700) ||
                    (e.getCode() == 13003 &&
                    e.getCategory() == 10000) ||
                    (e.getCode() == 13003 &&
                    e.getCategory() == 10330)) {
                // A separate subtype lets callers tell a duplicate link apart from any other
                // creation failure.
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                // Every other container error becomes a generic creation failure, with the
                // container exception as its cause.
                throw new PDOException("Unable to create object", e);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

    @Override
    public BHLabelToVersion create(BHLabelToVersionState state) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

	/**
	 * Creates one object from a state holder. Initialization is checked before the state is
	 * checked, so an uninitialized setup reports IllegalStateException even when state is null.
	 */
	public BHLabelToVersion _create(BHLabelToVersionState state) throws PDOException {
        verifyInit();
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            // The list stays empty, so no attribute values are taken from the state. Only its
            // label and version are read, as arc targets.
            ArrayList nodelist = new ArrayList();
    
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            // Each arc target is checked on its own, so a state with a label but no version fails
            // only at the second check.
            if (state.getLabel() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeArcNode labelNode = new NativeArcNode(BHLabelToVersionMDO.m_label,
                                                ((PDOImpl) state.getLabel()).getPObject());
            if (state.getVersion() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeArcNode versionNode = new NativeArcNode(BHLabelToVersionMDO.m_version,
                                                ((PDOImpl) state.getVersion()).getPObject());
            NativeArcNode[] arcNodes = { labelNode, versionNode };
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                                             BHLabelToVersionMDO.m_bHLabelToVersion, attrNodes, arcNodes);
            return new BHLabelToVersionImpl(pobj);
        } catch (ContainerException e) {
            // code/category pairs the container reports for a duplicate key
            if ((e.getCode() == 16005 &&
                    e.getCategory() == 10000) ||
                    (e.getCode() == 4030 && e.getCategory() == 10300) ||
                    (e.getCode() == 12001 &&
                    e.getCategory() == 10320) ||
                    (e.getCode() == 14021 &&
                    e.getCategory() == 10700) ||
                    (e.getCode() == 13003 &&
                    e.getCategory() == 10000) ||
                    (e.getCode() == 13003 &&
                    e.getCategory() == 10330)) {
                // The same container code/category mapping as the two-argument overload, so both
                // paths report duplicates the same way.
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                throw new PDOException("Unable to create object", e);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

	@Override
    public Collection create(Collection states) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

	/**
	 * Creates one object per element of the collection and returns them in iteration order.
	 */
	public Collection _create(Collection states) throws PDOException {
        verifyInit();
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            // Sized to the input because each element yields exactly one result or stops the whole
            // call.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            for (Iterator iter = states.iterator();iter.hasNext();) {
                obj = iter.next();
                if (obj instanceof BHLabelToVersionState) {
            		// Each element goes through the single-state path, so its null checks and
            		// duplicate-key mapping apply one element at a time. The first failure ends
            		// the loop, and this method does nothing to undo objects it already created.
            		results.add(_create((BHLabelToVersionState) obj));
                } else {
                    // A null element fails the instanceof test, so calling getClass on it raises
                    // NullPointerException, which the RuntimeException branch rethrows.
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
            }
            return results;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
        }
    }

	/**
	 * Looks up the object by key and then asks it to remove itself. The key must be a
	 * BHLabelToVersionKey, or the cast in findByPrimaryKeyObject fails.
	 */
	@Override
	public void remove(Object key) throws PDOException {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Adapts an untyped key to the typed lookup. Any other key type raises ClassCastException.
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException {
        return findByPrimaryKey((BHLabelToVersionKey)key);
    }

	/**
	 * Passes find source 0, the same value findAllInstances uses when cacheOnly is false.
	 */
	@Override
    public BHLabelToVersion findByPrimaryKey(BHLabelToVersionKey key) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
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

	@Override
    public BHLabelToVersion findByPrimaryKeyWithSource(BHLabelToVersionKey key, int findSource) throws PDOException {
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
	 * Queries by the two key attributes and converts the single native match into a PDO.
	 */
	public BHLabelToVersion _findByPrimaryKeyWithSource(BHLabelToVersionKey key, int findSource) 
        throws PDOException {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        try {
            // Builds the key from labelId first and versionId second. queryKey gets them in that
            // order.
            NativeAttrNode labelIdNode = new NativeAttrNode(BHLabelToVersionMDO.m_labelId, key.getLabelId());
            NativeAttrNode versionIdNode = new NativeAttrNode(BHLabelToVersionMDO.m_versionId, key.getVersionId());
            NativeAttrNode[] keyAttrs = {
                labelIdNode,
                versionIdNode,
            };
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHLabelToVersionMDO.m_bHLabelToVersion,
                                                     keyAttrs, findSource);
            // A null result from queryKey means no match, so it is reported as an exception rather
            // than returned as null.
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // The converter is expected to produce a BHLabelToVersionImpl for this class. A
            // different PDO type would fail this cast.
            return (BHLabelToVersionImpl)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
    }

	@Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) 
        throws PDOException {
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
	 * Runs a join query rooted at this class. Only the from and where clauses are required; the
	 * alias and arc-name strings are passed to queryJoin as given, including null.
	 */
	public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) 
        throws PDOException {
        verifyInit();
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                            BHLabelToVersionMDO.m_bHLabelToVersion, pClassAliases, pArcNames, from, where);
            // The native enumeration is converted as a whole into a PDO collection.
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        }
    }

	@Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) 
        throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
	
	/**
	 * Only the stored procedure statement is checked. The alias and arc-name strings go to
	 * queryJoinSP unchecked.
	 */
	public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) 
        throws PDOException {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
                                                 BHLabelToVersionMDO.m_bHLabelToVersion,
                                                 pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

	@Override
    public Collection findByStoredProcedure(String spStatement) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
	
	/**
	 * Runs a stored procedure against this class and converts every row it returns into a PDO.
	 */
	public Collection _findByStoredProcedure(String spStatement) throws PDOException {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
                                                 BHLabelToVersionMDO.m_bHLabelToVersion, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

	/**
	 * Maps the flag onto a find source: true passes 1 and false passes 0.
	 */
	@Override
    public Collection findAllInstances(boolean cacheOnly) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(cacheOnly ? 1 :
                                                 0);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

	@Override
    public Collection findAllInstances(int findSource) throws PDOException {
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
	 * Lists every instance of the class that the native layer returns for the given find source.
	 */
	public Collection _findAllInstances(int findSource) throws PDOException {
        verifyInit();
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
                                                 BHLabelToVersionMDO.m_bHLabelToVersion, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

	/**
	 * Uses find source 0, the same default findByPrimaryKey uses.
	 */
	@Override
    public Collection findBySQLWhere(String whereClause) throws PDOException {
        return findBySQLWhere(whereClause, 0);
    }

	@Override
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException {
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
	 * The where clause must not be null and is passed to querySQLWhere unchanged.
	 */
	public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
                                                 BHLabelToVersionMDO.m_bHLabelToVersion, whereClause,
                                                 findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

	/**
	 * Uses find source 0, as the plain where-clause lookup does.
	 */
	@Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

	@Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, 
            int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
	
	/**
	 * Only the where clause is checked. The hints string may be null and is passed on as given.
	 */
	public Collection _findBySQLWhereWithHints(String whereClause, String hints, 
            int findSource) throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
                                                 BHLabelToVersionMDO.m_bHLabelToVersion, whereClause, hints,
                                                 findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * While this is null, the three cache notice methods below do nothing.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /**
     * Only stored and returned in this class. Nothing here reads it to decide whether
     * onAccessForCacheClearing runs.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     * Forwards to the algorithm when one is set. With no algorithm the object is not tracked.
     */
    public void registerForCacheClearing(BHLabelToVersion obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }

    public void unregisterForCacheClearing(BHLabelToVersion obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * The notice is forwarded whenever an algorithm is set, whatever m_onAccessEnabled holds.
     */
    public void onAccessForCacheClearing(BHLabelToVersion obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

	static {
        // Gets the converter's shared instance when this class loads, so that step happens before
        // any find method uses it.
        PDOConverter.getInstance();
	}

	/**
	 * Passing null turns cache clearing notices back into no-ops.
	 */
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
	 * Wraps _setState in a connection. Exceptions other than runtime ones are wrapped without an
	 * added message.
	 */
	@Override
    public void setState(Collection states) throws PDOException {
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
	 * Applies each state to the stored object with the same primary key, one element at a time and
	 * in iteration order.
	 */
	public void _setState(Collection states) throws PDOException {
        verifyInit();
        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        try {
            if (states != null) {
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHLabelToVersionState) {
                        BHLabelToVersionState state = (BHLabelToVersionState) stateobj;
                        // The key comes from the state itself, and find source 0 is used. A
                        // missing object throws here and stops the loop. States already applied
                        // stay as they were set.
                        PDO pdo = _findByPrimaryKeyWithSource((BHLabelToVersionKey) state.getPrimaryKey(),
                            0);
                        pdo.setState(state);
                    } else {
                        // Any element that is not a BHLabelToVersionState stops processing at that
                        // point.
                        throw new PDOException("Invalid state object: " +
                            stateobj.getClass().getName());
                    }
                }
            }
        } catch (PDOException pe) {
            // Rethrown as is so not-found and invalid-state errors keep their own type and
            // message.
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException(exc);
        }
    }

	/**
	 * Throws IllegalStateException rather than PDOException, so the public methods'
	 * RuntimeException branches pass it through unwrapped.
	 */
	private void verifyInit() throws IllegalStateException {
        if (!BHLabelToVersionMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // When the service manager exists and reports state 1, the error points at class
                // loader configuration. Otherwise it reports that initialization has not happened
                // or failed.
                if ((ddcServiceMgr != null) &&
                                (ddcServiceMgr.getState() == 1)) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: " +
                                    "check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or " +
                        "initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // Keeps the two messages above from being rewrapped by the generic branch below.
                throw ise;
            } catch (Exception e) {
                // Covers failures while asking the service manager for its state, and keeps the
                // cause's message in the text.
                throw new IllegalStateException("DataXtend unable to determine " +
                    "initialization state: " + e.getMessage());
            }
        }
    }
}
