package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHFileTransferExecutionMDO;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The Home implementation which provides lookup, create, and remove operations
 * for all BHFileTransferExecution objects.
 * 
 * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
 */
public class BHFileTransferExecutionHomeImpl extends BHFileTransferExecutionHome {
    /**
     * Creates a new BHFileTransferExecution object with the given information.
     * 
     * @param id
     *            Id
     * @param type
     *            Type
     * @param wasCanceled
     *            WasCanceled
     * @param connectionInfo
     *            ConnectionInfo
     * @param connectionAddInfo
     *            ConnectionAddInfo
     * @param bytesTransferred
     *            BytesTransferred
     * @param filesTransferredOk
     *            FilesTransferredOk
     * @param filesTransferredErr
     *            FilesTransferredErr
     * @return a newly-created BHFileTransferExecution object with the given
     *         information
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     */
    @Override
    public BHFileTransferExecution create(int id, int type, short wasCanceled, String connectionInfo,
            String connectionAddInfo, BigDecimal bytesTransferred, int filesTransferredOk, int filesTransferredErr)
            throws PDOException {
        // Every public method here follows the same pattern. A connection is acquired for the
        // duration of the call and released in finally, on success and on failure alike.
        // RuntimeExceptions pass through unchanged. Any other exception is wrapped in a
        // PDOException whose message names the operation.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // conn is not handed to _create; it is kept only so the finally block can release it.
            return _create(id, type, wasCanceled, connectionInfo, connectionAddInfo, bytesTransferred,
                    filesTransferredOk, filesTransferredErr);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to create object", exc);
        } finally {
            // If getConnection itself threw, conn is still null when it is passed here.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Creates a new BHFileTransferExecution object with the given information.
     * 
     * @param id
     *            Id
     * @param type
     *            Type
     * @param wasCanceled
     *            WasCanceled
     * @param connectionInfo
     *            ConnectionInfo
     * @param connectionAddInfo
     *            ConnectionAddInfo
     * @param bytesTransferred
     *            BytesTransferred
     * @param filesTransferredOk
     *            FilesTransferredOk
     * @param filesTransferredErr
     *            FilesTransferredErr
     * @return a newly-created BHFileTransferExecution object with the given
     *         information
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     */
    public BHFileTransferExecution _create(int id, int type, short wasCanceled, String connectionInfo,
            String connectionAddInfo, BigDecimal bytesTransferred, int filesTransferredOk, int filesTransferredErr)
            throws PDOException {
        try {
            NativeAttrNode idNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_id, id);
            NativeAttrNode typeNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_type, type);
            NativeAttrNode wasCanceledNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_wasCanceled, wasCanceled);
            // Each reference parameter is checked just before its node is built. A null
            // connectionInfo, connectionAddInfo or bytesTransferred stops the method before the
            // factory create call, so nothing is created. The primitive parameters cannot be null.
            if (connectionInfo == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode connectionInfoNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionInfo,
                    connectionInfo);
            if (connectionAddInfo == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode connectionAddInfoNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionAddInfo,
                    connectionAddInfo);
            if (bytesTransferred == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode bytesTransferredNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_bytesTransferred,
                    bytesTransferred);
            NativeAttrNode filesTransferredOkNode = new NativeAttrNode(
                    BHFileTransferExecutionMDO.m_filesTransferredOk, filesTransferredOk);
            NativeAttrNode filesTransferredErrNode = new NativeAttrNode(
                    BHFileTransferExecutionMDO.m_filesTransferredErr, filesTransferredErr);

            NativeAttrNode[] attrNodes = { idNode, typeNode, wasCanceledNode, connectionInfoNode, connectionAddInfoNode,
                    bytesTransferredNode, filesTransferredOkNode, filesTransferredErrNode };

