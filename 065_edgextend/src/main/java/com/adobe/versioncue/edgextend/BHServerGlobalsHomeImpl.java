package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHServerGlobalsMDO;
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

/**
 * Implementation of home interface for BHServerGlobals
 */
public class BHServerGlobalsHomeImpl extends
    com.adobe.versioncue.edgextend.BHServerGlobalsHome
{

    /**
     * no-args constructor
     */
    public BHServerGlobalsHomeImpl()
    {
    }

    /**
     * Factory method to create a BHServerGlobals instance
     * <p>
     * Instantiates and inserts a new row in the container from the primary key
     * parameters
     * <p>
     * 
     * @param id
     *            Id
     * @param name
     *            Name
     * @param uuid
     *            Uuid
     * @param showChangePwPopup
     *            ShowChangePwPopup
     * @param authorizedAccessOnly
     *            AuthorizedAccessOnly
     * @return the instance that was created
     * @exception PDOException
     */
    public BHServerGlobals create(int id, String name, String uuid,
        short showChangePwPopup, short authorizedAccessOnly) throws PDOException
    {
        // conn starts as null so the finally block can always pass it to closeConnection, even
        // when getConnection itself throws.
        Object conn = null;
        try
        {
            // Only the public wrappers open and close a connection. The underscore variants they
            // call never touch ConnectionFactoryHolder.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, name, uuid, showChangePwPopup,
                authorizedAccessOnly);
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions pass through unwrapped. Only checked exceptions reach the clause
            // below.
            throw re;
        }
        catch (Exception exc)
        {
            // A checked failure is wrapped, with the original kept as the cause.
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            // This runs on every exit path, including the rethrow branches, so the connection from
            // getConnection is always handed back.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Factory method to create a BHServerGlobals instance
     * <p>
     * Instantiates and inserts a new row in the container from the primary key
     * parameters
     * 
     * @param id
     *            Id
     * @param name
     *            Name
     * @param uuid
     *            Uuid
     * @param showChangePwPopup
     *            ShowChangePwPopup
     * @param authorizedAccessOnly
     *            AuthorizedAccessOnly
     * @return the instance that was created
     * @exception PDOException
     */
    public BHServerGlobals _create(int id, String name, String uuid,
        short showChangePwPopup, short authorizedAccessOnly) throws PDOException
    {
        try
        {
            // id is a primitive and needs no null check. name and uuid are each checked just
            // before their node is built, so a null stops the method before the container is
            // called.
            NativeAttrNode idNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_id, id);
            if (name == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            NativeAttrNode nameNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_name, name);
            if (uuid == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            NativeAttrNode uuidNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_uuid, uuid);
            NativeAttrNode showChangePwPopupNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_showChangePwPopup, showChangePwPopup);
            NativeAttrNode authorizedAccessOnlyNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_authorizedAccessOnly,
                authorizedAccessOnly);
            // The array holds exactly the five create parameters, in the order id, name, uuid,
            // showChangePwPopup, authorizedAccessOnly. This overload sets none of the optional
            // state attributes.
            NativeAttrNode[] attrNodes = new NativeAttrNode[5];
            attrNodes[0] = idNode;
            attrNodes[1] = nameNode;
            attrNodes[2] = uuidNode;
            attrNodes[3] = showChangePwPopupNode;
            attrNodes[4] = authorizedAccessOnlyNode;
            // The insert happens here. A key clash comes back as a ContainerException and is
            // classified in the catch below.
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                BHServerGlobalsMDO.m_bHServerGlobals, attrNodes);
            // The new persistent object is wrapped directly. Unlike the finders, it does not go
            // through PDOConverter.
            return (BHServerGlobals) new BHServerGlobalsImpl(pobj);
        }
        catch (ContainerException e)
        {
            // container error code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 && e.getCategory() == 10000)
                || (e.getCode() == 4030 && e.getCategory() == 10300)
                || (e.getCode() == 12001 && e.getCategory() == 10320)
                || (e.getCode() == 14021 && e.getCategory() == 10700)
                || (e.getCode() == 13003 && e.getCategory() == 10000)
                || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                // A matching code/category pair becomes PDODuplicateKeyException, so callers can
                // tell a key clash from other failures. The state-based _create checks the same
                // six pairs, so the two lists have to be kept identical.
                throw new PDODuplicateKeyException("Duplicate key",
                    e);
            }
            // Any other container error gets the generic create message, with the cause attached.
            throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions, including any from the node constructors, are rethrown
            // unchanged.
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Factory method to create a BHServerGlobals instance
     * <p>
     * Instantiates and inserts a new row in the container
     * <p>
     * 
     * @param state
     *            state for the new instance
     * @return the instance that was created
     * @exception PDOException
     */
    public BHServerGlobals create(BHServerGlobalsState state)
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
     * Factory method to create a BHServerGlobals instance
     * <p>
     * Instantiates and inserts a new row in the container
     * 
     * @param state
     *            state for the new instance
     * @return the instance that was created
     * @exception PDOException
     */
    public BHServerGlobals _create(BHServerGlobalsState state)
        throws PDOException
    {
        // verifyInit runs first, so an uninitialized system reports IllegalStateException even
        // when state is null.
        verifyInit();
        // This check sits outside the try, so its PDOException reaches the caller without being
        // rewrapped.
        if (state == null)
            throw new PDOException(
                "null values not allowed for create parameters");
        try
        {
            // The five required attributes must each be non-null. They are unboxed into the insert
            // nodes in the same order as the five-argument _create. Every other attribute is
            // optional.
            java.util.ArrayList nodelist = new java.util.ArrayList();
            if (state.getId() == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHServerGlobalsMDO.m_id, state
                .getId().intValue()));
            if (state.getName() == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(
                BHServerGlobalsMDO.m_name, state.getName()));
            if (state.getUuid() == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHServerGlobalsMDO.m_uuid,
                state.getUuid()));
            if (state.getShowChangePwPopup() == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(
                BHServerGlobalsMDO.m_showChangePwPopup, state
                    .getShowChangePwPopup().shortValue()));
            if (state.getAuthorizedAccessOnly() == null)
                throw new PDOException(
                    "null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(
                BHServerGlobalsMDO.m_authorizedAccessOnly, state
                    .getAuthorizedAccessOnly().shortValue()));
            NativeAttrNode[] attrNodes = StateUtil
                .toNativeAttrNodeArray(nodelist);
            // Only the required attributes go into the insert. The optional ones are applied
            // afterwards, as a separate state update on the new object.
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                BHServerGlobalsMDO.m_bHServerGlobals, attrNodes);
            BHServerGlobalsImpl result = new BHServerGlobalsImpl(pobj);
            // tmpState collects only the optional attributes the caller actually supplied.
            BHServerGlobalsState tmpState = new BHServerGlobalsState();
            // Only non-null values are copied into tmpState. It is flagged with
            // setIgnoreNulls(true) before it is passed to _setState.
            tmpState.setIgnoreNulls(true);
            // updateState stays false when every optional attribute is null. In that case the
            // second write is skipped entirely.
            boolean updateState = false;
            // Every optional attribute follows the same pattern: copy it when non-null, then set
            // updateState. A new optional attribute on BHServerGlobalsState needs its own block
            // like these, or its value is not written on create.
            if (state.getLogLevel() != null)
            {
                tmpState.setLogLevel(state.getLogLevel());
                updateState = true;
            }
            if (state.getLogSize() != null)
            {
                tmpState.setLogSize(state.getLogSize());
                updateState = true;
            }
            if (state.getHttpProxy() != null)
            {
                tmpState.setHttpProxy(state.getHttpProxy());
                updateState = true;
            }
            if (state.getHttpProxyPort() != null)
            {
                tmpState.setHttpProxyPort(state.getHttpProxyPort());
                updateState = true;
            }
            if (state.getFtpProxy() != null)
            {
                tmpState.setFtpProxy(state.getFtpProxy());
                updateState = true;
            }
            if (state.getFtpProxyPort() != null)
            {
                tmpState.setFtpProxyPort(state.getFtpProxyPort());
                updateState = true;
            }
            if (state.getVersion() != null)
            {
                tmpState.setVersion(state.getVersion());
                updateState = true;
            }
            if (state.getGroupSize() != null)
            {
                tmpState.setGroupSize(state.getGroupSize());
                updateState = true;
            }
            if (state.getShareProjects() != null)
            {
                tmpState.setShareProjects(state.getShareProjects());
                updateState = true;
            }
            if (state.getOptimize() != null)
            {
                tmpState.setOptimize(state.getOptimize());
                updateState = true;
            }
            if (state.getCompressLogs() != null)
            {
                tmpState.setCompressLogs(state.getCompressLogs());
                updateState = true;
            }
            if (state.getModificationDate() != null)
            {
                tmpState.setModificationDate(state.getModificationDate());
                updateState = true;
            }
            // The create call above has already passed the required attributes to the container.
            // An exception from this update is still reported through the catch blocks below as a
            // create failure.
            if (updateState)
                result._setState(tmpState);
            return (BHServerGlobals) result;
        }
        catch (ContainerException e)
        {
            // container error code/category pairs that signal a duplicate key
            if ((e.getCode() == 16005 && e.getCategory() == 10000)
                || (e.getCode() == 4030 && e.getCategory() == 10300)
                || (e.getCode() == 12001 && e.getCategory() == 10320)
                || (e.getCode() == 14021 && e.getCategory() == 10700)
                || (e.getCode() == 13003 && e.getCategory() == 10000)
                || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                // This list matches the five-argument _create. A ContainerException from the
                // _setState call above is classified by the same checks.
                throw new PDODuplicateKeyException("Duplicate key",
                    e);
            }
            // Other container errors, from either the insert or the follow-up update, get the
            // generic message.
            throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Factory method to create a list of BHServerGlobals instances
     * <p>
     * Instantiates and inserts a new row in the container
     * <p>
     * 
     * @param states
     *            list of state objects which contain values with which to create
     *            the object on the container
     * @return a list of pdos which represent the objects created on the
     *         container
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection create(java.util.Collection states)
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
     * Factory method to create a list of BHServerGlobals instances
     * <p>
     * Instantiates and inserts a new row in the container
     * <p>
     * 
     * @param states
     *            list of state objects which contain values with which to create
     *            the object on the container
     * @return a list of pdos which represent the objects created on the
     *         container
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _create(java.util.Collection states)
        throws PDOException
    {
        // verifyInit and the null check both sit outside the try, so their exceptions reach the
        // caller directly.
        verifyInit();
        if (states == null)
            throw new PDOException(
                "null values not allowed for create parameters");
        try
        {
            // The result holds one created object per input state, in the collection's iteration
            // order.
            java.util.ArrayList results = new java.util.ArrayList(states.size());
            Object obj = null;
            java.util.Iterator iter = states.iterator();
            // An empty collection returns an empty list without calling the container.
            while (iter.hasNext())
            {
                obj = (Object) iter.next();
                // An element of any other type stops the loop with a PDOException that names its
                // class. Objects already created for earlier elements are not removed here.
                if (!(obj instanceof BHServerGlobalsState))
                    throw new PDOException("Invalid state object: "
                        + obj.getClass().getName());
                // Each element goes through the single-state _create, so the required-field checks
                // and duplicate-key classification apply per element.
                results.add((Object) _create((BHServerGlobalsState) obj));
            }
            return (java.util.Collection) results;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            // A checked failure from any element is wrapped with the plural message, and
            // processing stops there.
            throw new PDOException("Unable to create objects", exc);
        }
    }

    /**
     * delete the object, identified by primary key
     * 
     * @param key
     *            primary key for the object to delete
     * @throws PDOException
     *             for locking and transactional errors
     */
    public void remove(Object key) throws PDOException
    {
        // The lookup throws rather than returning null. A null key gives PDOException("Null key
        // parameter"), and a missing row gives PDOObjectNotFoundException.
        PDO pdo = (PDO) findByPrimaryKeyObject(key);
        if (pdo != null)
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException(
                "Unable to find object for removal");
        }
    }

    /**
     * Find an instance by primary key
     * <p>
     * 
     * @param key
     *            the primary key for the instance
     * @return the instance
     * @exception PDOException
     *                for locking and transactional errors
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        // Any key that is not a BHServerGlobalsKey fails this cast with ClassCastException before
        // a connection is opened.
        return (PDO) findByPrimaryKey((BHServerGlobalsKey) key);
    }

    /**
     * Find an instance by primary key
     * <p>
     * 
     * @param key
     *            the primary key for the instance
     * @return the instance
     * @exception PDOException
     *                for locking and transactional errors
     */
    public BHServerGlobals findByPrimaryKey(BHServerGlobalsKey key)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // findSource 0 is the same value that findBySQLWhere(String) and _setState pass when
            // no source is given.
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            // Rethrowing unchanged keeps PDOObjectNotFoundException as its own type, instead of
            // letting the Exception clause wrap it.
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
     * Find an instance by primary key with additional query parameters
     * <p>
     * 
     * @param key
     *            the primary key for the instance
     * @param findSource
     *            one of: QueryResultType.QR_SOURCE_DEFAULT
     *            QueryResultType.QR_SOURCE_DATASTORE
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the instance
     * @exception PDOException
     *                for locking and transactional errors
     */
    public BHServerGlobals findByPrimaryKeyWithSource(BHServerGlobalsKey key,
        int findSource) throws PDOException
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
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Find an instance by primary key with additional query parameters
     * <p>
     * The findSource parameter allows additional control of where the instance
     * is retrieved from
     * 
     * @param key
     *            the primary key for the instance
     * @param findSource
     *            one of: QueryResultType.QR_SOURCE_DEFAULT
     *            QueryResultType.QR_SOURCE_DATASTORE
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the instance
     * @exception PDOException
     *                for locking and transactional errors
     */
    public BHServerGlobals _findByPrimaryKeyWithSource(BHServerGlobalsKey key,
        int findSource) throws PDOException
    {
        verifyInit();
        // This null check is outside the try, so the PDOException reaches the caller without being
        // rewrapped.
        if (key == null)
            throw new PDOException("Null key parameter");
        try
        {
            // The key has a single attribute, id, so the lookup uses a one-element array.
            NativeAttrNode idNode = new NativeAttrNode(
                BHServerGlobalsMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = null;
            keyAttrs = new NativeAttrNode[1];
            keyAttrs[0] = idNode;
            // findSource is passed to the container unchanged. It selects where the instance is
            // read from, as described in the javadoc.
            NativePObject pobj = NativePObjectFactory.getInstance()
                .queryKey(BHServerGlobalsMDO.m_bHServerGlobals,
                    keyAttrs, findSource);
            // A null result becomes PDOObjectNotFoundException, so this method never returns null.
            if (pobj == null)
                throw new PDOObjectNotFoundException("Object not found");
            // The cast assumes that PDOConverter yields a BHServerGlobalsImpl for objects of this
            // class.
            return (BHServerGlobalsImpl) PDOConverter.getInstance()
                .convertToPDO(pobj);
        }
        catch (PDOException pe)
        {
            // PDOException, including the not-found case above, passes through unchanged.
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
     * Find instances by a join query
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param pClassAliases
     *            list of class aliases for the from clause aliasing
     * @param pArcNames
     *            list of arc names for the from clause aliasing
     * @param from
     *            the from clause for the join statement
     * @param where
     *            the where clause for the join statement, which must be
     *            non-null
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findByJoin(String pClassAliases,
        String pArcNames, String from, String where) throws PDOException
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
            throw new PDOException("Unable to find by join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Find instances by a join query
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param pClassAliases
     *            list of class aliases for the from clause aliasing
     * @param pArcNames
     *            list of arc names for the from clause aliasing
     * @param from
     *            the from clause for the join statement
     * @param where
     *            the where clause for the join statement, which must be
     *            non-null
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findByJoin(String pClassAliases,
        String pArcNames, String from, String where) throws PDOException
    {
        verifyInit();
        // Only where and from must be non-null. pClassAliases and pArcNames are passed to
        // queryJoin as given.
        if (where == null)
            throw new PDOException("Null where clause parameter");
        if (from == null)
            throw new PDOException("Null from clause parameter");
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().queryJoin(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    pClassAliases, pArcNames, from, where);
            // The container enumeration is converted into a collection of PDOs.
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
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
     * Find instances by a join query using a stored procedure
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param pClassAliases
     *            list of class aliases for the from clause aliasing
     * @param pArcNames
     *            list of arc names for the from clause aliasing
     * @param spStatement
     *            the statement string which identifies the stored procedure
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findByStoredProcedureJoin(String pClassAliases,
        String pArcNames, String spStatement) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames,
                spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join",
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Find instances by a join query using a stored procedure
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param pClassAliases
     *            list of class aliases for the from clause aliasing
     * @param pArcNames
     *            list of arc names for the from clause aliasing
     * @param spStatement
     *            the statement string which identifies the stored procedure
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findByStoredProcedureJoin(
        String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        verifyInit();
        // Only spStatement is checked. pClassAliases and pArcNames are passed as given.
        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().queryJoinSP(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join",
                exc);
        }
    }

    /**
     * Find instances by a query using a stored procedure
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param spStatement
     *            the statement string which identifies the stored procedure
     * 
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findByStoredProcedure(String spStatement)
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
            // The statement text is included in the message to identify the failing procedure.
            throw new PDOException(
                "Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Find instances by a query using a stored procedure
     * <p>
     * A collection of instances are returned which match the join parameters
     * <p>
     * 
     * @param spStatement
     *            the statement string which identifies the stored procedure
     * 
     * @return a collection of PDO's which match the join criteria
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findByStoredProcedure(String spStatement)
        throws PDOException
    {
        verifyInit();
        // A null statement is rejected before the container is queried.
        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().querySP(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    spStatement);
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(
                "Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Return all instances of the class type including all instances of
     * subclasses of it, in the container
     * 
     * @param cacheOnly
     *            when true, retrieves only cached instances else, retrieves from
     *            the datastore as well as from the cache
     * @return A collection of all instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // cacheOnly is mapped to a findSource value: true gives 1, false gives 0.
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
     * Return all instances of the class type including all instances of
     * subclasses of it
     * 
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return A collection of all instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findAllInstances(int findSource)
        throws PDOException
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
     * Return all instances of the class type including all instances of
     * subclasses of it
     * 
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return A collection of all instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findAllInstances(int findSource)
        throws PDOException
    {
        // Nothing here is validated. findSource goes to queryAllInstances as given.
        verifyInit();
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().queryAllInstances(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    findSource);
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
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
     * Find a collection of instances matching the where parameters provided
     * <p>
     * 
     * @param whereClause
     *            the where clause for the search making up the where
     * @return the collection of instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
        // This delegates with findSource 0, so the connection handling of the two-argument
        // overload applies.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Find a collection of instances matching the where parameters provided
     * <p>
     * The findSource parameter allows additional control of where the instance
     * is retrieved from
     * 
     * @param whereClause
     *            the where clause for the search making up the where
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the collection of instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findBySQLWhere(String whereClause,
        int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(
                "Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Find a collection of instances matching the where parameters provided
     * <p>
     * 
     * @param whereClause
     *            the where clause for the search not including the where
     *            keyword
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the collection of instances
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findBySQLWhere(String whereClause,
        int findSource) throws PDOException
    {
        verifyInit();
        // The where clause is passed verbatim to querySQLWhere. Only null is rejected.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().querySQLWhere(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    whereClause, findSource);
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(
                "Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Same as findBySQLWhere(String whereClause, int findSource) but accepts
     * vendor specific hints, such as optimizer hints and locking strategies
     * <p>
     * 
     * @param whereClause
     *            the SQL WHERE clause.
     * @param hints
     *            the User-specified optimizer hints.
     * @return the resulting PDO collection.
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findBySQLWhereWithHints(String whereClause,
        String hints) throws PDOException
    {
        // This delegates with findSource 0, the same default findBySQLWhere uses.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Same as findBySQLWhere(String whereClause, int findSource) but accepts
     * vendor specific hints, such as optimizer hints and locking strategies
     * <p>
     * 
     * @param whereClause
     *            the SQL WHERE clause.
     * @param hints
     *            the User-specified optimizer hints.
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the resulting PDO collection.
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection findBySQLWhereWithHints(String whereClause,
        String hints, int findSource) throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(
                "Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Same as _findBySQLWhere(String whereClause, int findSource) but accepts
     * vendor specific hints, such as optimizer hints and locking strategies
     * <p>
     * 
     * @param whereClause
     *            the SQL WHERE clause.
     * @param hints
     *            the User-specified optimizer hints.
     * @param findSource
     *            One of: QueryResultType.QR_SOURCE_DEFAULT,
     *            QueryResultType.QR_SOURCE_DATASTORE or
     *            QueryResultType.QR_SOURCE_CACHE
     * @return the resulting PDO collection.
     * @exception PDOException
     *                for locking and transactional errors
     */
    public java.util.Collection _findBySQLWhereWithHints(String whereClause,
        String hints, int findSource) throws PDOException
    {
        verifyInit();
        // Only whereClause is checked. hints is passed through as given, including null.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum = (NativeEnumeration) NativePObjectFactory
                .getInstance().querySQLWhereWithHints(
                    BHServerGlobalsMDO.m_bHServerGlobals,
                    whereClause, hints, findSource);
            return PDOConverter.getInstance()
                .convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(
                "Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * register an object for cache clearing
     * <p>
     * 
     * @param obj
     *            object to register
     */
    public void registerForCacheClearing(BHServerGlobals obj)
    {
        // When no algorithm has been set, register, unregister and onAccess all do nothing.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }

    /**
     * unregister an object for cache clearing
     * <p>
     * 
     * @param obj
     *            object to unregister
     */
    public void unregisterForCacheClearing(BHServerGlobals obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * notify the cache clearing algorithm of an object access
     * <p>
     * 
     * @param obj
     *            object accessed
     */
    public void onAccessForCacheClearing(BHServerGlobals obj)
    {
        if (m_clearingAlgorithm != null)
        {
            // Only the presence of an algorithm is checked. m_onAccessEnabled is not read here.
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * Field for caching clearing algorithm reference
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    
    /**
     * Field for caching onAccess enablement
     */
    protected boolean m_onAccessEnabled = false;

    static
    {
        // This runs when the class is loaded, so whatever PDOConverter.getInstance() sets up is in
        // place before the first create or find.
        PDOConverter.getInstance();
    }

    /**
     * Set CacheClearingAlgorithm for cache clearing
     * <p>
     * 
     * @param clearingAlgorithm
     *            CacheClearingAlgorithm to be used
     */

    public void setCacheClearingAlgorithm(
        CacheClearingAlgorithm clearingAlgorithm)
    {
        // Passing null turns the three cache-clearing hooks above into no-ops.
        m_clearingAlgorithm = clearingAlgorithm;
    }

    /**
     * Set onAccess capability
     * <p>
     * 
     * @param val
     *            onAccess value to be used
     */
    public void setOnAccessEnabled(boolean val)
    {
        m_onAccessEnabled = val;
    }
    /**
     * get onAccess value
     * <p>
     * 
     * @return onAccessEnabled value
     */
    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
     * Set the state for all PDO's matching states
     * <p>
     * 
     * @param states
     *            list of state objects which contain the primary keys and new
     *            values for the state
     * @exception PDOException
     *                for locking and transactional errors
     */
    public void setState(java.util.Collection states) throws PDOException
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
            // This wraps with no message of its own, unlike the other wrappers.
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Set the state for all PDO's matching states
     * <p>
     * 
     * @param states
     *            list of state objects which contain the primary keys and new
     *            values for the state
     * @exception PDOException
     *                for locking and transactional errors
     */
    public void _setState(java.util.Collection states) throws PDOException
    {
        verifyInit();
        // This null check is outside the try, so the PDOException reaches the caller directly.
        if (states == null)
            throw new PDOException("Null states parameter");
        try
        {
            if (states != null)
            {
                java.util.Iterator iter = states.iterator();
                while (iter.hasNext())
                {
                    Object stateobj = (Object) iter.next();
                    if (!(stateobj instanceof BHServerGlobalsState))
                    {
                        // A non-state element stops the loop. States earlier in the collection
                        // have already been applied.
                        throw new PDOException("Invalid state object: "
                            + stateobj.getClass().getName());
                    }
                    BHServerGlobalsState state = (BHServerGlobalsState) stateobj;
                    // Each state's primary key must be a BHServerGlobalsKey. The object must
                    // already exist, or PDOObjectNotFoundException ends the loop.
                    PDO pdo = (PDO) _findByPrimaryKeyWithSource(
                        (BHServerGlobalsKey) state.getPrimaryKey(), 0);
                    // The state is applied through the PDO found for its key. Nothing in this
                    // method creates missing objects.
                    pdo.setState(state);
                }
            }
        }
        catch (PDOException pe)
        {
            // PDOException, including not-found, is rethrown without rewrapping.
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
     * verify initialization status of DDC system
     * @throws IllegalStateException if initialization not completed
     */
    private void verifyInit() throws IllegalStateException 
    {
        // DDC is not initialized
        if (!com.adobe.versioncue.edgextend.internal.BHServerGlobalsMDO.m_initialized) 
        {
            // This block is reached only when BHServerGlobalsMDO.m_initialized is false, and every
            // path in it throws IllegalStateException. The method returns normally only when the
            // flag is set.
            try {
                    DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager in state 1 gets the class-loader message. A null manager, or any other
                // state, gets the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) 
                {                
                          throw new java.lang.IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else
                {
                    throw new java.lang.IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise)
            {
                    // Rethrowing here stops the clause below from replacing the specific message.
                    throw ise; // just pass ise exception back through
            }
            catch (Exception e)
            {
                // Any other failure while checking the manager keeps only its message. The
                // original exception is not chained.
                throw new java.lang.IllegalStateException("DataXtend unable to determine initialization state: " +  e.getMessage());
            }
            
        }
    }
}
