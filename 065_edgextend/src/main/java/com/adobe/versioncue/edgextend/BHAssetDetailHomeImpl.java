/*
 * Creates, finds, updates and removes asset-detail persistent objects by turning keys and state
 * objects into native attribute nodes and handing them to the native object factory. Nearly every
 * public operation opens a connection from ConnectionFactoryHolder, delegates to an
 * underscore-prefixed method that does the work, and closes the connection in a finally block. The
 * underscore methods can also be called directly when a connection is already held, and some of
 * them call one another. Native results are wrapped in BHAssetDetailImpl or converted through
 * PDOConverter. An optional cache-clearing algorithm receives register, unregister and access
 * notifications for each object.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetDetailMDO;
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
 * Concrete home for BHAssetDetail objects. Most methods first call verifyInit, so they fail fast
 * with IllegalStateException when metadata is not initialized.
 */
public class BHAssetDetailHomeImpl extends BHAssetDetailHome
{

    /**
     * Creates one object from its four required attributes inside a connection opened here.
     * RuntimeExceptions pass through unchanged; any other exception is wrapped in a PDOException.
     */
    @Override
    public BHAssetDetail create(String objectType, String id, short isDeleted, String isHeadRevision) throws PDOException
    {
        // Starts as null so the finally block can always pass something to closeConnection, even
        // when getConnection throws.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(objectType, id, isDeleted, isHeadRevision);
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
     * Does the work of the four-argument create without opening a connection. Each String argument
     * is checked for null before its node is built, so a null argument throws PDOException before
     * anything reaches the factory.
     */
    public BHAssetDetail _create(String objectType, String id, short isDeleted, String isHeadRevision) throws PDOException
    {
        try {
            
                    if (objectType == null) {
                        throw new PDOException(
                            "null values not allowed for create parameters");
                    }
                    NativeAttrNode objectTypeNode =
                        new NativeAttrNode(BHAssetDetailMDO.m_objectType,
                                           objectType);
            
                    if (id == null) {
                        throw new PDOException(
                            "null values not allowed for create parameters");
                    }
                    NativeAttrNode idNode =
                        new NativeAttrNode(BHAssetDetailMDO.m_id,
                                           id);
            
                    
                    // isDeleted is a primitive short, so unlike the other three arguments it needs
                    // no null check.
                    NativeAttrNode isDeletedNode =
                        new NativeAttrNode(BHAssetDetailMDO.m_isDeleted,
                                           isDeleted);
            
                    if (isHeadRevision == null) {
                        throw new PDOException(
                            "null values not allowed for create parameters");
                    }
                    NativeAttrNode isHeadRevisionNode =
                        new NativeAttrNode(BHAssetDetailMDO.m_isHeadRevision,
                                           isHeadRevision);
            
                    // Holds the two key attributes, objectType and id, followed by the two other
                    // required attributes; all four are passed to the factory in one create call.
                    NativeAttrNode attrNodes[] = {  objectTypeNode, idNode, isDeletedNode, isHeadRevisionNode };
        
            NativePObject pobj = NativePObjectFactory.getInstance().
                create(BHAssetDetailMDO.m_bHAssetDetail, attrNodes);
            return new BHAssetDetailImpl(pobj);
            

        }
        catch (ContainerException e) {
            // Six specific code/category pairs from the container are reported as
            // PDODuplicateKeyException so callers can tell a key clash from other failures. Every
            // other ContainerException becomes a plain PDOException.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Creates one object from a full state object inside a connection opened here, delegating to
     * _create(BHAssetDetailState).
     */
    @Override
    public BHAssetDetail create(BHAssetDetailState state) throws PDOException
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
     * Creates the object in two steps. It first builds it from the four required attributes, then
     * copies any non-null optional attributes in a single _setState call on the new object.
     */
    public BHAssetDetail _create(BHAssetDetailState state) throws PDOException
    {
        // Initialization is checked before the null check, so an uninitialized setup reports
        // IllegalStateException even when state is null.
        verifyInit();
        
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        } 
        try {
            
                    ArrayList nodelist = new ArrayList();
        
            if (state.getObjectType() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHAssetDetailMDO.m_objectType,
                                           state.getObjectType()));
            
            if (state.getId() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHAssetDetailMDO.m_id,
                                           state.getId()));
            
            if (state.getIsDeleted() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            // The state holds isDeleted as a boxed value, so it is null-checked and then unboxed
            // to short to match the node built by the four-argument create.
            nodelist.add(new NativeAttrNode(BHAssetDetailMDO.m_isDeleted,
                                           state.getIsDeleted().shortValue()));
            
            if (state.getIsHeadRevision() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHAssetDetailMDO.m_isHeadRevision,
                                           state.getIsHeadRevision()));
            // Converts the raw list into the array form the factory's create call expects.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            
            NativePObject pobj = NativePObjectFactory.getInstance().
                create(BHAssetDetailMDO.m_bHAssetDetail, attrNodes);
            // Wraps the new native object first so the optional attributes below can be applied
            // through its own _setState.
            BHAssetDetailImpl result = new BHAssetDetailImpl(pobj);
            BHAssetDetailState tmpState = new BHAssetDetailState();
            // With nulls ignored, only the attributes explicitly copied into tmpState are treated
            // as values to write, and the object's other attributes are left alone.
            tmpState.setIgnoreNulls(true);
            // Records whether any optional attribute was copied, so an object created with only
            // the required fields skips the second write entirely.
            boolean updateState = false;
        
            if (state.getAssetId() != null) {
                tmpState.setAssetId(state.getAssetId());
                updateState = true;
            }
        
            if (state.getCheckinComment() != null) {
                tmpState.setCheckinComment(state.getCheckinComment());
                updateState = true;
            }
        
            if (state.getContentSize() != null) {
                tmpState.setContentSize(state.getContentSize());
                updateState = true;
            }
        
            if (state.getHeadVersion() != null) {
                tmpState.setHeadVersion(state.getHeadVersion());
                updateState = true;
            }
        
            if (state.getHeadID() != null) {
                tmpState.setHeadID(state.getHeadID());
                updateState = true;
            }
        
            if (state.getHeadModificationDate() != null) {
                tmpState.setHeadModificationDate(state.getHeadModificationDate());
                updateState = true;
            }
        
            if (state.getHeadCreationDate() != null) {
                tmpState.setHeadCreationDate(state.getHeadCreationDate());
                updateState = true;
            }
        
            if (state.getHeadOwnerId() != null) {
                tmpState.setHeadOwnerId(state.getHeadOwnerId());
                updateState = true;
            }
        
            if (state.getMimetype() != null) {
                tmpState.setMimetype(state.getMimetype());
                updateState = true;
            }
        
            if (state.getAssetGeneration() != null) {
                tmpState.setAssetGeneration(state.getAssetGeneration());
                updateState = true;
            }
        
            if (state.getParentId() != null) {
                tmpState.setParentId(state.getParentId());
                updateState = true;
            }
        
            if (state.getInfoText() != null) {
                tmpState.setInfoText(state.getInfoText());
                updateState = true;
            }
        
            if (state.getShared() != null) {
                tmpState.setShared(state.getShared());
                updateState = true;
            }

            // For example, a state with only checkinComment and mimetype set leads to one
            // _setState call carrying those two values. A state with no optional attributes
            // returns the object exactly as the factory created it.
            if (updateState)
                result._setState(tmpState);
            return result;

        }
        catch (ContainerException e) {
            // Same duplicate-key mapping as in the four-argument _create. It also covers failures
            // raised during the optional _setState step, if those surface as ContainerException.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Creates a batch of objects inside a single connection opened here, delegating to
     * _create(Collection).
     */
    @Override
    public Collection create(Collection states) throws PDOException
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
     * Creates one object per element by calling _create(BHAssetDetailState) in iteration order and
     * returns them in that order. Processing stops at the first failure, and objects already
     * created in this loop are not removed. An empty collection returns an empty list.
     */
    public Collection _create(Collection states) throws PDOException
    {
        verifyInit();
        
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        } 
        try {
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                obj = iter.next();
                // Any element that is not a BHAssetDetailState aborts the batch with a
                // PDOException naming the element's class.
                if (!(obj instanceof BHAssetDetailState))
                     throw new PDOException("Invalid state object: " + obj.getClass().getName());
                results.add(_create((BHAssetDetailState) obj));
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
     * Looks the object up by key and removes it. A missing object is reported as
     * PDOObjectNotFoundException rather than being ignored.
     */
    @Override
    public void remove(Object key) throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        } 
    }

    /**
     * Casts the untyped key, so a key of any other type fails with ClassCastException before the
     * lookup starts.
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException 
    {
        return findByPrimaryKey((BHAssetDetailKey) key);
    }

    /**
     * Key lookup with find source 0, wrapped in a connection opened here.
     */
    @Override
    public BHAssetDetail findByPrimaryKey(BHAssetDetailKey key)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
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
     * Same as findByPrimaryKey, but the caller chooses the find source passed to the factory's
     * queryKey.
     */
    @Override
    public BHAssetDetail findByPrimaryKeyWithSource(BHAssetDetailKey key, int findSource)
        throws PDOException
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
     * Builds the two key attribute nodes, objectType then id, queries the factory by key and
     * converts the hit to a BHAssetDetailImpl. A null key throws PDOException, and a query that
     * returns nothing throws PDOObjectNotFoundException.
     */
    public BHAssetDetail _findByPrimaryKeyWithSource(BHAssetDetailKey key, int findSource)
        throws PDOException
    {
        verifyInit();
        if (key == null)
            throw new PDOException("Null key parameter");
        try {
            NativeAttrNode objectTypeNode =
                    new NativeAttrNode(BHAssetDetailMDO.m_objectType,
                                       key.getObjectType());
            NativeAttrNode idNode =
                    new NativeAttrNode(BHAssetDetailMDO.m_id,
                                       key.getId());
            NativeAttrNode[] keyAttrs = { objectTypeNode, idNode };

            NativePObject pobj = NativePObjectFactory.getInstance().
                queryKey(BHAssetDetailMDO.m_bHAssetDetail, keyAttrs, findSource);

            if (pobj == null)
                throw new PDOObjectNotFoundException("Object not found");

            // The converter builds the persistent object from the native one, and the cast assumes
            // that for this class it returns a BHAssetDetailImpl.
            return (BHAssetDetailImpl) PDOConverter.getInstance().convertToPDO(pobj);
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
     * Runs a join query inside a connection opened here, delegating to _findByJoin.
     */
    @Override
    public Collection findByJoin(String pClassAliases,
            String pArcNames,
            String from,
            String where)
    throws PDOException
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
     * Only where and from are null-checked; pClassAliases and pArcNames go to the factory as
     * given. Matching native objects are converted into a collection of persistent objects.
     */
    public Collection _findByJoin(String pClassAliases,
            String pArcNames,
            String from,
            String where)
    throws PDOException
    {
        verifyInit();

        if ( where == null ) {
            throw new PDOException("Null where clause parameter");
        }
        if ( from == null ) {
            throw new PDOException("Null from clause parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoin(BHAssetDetailMDO.m_bHAssetDetail, pClassAliases, pArcNames, from, where);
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
     * Runs a join through a stored-procedure statement inside a connection opened here.
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases,
            String pArcNames,
            String spStatement)
    throws PDOException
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
     * Only spStatement is null-checked; the alias and arc-name arguments are forwarded as given to
     * queryJoinSP.
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases,
            String pArcNames,
            String spStatement)
    throws PDOException
    {
        verifyInit();

        if ( spStatement == null ) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP(BHAssetDetailMDO.m_bHAssetDetail, pClassAliases, pArcNames, spStatement);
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
     * Runs a stored-procedure query inside a connection opened here. On wrapped failures the
     * statement text is included in the message.
     */
    @Override
    public Collection findByStoredProcedure( String spStatement)
        throws PDOException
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
            throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }


    /**
     * Passes the statement to the factory's querySP for this class and converts the resulting
     * enumeration. A null statement throws PDOException.
     */
    public Collection _findByStoredProcedure( String spStatement)
        throws PDOException
    {
        verifyInit();
        if ( spStatement == null ) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP(BHAssetDetailMDO.m_bHAssetDetail, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
        }
    }

    /**
     * Boolean form of findAllInstances: true becomes find source 1 and false becomes find source
     * 0.
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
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
     * Lists all instances using a caller-chosen find source, inside a connection opened here.
     */
    @Override
    public Collection findAllInstances(int findSource)
        throws PDOException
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
     * Asks the factory for every instance of this class from the given find source. There is no
     * argument to check, so only initialization can fail early.
     */
    public Collection _findAllInstances(int findSource)
        throws PDOException
    {
        verifyInit();
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances(BHAssetDetailMDO.m_bHAssetDetail, findSource);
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
     * Shortcut for findBySQLWhere with find source 0.
     */
    @Override
    public Collection findBySQLWhere(String whereClause)
      throws PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Queries by a where clause inside a connection opened here. The clause text is included in
     * the message of any wrapped failure.
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource)
      throws PDOException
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
     * Rejects a null where clause, then forwards the clause and find source to querySQLWhere and
     * converts the results.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource)
      throws PDOException
    {
        verifyInit();
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHAssetDetailMDO.m_bHAssetDetail, whereClause, findSource);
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
     * Shortcut for findBySQLWhereWithHints with find source 0.
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
      throws PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Where-clause query with hints, inside a connection opened here.
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
      throws PDOException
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
     * Only the where clause is null-checked; hints are passed to querySQLWhereWithHints as given.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
      throws PDOException
    {
        verifyInit();
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAssetDetailMDO.m_bHAssetDetail, whereClause, hints, findSource);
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
     * These three notification methods do nothing until setCacheClearingAlgorithm has supplied an
     * algorithm, so callers may invoke them unconditionally.
     */
    public void registerForCacheClearing(BHAssetDetail obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }
    
    public void unregisterForCacheClearing(BHAssetDetail obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    }

    public void onAccessForCacheClearing(BHAssetDetail obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /**
     * Null by default, which turns the cache-clearing notifications into no-ops. Set only through
     * setCacheClearingAlgorithm.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Within this class the flag is only stored by setOnAccessEnabled and read by
     * getOnAccessEnabled; nothing here consults it before calling onAccessForCacheClearing.
     */
    protected boolean m_onAccessEnabled = false;

    // Forces the PDOConverter class to load with this home
    static {
        PDOConverter.getInstance();
    }

    /**
     * Replaces any earlier algorithm. Passing null disables the notifications again.
     */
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
     * Applies a batch of state objects to existing objects inside a connection opened here.
     * Wrapped failures carry no message of their own, only the cause.
     */
    @Override
    public void setState(Collection states)
        throws PDOException
    {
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
     * For each state in iteration order, loads the existing object by the state's primary key with
     * find source 0 and hands the state to that object's setState. Processing stops at the first
     * invalid element or missing object, and states already applied in this loop are not rolled
     * back.
     */
    public void _setState(Collection states)
        throws PDOException
    {
        verifyInit();
        if (states == null)
            throw new PDOException("Null states parameter");
        
        try {
            if (states != null) {
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    Object stateobj = iter.next();
                    if (!(stateobj instanceof BHAssetDetailState))
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    BHAssetDetailState state = (BHAssetDetailState) stateobj;
                    // The primary key is cast to BHAssetDetailKey. A missing object raises
                    // PDOObjectNotFoundException from the lookup rather than leaving pdo null.
                    PDO pdo = _findByPrimaryKeyWithSource((BHAssetDetailKey) state.getPrimaryKey(), 0);
                    pdo.setState(state);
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
     * Throws IllegalStateException when the metadata class reports that it is not initialized, and
     * does nothing otherwise.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHAssetDetailMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // The message depends on the service manager: if it exists and reports state 1,
                // the class-loader message is used; otherwise the not-initialized message is used.
                if((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                else
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch (IllegalStateException ise) {
                throw ise;
            }
            catch (Exception e) {
                // Any other failure while reading the service manager becomes an
                // IllegalStateException that keeps only the original message, not the original
                // exception as its cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
