package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHXMPMetadataMDO;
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
* Concrete home class used to create and find instances of the PDO
* <code>BHXMPMetadata</code>.
*
* @see BHXMPMetadata
* @see BHXMPMetadataHome
* @see BHXMPMetadataState
* @see BHXMPMetadataImpl
*/
public class BHXMPMetadataHomeImpl extends BHXMPMetadataHome
{
    /**
     * Create a new instance using the specified primary key and type values
     *
     * @param id the primary key used to identify this persistent object
     *
     * @param type the type value of the new persistent object
     *
     * @return <code>BHXMPMetadata</code>
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors.  This exception is also thrown on a duplicate key violation (<code>PDODuplicateKeyException</code>)
     */
    public BHXMPMetadata create(int id, int type) throws PDOException
    {
        // conn stays null if getConnection throws, and closeConnection is still reached with that
        // null. The finally block releases the connection whether _create returns or throws.
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, type);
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
    
    public BHXMPMetadata _create(int id, int type) throws PDOException
    {
        try {
            NativeAttrNode idNode = new NativeAttrNode(BHXMPMetadataMDO.m_id, id);
            NativeAttrNode typeNode = new NativeAttrNode(BHXMPMetadataMDO.m_type, type);
            NativeAttrNode [] attrNodes = { idNode, typeNode };
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHXMPMetadataMDO.m_bHXMPMetadata, attrNodes);
            return new BHXMPMetadataImpl(pobj);
        }
        catch (ContainerException e) {
            // These six code and category pairs are the container errors treated as a duplicate
            // key and surfaced as PDODuplicateKeyException. Every other ContainerException becomes
            // a plain PDOException. The same list appears in _create(BHXMPMetadataState) and both
            // must change together.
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
     * Create a new instance using the specified primary key values and other data initialization
     *
     * @param state the set of initial values for the attributes and associations
     *
     * @return <code>BHXMPMetadata</code>
     *
     * @throws PDOException encapsulating any unexpected errors.  This exception is also thrown on a duplicate key violation (<code>PDODuplicateKeyException</code>)
     * @see BHXMPMetadata
     */
    public BHXMPMetadata create(BHXMPMetadataState state) throws PDOException
    {
        // Same connection pattern as create(int, int): the connection is held only for the
        // duration of _create.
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
    
    public BHXMPMetadata _create(BHXMPMetadataState state) throws PDOException
    {
        verifyInit();
        // check for null state
        if (state == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            ArrayList nodelist = new ArrayList();
            // id and type are the key attributes and must both be present. Every other attribute
            // in the state is optional.
            if (state.getId() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHXMPMetadataMDO.m_id, state.getId().intValue()));
            if (state.getType() == null) {
                throw new PDOException("null values not allowed for create parameters");
            }
            nodelist.add(new NativeAttrNode(BHXMPMetadataMDO.m_type, state.getType().intValue()));
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            // The object is created with its key attributes first. The remaining attributes are
            // applied afterwards, on the returned object.
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHXMPMetadataMDO.m_bHXMPMetadata, attrNodes);
            BHXMPMetadataImpl result = new BHXMPMetadataImpl(pobj);
            // do the set state on the created object
            // we don't want to set the primary key values - they are set when we
            // created our pobj
            BHXMPMetadataState tmpState = new BHXMPMetadataState();
            // With ignoreNulls set, only the non-key fields copied below are applied. A null
            // metadata, keywords, offset or length in the caller's state leaves that attribute
            // untouched instead of clearing it.
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
            if (state.getMetadata() != null) {
                tmpState.setMetadata(state.getMetadata());
                updateState = true;
            }
            if (state.getKeywords() != null) {
                tmpState.setKeywords(state.getKeywords());
                updateState = true;
            }
            if (state.getOffset() != null) {
                tmpState.setOffset(state.getOffset());
                updateState = true;
            }
            if (state.getLength() != null) {
                tmpState.setLength(state.getLength());
                updateState = true;
            }
            // When the state carries only id and type, no second update is issued. The object then
            // keeps whatever the container gave it at creation.
            if (updateState) {
                result._setState(tmpState);
            }
            return result;
        }
        catch (ContainerException e) {
            // Same code and category list as in _create(int, int). Keep the two in step so both
            // create paths report duplicates alike.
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
     * Create new instances using the provided state
     *
     * @param states the collection of states used to specify the new instances
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>
     *
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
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
     * Objects are created one by one in iteration order. An empty collection returns an empty
     * list. A non-state element ends the loop after the earlier elements were already created.
     */
    public Collection _create(Collection states) throws PDOException
    {
        verifyInit();
        // check for null state
        if (states == null) {
            throw new PDOException("null values not allowed for create parameters");
        }
        try {
            // Sized to the input, since each input state yields exactly one result.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            while (iter.hasNext()) {
                obj = iter.next();
                if (obj instanceof BHXMPMetadataState) {
                    results.add(_create((BHXMPMetadataState) obj));
                }
                else {
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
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
     * Remove an instance of this PDO by primary key
     *
     * @param key primary key of the persistent object to remove
     *
     * @throws PDOException if the object does not exist (<code>PDOObjectNotFoundException</code>) or encounters any unexpected errors
     * @see BHXMPMetadata
     * @see PDO#remove
     */
    public void remove(Object key) throws PDOException
    {
        // The lookup opens and closes its own connection before remove() is called on the result.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        }
        else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
     * Find an instance of this PDO by primary key.  The
     * key parameter must be a <code>BHXMPMetadataKey</code>.
     *
     * @param key primary key of the persistent object to find
     *
     * @return <code>PDO</code>
     * @throws PDOException if the object does not exist (<code>PDOObjectNotFoundException</code>) or encounters any unexpected errors
     * @see PDO
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        // The key must be a BHXMPMetadataKey, otherwise the cast throws ClassCastException. A null
        // key passes the cast and is rejected later with "Null key parameter".
        return findByPrimaryKey((BHXMPMetadataKey) key);
    }

    /**
     * Find an instance of this PDO by primary key
     *
     * @param key primary key of the persistent object to find
     *
     * @return <code>BHXMPMetadata</code>
     * @see BHXMPMetadata
     * @throws PDOException if the object does not exist (<code>PDOObjectNotFoundException</code>) or encounters any unexpected errors
     */
    public BHXMPMetadata findByPrimaryKey(BHXMPMetadataKey key) throws PDOException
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
     * Find an instance of this PDO by primary key.  The <code>findSource</code>
     * parameter determines where the instance is found from.
     *
     * @param key primary key of the persistent object to find
     * @param findSource specifies where the instance is found from
     *
     * @return <code>BHXMPMetadata</code>
     * @see BHXMPMetadata
     * @throws PDOException if the object does not exist (<code>PDOObjectNotFoundException</code>) or encounters any unexpected errors
     */
    public BHXMPMetadata findByPrimaryKeyWithSource(BHXMPMetadataKey key, int findSource) throws PDOException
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
    
    public BHXMPMetadata _findByPrimaryKeyWithSource(BHXMPMetadataKey key, int findSource) throws PDOException
    {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        try {
            // Lookup uses the id alone, although create takes both id and type.
            NativeAttrNode idNode = new NativeAttrNode(BHXMPMetadataMDO.m_id, key.getId());
            NativeAttrNode [] keyAttrs = { idNode };
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHXMPMetadataMDO.m_bHXMPMetadata, keyAttrs, findSource);
            // A null result from queryKey is turned into PDOObjectNotFoundException. Callers of
            // this method never see a null return.
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // The converter's result is cast to BHXMPMetadataImpl, so it must return that type for
            // this entity.
            return (BHXMPMetadataImpl) PDOConverter.getInstance().convertToPDO(pobj);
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
     * Find instances using joins across multiple tables.
     *
     * @param pClassAliases The class aliases being queried for.
     *
     * @param pArcNames The arc names being queried for.
     *
     * @param from specifies the from clause for the underlying join
     *
     * @param where specifies the where clause for the underlying join
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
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
    
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
    {
        verifyInit();
        // Both the where and the from clause are required. pClassAliases and pArcNames are passed
        // to queryJoin without a check here.
        if (where == null) {
            throw new PDOException("Null where clause parameter");
        }
        if (from == null) {
            throw new PDOException("Null from clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHXMPMetadataMDO.m_bHXMPMetadata, pClassAliases, pArcNames, from, where);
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
     * Find instances using joins across multiple tables and with a
     * user specified stored procedure.
     *
     * @param pClassAliases The class aliases being queried for.
     *
     * @param pArcNames The arc names being queried for.
     *
     * @param spStatement user defined SQL.
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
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
    
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
    {
        verifyInit();
        // Only the statement is checked. The alias and arc name strings go to queryJoinSP as
        // given.
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHXMPMetadataMDO.m_bHXMPMetadata, pClassAliases, pArcNames, spStatement);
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
     * Find instances using a stored procedure.
     *
     * @param spStatement specifies the stored procedure query
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findByStoredProcedure(String spStatement) throws PDOException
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
            // The statement text is included in the message so the failing query can be identified
            // from the exception.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public Collection _findByStoredProcedure(String spStatement) throws PDOException
    {
        verifyInit();
        if (spStatement == null) {
            throw new PDOException("Null stored procedure parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHXMPMetadataMDO.m_bHXMPMetadata, spStatement);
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
     * Find all instances of this PDO
     *
     * @param cacheOnly if <code>true</code> objects will be returned from the cache only
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @see #findBySQLWhere
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // find source 1 reads from the cache, 0 from the datasource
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
     * Find all instances of this persistent object.  The <code>findSource</code>
     * parameter determines where the instances are found from.
     *
     * @param findSource specifies where the instances are found from
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findAllInstances(int findSource) throws PDOException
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
     * No argument checks apply here. findSource is handed to queryAllInstances unchanged.
     */
    public Collection _findAllInstances(int findSource) throws PDOException
    {
        verifyInit();
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHXMPMetadataMDO.m_bHXMPMetadata, findSource);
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
     * Find all instances that match the supplied where clause.
     *
     * @param whereClause specifies the where clause text used by the query
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        // Defaults findSource to 0, the value findAllInstances(false) passes. Going through the
        // two-argument overload means the connection is opened only there.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Find all instances that match the supplied where clause.
     *
     * @param whereClause specifies the where clause text used by the query
     *
     * @param findSource specifies where the instances are found from
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException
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
            // The where clause text is included in the message so the failing query can be
            // identified.
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHXMPMetadataMDO.m_bHXMPMetadata, whereClause, findSource);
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
     * Find all instances that match the supplied where clause.
     *
     * @param whereClause specifies the where clause text used by the query
     *
     * @param hints specifies query hints which are passed through to the datasource
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
    {
        // Defaults findSource to 0, as findBySQLWhere(String) does.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Find all instances that match the supplied where clause.  The <code>findSource</code>
     * parameter determines where the instances are found from.
     *
     * @param whereClause specifies the where clause text used by the query
     *
     * @param hints specifies query hints which are passed through to the datasource
     *
     * @param findSource specifies where the instances are found from
     *
     * @return <code>Collection</code> of <code>BHXMPMetadata</code>s
     * @see BHXMPMetadata
     * @throws PDOException encapsulating any unexpected errors
     */
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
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
    
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        verifyInit();
        // Only the where clause is required. hints is passed to the datasource as given and may be
        // null.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHXMPMetadataMDO.m_bHXMPMetadata, whereClause, hints, findSource);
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
     * Set the cache clearing algorithm to be invoked for cache
     * entries of this PersistentDO
     *
     * @param clearingAlgorithm the cache clearing algorithm to use, or <code>null</code> for none
     *
     * @see CacheClearingAlgorithm
     */
    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        // A null algorithm turns register, unregister and onAccess below into no-ops.
        m_clearingAlgorithm = clearingAlgorithm;
    }
    
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Only stored and returned by this class. Nothing shown here reads it to decide whether
     * onAccessForCacheClearing is called.
     */
    protected boolean m_onAccessEnabled = false;
    
    public void registerForCacheClearing(BHXMPMetadata obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.register(obj);
        }
    }
    
    public void unregisterForCacheClearing(BHXMPMetadata obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    
    public void onAccessForCacheClearing(BHXMPMetadata obj)
    {
        if (m_clearingAlgorithm != null) {
            m_clearingAlgorithm.onAccess(obj);
        }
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
     * Set state for the objects specified by the primary key in the state objects.  If an object
     * doesn't exist a <code>PDOObjectNotFoundException</code> is thrown.
     *
     * @param states collection of state objects to use for set operation
     *
     * @throws PDOException encapsulating any unexpected errors
     * @see BHXMPMetadataState
     */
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
    
    public void _setState(Collection states) throws PDOException {
        verifyInit();
        if (states == null) {
            throw new PDOException("Null states parameter");
        }
        try {
            // find each object by its key and set its state individually
            if (states != null) {
                Iterator iter = states.iterator();
                while (iter.hasNext()) {
                    Object stateobj = iter.next();
                    if (stateobj instanceof BHXMPMetadataState) {
                        BHXMPMetadataState state = (BHXMPMetadataState) stateobj;
                        // Each state's primary key must name an existing object. A missing one
                        // raises PDOObjectNotFoundException, and states earlier in the collection
                        // have already been applied. Lookups use findSource 0.
                        PDO pdo = _findByPrimaryKeyWithSource((BHXMPMetadataKey)state.getPrimaryKey(), 0);
                        pdo.setState(state);
                    }
                    else {
                        // Iteration stops at the first element that is not a BHXMPMetadataState.
                        // Elements before it have already been updated.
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
     * Forces the converter's static setup at class load. The finders rely on
     * PDOConverter.getInstance() before the first query converts a result.
     */
    static
    {
        // Trigger static init of the converter
        PDOConverter.getInstance();
    }

    /**
     * Every _ method calls this before looking at its arguments. An uninitialized metadata class
     * is therefore reported even when the arguments are null.
     */
    private void verifyInit() throws java.lang.IllegalStateException
    {
        if (!BHXMPMetadataMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A present service manager reporting state 1 yields the class loader message. A
                // missing manager or any other state yields the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }    
            catch (IllegalStateException ise) {
                throw ise;
            }
            catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
