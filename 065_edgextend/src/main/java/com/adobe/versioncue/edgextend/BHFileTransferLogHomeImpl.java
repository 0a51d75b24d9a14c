/*
 * Creates, finds, updates and removes BHFileTransferLog persistent objects by turning calls into
 * NativePObjectFactory operations on the BHFileTransferLogMDO class metadata. Native results are
 * converted back into PDOs with PDOConverter. Most public methods come in pairs: the plain method
 * opens a connection through ConnectionFactoryHolder, delegates to the underscore-prefixed worker
 * of the same name, and closes the connection in a finally block. The worker checks arguments,
 * calls verifyInit where it does so, and makes the factory call. Unchecked exceptions are rethrown
 * unchanged and other failures are wrapped in PDOException. The cache-clearing algorithm and
 * on-access flag are per-instance state that callers set; they are used only by the forwarding
 * methods at the end.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHFileTransferLogMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Instances hold only the cache-clearing settings declared at the end; every persistence call goes
 * through singletons reached by getInstance.
 */
public class BHFileTransferLogHomeImpl
   extends BHFileTransferLogHome {
    
    public BHFileTransferLogHomeImpl() {
    }
    
    // ------------------------------------------------------------------------------
    // create methods for each constructor or set of constructor args
    // ------------------------------------------------------------------------------
    public BHFileTransferLog create(int id, int numRows)
       throws PDOException {
        // The connection is fetched before the worker runs and released in finally whether the
        // worker returns or throws, but it is not passed to the worker. If getConnection itself
        // throws, conn is still null and closeConnection is called with null.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, numRows);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to create object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Builds the two required attributes straight from the primitives, asks the factory to create
     * the native object, and wraps it in a BHFileTransferLogImpl. Unlike the state-based overload,
     * it calls no verifyInit and sets no optional attributes.
     */
    public BHFileTransferLog _create(int id, int numRows)
       throws PDOException {
        try {
            NativeAttrNode idNode = new NativeAttrNode(BHFileTransferLogMDO.m_id,
                                                       id);
            NativeAttrNode numRowsNode = new NativeAttrNode(BHFileTransferLogMDO.m_numRows,
                                                            numRows);
            // The node order is id then numRows, the same order in which the state-based overload
            // adds them.
            NativeAttrNode[] attrNodes = {idNode,
                                          numRowsNode};
            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                          attrNodes);
            return new BHFileTransferLogImpl(pobj);
        }
        catch (com.melmera.container.ContainerException e) {
            // A code alone does not decide the mapping; the category must match as well. For
            // example, code 13003 counts as a duplicate key only with category 10000 or 10330, and
            // any other container error becomes a plain PDOException.
            if (e.getCode() == 16005 && e.getCategory() == 10000 ||
                e.getCode() == 4030  && e.getCategory() == 10300 ||
                e.getCode() == 12001 && e.getCategory() == 10320 ||
                e.getCode() == 14021 && e.getCategory() == 10700 ||
                e.getCode() == 13003 && e.getCategory() == 10000 ||
                e.getCode() == 13003 && e.getCategory() == 10330 ) {
                // This is thrown from inside a catch clause, so the RuntimeException and Exception
                // clauses of the same try do not see it and it leaves the method with its own
                // type.
                throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to create object", exc);
        }
    }
    
    /**
     * Same connection wrapper as the primitive overload, around the state-based worker.
     */
    public BHFileTransferLog create(BHFileTransferLogState state)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to create object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Creates one object in two phases. The mandatory id and numRows go into the native create
     * call. The optional type, column definition, log data and first and last entry dates are
     * applied afterwards through _setState. A null state, id or numRows is rejected before
     * anything is created.
     */
    public BHFileTransferLog _create(BHFileTransferLogState state)
       throws PDOException {
        verifyInit();
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try {
            ArrayList nodelist = new ArrayList();
                  // getId returns a boxed value; null counts as missing and is rejected, otherwise
                  // intValue unboxes it for the native node.
                  if (state.getId() != null) {
                      nodelist.add(new NativeAttrNode(BHFileTransferLogMDO.m_id, state.getId().intValue()));
                  }  
                  else {
                      throw new PDOException("null values not allowed for create parameters");
                  }
                  
                  if (state.getNumRows() != null) {
                      nodelist.add(new NativeAttrNode(BHFileTransferLogMDO.m_numRows, state.getNumRows().intValue()));
                  }  
                  else {
                      throw new PDOException("null values not allowed for create parameters");
                  }
                  
            // The list holds exactly the two nodes added above, with id first.
            NativeAttrNode attrNodes[] = com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodelist);
            
            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                          attrNodes);
            BHFileTransferLogImpl result = new BHFileTransferLogImpl(pobj);
            // tmpState collects only the optional fields the caller set. id and numRows are never
            // copied into it, because they are fixed by the create call above.
            BHFileTransferLogState tmpState = new BHFileTransferLogState();
            tmpState.setIgnoreNulls(true);
            // Records whether any optional field was copied, so the extra _setState call is made
            // only when there is something to apply.
            boolean updateState = false;
            
                     if (state.getType() != null) {
                         tmpState.setType(state.getType());
                         updateState = true;
                     }  
                     if (state.getColumnDefintion() != null) {
                         tmpState.setColumnDefintion(state.getColumnDefintion());
                         updateState = true;
                     }  
                     if (state.getLogData() != null) {
                         tmpState.setLogData(state.getLogData());
                         updateState = true;
                     }  
                     if (state.getDateFirstEntry() != null) {
                         tmpState.setDateFirstEntry(state.getDateFirstEntry());
                         updateState = true;
                     }  
                     if (state.getDateLastEntry() != null) {
                         tmpState.setDateLastEntry(state.getDateLastEntry());
                         updateState = true;
                     }  
                     
            // Example: a state with id 7, numRows 3 and only logData set creates the object with 7
            // and 3, copies logData, and calls _setState once. If no optional field is set, the
            // object is returned right after creation.
            if (updateState) {
                result._setState(tmpState);
            }
            return result;
        }
        catch (com.melmera.container.ContainerException e) {
            // Same code and category mapping to the duplicate-key exception as in the primitive
            // overload.
            if (e.getCode() == 16005 && e.getCategory() == 10000 ||
                e.getCode() == 4030  && e.getCategory() == 10300 ||
                e.getCode() == 12001 && e.getCategory() == 10320 ||
                e.getCode() == 14021 && e.getCategory() == 10700 ||
                e.getCode() == 13003 && e.getCategory() == 10000 ||
                e.getCode() == 13003 && e.getCategory() == 10330 ) {
                throw new com.melmera.ddc.pdo.PDODuplicateKeyException("Duplicate key", e);
            }
            else {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to create object", exc);
        }
    }
    
    /**
     * The whole batch runs under one connection, because the worker calls the per-state worker and
     * not the public create.
     */
    public Collection create(Collection states)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(states);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to create object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Creates objects in iteration order and returns them in a new list with the same order; an
     * empty collection gives an empty list. Processing stops at the first element that fails,
     * whether from a wrong type or a failed create. Elements already passed to _create are not
     * undone here, and the partly filled results list is dropped.
     */
    public Collection _create(Collection states)
       throws PDOException {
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
                if (obj instanceof BHFileTransferLogState) {
                    results.add(_create((BHFileTransferLogState)obj));
                }
                else {
                    throw new PDOException("Invalid state object: " + 
                                       obj.getClass().getName());
                }
            }
            return results;
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to create objects", exc);
        }
    }
    
    /**
     * Looks the object up through the public finder, so the lookup opens and closes its own
     * connection; remove is then called on the PDO that was found. A key of the wrong type fails
     * with ClassCastException in findByPrimaryKeyObject.
     */
    public void remove(Object key)
       throws PDOException {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }
    
    /**
     * Untyped entry point used by remove; because of the cast, only BHFileTransferLogKey instances
     * get through.
     */
    public PDO findByPrimaryKeyObject(Object key)
       throws PDOException {
        return findByPrimaryKey((BHFileTransferLogKey)key);
    }
    
    // ------------------------------------------------------------------------------
    // finder methods for each finder defined in the DataXtend file
    // ------------------------------------------------------------------------------
    public BHFileTransferLog findByPrimaryKey(BHFileTransferLogKey key)
       throws PDOException {
        // Passes findSource 0, the same value findAllInstances(false) uses. PDOException is
        // rethrown before the general clause, so not-found and other lookup errors keep their type
        // instead of being wrapped.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Same as findByPrimaryKey, except that the caller chooses findSource, which reaches queryKey
     * unchanged.
     */
    public BHFileTransferLog findByPrimaryKeyWithSource(BHFileTransferLogKey key,
                                                        int findSource)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    
    /**
     * Builds a one-attribute key from key.getId() and asks the factory for the matching native
     * object under the given findSource.
     */
    public BHFileTransferLog _findByPrimaryKeyWithSource(BHFileTransferLogKey key,
                                                         int findSource)
       throws PDOException {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        
        try {
            NativeAttrNode idNode =
                new NativeAttrNode(BHFileTransferLogMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = { idNode};
            NativePObject pobj = 
                NativePObjectFactory.getInstance().queryKey(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                            keyAttrs,
                                                            findSource);
            // A null query result becomes PDOObjectNotFoundException, which the PDOException
            // clause below passes through unchanged, so a missing object reaches the caller as an
            // exception.
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }
            else {
                 // The converter result is cast to BHFileTransferLogImpl. Any other type ends in
                 // ClassCastException, which leaves through the RuntimeException clause.
                 return (BHFileTransferLogImpl)PDOConverter.getInstance().convertToPDO(pobj);
            }
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find object", exc);
        }
    }
    
    
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by join", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }        
    }
    
    /**
     * Requires non-null from and where clauses. pClassAliases and pArcNames go to queryJoin
     * without checks. The whole enumeration of native objects is converted to a PDO collection in
     * one call.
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
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoin(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                             pClassAliases,
                                                             pArcNames,
                                                             from,
                                                             where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by join", exc);
        }
    }
    
    
    public Collection findByStoredProcedureJoin(String pClassAliases, 
                                                String pArcNames,
                                                String spStatement)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only spStatement is checked for null; the aliases and arc names go to queryJoinSP as given.
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, 
                                                String pArcNames,
                                                String spStatement)
       throws PDOException {
        verifyInit();        
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                               pClassAliases,
                                                               pArcNames,
                                                               spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }
    
    
    /**
     * The statement text is appended to the failure message, so it appears in every wrapped
     * exception from this call.
     */
    public Collection findByStoredProcedure(String spStatement)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedure(spStatement);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Same shape as the stored-procedure join worker, with a single statement argument and no
     * alias or arc lists.
     */
    public Collection _findByStoredProcedure(String spStatement)
       throws PDOException {
        verifyInit();        
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                           spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }
    
    
    public Collection findAllInstances(boolean cacheOnly)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // 1 = search the cache only, 0 = search the connection
            return _findAllInstances(cacheOnly ? 1 : 0);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }    
    }
    
    /**
     * Takes findSource directly and passes any int on without a range check, while the boolean
     * overload only ever sends 0 or 1.
     */
    public Collection findAllInstances(int findSource)
       throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }    
    }
    
    /**
     * Queries all stored instances of the metadata class and converts the full enumeration. There
     * is no argument that could be null.
     */
    public Collection _findAllInstances(int findSource)
       throws PDOException {
        verifyInit();
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                                     findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException("Unable to find all instances: ", exc);
        }    
    }
    
    /**
     * Defaults findSource to 0.
     */
    public Collection findBySQLWhere(String whereClause) 
       throws PDOException {
        return findBySQLWhere(whereClause, 0);
    }
    
    public Collection findBySQLWhere(String whereClause, 
                                     int findSource)
           throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }    
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * whereClause goes to the factory as given and also into the error message. Only null is
     * rejected; no other content is checked here.
     */
    public Collection _findBySQLWhere(String whereClause, 
                                      int findSource)
           throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
    
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                                 whereClause,
                                                                 findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }    
    }
    
    /**
     * Defaults findSource to 0. hints may be null, since the worker checks only whereClause.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
           throws PDOException {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }
    
    public Collection findBySQLWhereWithHints(String whereClause, String hints, 
                                     int findSource)
           throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }    
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Same as _findBySQLWhere, except that the hints string is forwarded to
     * querySQLWhereWithHints.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints,
                                      int findSource)
           throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHFileTransferLogMDO.m_bHFileTransferLog,
                                                                 whereClause,
                                                                 hints,
                                                                 findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }    
    }
    
    // ----------------------------------------------------------------------------
    // Utility methods
    // ----------------------------------------------------------------------------
     
    static {
        // Calling getInstance once during class initialization creates the converter singleton
        // before any method here uses it. If that call throws, the failure shows up when the class
        // is loaded, not at the first query.
        PDOConverter.getInstance();
    }

    /**
     * Bulk update under one connection; each state is matched to its stored object by primary key.
     */
    public void setState(Collection states) 
           throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) { 
            throw new PDOException(exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }   
    
    /**
     * For each state, in iteration order, finds the object by its primary key with findSource 0
     * and calls setState on it. A missing object raises PDOObjectNotFoundException from the finder
     * and stops the loop; states already applied are not undone here. An empty collection does
     * nothing. The primary key is cast to BHFileTransferLogKey.
     */
    public void _setState(Collection states) 
           throws PDOException
    {
        verifyInit();
        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        
        try {
            if (states != null) {
                BHFileTransferLogState state;
                Object stateobj;
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    stateobj = iter.next();
                    if (stateobj instanceof BHFileTransferLogState) {
                        state = (BHFileTransferLogState)stateobj;
                        PDO pdo = _findByPrimaryKeyWithSource((BHFileTransferLogKey)
                                                     state.getPrimaryKey(),
                                                     0);
                        pdo.setState(state);
                    }
                    else {
                        throw new PDOException("Invalid state object: " + 
                                           stateobj.getClass().getName());
                    }
                }
            }
        }
        catch (PDOException pe) { throw pe; }
        catch (RuntimeException re) { throw re; }
        catch (Exception exc) {
            throw new PDOException(exc);
        }
    }
    
    /**
     * Returns silently once the metadata class is marked initialized; otherwise it always throws
     * IllegalStateException, with the message chosen from the service manager state. The
     * IllegalStateException clause comes first so those messages are not replaced. Any other
     * failure while asking the service manager becomes an IllegalStateException carrying that
     * failure's message.
     */
    private void verifyInit()
      throws IllegalStateException {
        if (!BHFileTransferLogMDO.m_initialized) {
            try {
                com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
                // state 1: the service manager is registered, so metadata exists but is not visible here
                if (ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise) { throw ise; }
            catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
    
       /**
        * Null by default, which makes the three cache-clearing forwarders below do nothing until
        * setCacheClearingAlgorithm is called.
        */
       protected com.melmera.ddc.CacheClearingAlgorithm m_clearingAlgorithm = null;
       /**
        * Only stored and returned by the accessors here; no method in this class reads it to
        * change its behaviour.
        */
       protected boolean m_onAccessEnabled = false;
       public void setCacheClearingAlgorithm(com.melmera.ddc.CacheClearingAlgorithm clearingAlgorithm) { m_clearingAlgorithm = clearingAlgorithm; }
       public void setOnAccessEnabled(boolean val) { m_onAccessEnabled = val; }
       public boolean getOnAccessEnabled() { return m_onAccessEnabled; }
    /**
     * Each forwarder checks for null on every call, so a later setCacheClearingAlgorithm,
     * including one with null, takes effect on the next call.
     */
    public void registerForCacheClearing(BHFileTransferLog obj) { if (m_clearingAlgorithm != null) { m_clearingAlgorithm.register(obj); } }
    public void unregisterForCacheClearing(BHFileTransferLog obj) { if (m_clearingAlgorithm != null) { m_clearingAlgorithm.unregister(obj); } }
    public void onAccessForCacheClearing(BHFileTransferLog obj) { if (m_clearingAlgorithm != null) { m_clearingAlgorithm.onAccess(obj); } }

} //BHFileTransferLogHomeImpl
