/*
 * Creates, finds, updates and removes BHPQEntry records through the native persistence factory,
 * turning each native object it gets back into a BHPQEntry. Each public method gets a connection
 * from ConnectionFactoryHolder, calls the matching underscore method, and closes the connection in
 * a finally block. The underscore methods check metadata initialisation, validate their arguments
 * and build attribute or range nodes keyed by the BHPQEntryMDO descriptors. They then run the
 * factory call and turn ContainerException into PDOException or PDODuplicateKeyException. An
 * optional cache-clearing algorithm and an on-access flag are the only instance state, set from
 * outside and shared by all callers of this home.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPQEntryMDO;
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
 * Concrete home for BHPQEntry. Public methods manage the connection and underscore methods do the
 * work, so code already holding a connection can call an underscore method directly without
 * opening a second one.
 */
public class BHPQEntryHomeImpl extends BHPQEntryHome
{
    
    /**
     * Client entry point for creating an entry from its five required attributes. It only brackets
     * _create with a connection, so validation and duplicate-key mapping happen inside _create.
     */
    public BHPQEntry create(
            int id,
            int assetVersionId,
            int type,
            String typeDesc,
            int projectId) throws PDOException
    {
        // Starts as null so the finally block can always pass it to closeConnection, even when
        // getConnection itself throws before assigning it.
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            // No PDOException catch sits between this call and the generic Exception handler. A
            // PDOException from _create that is not a RuntimeException is therefore wrapped again
            // in "Unable to create object", and the original is kept as its cause.
            return _create(
                    id,
                    assetVersionId,
                    type,
                    typeDesc,
                    projectId);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Builds one attribute node per column, in the order id, assetVersionId, type, typeDesc,
     * projectId, and asks the factory to create the native object. Only typeDesc can be null, and
     * it is rejected. Primitive ints cannot be null, so 0 is stored as given.
     */
    public BHPQEntry _create(
            int id,
            int assetVersionId,
            int type,
            String typeDesc,
            int projectId) throws PDOException
    {
        try
        {
            // Each node pairs a BHPQEntryMDO attribute descriptor with its value. The id node is
            // the one later used as the lookup key in _findByPrimaryKeyWithSource.
            NativeAttrNode idNode = new NativeAttrNode(
                    BHPQEntryMDO.m_id, 
                    id);
            NativeAttrNode assetVersionIdNode = new NativeAttrNode(
                    BHPQEntryMDO.m_assetVersionId, 
                    assetVersionId);
            NativeAttrNode typeNode = new NativeAttrNode(
                    BHPQEntryMDO.m_type, 
                    type);
            // This check runs before the factory call, so a null description never reaches the
            // store and no partial object is created.
            if (typeDesc == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode typeDescNode = new NativeAttrNode(
                    BHPQEntryMDO.m_typeDesc, 
                    typeDesc);
            NativeAttrNode projectIdNode = new NativeAttrNode(
                    BHPQEntryMDO.m_projectId, 
                    projectId);
            
            // The array holds the same five attributes that _create(BHPQEntryState) requires, so
            // both create paths produce an object with the same mandatory columns.
            NativeAttrNode[] attrNodes = {
                    idNode,
                    assetVersionIdNode,
                    typeNode,
                    typeDescNode,
                    projectIdNode
            };
            
            // The factory returns the new native object. Any failure it reports as
            // ContainerException is classified in the handler below.
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                    BHPQEntryMDO.m_bHPQEntry, 
                    attrNodes);
            
            // The new native object is wrapped directly in BHPQEntryImpl rather than going through
            // PDOConverter, which the find methods use.
            return new BHPQEntryImpl(pobj);
        }
        catch (ContainerException e)
        {
            // Six fixed code and category pairs from ContainerException are treated as a duplicate
            // key and surface as PDODuplicateKeyException. Callers can catch that type to tell a
            // duplicate from other create failures. The list is the same one used in
            // _create(BHPQEntryState); keep the two in step when editing.
            if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
                ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
                ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
                ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
                ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
                ((e.getCode() == 13003) && (e.getCategory() == 10330)))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else 
            {
                // Any other container code or category becomes a plain PDOException that keeps the
                // ContainerException as its cause.
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create object", exc);
        }
    }
    
    /**
     * Client entry point for creating an entry from a state object. The connection is held for the
     * whole of _create(state), so the follow-up _setState for optional fields runs on the same
     * connection.
     */
    public BHPQEntry create(BHPQEntryState state) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            // As with the parameter-list create, a PDOException that is not a RuntimeException is
            // wrapped again here, so callers see "Unable to create object" with the real error as
            // its cause.
            return _create(state);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Creates an entry in two steps. First it creates the native object with the five mandatory
     * attributes. Then, if any optional field is set, it applies those fields with a second state
     * update. Because of this order the object already exists when the second step runs, and a
     * failure there leaves it created.
     */
    public BHPQEntry _create(BHPQEntryState state) throws PDOException
    {
        // Throws IllegalStateException before any work if the BHPQEntry metadata has not been
        // initialised.
        verifyInit();
        
        // A null state is rejected here, outside the try block, so it is not reported through the
        // create-failure wrapping below.
        if (state == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try
        {
            // Collects the mandatory nodes in a fixed order. The first null mandatory getter
            // aborts the create, so no native object is made.
            ArrayList nodelist = new ArrayList();
            
            // The same pattern follows for assetVersionId, type, typeDesc and projectId. Each
            // non-null value becomes a node, and a null one throws. For example, a state with id 7
            // but no projectId builds four nodes, then throws at the projectId check before the
            // factory is called.
            if (state.getId() != null)
            {
                nodelist.add(new NativeAttrNode(
                        BHPQEntryMDO.m_id, 
                        state.getId().intValue()));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            if (state.getAssetVersionId() != null)
            {
                nodelist.add(new NativeAttrNode(
                        BHPQEntryMDO.m_assetVersionId, 
                        state.getAssetVersionId().intValue()));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            if (state.getType() != null)
            {
                nodelist.add(new NativeAttrNode(
                        BHPQEntryMDO.m_type, 
                        state.getType().intValue()));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            if (state.getTypeDesc() != null)
            {
                nodelist.add(new NativeAttrNode(
                        BHPQEntryMDO.m_typeDesc, 
                        state.getTypeDesc()));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            if (state.getProjectId() != null)
            {
                nodelist.add(new NativeAttrNode(
                        BHPQEntryMDO.m_projectId, 
                        state.getProjectId().intValue()));
            }
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            
            // StateUtil turns the untyped list into the node array the factory expects, keeping
            // the insertion order above.
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            
            // This is the same factory call as the parameter-list create, so the duplicate-key
            // codes below apply equally here.
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                    BHPQEntryMDO.m_bHPQEntry, 
                    attrNodes);
            
            // The wrapper is created before the optional fields are applied, because _setState is
            // called on this instance.
            BHPQEntryImpl result = new BHPQEntryImpl(pobj);
            
            // A separate state object carries only status, scheduledDate and creationDate. The
            // mandatory fields already written are not sent a second time.
            BHPQEntryState tmpState = new BHPQEntryState();
            // Set to ignore nulls so that optional fields left unset in tmpState do not overwrite
            // the stored values with null.
            tmpState.setIgnoreNulls(true);
            // Stays false when all three optional fields are null, which skips the extra update
            // entirely. For example, a state with only status set turns this true and sends one
            // update carrying just the status.
            boolean updateState = false;
            
            // The same copy-and-flag step follows for scheduledDate and creationDate. Each is
            // copied only when non-null.
            if (state.getStatus() != null)
            {
                tmpState.setStatus(state.getStatus());
                updateState = true;
            }
            
            if (state.getScheduledDate() != null)
            {
                tmpState.setScheduledDate(state.getScheduledDate());
                updateState = true;
            }
            
            if (state.getCreationDate() != null)
            {
                tmpState.setCreationDate(state.getCreationDate());
                updateState = true;
            }
            
            // _setState is called on the implementation directly, not through the public setState,
            // so no second connection is opened inside the create.
            if (updateState)
            {
                result._setState(tmpState);
            }
            
            return result;
        }
        catch (ContainerException e)
        {
            // The same duplicate-key classification as in the parameter-list create. Codes not
            // listed give a generic create failure.
            if (((e.getCode() == 16005) && (e.getCategory() == 10000)) ||
                ((e.getCode() == 4030) && (e.getCategory() == 10300)) ||
                ((e.getCode() == 12001) && (e.getCategory() == 10320)) ||
                ((e.getCode() == 14021) && (e.getCategory() == 10700)) ||
                ((e.getCode() == 13003) && (e.getCategory() == 10000)) ||
                ((e.getCode() == 13003) && (e.getCategory() == 10330)))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else 
            {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create object", exc);
        }
    }
    
    /**
     * Creates many entries under one connection by delegating to _create(Collection). The returned
     * collection holds the new entries in the input's iteration order.
     */
    public Collection create(Collection states) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _create(states);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Creates one entry per element by calling _create(BHPQEntryState) in turn. Nothing is rolled
     * back here: if the third element fails, the first two stay created and the exception
     * propagates. An empty collection returns an empty list.
     */
    public Collection _create(Collection states) throws PDOException
    {
        verifyInit();
        
        if (states == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try
        {
            // The list is pre-sized to the input size, since each successful element adds exactly
            // one result.
            ArrayList results = new ArrayList(states.size());
            
            Object obj = null;
            
            Iterator iter = states.iterator();
            while (iter.hasNext())
            {
                obj = iter.next();
                // Every element must be a BHPQEntryState. A wrong type aborts the loop at that
                // point, after earlier elements were created. A null element fails on getClass()
                // with a NullPointerException.
                if (!(obj instanceof BHPQEntryState))
                {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
                }
                
                // Each call runs verifyInit and the full mandatory-field checks again, and may
                // throw PDODuplicateKeyException for that element.
                results.add(_create((BHPQEntryState) obj));
            }
            
            return results;
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to create objects", exc);
        }
    }
    
    /**
     * Removes the entry for a key by looking it up through findByPrimaryKeyObject and calling
     * remove on the result. The lookup opens and closes its own connection, so remove() runs after
     * that connection has been closed.
     */
    public void remove(Object key) throws PDOException
    {
        PDO pdo = findByPrimaryKeyObject(key);
        // A missing object normally already raised PDOObjectNotFoundException inside the lookup.
        // This branch is reached only if the converter returned null.
        if (pdo != null)
        {
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }
    
    /**
     * Generic key entry point. The key must be a BHPQEntryKey, because the cast throws
     * ClassCastException for any other type.
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        return findByPrimaryKey((BHPQEntryKey)key);
    }
    
    /**
     * Looks up by primary key using find source 0, the default source, under its own connection.
     * PDOException, including not-found, is rethrown unchanged instead of being wrapped.
     */
    public BHPQEntry findByPrimaryKey(BHPQEntryKey key) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            // Same as findByPrimaryKeyWithSource(key, 0).
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            //rethrow PDOExceptions
            throw pe;
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Same lookup as findByPrimaryKey, but the caller picks the find source, which is passed
     * straight to the factory's queryKey.
     */
    public BHPQEntry findByPrimaryKeyWithSource(BHPQEntryKey key, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findByPrimaryKeyWithSource(key, findSource);
        }
        catch (PDOException pe)
        {
            //rethrow PDOExceptions
            throw pe;
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Looks up one entry by its id. The key's id becomes a single-node key array, and the factory
     * is queried with the given find source. A null key or a missing object throws instead of
     * returning null.
     */
    public BHPQEntry _findByPrimaryKeyWithSource(BHPQEntryKey key, int findSource) throws PDOException
    {
        verifyInit();
        
        if (key == null)
        {
            throw new PDOException("Null key parameter");
        }
        
        try
        {
            NativePObject pobj;
            // Only the id attribute makes up the key, matching the id node written by both create
            // paths.
            NativeAttrNode idNode = new NativeAttrNode(
                    BHPQEntryMDO.m_id,
                    key.getId());
            
            NativeAttrNode[] keyAttrs = {
                    idNode 
            };
            
            // Returns null when no object matches, which is turned into an exception below.
            pobj = NativePObjectFactory.getInstance().queryKey(
                    BHPQEntryMDO.m_bHPQEntry,
                    keyAttrs,
                    findSource);
            
            // Not-found is signalled by exception, so callers such as _setState need no null check
            // of their own. The exception passes through the handlers below unchanged.
            if (pobj == null)
            {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // PDOConverter chooses the PDO instance for the native object, and the result is cast
            // to BHPQEntryImpl. A converter result of any other class would raise
            // ClassCastException, which is rethrown as a RuntimeException.
            return (BHPQEntryImpl) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (PDOException pe)
        {
            //rethrow PDOExceptions
            throw pe;
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find object", exc);
        }
    }
    
    /**
     * Join query under its own connection. The alias and arc-name strings and the from and where
     * clauses are passed through unchanged to _findByJoin.
     */
    public Collection findByJoin(String pClassAliases,
            String pArcNames,
            String from,
            String where) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findByJoin(pClassAliases, pArcNames, from, where);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by join", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public Collection _findByJoin(String pClassAliases,
            String pArcNames,
            String from,
            String where) throws PDOException
    {
        verifyInit();
        
        // The where clause is checked before the from clause. A call with both null therefore
        // reports "Null where clause parameter". The alias and arc-name arguments are not checked
        // here and may be null.
        if (where == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null)
        {
            throw new PDOException("Null from clause parameter");
        }
        
        try
        {
            // The factory runs the join for the BHPQEntry class and returns an enumeration of
            // native objects. The converter turns that into a collection of PDOs.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                    BHPQEntryMDO.m_bHPQEntry,
                    pClassAliases,
                    pArcNames,
                    from,
                    where);
            
            return (PDOConverter.getInstance().convertToPDOCollection(psEnum));
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by join", exc);
        }
    }
    
    /**
     * Stored-procedure join under its own connection. The statement text is handed through
     * unchanged, together with the aliases and arc names.
     */
    public Collection findByStoredProcedureJoin(String pClassAliases,
            String pArcNames,
            String spStatement) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public Collection _findByStoredProcedureJoin(String pClassAliases,
            String pArcNames,
            String spStatement) throws PDOException
    {
        verifyInit();
        
        // Only the statement is required. The alias and arc-name strings are forwarded as given,
        // null included.
        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try
        {
            // This is a separate factory entry point, queryJoinSP, from the plain queryJoin. The
            // statement is not parsed or checked here.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
                    BHPQEntryMDO.m_bHPQEntry,
                    pClassAliases,
                    pArcNames,
                    spStatement);
            
            return (PDOConverter.getInstance().convertToPDOCollection(psEnum));
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }
    
    /**
     * Runs a stored-procedure query under its own connection. The failure message includes the
     * statement text, which helps identify which call failed.
     */
    public Collection findByStoredProcedure(String spStatement) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findByStoredProcedure(spStatement);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Validates the statement and then runs it through the factory's querySP for the BHPQEntry
     * class.
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException
    {
        verifyInit();
        
        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try
        {
            // The results are converted with the same PDOConverter path as every other multi-row
            // query in this class.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
                    BHPQEntryMDO.m_bHPQEntry, 
                    spStatement);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }
    
    /**
     * The boolean is mapped onto the integer find source before delegating. For example,
     * findAllInstances(true) runs _findAllInstances(1).
     */
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            // 1 = cache only, 0 = default source
            return _findAllInstances((cacheOnly ? 1 : 0));
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Same as the boolean overload, but the caller passes any find-source value directly.
     */
    public Collection findAllInstances(int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findAllInstances(findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Fetches every BHPQEntry from the chosen find source. No filter is applied here, so the size
     * of the result depends only on the store.
     */
    public Collection _findAllInstances(int findSource) throws PDOException
    {
        verifyInit();
        
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
                    BHPQEntryMDO.m_bHPQEntry,
                    findSource);
            
            return (PDOConverter.getInstance().convertToPDOCollection(psEnum));
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }
    
    /**
     * Uses the default find source 0 through the two-argument overload. Only that overload opens a
     * connection.
     */
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        return findBySQLWhere(whereClause, 0);
    }
    
    /**
     * Runs a raw where clause against BHPQEntry under its own connection. Failure messages include
     * the clause text.
     */
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findBySQLWhere(whereClause, findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only a null clause is rejected. The clause text is passed to querySQLWhere as given, without
     * any parsing here.
     */
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        verifyInit();
        
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        
        try
        {
            // The find source decides where the factory looks. The existing findAllInstances
            // comment gives 0 as the default source and 1 as cache only.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
                    BHPQEntryMDO.m_bHPQEntry,
                    whereClause,
                    findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }
    
    /**
     * Delegates with the default find source 0. As with findBySQLWhere, the overload it calls
     * opens the connection.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
    {
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }
    
    /**
     * Where-clause query with an extra hints string, under its own connection. Both strings are
     * passed through to the underscore method.
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only the where clause must be non-null. The hints string is not checked and may be null.
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        verifyInit();
        
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        
        try
        {
            // Uses querySQLWhereWithHints rather than querySQLWhere, so the hints reach the
            // factory alongside the clause.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
                    BHPQEntryMDO.m_bHPQEntry,
                    whereClause,
                    hints,
                    findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }
    
    /**
     * Registers the entry with the cache-clearing algorithm. When no algorithm has been set, the
     * call does nothing.
     */
    public void registerForCacheClearing(BHPQEntry obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    public void unregisterForCacheClearing(BHPQEntry obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    /**
     * Reports an access to the clearing algorithm when one is set. This method does not read
     * m_onAccessEnabled, so any gating on that flag is up to the caller.
     */
    public void onAccessForCacheClearing(BHPQEntry obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }
    
    /**
     * Set through setCacheClearingAlgorithm and null until then. Every cache-clearing hook checks
     * for null first.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored and returned by the accessors here. No method in this class reads it.
     */
    protected boolean m_onAccessEnabled = false;
    
    static {
        // initialize converter singleton
        PDOConverter.getInstance();
    }
    
    /**
     * Replaces the algorithm used by all three cache-clearing hooks. Passing null turns those
     * hooks into no-ops.
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        m_clearingAlgorithm = clearingAlgorithm;
    }
    
    /**
     * Sets the flag that getOnAccessEnabled returns. No other method in this class reads it.
     */
    public void setOnAccessEnabled(boolean val)
    {
        m_onAccessEnabled = val;
    }
    
    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }
    
    /**
     * Bulk update under one connection. A PDOException that is not a RuntimeException falls into
     * the generic handler and is wrapped once more, without an added message.
     */
    public void setState(Collection states) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            
            _setState(states);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Applies each state to the stored entry with the same primary key. Every entry is looked up
     * from the default source 0, and updates happen one by one with no rollback. A failure on the
     * second state leaves the first one applied.
     */
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();
        
        // A null collection is rejected before the loop, so the later inner null test always
        // passes.
        if (states == null)
        {
            throw new PDOException("Null states parameter");
        }
        
        try
        {
            if (states != null)
            {
                // An empty collection makes no lookups and returns normally.
                Iterator iter = states.iterator();
                while (iter.hasNext())
                {
                    Object stateobj = iter.next();
                    // A non-state element stops the loop at that point. Elements processed before
                    // it keep their updates.
                    if (!(stateobj instanceof BHPQEntryState))
                    {
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
                    }
                    
                    BHPQEntryState state = (BHPQEntryState) stateobj;
                    
                    // The lookup throws not-found rather than returning null, which is why pdo is
                    // used without a check. The state's primary key must be a BHPQEntryKey, or the
                    // cast fails.
                    PDO pdo = _findByPrimaryKeyWithSource((BHPQEntryKey) state.getPrimaryKey(), 
                    0);
                    
                    // The whole state object is handed to the entry's own setState. What happens
                    // to null fields depends on that state's ignore-nulls setting.
                    pdo.setState(state);
                }
            }
        }
        catch (PDOException pe)
        {
            //rethrow PDOExceptions
            throw pe;
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
    }
    
    /**
     * Type range query on the default source, under its own connection. At least one bound must be
     * non-null.
     */
    public java.util.Collection findByType(java.lang.Integer minType, java.lang.Integer maxType) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByType(minType, maxType);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Fixes the find source at 0 and delegates to doTypeQuery.
     */
    public java.util.Collection _findByType(java.lang.Integer minType, java.lang.Integer maxType) throws PDOException
    {
        return doTypeQuery(minType, maxType, 0);
    }
    
    public java.util.Collection findByType(java.lang.Integer minType, java.lang.Integer maxType, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByType(minType, maxType, findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Passes the caller's find source through to doTypeQuery unchanged.
     */
    public java.util.Collection _findByType(java.lang.Integer minType, java.lang.Integer maxType, int findSource) throws PDOException
    {
        return doTypeQuery(minType, maxType, findSource);
    }
    
    /**
     * Cache-only variant of findByType. It opens a connection like the others and delegates with
     * source 1.
     */
    public java.util.Collection findCacheByType(java.lang.Integer minType, java.lang.Integer maxType) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByType(minType, maxType);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Find source 1 is the cache-only value named in findAllInstances.
     */
    public java.util.Collection _findCacheByType(java.lang.Integer minType, java.lang.Integer maxType) throws PDOException
    {
        return doTypeQuery(minType, maxType, 1);
    }
    
    /**
     * Shared body for all findByType and findCacheByType variants. It builds one range node on the
     * type attribute and runs a range-list query with the given source. For example,
     * findCacheByType(2, 7) gives a single node with bounds 2 and 7, queried with source 1.
     */
    private java.util.Collection doTypeQuery(java.lang.Integer minType, java.lang.Integer maxType, int findSource) throws PDOException
    {
        verifyInit();
        
        // Both bounds null is the only rejected combination. A single null bound is passed to the
        // range node as it is.
        if (minType == null && maxType == null)
        {
            throw new PDOException("Null min and max parameter for Type");
        }
        
        try
        {
            ArrayList aList = new ArrayList();
            // The Integer bounds are passed as objects, not unboxed, so a null bound does not
            // throw here.
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHPQEntryMDO.m_type,
                    minType,
                    maxType);
            aList.add(newNode);
            // The list is turned into an array for the factory. Every node in the array limits the
            // same query.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHPQEntryMDO.m_bHPQEntry, 
                    NativeAttrRangeNode.toArray(aList), 
                    findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            // ContainerException is wrapped without the duplicate-key classification used by
            // create, because a query has no key to clash.
            throw new PDOException(e);
        }
    
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
    }
    
    /**
     * Combined type and asset-version range query on the default source, under its own connection.
     * Each attribute needs at least one non-null bound.
     */
    public java.util.Collection findByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByTypeAndAssetVersionId(minType, maxType, minAssetVersionId, maxAssetVersionId);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Fixes the find source at 0 for the combined type and asset-version query.
     */
    public java.util.Collection _findByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId) throws PDOException
    {
        return doTypeAndAssetVersionIdQuery(minType, maxType, minAssetVersionId, maxAssetVersionId, 0);
    }
    public java.util.Collection findByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByTypeAndAssetVersionId(minType, maxType, minAssetVersionId, maxAssetVersionId, findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public java.util.Collection _findByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId, int findSource) throws PDOException
    {
        return doTypeAndAssetVersionIdQuery(minType, maxType, minAssetVersionId, maxAssetVersionId, findSource);
    }
    
    /**
     * Cache-only variant of the type and asset-version query. It delegates with source 1.
     */
    public java.util.Collection findCacheByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByTypeAndAssetVersionId(minType, maxType, minAssetVersionId, maxAssetVersionId);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Source 1 limits the combined range query to the cache.
     */
    public java.util.Collection _findCacheByTypeAndAssetVersionId(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId) throws PDOException
    {
        return doTypeAndAssetVersionIdQuery(minType, maxType, minAssetVersionId, maxAssetVersionId, 1);
    }
    
    /**
     * Builds two range nodes, type then assetVersionId, and sends both in one range-list query, so
     * each result has to match both ranges.
     */
    private java.util.Collection doTypeAndAssetVersionIdQuery(java.lang.Integer minType, java.lang.Integer maxType, java.lang.Integer minAssetVersionId, java.lang.Integer maxAssetVersionId, int findSource) throws PDOException
    {
        verifyInit();
        
        if (minType == null && maxType == null)
        {
            throw new PDOException("Null min and max parameter for Type");
        }
        
        // Checked after the type bounds. A call with both attributes fully null therefore reports
        // the Type message first.
        if (minAssetVersionId == null && maxAssetVersionId == null)
        {
            throw new PDOException("Null min and max parameter for AssetVersionId");
        }
        
        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHPQEntryMDO.m_type,
                    minType,
                    maxType);
            aList.add(newNode);
            // The second node adds the asset-version range to the same list, after the type node.
            NativeAttrRangeNode newNode1 = new NativeAttrRangeNode(BHPQEntryMDO.m_assetVersionId,
                    minAssetVersionId,
                    maxAssetVersionId);
            aList.add(newNode1);
            // Both nodes go in a single query, not as two queries whose results are merged here.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHPQEntryMDO.m_bHPQEntry, 
                    NativeAttrRangeNode.toArray(aList), 
                    findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
        }
    
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
    }
    
    /**
     * Type and scheduled-date range query on the default source, under its own connection.
     */
    public java.util.Collection findByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByTypeAndScheduledDate(minType, maxType, minScheduledDate, maxScheduledDate);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public java.util.Collection _findByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate) throws PDOException
    {
        return doTypeAndScheduledDateQuery(minType, maxType, minScheduledDate, maxScheduledDate, 0);
    }
    public java.util.Collection findByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate, int findSource) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findByTypeAndScheduledDate(minType, maxType, minScheduledDate, maxScheduledDate, findSource);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public java.util.Collection _findByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate, int findSource) throws PDOException
    {
        return doTypeAndScheduledDateQuery(minType, maxType, minScheduledDate, maxScheduledDate, findSource);
    }
    
    public java.util.Collection findCacheByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate) throws PDOException
    {
        Object conn = null;
        
        try
        {
            // needs to be called in all methods used by client apps
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByTypeAndScheduledDate(minType, maxType, minScheduledDate, maxScheduledDate);
        }
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
        finally
        {
            // needs to be called when connection is obtained
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public java.util.Collection _findCacheByTypeAndScheduledDate(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate) throws PDOException
    {
        return doTypeAndScheduledDateQuery(minType, maxType, minScheduledDate, maxScheduledDate, 1);
    }
    
    /**
     * Builds a type range node and a scheduledDate range node and queries both together with the
     * given find source.
     */
    private java.util.Collection doTypeAndScheduledDateQuery(java.lang.Integer minType, java.lang.Integer maxType, java.util.Date minScheduledDate, java.util.Date maxScheduledDate, int findSource) throws PDOException
    {
        verifyInit();
        
        // Only the type bounds are checked. Both date bounds may be null and go to the range node
        // as they are.
        if (minType == null && maxType == null)
        {
            throw new PDOException("Null min and max parameter for Type");
        }
        
        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHPQEntryMDO.m_type,
                    minType,
                    maxType);
            aList.add(newNode);
            // The Date bounds are passed through as objects, without copying or converting them
            // here.
            NativeAttrRangeNode newNode1 = new NativeAttrRangeNode(BHPQEntryMDO.m_scheduledDate,
                    minScheduledDate,
                    maxScheduledDate);
            aList.add(newNode1);
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHPQEntryMDO.m_bHPQEntry, 
                    NativeAttrRangeNode.toArray(aList), 
                    findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
        }
    
        catch (RuntimeException re)
        {
            // throw RuntimeExceptions
            throw re;
        }
        catch (Exception exc)
        {
            // wrap all checked exceptions
            throw new PDOException(exc);
        }
    }
    
    
    /**
     * Guards every underscore query and state method. It returns silently when the BHPQEntry
     * metadata flag is set and throws IllegalStateException otherwise, with a message that depends
     * on the service manager's state.
     */
    private void verifyInit() throws IllegalStateException
    {
        // The check reads a static flag on BHPQEntryMDO, so the same answer holds for every home
        // instance in this class loader.
        if (!BHPQEntryMDO.m_initialized)
        {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A non-null manager in state 1 gives the metadata-access message. A null manager
                // or any other state gives the not-initialised message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // Rethrows the IllegalStateException chosen above unchanged, so the generic
                // handler below cannot replace its message.
                throw ise;
            } catch (Exception e) {
                 // Any other failure while reading the manager becomes an IllegalStateException.
                 // It carries only that failure's message, not the exception as its cause.
                 throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
