/*
 * Creates, finds, updates and removes BHProject persistent objects through a native container.
 * Most overridden operations take a connection from ConnectionFactoryHolder, delegate to an
 * underscore-prefixed twin that does the work, and release the connection in a finally block. The
 * underscore methods build NativeAttrNode or NativeAttrRangeNode arrays keyed by BHProjectMDO
 * attribute descriptors and pass them to the NativePObjectFactory singleton. The resulting
 * NativePObject or NativeEnumeration is wrapped as BHProjectImpl objects, either directly or
 * through PDOConverter. Most of them first call verifyInit, which throws unless the BHProjectMDO
 * metadata is marked initialized. Container failures become PDOException, and on create a fixed
 * set of code and category pairs becomes PDODuplicateKeyException.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectMDO;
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
 * Instance state is limited to the optional cache-clearing algorithm and the on-access flag
 * declared further down; every other value a method needs comes from its arguments or from the
 * BHProjectMDO and factory singletons.
 */
public class BHProjectHomeImpl extends BHProjectHome
{
    // 
    // implementations of inherited interface methods
    // 
    @Override
    public BHProject create(int id, java.lang.String unionType, int type, java.lang.String name, short deleted, short hasAcl)
        throws PDOException 
    {
        // conn starts as null so that the finally block can always call closeConnection, even when
        // getConnection itself throws before assigning it. The connection therefore brackets the
        // whole _create call, whether that call returns or fails.
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, unionType, type, name, deleted, hasAcl);
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions leave unchanged, so callers see the original type. Only checked
            // exceptions not already handled inside _create are wrapped in a PDOException with the
            // create message.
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
     * Creates an object from raw column values. Unlike the state-based overload, it does not call
     * verifyInit, and it treats all six attributes as required. The primitive arguments always
     * carry a value, so they need no null check.
     */
    public BHProject _create(int id, java.lang.String unionType, int type, java.lang.String name, short deleted, short hasAcl)
        throws PDOException 
    {
        
        try
        {
            // create container attribute node array
            
            NativeAttrNode  idNode  = new NativeAttrNode(BHProjectMDO.m_id,
                id);
            // The two String arguments are the only parameters that can be null here. Each is
            // checked just before its node is built, so a null name is only detected after the id,
            // unionType and type nodes have been created, but still before anything reaches the
            // container.
            if (unionType == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode  unionTypeNode  = new NativeAttrNode(BHProjectMDO.m_unionType,
                unionType);
            NativeAttrNode  typeNode  = new NativeAttrNode(BHProjectMDO.m_type,
                type);
            if (name == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode  nameNode  = new NativeAttrNode(BHProjectMDO.m_name,
                name);
            NativeAttrNode  deletedNode  = new NativeAttrNode(BHProjectMDO.m_deleted,
                deleted);
            NativeAttrNode  hasAclNode  = new NativeAttrNode(BHProjectMDO.m_hasAcl,
                hasAcl);
            // Each node pairs a BHProjectMDO attribute descriptor with its value, in parameter
            // order, and the array is handed unchanged to the factory's create call together with
            // the BHProject class descriptor.
            NativeAttrNode[]  attrNodes =  {
                
                idNode,  unionTypeNode,  typeNode,  nameNode,  deletedNode,  hasAclNode 
            };
            
            // create container PObject and PDO implementation
            
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                BHProjectMDO.m_bHProject, attrNodes );
            // The new PObject is wrapped directly in a BHProjectImpl, whereas the finders in this
            // class go through PDOConverter to turn PObjects into PDOs.
            return new BHProjectImpl(pobj);
        }
        catch (ContainerException e)
        {
            // Six specific code and category pairs reported by the container are classed as a
            // duplicate-key failure, and only the pair counts, not either number alone. For
            // example, code 13003 matches under category 10000 or 10330 but under no other
            // category, and category 10000 matches only with code 16005 or 13003. Every other
            // ContainerException becomes a generic PDOException carrying the same cause.
            if (
                (
                    e.getCode() == 16005
                    &&
                    e.getCategory() == 10000
                )
                ||
                (
                    e.getCode() == 4030
                    &&
                    e.getCategory() == 10300
                )
                ||
                (
                    e.getCode() == 12001
                    &&
                    e.getCategory() == 10320
                )
                ||
                (
                    e.getCode() == 14021
                    &&
                    e.getCategory() == 10700
                )
                ||
                (
                    e.getCode() == 13003
                    &&
                    e.getCategory() == 10000
                )
                ||
                (
                    e.getCode() == 13003
                    &&
                    e.getCategory() == 10330
                )
                )
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                throw new PDOException("Unable to create object", e);
            }
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions, including those thrown by the container factory or the node
            // constructors, are rethrown as they are rather than wrapped.
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        
    }
    @Override
    public BHProject create(BHProjectState state)
        throws PDOException 
    {
        // This wrapper follows the same connection pattern as the raw-value create. The
        // state-based worker below does its own validation and its own exception translation.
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
     * Creates an object from a BHProjectState in two phases. The six required attributes go into
     * the container create call. Any optional attributes the caller set are then written through
     * _setState on the new object.
     */
    public BHProject _create(BHProjectState state)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        // The null check on the state runs outside the try block, after verifyInit, so it is
        // thrown directly rather than passing through the exception translation below.
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try
        {
            // create node list for values in base state
            
            ArrayList  nodelist = new ArrayList();
            if (state.getId() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_id,
                    state.getId().intValue()));
            }
            if (state.getUnionType() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_unionType,
                    state.getUnionType()));
            }
            if (state.getType() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_type,
                    state.getType().intValue()));
            }
            if (state.getName() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_name,
                    state.getName()));
            }
            if (state.getDeleted() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_deleted,
                    state.getDeleted().shortValue()));
            }
            if (state.getHasAcl() == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            } else {
                nodelist.add(new NativeAttrNode(BHProjectMDO.m_hasAcl,
                    state.getHasAcl().shortValue()));
            }
            
            // convert array list to node array
            
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            
            // create container PObject and PDO implementation
            
            NativePObject pobj = NativePObjectFactory.getInstance().create(
                BHProjectMDO.m_bHProject, attrNodes );
            BHProjectImpl result = new BHProjectImpl(pobj);
            
            // update the object with any new state after create
            
            BHProjectState tmpState = new BHProjectState();
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
            // Worked example: a state with creationDate and infoText set and the other five
            // optional fields null copies just those two, sets updateState to true, and causes
            // exactly one _setState call. A state with all seven optional fields null skips the
            // update step entirely and returns the freshly created object.
            if (state.getCreationDate() != null)
            {
                tmpState.setCreationDate(state.getCreationDate());
                updateState = true;
            }
            if (state.getModificationDate() != null)
            {
                tmpState.setModificationDate(state.getModificationDate());
                updateState = true;
            }
            if (state.getAcl() != null)
            {
                tmpState.setAcl(state.getAcl());
                updateState = true;
            }
            if (state.getInfoText() != null)
            {
                tmpState.setInfoText(state.getInfoText());
                updateState = true;
            }
            if (state.getShared() != null)
            {
                tmpState.setShared(state.getShared());
                updateState = true;
            }
            if (state.getAuthRequired() != null)
            {
                tmpState.setAuthRequired(state.getAuthRequired());
                updateState = true;
            }
            if (state.getEnabled() != null)
            {
                tmpState.setEnabled(state.getEnabled());
                updateState = true;
            }
            if (updateState)
            {
                // The update runs on an object that already exists in the container. If _setState
                // fails, the object created above is not removed by this method, and the failure
                // goes through the catch blocks below.
                result._setState(tmpState);
            }
            return result;
        }
        catch (ContainerException e)
        {
            // The same six code and category pairs as in the raw-value create map to
            // PDODuplicateKeyException. This includes any ContainerException raised by the
            // post-create _setState call, since it sits inside the same try block.
            if (
                (
                    e.getCode() == 16005
                    &&
                    e.getCategory() == 10000
                )
                ||
                (
                    e.getCode() == 4030
                    &&
                    e.getCategory() == 10300
                )
                ||
                (
                    e.getCode() == 12001
                    &&
                    e.getCategory() == 10320
                )
                ||
                (
                    e.getCode() == 14021
                    &&
                    e.getCategory() == 10700
                )
                ||
                (
                    e.getCode() == 13003
                    &&
                    e.getCategory() == 10000
                )
                ||
                (
                    e.getCode() == 13003
                    &&
                    e.getCategory() == 10330
                )
                )
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            } else {
                throw new PDOException("Unable to create object", e);
            }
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
    @Override
    public java.util.Collection create(java.util.Collection states)
        throws PDOException 
    {
        // Batch entry point. One connection is held around the whole batch rather than taken once
        // per element.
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
     * Creates one object per element by calling the single-state _create in iteration order. When
     * every element succeeds, the result list has the same size and order as the input, and an
     * empty collection yields an empty list.
     */
    public java.util.Collection _create(java.util.Collection states)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        
        try
        {
            // invoke create(state) for all objects in state collection
            
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            for (Iterator iter = states.iterator(); iter.hasNext(); )
            {
                obj = iter.next();
                // An element of any other type aborts the loop with a PDOException naming its
                // class. Objects already created for earlier elements are left in place by this
                // method.
                if (obj instanceof BHProjectState)
                {
                    results.add(_create((BHProjectState) obj));
                }
                else
                {
                    throw new PDOException("Invalid state object: " +
                        obj.getClass().getName());
                }
            }
            return results;
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to create objects", exc);
        }
    }
    /**
     * Removal is a lookup followed by a remove on the found object. The key therefore has to be a
     * BHProjectKey, because findByPrimaryKeyObject casts it, and any other key type fails with
     * ClassCastException. A key with no stored object makes the lookup throw
     * PDOObjectNotFoundException.
     */
    @Override
    public void remove(java.lang.Object key)
        throws PDOException 
    {
        // the key object represents the primary key 
        // values for an object to be removed 
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null)
        {
            pdo.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }
    
    /**
     * This is the untyped form of findByPrimaryKey used by remove. It casts the argument to
     * BHProjectKey and returns the result as a plain PDO.
     */
    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException
    {
        return (PDO)findByPrimaryKey((BHProjectKey)key);
    }
    
    /**
     * The find source is fixed at 0, the same value that the one-argument findBySQLWhere passes as
     * its default of searching all sources.
     */
    @Override
    public BHProject findByPrimaryKey(BHProjectKey key)
        throws PDOException 
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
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
    
    @Override
    public BHProject findByPrimaryKeyWithSource(BHProjectKey key, int findSource)
        throws PDOException 
    {
        // This variant lets the caller choose the find source. The worker passes the value on to
        // the container unchanged.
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
     * Looks an object up by its single primary-key attribute, id. A one-element key array goes to
     * queryKey with the given find source. A null result becomes PDOObjectNotFoundException, and a
     * hit is converted through PDOConverter.
     */
    public BHProject _findByPrimaryKeyWithSource(BHProjectKey key, int findSource) 
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        // The key is checked before the try block, so this error reaches the caller directly
        // without any translation.
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        
        try
        {
            // create container attribute node array
            
            NativeAttrNode primaryKeyNode1 =
                new NativeAttrNode(BHProjectMDO.m_id,
                    key.getId());
            
            NativeAttrNode[] keyAttrs = { primaryKeyNode1 };
                
            // query the container for single matching PObject
            
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(
                BHProjectMDO.m_bHProject, keyAttrs, findSource);
            
            // if object was found, return corresponding PDO
            // otherwise exception is thrown
            
            if (pobj == null)
            {
                throw new PDOObjectNotFoundException("Object not found");
            }
            else
            {
                // The cast relies on PDOConverter returning a BHProjectImpl for a PObject of the
                // BHProject class. Any other type would raise ClassCastException, which the
                // RuntimeException catch passes on unchanged.
                return (BHProjectImpl)PDOConverter.getInstance().
                        convertToPDO(pobj);
            }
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
    }
    @Override
    public java.util.Collection findByJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String from, java.lang.String where)
        throws PDOException 
    {
        // The join finder uses the same connection-bracketing wrapper. The failure message names
        // the join rather than a create.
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
     * Both the where and from clauses must be non-null and are checked in that order.
     * pClassAliases and pArcNames are passed to queryJoin without any check. The returned
     * enumeration is turned into a collection of PDOs by PDOConverter.
     */
    public java.util.Collection _findByJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String from, java.lang.String where)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }
        
        try
        {
            // query the container for PObjects by relationship
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(
                BHProjectMDO.m_bHProject, pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().
                convertToPDOCollection(psEnum);
            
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
    @Override
    public java.util.Collection findByStoredProcedureJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String spStatement)
        throws PDOException 
    {
        // This wrapper also adds the stored-procedure context to the message of any checked
        // failure it wraps.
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
     * Only spStatement is required. The alias and arc-name strings go to queryJoinSP as given, and
     * the enumeration it returns is converted to PDOs in the same way as the other finders.
     */
    public java.util.Collection _findByStoredProcedureJoin(java.lang.String pClassAliases, java.lang.String pArcNames, java.lang.String spStatement)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try
        {
            // execute stored procedure to find associated PObjects
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(
                BHProjectMDO.m_bHProject, pClassAliases, pArcNames, spStatement);
               
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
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
    @Override
    public java.util.Collection findByStoredProcedure(java.lang.String spStatement)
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
            // The failure message appends the statement text directly after the colon, so the
            // statement appears in logs of wrapped errors.
            throw new PDOException("Unable to find by stored procedure:" +
            spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Runs a stored procedure that returns BHProject rows. Unlike the join variant, it takes no
     * alias or arc-name arguments, so only the class descriptor and the statement reach querySP.
     */
    public java.util.Collection _findByStoredProcedure(java.lang.String spStatement)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        
        try
        {
                                  
            // execute stored procedure to find associated PObjects
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(
                BHProjectMDO.m_bHProject, spStatement);
                  
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
            
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure:" +
            spStatement, exc);
        }
    }
    
    /**
     * cacheOnly true maps to find source 1 and false maps to 0. These are the same two values that
     * the findCacheBy and plain findBy range finders below pass to the container.
     */
    @Override
    public java.util.Collection findAllInstances(boolean cacheOnly)
        throws PDOException 
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances((cacheOnly? 1 : 
                0));
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ",
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * The integer overload passes the caller's find source straight through. Values other than 0
     * and 1 are not checked here.
     */
    @Override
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
            throw new PDOException("Unable to find all instances: ",
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Applies no filter: queryAllInstances is asked for every PObject of the BHProject class from
     * the given source, and the whole enumeration is converted in one call.
     */
    public java.util.Collection _findAllInstances(int findSource)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        
        try
        {
            // query the container for all PObjects of this class
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(
                BHProjectMDO.m_bHProject, findSource);
            return PDOConverter.getInstance().
                convertToPDOCollection(psEnum);
            
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find all instances: ",
                exc);
        }
    }
    /**
     * This overload only supplies the default find source of 0 and opens no connection of its own,
     * because the two-argument overload does that.
     */
    @Override
    public java.util.Collection findBySQLWhere(java.lang.String whereClause)
        throws PDOException 
    {
        // default to searching all sources
        
        return findBySQLWhere(whereClause, 0);
    }
    @Override
    public java.util.Collection findBySQLWhere(java.lang.String whereClause, int findSource)
        throws PDOException 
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
            throw new PDOException("Unable to find by SQL where: " + whereClause,
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only the where clause is validated. It is handed to querySQLWhere as text together with the
     * class descriptor, and the container applies it.
     */
    public java.util.Collection _findBySQLWhere(java.lang.String whereClause, int findSource)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        
        try
        {
            // query the container for PObjects matching the where clause
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(
                BHProjectMDO.m_bHProject, whereClause, findSource);
            return PDOConverter.getInstance().
                convertToPDOCollection(psEnum);
            
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " +
                whereClause, exc);
        }
    }
    
    /**
     * Like findBySQLWhere, this defaults the find source to 0. The hints string is passed on
     * without a null check.
     */
    @Override
    public java.util.Collection findBySQLWhereWithHints(java.lang.String whereClause, java.lang.String hints)
        throws PDOException 
    {
        // default to searching all sources
        
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }    
    @Override
    public java.util.Collection findBySQLWhereWithHints(java.lang.String whereClause, java.lang.String hints, int findSource)
        throws PDOException 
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
            throw new PDOException("Unable to find by SQL where: " + whereClause,
                exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * The where clause is required, but hints may be null. Both go to querySQLWhereWithHints along
     * with the find source, and the enumeration it returns is converted to PDOs.
     */
    public java.util.Collection _findBySQLWhereWithHints(java.lang.String whereClause, java.lang.String hints, int findSource)
        throws PDOException 
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        
        try
        {
            // query the container for PObjects matching the where clause
            
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(
                BHProjectMDO.m_bHProject, whereClause, hints, findSource);
            return PDOConverter.getInstance().
                convertToPDOCollection(psEnum);
            
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " +
                whereClause, exc);
        }
    }
    
    /**
     * Each of the three cache notifications does nothing until setCacheClearingAlgorithm has
     * supplied a non-null algorithm. Setting the algorithm back to null turns all three off again.
     */
    public void registerForCacheClearing(BHProject obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    public void unregisterForCacheClearing(BHProject obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    /**
     * This forwards an access event for the given object to the algorithm, if one has been set.
     */
    public void onAccessForCacheClearing(BHProject obj)
    {
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }
    
    // 
    // static initialization for the home implementation 
    // class which makes sure the PDO converter is set up 
    // 
    static
    {
        // The static block calls PDOConverter.getInstance when this class is loaded, so the
        // converter is set up before any finder here converts PObjects into PDOs.
        PDOConverter.getInstance();
       
    }

    /**
     * The field is null by default, which disables cache-clearing registration. It is protected,
     * so subclasses can read or replace it directly as well as through the setter.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * The flag defaults to false and belongs to this home instance. It is stored and read only
     * through setOnAccessEnabled and getOnAccessEnabled.
     */
    protected boolean m_onAccessEnabled = false;
    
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
    @Override
    public void setState(Collection states)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Batch update of existing objects. The whole batch runs under one connection, and
            // checked failures are wrapped in a PDOException that carries no extra message.
            _setState(states);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Applies each state to the object that already exists for it. The state's primary key is cast
     * to BHProjectKey and looked up with find source 0, and the found PDO then receives setState.
     * States are handled in iteration order, so updates made before a failing element remain
     * applied.
     */
    public void _setState(Collection states)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        
        try
        {
            if (states != null)
            {
                for (Iterator iter = states.iterator(); iter.hasNext(); )
                {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHProjectState)
                    {
                        BHProjectState state = (BHProjectState) stateobj;
                        // A key with no stored object makes this lookup throw
                        // PDOObjectNotFoundException, which ends the loop. A primary key of
                        // another type fails the cast with ClassCastException.
                        PDO pdo = _findByPrimaryKeyWithSource((BHProjectKey) state.getPrimaryKey(), 
                            0);
                        pdo.setState(state);
                    }
                    else
                    {
                        throw new PDOException("Invalid state object: " +
                            stateobj.getClass().getName());
                    }
                }
            }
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
            throw new PDOException(exc);
        }
    }
    @Override
    public Collection findByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // This overload delegates to the worker that fixes the find source at 0.
            return _findByNameDeleted(minName, maxName, minDeleted, maxDeleted);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        // The plain finder searches with find source 0, while findCacheByNameDeleted passes 1.
        // Both variants share doNameDeletedQuery, so validation and query shape are identical
        // apart from the source.
        return doNameDeletedQuery(minName, maxName, minDeleted, maxDeleted, 
            0);
    }
    @Override
    public Collection findByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // This overload passes the caller's find source through both the wrapper and the
            // worker, down to doNameDeletedQuery.
            return _findByNameDeleted(minName, maxName, minDeleted, maxDeleted, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        return doNameDeletedQuery(minName, maxName, minDeleted, maxDeleted, findSource);
    }
    @Override
    public Collection findCacheByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // The cache finder follows the same connection pattern. Its worker differs from the
            // plain worker only in the fixed source value.
            return _findCacheByNameDeleted(minName, maxName, minDeleted, maxDeleted);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findCacheByNameDeleted(String minName, String maxName, Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        return doNameDeletedQuery(minName, maxName, minDeleted, maxDeleted, 
            1);
    }
    /**
     * Builds two range nodes, one for name between minName and maxName and one for deleted between
     * minDeleted and maxDeleted, and sends both to queryAttributeRangeList as a single query. Each
     * pair may have one null end but not both, and this is checked before the container is
     * touched.
     */
    private Collection doNameDeletedQuery(String minName, String maxName, Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();
        // Worked example: minName "a", maxName null, minDeleted 0 and maxDeleted 0 pass both
        // checks and are queried with those bounds. Both name bounds null fails with the Name
        // message before the deleted pair is examined.
        if (minName == null && maxName == null) {
            throw new PDOException("Null min and max parameter for Name");
        }
        if (minDeleted == null && maxDeleted == null) {
            throw new PDOException("Null min and max parameter for Deleted");
        }

        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectMDO.m_name,minName, maxName);
            aList.add(newNode);
            NativeAttrRangeNode newNode1 = new NativeAttrRangeNode(BHProjectMDO.m_deleted,minDeleted, maxDeleted);
            aList.add(newNode1);
            // NativeAttrRangeNode.toArray turns the untyped list into the array form the range
            // query takes. The order of nodes is name first, then deleted.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
                BHProjectMDO.m_bHProject, NativeAttrRangeNode.toArray(aList), findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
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
    @Override
    public Collection findByDeleted(Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByDeleted(minDeleted, maxDeleted);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByDeleted(Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        // Like the name and deleted pair, this worker uses source 0, and its cache twin below uses
        // 1.
        return doDeletedQuery(minDeleted, maxDeleted, 
            0);
    }
    @Override
    public Collection findByDeleted(Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByDeleted(minDeleted, maxDeleted, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByDeleted(Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        return doDeletedQuery(minDeleted, maxDeleted, findSource);
    }
    @Override
    public Collection findCacheByDeleted(Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByDeleted(minDeleted, maxDeleted);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findCacheByDeleted(Short minDeleted,
        Short maxDeleted)
        throws PDOException
    {
        return doDeletedQuery(minDeleted, maxDeleted, 
            1);
    }
    /**
     * Runs a range query on the deleted attribute alone. At least one of minDeleted and maxDeleted
     * must be non-null, and the single range node goes to the same queryAttributeRangeList call
     * used by the two-attribute queries.
     */
    private Collection doDeletedQuery(Short minDeleted,
        Short maxDeleted, int findSource)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (minDeleted == null && maxDeleted == null) {
            throw new PDOException("Null min and max parameter for Deleted");
        }

        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectMDO.m_deleted,minDeleted, maxDeleted);
            aList.add(newNode);
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
                BHProjectMDO.m_bHProject, NativeAttrRangeNode.toArray(aList), findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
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
    @Override
    public Collection findByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // This wrapper delegates to the worker that fixes the find source at 0 for the
            // parentId and name range search.
            return _findByParentIdName(minParentId, maxParentId, minName, maxName);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName)
        throws PDOException
    {
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 
            0);
    }
    @Override
    public Collection findByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByParentIdName(minParentId, maxParentId, minName, maxName, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName, int findSource)
        throws PDOException
    {
        // This overload passes the caller's find source straight through to doParentIdNameQuery.
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, findSource);
    }

    @Override
    public Collection findCacheByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByParentIdName(minParentId, maxParentId, minName, maxName);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findCacheByParentIdName(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName)
        throws PDOException
    {
        return doParentIdNameQuery(minParentId, maxParentId, minName, maxName, 
            1);
    }
    /**
     * Builds a parentId range node followed by a name range node and queries both together. The
     * null check covers only the name bounds; minParentId and maxParentId reach their range node
     * as given.
     */
    private Collection doParentIdNameQuery(java.lang.Integer minParentId, java.lang.Integer maxParentId, String minName, String maxName, int findSource)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();
        if (minName == null && maxName == null) {
            throw new PDOException("Null min and max parameter for Name");
        }

        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectMDO.m_parentId,minParentId, maxParentId);
            aList.add(newNode);
            // The name node is added second, after the parentId node, in the list passed to
            // toArray.
            NativeAttrRangeNode newNode1 = new NativeAttrRangeNode(BHProjectMDO.m_name,minName, maxName);
            aList.add(newNode1);
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
                BHProjectMDO.m_bHProject, NativeAttrRangeNode.toArray(aList), findSource);
                       
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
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
    @Override
    public Collection findByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // This wrapper delegates to the worker that fixes the find source at 0 for the
            // parentId range search.
            return _findByParentId(minParentId, maxParentId);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId)
        throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, 
            0);
    }
    @Override
    public Collection findByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByParentId(minParentId, maxParentId, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId, int findSource)
        throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, findSource);
    }
    @Override
    public Collection findCacheByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByParentId(minParentId, maxParentId);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findCacheByParentId(java.lang.Integer minParentId, java.lang.Integer maxParentId)
        throws PDOException
    {
        return doParentIdQuery(minParentId, maxParentId, 
            1);
    }
    /**
     * Runs a range query on parentId alone. This method has no null check on the bounds, so both
     * values go to the range node as given.
     */
    private Collection doParentIdQuery(java.lang.Integer minParentId, java.lang.Integer maxParentId, int findSource)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();

        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectMDO.m_parentId,minParentId, maxParentId);
            aList.add(newNode);
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
                BHProjectMDO.m_bHProject, NativeAttrRangeNode.toArray(aList), findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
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
    @Override
    public Collection findByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // This wrapper delegates to the worker that fixes the find source at 0 for the
            // projectId range search.
            return _findByProjectId(minProjectId, maxProjectId);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId)
        throws PDOException
    {
        return doProjectIdQuery(minProjectId, maxProjectId, 
            0);
    }
    @Override
    public Collection findByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId, int findSource)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByProjectId(minProjectId, maxProjectId, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId, int findSource)
        throws PDOException
    {
        return doProjectIdQuery(minProjectId, maxProjectId, findSource);
    }
    @Override
    public Collection findCacheByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByProjectId(minProjectId, maxProjectId);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findCacheByProjectId(java.lang.Integer minProjectId, java.lang.Integer maxProjectId)
        throws PDOException
    {
        // Like every findCache variant in this class, this worker passes find source 1 to the
        // shared query helper.
        return doProjectIdQuery(minProjectId, maxProjectId, 
            1);
    }
    /**
     * Runs a range query on the projectId attribute alone. As in doParentIdQuery, the bounds reach
     * the range node without a null check, and the result is converted through PDOConverter.
     */
    private Collection doProjectIdQuery(java.lang.Integer minProjectId, java.lang.Integer maxProjectId, int findSource)
        throws PDOException
    {
        // verify home implementation class is initialized
        
        verifyInit();

        try
        {
            ArrayList aList = new ArrayList();
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHProjectMDO.m_projectId,minProjectId, maxProjectId);
            aList.add(newNode);
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(
                BHProjectMDO.m_bHProject, NativeAttrRangeNode.toArray(aList), findSource);
            
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            throw new PDOException(e);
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
    // verify initialization state
    
    private void verifyInit()
        throws IllegalStateException
    {
        // Returns silently when BHProjectMDO.m_initialized is set. Otherwise it always throws
        // IllegalStateException, with a message chosen from the service manager: a null manager or
        // any state other than 1 gives the not-initialized message, and a manager in state 1 gives
        // the metadata-access message. Because callers invoke it before their try blocks, the
        // exception reaches them unwrapped.
        if (!BHProjectMDO.m_initialized) {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if ((ddcServiceMgr == null)
                    || (ddcServiceMgr.getState() != 1))
                {
                    throw new IllegalStateException("DataXtend has not been initialized or " +
                        "initialization has failed");
                }
                else
                {
                    throw new IllegalStateException("DataXtend unable to access initialized " +
                        "metadata: check class loader configuration");
                }
            }
            catch (IllegalStateException ise)
            {
                throw ise;
            }
            catch (Exception e)
            {
                // Any other failure from getInstance or getState becomes an IllegalStateException
                // carrying only that failure's message, not the failure itself as a cause.
                throw new IllegalStateException("DataXtend unable to determine " +
                    "initialization state: " + e.getMessage());
            }
        }
    }
}