            // All eight attributes are passed in one call. id travels as an ordinary attribute
            // node; it is the attribute that _findByPrimaryKeyWithSource later looks objects up
            // by.
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, attrNodes);
            return new BHFileTransferExecutionImpl(pobj);
        } catch (ContainerException e) {
            // The six code/category pairs below are treated as a duplicate key and rethrown as
            // PDODuplicateKeyException, so a caller can tell a key clash apart from other create
            // failures. Because && binds tighter than ||, each code matches only together with its
            // own category. Code 13003 counts for category 10000 or 10330 and for no other. Any
            // other ContainerException becomes a plain PDOException.
            if ((e.getCode() == 16005) && (e.getCategory() == 10000)
                    || (e.getCode() == 4030) && (e.getCategory() == 10300)
                    || (e.getCode() == 12001) && (e.getCategory() == 10320)
                    || (e.getCode() == 14021) && (e.getCategory() == 10700)
                    || (e.getCode() == 13003) && (e.getCategory() == 10000)
                    || (e.getCode() == 13003) && (e.getCategory() == 10330)) {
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

    /**
     * Creates a new BHFileTransferExecution object initialized with the
     * supplied state object.
     * 
     * @param state
     *            the object used to populate the new BHFileTransferExecution
     *            object
     * @return a newly-created BHFileTransferExecution object initialized with
     *         the supplied state object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionState
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution object
     */
    @Override
    public BHFileTransferExecution create(BHFileTransferExecutionState state) throws PDOException {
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
     * Creates a new BHFileTransferExecution object initialized with the
     * supplied state object.
     * 
     * @param state
     *            the object used to populate the new BHFileTransferExecution
     *            object
     * @return a newly-created BHFileTransferExecution object initialized with
     *         the supplied state object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionState
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution object
     */
    public BHFileTransferExecution _create(BHFileTransferExecutionState state) throws PDOException {
        // verifyInit runs before the null check, so an uninitialized runtime reports
        // IllegalStateException even when state is null.
        verifyInit();
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }

        try {
            // Each required attribute is checked and added in its own block. A null in any of the
            // eight aborts before the factory create call, so a partly filled state never creates
            // an object.
            ArrayList nodelist = new ArrayList();
            {
                if (state.getId() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                // Boxed values are unboxed to int or short, so these nodes carry the same types as
                // those built by the primitive-argument _create.
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_id, (state.getId()).intValue()));
            }
            {
                if (state.getType() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_type, (state.getType()).intValue()));
            }
            {
                if (state.getWasCanceled() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_wasCanceled, (state.getWasCanceled())
                        .shortValue()));
            }
            {
                if (state.getConnectionInfo() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionInfo, state.getConnectionInfo()));
            }
            {
                if (state.getConnectionAddInfo() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionAddInfo, state
                        .getConnectionAddInfo()));
            }
            {
                if (state.getBytesTransferred() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_bytesTransferred, state
                        .getBytesTransferred()));
            }
            {
                if (state.getFilesTransferredOk() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_filesTransferredOk, (state
                        .getFilesTransferredOk()).intValue()));
            }
            {
                if (state.getFilesTransferredErr() == null) {
                    throw new PDOException("null values not allowed for create parameters");
                }
                nodelist.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_filesTransferredErr, (state
                        .getFilesTransferredErr()).intValue()));
            }

            // The array keeps the order in which the nodes were added: id, type, wasCanceled,
            // connectionInfo, connectionAddInfo, bytesTransferred, filesTransferredOk,
            // filesTransferredErr.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            NativePObject pobj = NativePObjectFactory.getInstance().create(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, attrNodes);

            BHFileTransferExecutionImpl result = new BHFileTransferExecutionImpl(pobj);

            // Only the eight required attributes go into the factory create call. The four
            // optional ones (startDate, endDate, isPending, transferDirection) are copied
            // afterwards into a separate state that is marked to ignore nulls, and only the
            // non-null ones are set on it. Example: a state with only endDate set produces one
            // extra write carrying just endDate. A state with none of the four set produces no
            // extra write at all.
            boolean updateState = false;
            BHFileTransferExecutionState tmpState = new BHFileTransferExecutionState();
            tmpState.setIgnoreNulls(true);

            if (state.getStartDate() != null) {
                tmpState.setStartDate(state.getStartDate());
                updateState = true;
            }
            if (state.getEndDate() != null) {
                tmpState.setEndDate(state.getEndDate());
                updateState = true;
            }
            if (state.getIsPending() != null) {
                tmpState.setIsPending(state.getIsPending());
                updateState = true;
            }
            if (state.getTransferDirection() != null) {
                tmpState.setTransferDirection(state.getTransferDirection());
                updateState = true;
            }
            if (updateState) {
                // This runs after the factory has already created the object. If it throws, that
                // object exists without the optional values, and the caller receives the exception
                // instead of the result.
                result._setState(tmpState);
            }
            return result;
        } catch (ContainerException e) {
            // This list must stay identical to the one in the primitive-argument _create.
            // Otherwise the two create paths would report the same store error under different
            // exception types.
            if ((e.getCode() == 16005) && (e.getCategory() == 10000)
                    || (e.getCode() == 4030) && (e.getCategory() == 10300)
                    || (e.getCode() == 12001) && (e.getCategory() == 10320)
                    || (e.getCode() == 14021) && (e.getCategory() == 10700)
                    || (e.getCode() == 13003) && (e.getCategory() == 10000)
                    || (e.getCode() == 13003) && (e.getCategory() == 10330)) {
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

    /**
     * Creates multiple new BHFileTransferExecution objects initialized with the
     * supplied state objects.
     * 
     * @param states
     *            the objects used to populate the new BHFileTransferExecution
     *            objects
     * @return a collection of newly-created BHFileTransferExecution objects
     *         initialized with the supplied state objects
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionState
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution objects
     */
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
     * Creates multiple new BHFileTransferExecution objects initialized with the
     * supplied state objects.
     * 
     * @param states
     *            the objects used to populate the new BHFileTransferExecution
     *            objects
     * @return a collection of newly-created BHFileTransferExecution objects
     *         initialized with the supplied state objects
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecution
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionState
     * @exception PDOException
     *                thrown if a PDOException occurs while creating the
     *                BHFileTransferExecution objects
     */
    public Collection _create(Collection states) throws PDOException {
        verifyInit();

        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }

        try {
            // Results follow the iteration order of states, and an empty collection yields an
            // empty list. Each element is created separately. When a later element fails, this
            // method does not remove the objects already created for earlier elements.
            ArrayList results = new ArrayList(states.size());

            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                obj = iter.next();
                // Any element that is not a BHFileTransferExecutionState stops the loop with a
                // PDOException naming its class.
                if (obj instanceof BHFileTransferExecutionState) {
                    results.add(_create((BHFileTransferExecutionState) obj));
                } else {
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
     * Removes the BHFileTransferExecution object identified by the given
     * primary key object.
     * 
     * @param key
     *            the primary key of the object to be removed
     * @exception PDOException
     *                thrown if a PDOException occurs while removing the
     *                BHFileTransferExecution object
     */
    @Override
    public void remove(Object key) throws PDOException {
        /* find the PDO and remove it */
        PDO pdo = findByPrimaryKeyObject(key);
        // The lookup acquires and releases its own connection before pdo.remove() runs; remove
        // itself holds none.
        if (pdo != null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Finds the BHFileTransferExecution object associated with the given
     * primary key object.
     * 
     * @param key
     *            the primary key of the object to be found
     * @return the BHFileTransferExecution object identified by the given
     *         primary key object
     * @exception PDOException
     *                thrown if the BHFileTransferExecution object is not found
     *                or a PDOException occurs while finding the
     *                BHFileTransferExecution object
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException {
        // The key must be a BHFileTransferExecutionKey or the cast throws ClassCastException. A
        // null key passes the cast and is rejected later with "Null key parameter".
        return (findByPrimaryKey((BHFileTransferExecutionKey) key));
    }

    /**
     * Finds the BHFileTransferExecution object associated with the given
     * primary key object.
     * 
     * @param key
     *            the primary key of the object to be found
     * @return the BHFileTransferExecution object identified by the given
     *         primary key object
     * @exception PDOException
     *                thrown if the BHFileTransferExecution object is not found
     *                or a PDOException occurs while finding the
     *                BHFileTransferExecution object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionKey
     */
    @Override
    public BHFileTransferExecution findByPrimaryKey(BHFileTransferExecutionKey key) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // 0 is the findSource used whenever a caller gives none. findBySQLWhere(String),
            // findBySQLWhereWithHints(String, String) and _setState pass the same value.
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
     * Finds the BHFileTransferExecution object associated with the given
     * primary key object.
     * 
     * @param key
     *            the primary key of the object to be found
     * @param findSource
     *            the source to search
     * @return the BHFileTransferExecution object identified by the given
     *         primary key object
     * @exception PDOException
     *                thrown if the BHFileTransferExecution object is not found
     *                or a PDOException occurs while finding the
     *                BHFileTransferExecution object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionKey
     */
    @Override
    public BHFileTransferExecution findByPrimaryKeyWithSource(BHFileTransferExecutionKey key, int findSource)
            throws PDOException {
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
     * Finds the BHFileTransferExecution object associated with the given
     * primary key object.
     * 
     * @param key
     *            the primary key of the object to be found
     * @param findSource
     *            the source to search
     * @return the BHFileTransferExecution object identified by the given
     *         primary key object
     * @exception PDOException
     *                thrown if the BHFileTransferExecution object is not found
     *                or a PDOException occurs while finding the
     *                BHFileTransferExecution object
     * @see com.adobe.versioncue.edgextend.BHFileTransferExecutionKey
     */
    public BHFileTransferExecution _findByPrimaryKeyWithSource(BHFileTransferExecutionKey key, int findSource)
            throws PDOException {
        verifyInit();

        if (key == null) {
            throw new PDOException("Null key parameter");
        }

        try {
            // The id attribute alone forms the lookup key.
            NativeAttrNode idNode = new NativeAttrNode(BHFileTransferExecutionMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[] { idNode };

            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, keyAttrs, findSource);
            // A null from queryKey means no match. It is turned into PDOObjectNotFoundException,
            // so this method never returns null.
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }

            return (BHFileTransferExecutionImpl) PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given
     * from and where clauses.
     * 
     * @param pClassAliases
     *            the class aliases
     * @param pArcNames
     *            the arc names for the joins
     * @param from
     *            the from clause to build the query
     * @param where
     *            the conditions clause to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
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
     * Finds all the BHFileTransferExecution objects that match the given
     * from and where clauses.
     * 
     * @param pClassAliases
     *            the class aliases
     * @param pArcNames
     *            the arc names for the joins
     * @param from
     *            the from clause to build the query
     * @param where
     *            the conditions clause to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
            throws PDOException {
        verifyInit();

        // where is checked before from, so when both are null the message names the where clause.
        // pClassAliases and pArcNames are not checked here and go to queryJoin as given.
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, pClassAliases, pArcNames, from, where);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by join", exc);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given
     * stored procedure statement.
     * 
     * @param pClassAliases
     *            the class aliases
     * @param pArcNames
     *            the arc names for the joins
     * @param spStatement
     *            the stored procedure to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         stored procedure statement
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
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
     * Finds all the BHFileTransferExecution objects that match the given
     * stored procedure statement.
     * 
     * @param pClassAliases
     *            the class aliases
     * @param pArcNames
     *            the arc names for the joins
     * @param spStatement
     *            the stored procedure to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         stored procedure statement
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
            throws PDOException {
        verifyInit();

        // Only the statement is required. pClassAliases and pArcNames go to queryJoinSP unchecked.
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, pClassAliases, pArcNames, spStatement);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given
     * stored procedure statement.
     * 
     * @param spStatement
     *            the stored procedure to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         stored procedure
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findByStoredProcedure(String spStatement) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The full statement text is copied into the exception message.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given
     * stored procedure statement.
     * 
     * @param spStatement
     *            the stored procedure to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         stored procedure
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException {
        verifyInit();

        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Finds all instances of the BHFileTransferExecution object
     * 
     * @param cacheOnly
     *            boolean if true only return cache instances
     * @return all instances of the BHFileTransferExecution object
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // The flag maps to a findSource value: true becomes 1 and false becomes 0.
            // findAllInstances(true) therefore behaves exactly like findAllInstances(1).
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
     * Finds all instances of the BHFileTransferExecution object
     * 
     * @param findSource
     *            the source to search
     * @return all instances of the BHFileTransferExecution object
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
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
     * Finds all instances of the BHFileTransferExecution object
     * 
     * @param findSource
     *            the source to search
     * @return all instances of the BHFileTransferExecution object
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findAllInstances(int findSource) throws PDOException {
        verifyInit();

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, findSource);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findBySQLWhere(String whereClause) throws PDOException {
        // Delegates with findSource 0, the same default that findByPrimaryKey uses. The connection
        // is acquired by the overload.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @param findSource
     *            the source to search
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause and findSource
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The full where clause is copied into the exception message.
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @param findSource
     *            the source to search
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause and findSource
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
        verifyInit();

        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, whereClause, findSource);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @param hints
     *            such as join order clustering
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause and hints
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException {
        // Delegates with findSource 0, the same default that findBySQLWhere(String) uses.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @param hints
     *            such as join order clustering
     * @param findSource
     *            the source to search
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause and findSource
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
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
     * Finds all the BHFileTransferExecution objects that match the given where
     * clause.
     * 
     * @param whereClause
     *            the where clause to build the query
     * @param hints
     *            such as join order clustering
     * @param findSource
     *            the source to search
     * @return all the BHFileTransferExecution objects that match the given
     *         where clause and findSource
     * @exception PDOException
     *                thrown if the collection of BHFileTransferExecution
     *                objects is not found or a PDOException occurs while
     *                finding the BHFileTransferExecution object
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
        verifyInit();

        // Only whereClause is required; hints is passed on unchecked and may be null.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }

        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
                    BHFileTransferExecutionMDO.m_bHFileTransferExecution, whereClause, hints, findSource);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Register a BHFileTransferExecution object with the cache clearing
     * algorithm specified for this home.
     * 
     * @param obj
     *            the BHFileTransferExecution object to be registered
     */
    public void registerForCacheClearing(BHFileTransferExecution obj) {
        // All three cache-clearing hooks do nothing until setCacheClearingAlgorithm has been given
        // a non-null algorithm.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }

    /**
     * Un-register a BHFileTransferExecution object with the cache clearing
     * algorithm specified for this home.
     * 
     * @param obj
     *            the BHFileTransferExecution object to be un-registered
     */
    public void unregisterForCacheClearing(BHFileTransferExecution obj) {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }

    /**
     * Process the BHFileTransferExecution object for on-access cache clearing.
     * 
     * @param obj
     *            the BHFileTransferExecution object to be reset for access
     * @see com.melmera.ddc.CacheClearingAlgorithm#onAccess
     */
    public void onAccessForCacheClearing(BHFileTransferExecution obj) {
        // This hook does not consult m_onAccessEnabled; this class only stores that flag and
        // returns it.
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * The cache clearing algorithm used to support programmatic cache clearing
     * for object instances acquired through this home
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /**
     * Indicates whether to perform on-access processing for this home
     */
    protected boolean m_onAccessEnabled = false;

    static {
        // Calls PDOConverter.getInstance() once when this class is loaded, so the converter
        // singleton exists before any find method here uses it.
        PDOConverter.getInstance();
    }

    /**
     * Sets the cache clearing algorithm for this home
     * 
     * @param clearingAlgorithm
     *            the cache clearing algorithm
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) {
        // Passing null turns registration, unregistration and on-access processing into no-ops.
        m_clearingAlgorithm = clearingAlgorithm;
    }

    /**
     * Sets the on-access processing flag for this home
     * 
     * @param val
     *            the flag value (true indicates that on-access processing
     *            should be performed)
     */
    public void setOnAccessEnabled(boolean val) {
        m_onAccessEnabled = val;
    }

    /**
     * Returns the on-access processing flag for this home
     * 
     * @return the flag value (true indicates that on-access processing
     *         should be performed)
     */
    public boolean getOnAccessEnabled() {
        return m_onAccessEnabled;
    }

    /**
     * Sets the states of the BHFileTransferExecution objects using the supplied
     * BHFileTransferExecutionState objects
     * 
     * @param states
     *            the collection of BHFileTransferExecutionState objects used to
     *            initialize objects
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
            // Non-runtime failures are wrapped without a message of their own; only the cause
            // describes them.
            throw new PDOException(exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Sets the states of the BHFileTransferExecution objects using the supplied
     * BHFileTransferExecutionState objects
     * 
     * @param states
     *            the collection of BHFileTransferExecutionState objects used to
     *            initialize objects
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

                    if (stateobj instanceof BHFileTransferExecutionState) {

                        BHFileTransferExecutionState state = (BHFileTransferExecutionState) stateobj;

                        // Each state is applied to the object found by its own primary key, using
                        // findSource 0. The key must be a BHFileTransferExecutionKey. If no object
                        // matches, PDOObjectNotFoundException stops the loop, and states earlier
                        // in the collection stay applied.
                        PDO pdo = _findByPrimaryKeyWithSource((BHFileTransferExecutionKey) state.getPrimaryKey(),
                                0);

                        pdo.setState(state);
                    } else {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                }
            }
        } catch (PDOException pe) {
            // Same reason as in findByPrimaryKey: a missing object reaches the caller as
            // PDOObjectNotFoundException rather than as a wrapped cause.
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException(exc);
        }
    }

    /**
     * Throws IllegalStateException, which is unchecked, whenever the metadata class is not flagged
     * as initialized. Every method that calls it therefore fails before its arguments are looked
     * at. When the service manager exists and reports state 1, the message points at class loader
     * configuration. In every other case it says initialization has not happened or has failed.
     * When already initialized it does nothing.
     */
    private void verifyInit() throws IllegalStateException {
        if (BHFileTransferExecutionMDO.m_initialized == false) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException(
                            "DataXtend unable to access initialized metadata: check class loader configuration");
                }
                throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            } catch (IllegalStateException ise) {
                // Rethrown as is, because the catch of Exception below would otherwise also catch
                // the two exceptions thrown above and replace their messages.
                throw ise;
            } catch (Exception e) {
                // Any other failure while reading the service manager state is reported with the
                // original message only; the original exception is not attached as the cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
