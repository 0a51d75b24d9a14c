package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHMessageMDO;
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
import java.util.Date;
import java.util.Iterator;

/**
 * Object instance provider for BHMessageImpl instances.
 *
 * @see BHMessageHome
 *
 */
public class BHMessageHomeImpl extends BHMessageHome {

    /**
     * Create a new instance of BHMessage. 
     *
     * @param id  id.
     * @param priority  priority.
     * @param subject  subject.
     * @param sendDate  sendDate.
     * @param isRead  isRead.
     * @param receiver  receiver.
     * 
     * @return  BHMessage instance.
     *
     * @throws PDOException  if unable to create object
     * 
     * @see BHMessageHome#create
     */
    @Override
    public BHMessage create(
                        int id, int priority, String subject, Date sendDate, short isRead, 
                        BHUser receiver
                        )
    throws PDOException
    {
        // The connection is held for the whole call and released in finally, on success and on
        // failure. If getConnection throws, closeConnection receives null.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, priority, subject, sendDate, isRead, receiver);
        }
        catch (RuntimeException re) {
            // Unchecked exceptions pass through unchanged. Only checked ones are wrapped into
            // PDOException.
            throw re;
        }
        catch (Exception exc) {
            // A PDOException from _create is not rethrown as-is here, unlike the find wrappers. If
            // it is a checked exception it lands in this clause and is wrapped, so a duplicate key
            // or null-argument error then shows only as the cause.
            throw new PDOException("Unable to create object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Field-based create. It opens no connection itself and relies on the caller having one, as
     * the public create does.
     */
    public BHMessage _create(int id, int priority, String subject, Date sendDate, short isRead, BHUser receiver)
    throws PDOException
    {
        try {
            NativeAttrNode idNode = new NativeAttrNode(BHMessageMDO.m_id, id);

            NativeAttrNode priorityNode = new NativeAttrNode(BHMessageMDO.m_priority, priority);

            // Subject, sendDate and receiver may not be null. The primitive fields need no check.
            if (subject == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode subjectNode = new NativeAttrNode(BHMessageMDO.m_subject, subject);

            if (sendDate == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode sendDateNode = new NativeAttrNode(BHMessageMDO.m_sendDate, sendDate);

            NativeAttrNode isReadNode = new NativeAttrNode(BHMessageMDO.m_isRead, isRead);

            NativeAttrNode [] attrNodes = {
                idNode, 
                priorityNode, 
                subjectNode, 
                sendDateNode, 
                isReadNode 
            };

            if (receiver == null)
                throw new PDOException("null values not allowed for create parameters");
            // The receiver must be a PDOImpl to supply its stored object. Any other BHUser fails
            // with ClassCastException, which propagates unwrapped.
            NativeArcNode receiverNode = new NativeArcNode(BHMessageMDO.m_receiver, ((PDOImpl) receiver).getPObject());

            NativeArcNode [] arcNodes = {
                receiverNode };

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHMessageMDO.m_bHMessage, attrNodes, arcNodes);
            return new BHMessageImpl(pobj);
        }
        catch (ContainerException e) {
            // Only these code and category pairs become PDODuplicateKeyException; any other
            // ContainerException is reported as a plain PDOException. The list at 219 must be kept
            // identical, or the two create paths will classify the same failure differently.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) || 
                (e.getCode() == 4030 && e.getCategory() == 10300) || 
                (e.getCode() == 12001 && e.getCategory() == 10320) || 
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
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
     * Create a new instance of BHMessage. 
     *
     * @param state  The BHMessage state to create.
     * 
     * @return  BHMessage instance.
     *
     * @throws PDOException  if unable to create object
     * 
     * @see BHMessageHome#create
     */
    @Override
    public BHMessage create(BHMessageState state)
    throws PDOException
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
     * Every field except content is required; a null in any of them, or a null state, raises
     * PDOException. verifyInit runs before the null check, so uninitialized metadata is reported
     * first.
     */
    public BHMessage _create(BHMessageState state)
    throws PDOException
    {
        verifyInit();

        if (state == null)
            throw new PDOException("null values not allowed for create parameters");
        try {
            ArrayList nodelist = new ArrayList();
            if ((state.getId()) == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHMessageMDO.m_id, state.getId().intValue()));

            if ((state.getPriority()) == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHMessageMDO.m_priority, state.getPriority().intValue()));

            if ((state.getSubject()) == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHMessageMDO.m_subject, state.getSubject()));

            if ((state.getSendDate()) == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHMessageMDO.m_sendDate, state.getSendDate()));

            if ((state.getIsRead()) == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHMessageMDO.m_isRead, state.getIsRead().shortValue()));

            // This conversion keeps the add order: id, priority, subject, sendDate, isRead.
            NativeAttrNode [] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            // Arcs
            if (state.getReceiver() == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeArcNode receiverNode = new NativeArcNode(BHMessageMDO.m_receiver,
                                              ((PDOImpl) state.getReceiver()).getPObject());

            NativeArcNode [] arcNodes = {
                receiverNode };

            NativePObject pobj = NativePObjectFactory.getInstance().create(
                BHMessageMDO.m_bHMessage, attrNodes, arcNodes);

            BHMessageImpl result = new BHMessageImpl(pobj);

            // Now update any fields that didn't follow the create pattern.
            BHMessageState tmpState = new BHMessageState();

            // tmpState carries only the content field. With ignoreNulls set, the fields left null
            // in it are meant to be skipped by _setState rather than overwrite the values just
            // written.
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
            if (state.getContent() != null) {
                tmpState.setContent(state.getContent());
                updateState = true;
            }

            // Content is written in a second step, after the object already exists. If _setState
            // fails, the object created above is not removed here. When content is null, no second
            // step runs.
            if (updateState) result._setState(tmpState);
            return result;
        }
        catch (ContainerException e) {
            // Same duplicate-key pairs as the field-based _create above; change both together.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) || 
                (e.getCode() == 4030 && e.getCategory() == 10300) || 
                (e.getCode() == 12001 && e.getCategory() == 10320) || 
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330)) {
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
     * Creates new BHMessage objects, using the input states.
     *
     * @param states  A collection of BHMessageState objects to create.
     * @return A collection of BHMessage objects, in the same order as the input states collection.
     * @throws PDOException  An error occurred performing the operation.
     */
    @Override
    public Collection create(Collection states)
    throws PDOException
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
     * Creates the states one by one, in iteration order, and returns them in that same order. An
     * empty collection gives an empty list. The first bad element stops the loop, and objects
     * created before it stay created.
     */
    public Collection _create(Collection states)
    throws PDOException
    {
        verifyInit();

        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            // Presized to the input count, since each accepted state adds exactly one result.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;

            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                obj = iter.next();
                if (obj instanceof BHMessageState) {
                    results.add((BHMessage) _create((BHMessageState) obj));
                }
                else {
                    // A null element fails on getClass() with a NullPointerException, which passes
                    // through unwrapped.
                    throw new PDOException("Invalid state object: " +
                                           obj.getClass().getName());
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
     * Remove the object identified by the primary key.
     * 
     * @param key  The primary key of the object to remove.
     * 
     * @throws PDOException  An error occurred.
     */
    @Override
    public void remove(Object key)
    throws PDOException
    {
        // The lookup throws PDOObjectNotFoundException itself when nothing matches, so a missing
        // key surfaces from that call.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
            return;
        }
        else
            throw new PDOObjectNotFoundException("Unable to find object for removal");
    }

    /**
     * Generic find the object identified by the primary key.
     * 
     * @param key  The primary key of the Object.
     * 
     * @return  BHMessage.
     *
     * @throws PDOException  An error occurred.
     */
    public PDO findByPrimaryKeyObject(Object key)
    throws PDOException
    {
        // The key must be a BHMessageKey or the cast throws ClassCastException. A null key reaches
        // the lookup and is rejected there.
        return findByPrimaryKey((BHMessageKey) key);
    }

    /**
     * Find the object identified by the PRIMARY key. 
     *
     * @param key  The primary key of the Object.
     * 
     * @return  BHMessage.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public BHMessage findByPrimaryKey(BHMessageKey key)
    throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // Plain primary-key lookup uses find source 0, the same value findBySQLWhere and
            // _setState use by default.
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
     * Find the object identified by the PRIMARY key, from the specified source (cache or database). 
     *
     * @param key  The primary key of the Object.
     * @param findSource The location the find operation will be performed: SOURCE_CACHE, SOURCE_DATABASE, or SOURCE_DEFAULT.
     * 
     * @return  BHMessage.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public BHMessage findByPrimaryKeyWithSource(BHMessageKey key, int findSource)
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

    public BHMessage _findByPrimaryKeyWithSource(BHMessageKey key, int findSource)
    throws PDOException
    {
        verifyInit();

        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        try {
            NativeAttrNode idNode = new NativeAttrNode(BHMessageMDO.m_id, key.getId());

            NativeAttrNode [] keyAttrs = {
                idNode };

            // queryKey returns null when no object matches. This is turned into
            // PDOObjectNotFoundException so callers can tell "absent" from a failed query.
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHMessageMDO.m_bHMessage, keyAttrs, findSource);
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // The converter is expected to return a BHMessageImpl for this class; anything else
            // throws ClassCastException.
            return (BHMessageImpl)
                PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (PDOException pe) {
            // PDOException is rethrown before the Exception clause so PDOObjectNotFoundException
            // keeps its type. The public find wrappers do the same.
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
     * Find objects using a join query.
     *
     * @param pClassAliases class alias of the ClassNode.  For example, class nodes could be called C1,C2,C3, etc.
     * @param pArcNames     arc names of the ArcNode. 
     * @param from          list of Arc Nodes used for the join condition eg: "C1=(C1,C2,C3) AND C1 <> C2".
     * @param where         the where clause, eg: "(C1.lastname = \'Smith\' AND C2.firstname LIKE \'B%\') AND C1.parentxx = C2.objectxx AND C3.name = \'Fred\' AND C2.division = C3.division".
     *
     * @return  A Collection of BHMessage objects.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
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

    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
    throws PDOException
    {
        verifyInit();

        // The where and from clauses are required. pClassAliases and pArcNames are passed on
        // without a check, null included.
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }

        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoin(BHMessageMDO.m_bHMessage, pClassAliases, pArcNames, from, where);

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
     * Find objects using a join query.
     *
     * @param pClassAliases class alias of the ClassNode.  For example, class nodes could be called C1,C2,C3, etc.
     * @param pArcNames     arc names of the ArcNode. 
     * @param spStatement   the stored procedure statement.
     *
     * @return  A Collection of BHMessage objects.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
    throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames,
                                             spStatement);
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

    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
    throws PDOException
    {
        verifyInit();

        // Only the statement is required; the alias and arc names go to queryJoinSP as given.
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP(BHMessageMDO.m_bHMessage, pClassAliases, pArcNames, spStatement);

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
     * Find objects using a stored procedure.
     *
     * @param spStatement       the stored procedure statement.
     *
     * @return  A Collection of BHMessage objects.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findByStoredProcedure(String spStatement)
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
            // The message includes the full statement text, so it appears in error reports.
            throw new PDOException("Unable to find by stored procedure:"+spStatement, exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedure(String spStatement)
    throws PDOException
    {
        verifyInit();

        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP(BHMessageMDO.m_bHMessage, spStatement);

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
     * Find all instances in the cache or database
     *
     * @param cacheOnly If true, only retrieve objects from the cache.
     *
     * @return  A Collection of BHMessage objects.
     *
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly)
    throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // cacheOnly true passes source 1 and false passes 0. These values must match the
            // find-source codes queryAllInstances accepts.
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
     * Find all instances in the cache or database
     *
     * @param findSource Type of find operation, cache, database or default.
     *
     * @return  A Collection of BHMessage objects.
     *
     * @throws PDOException  An error occurred.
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

    public Collection _findAllInstances(int findSource)
    throws PDOException
    {
        verifyInit();

        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances(BHMessageMDO.m_bHMessage, findSource);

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
     * Finds all instances of objects that meet criteria specified as SQL.
     *
     * @param whereClause The SQL where clause selecting the records.
     * @return A Collection of BHMessage objects.
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findBySQLWhere(String whereClause)
        throws PDOException {
        // Delegates with find source 0, so the default behaves like calling the two-argument form
        // with 0.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Finds all instances of objects that meet criteria specified as SQL.
     *
     * @param whereClause  The SQL where clause selecting the records.
     * @param findSource   Type of find operation, cache, database or default.
     * @return A Collection of BHMessage objects.
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource)
        throws PDOException {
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

    public Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException {
        verifyInit();

        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHMessageMDO.m_bHMessage, whereClause, findSource);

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
     * Finds all instances of objects that meet criteria specified as SQL with hints.
     *
     * @param whereClause  The SQL where clause selecting the records.
     * @param hints A simple string containing a space delimited list of hints.
     * @return A Collection of BHMessage objects.
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException {
        // Delegates with find source 0, like findBySQLWhere.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Finds all instances of objects that meet criteria specified as SQL with hints.
     *
     * @param whereClause  The SQL where clause selecting the records.
     * @param hints A simple string containing a space delimited list of hints.
     * @param findSource The location the find operation will be performed:  SOURCE_CACHE, SOURCE_DATABASE or SOURCE_DEFAULT.
     * @return A Collection of BHMessage objects.
     * @throws PDOException  An error occurred.
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException {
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

    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException {
        verifyInit();

        // Only the where clause is checked; hints may be null and are passed on as given.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHMessageMDO.m_bHMessage, whereClause,
                                                                          hints, findSource);

            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    // static initializer: cause PDOConverter to be loaded & initialized
    static {
        // Loads and initializes PDOConverter when this class loads, so the finders' convert calls
        // never hit an uninitialized converter.
        PDOConverter.getInstance();
    }

    
    /**
     * Attempts to add an object to the CacheClearingAlgorithm if it is non-null.
     * @param obj a non-null BHMessage object.
     */
    public void registerForCacheClearing(BHMessage obj){
        // The cache hooks do nothing until setCacheClearingAlgorithm supplies an algorithm.
        // Setting it back to null turns them off again.
        if (m_clearingAlgorithm != null) m_clearingAlgorithm.register(obj);
    }



    /**
     * Removes the object from the CacheClearingAlgorithm if it is in the cache tracker.
     * @param obj a non-null BHMessage object.
     */
    public void unregisterForCacheClearing(BHMessage obj){
        if (m_clearingAlgorithm != null) m_clearingAlgorithm.unregister(obj);
    }



    /**
     * Notifies the CacheClearingAlgorithm that an object has been accessed.
     * @param obj a non-null BHMessage object.
     */
    public void onAccessForCacheClearing(BHMessage obj){
        if (m_clearingAlgorithm != null) m_clearingAlgorithm.onAccess(obj);
    }


    /**
     * Replaces any previous algorithm. Objects registered with the old one are not moved to the
     * new one here.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm){
        m_clearingAlgorithm = clearingAlgorithm;
    }


    public void setOnAccessEnabled(boolean val){
        m_onAccessEnabled = val;
    }


    /**
     * Reveals whether access to objects via lookup is registered with the
     * CacheClearingAlgorithm.
     * @return true if access notification is enabled.
     */
    public boolean getOnAccessEnabled(){
        return m_onAccessEnabled;
    }


    /**
     * The default null leaves the register, unregister and onAccess hooks inactive.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    protected boolean m_onAccessEnabled = false;

    @Override
    public void setState(Collection states) throws PDOException {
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
     * Each state is applied to the object found by its primary key from source 0. A missing object
     * throws PDOObjectNotFoundException and ends the loop; states earlier in the collection have
     * already been applied.
     */
    public void _setState(Collection states) throws PDOException {
        verifyInit();

        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        try {
            // This condition always holds, because null was rejected just above.
            if (states != null) {
                Object stateobj = null;
                BHMessageState state = null;
                PDO pdo = null;

                java.util.Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    stateobj = iter.next();

                    if (!(stateobj instanceof BHMessageState)) {
                        throw new PDOException("Invalid state object: " +
                                               stateobj.getClass().getName());
                    }

                    state = (BHMessageState) stateobj;

                    // getPrimaryKey() must return a BHMessageKey, or the cast throws
                    // ClassCastException. A null key is rejected by _findByPrimaryKeyWithSource.
                    pdo =
                        _findByPrimaryKeyWithSource((BHMessageKey)
                                            state.getPrimaryKey(),
                                            0);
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
     * verifyInit throws an unchecked IllegalStateException, so every wrapper's RuntimeException
     * clause passes it on unchanged instead of turning it into a PDOException.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHMessageMDO.m_initialized) {
            // Determine whether initialization failed or the initialized metadata is not accessible
    
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
    
                // If the ddcServiceMgr is not started, then it's not a dataxtend class loader issue
                if (null == ddcServiceMgr || ddcServiceMgr.getState() != 1)
                {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
                else
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
