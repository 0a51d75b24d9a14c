package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSchemaVersionMDO;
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
import java.util.Date;
import java.util.Iterator;

/**
 * Home implementation for BHSchemaVersion persistent objects.
 */
public class BHSchemaVersionHomeImpl extends BHSchemaVersionHome {

    /**
     * create method to create a new object given all of the inital data values
     * 
     * @param id 
     * @param version 
     * @param creationDate 
     * @return BHSchemaVersion 
     * @throws PDOException
     */
    @Override
    public BHSchemaVersion create(int id, String version, Date creationDate) throws PDOException 
    {
        Object conn = null;
        try
        {
            // conn is never passed on. It is held only so the finally block can close it, and
            // closeConnection runs on every path, even when getConnection threw and conn is still
            // null.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, version, creationDate);
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions pass through unwrapped. Only checked exceptions are wrapped with
            // the create message.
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
     * create method to create a new object given all of the inital data values
     * 
     * @param id 
     * @param version 
     * @param creationDate 
     * @return BHSchemaVersion 
     * @throws PDOException
     */
    public BHSchemaVersion _create(int id, String version, Date creationDate) throws PDOException 
    {
        try
        {
            /*
             * build up our array of attr nodes with the input parameter 
             * data
             */
            NativeAttrNode idNode = new NativeAttrNode(BHSchemaVersionMDO.m_id, id);
            // id is a primitive and needs no null check. version and creationDate are both
            // required, and the nodes go into the array in the order id, version, creationDate.
            if (version == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode versionNode = new NativeAttrNode(BHSchemaVersionMDO.m_version, version);
            if (creationDate == null)
            {
                throw new PDOException("null values not allowed for create parameters");
            }
            NativeAttrNode creationDateNode = new NativeAttrNode(BHSchemaVersionMDO.m_creationDate, creationDate);

            /*
             * put all of the attr nodes into an array
             */
            NativeAttrNode[] attrNodes = new NativeAttrNode[] { idNode, versionNode, creationDateNode };

            /* create the new empty persistent object */
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHSchemaVersionMDO.m_bHSchemaVersion, attrNodes);

            /* create the new object and register it with the client cache */
            return new BHSchemaVersionImpl(pobj);
                
        }
        catch (ContainerException e)
        {
            /*
             * Check for duplicate key
             */
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() ==  4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                // Any of the listed code and category pairs from the container is reported as a
                // duplicate key. Every other container failure becomes a plain PDOException, so
                // callers can tell the two apart by type.
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else
            {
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


    /**
     * create method to create a new object given its state object
     *
     * @param state
     * @return BHSchemaVersion
     * @throws PDOException
     */
    @Override
    public BHSchemaVersion create(BHSchemaVersionState state) throws PDOException 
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
     * create method to create a new object given its state object
     *
     * @param state
     * @return BHSchemaVersion
     * @throws PDOException
     */
    public BHSchemaVersion _create(BHSchemaVersionState state) throws PDOException 
    {
        // Initialization is verified before arguments, so an uninitialized runtime is reported
        // even when the arguments are also bad.
        verifyInit();

        if(state == null)
            throw new PDOException("null values not allowed for create parameters");

        try
        {
            /*
             * build up our array of attr nodes with the input parameter 
             * data
             */
            ArrayList nodelist = new ArrayList();


            // Every field of the state is required, even though the getters return objects. The id
            // is unboxed with intValue, which is why a null id must be rejected here.
            if(state.getId() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHSchemaVersionMDO.m_id, state.getId().intValue()));

            if(state.getVersion() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHSchemaVersionMDO.m_version, state.getVersion()));

            if(state.getCreationDate() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHSchemaVersionMDO.m_creationDate, state.getCreationDate()));


            /*
             * put all of the attr nodes into an array
             */
            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            /* create the new empty persistent object */
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHSchemaVersionMDO.m_bHSchemaVersion, attrNodes);

            /* create the new object and register it with the client cache */
            return new BHSchemaVersionImpl(pobj);
            
        }
        catch (ContainerException e)
        {
            /*
             * Check for duplicate key
             */
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() ==  4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                // This is the same code and category table as the other _create. Keep the two
                // lists identical so both create paths report duplicates the same way.
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
            else
            {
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


    /**
     * create method to create a new objects given the state objects.
     * wrap the call to _create with a connection
     *
     * @param states
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection create(Collection states) throws PDOException 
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
     * create method to create a new objects given the state objects
     *
     * @param states
     * @return Collection
     * @throws PDOException
     */
    public Collection _create(Collection states) throws PDOException 
    {
        verifyInit();

        if  (states == null) 
            throw  new PDOException("null values not allowed for create parameters");
        
        try
        {
            // An empty collection yields an empty list. Results keep the iteration order of the
            // input.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            // Each element goes to _create(BHSchemaVersionState) directly rather than through the
            // public create, so the whole batch runs on the one connection the caller opened. The
            // loop stops at the first failing element, and objects already created for earlier
            // elements are not undone here.
            for(Iterator iter = (Iterator)states.iterator(); iter.hasNext() ;)
            {
                obj = iter.next();
                // Any element that is not a BHSchemaVersionState aborts the batch.
                if (obj instanceof BHSchemaVersionState)
                    results.add(_create((BHSchemaVersionState)obj));
                else
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());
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
     * remove method to remove an object with the given primary key
     * 
     * @param key 
     * @throws PDOException
     */
    @Override
    public void remove(Object key) throws PDOException 
    {
        // The key must be a BHSchemaVersionKey; the cast in findByPrimaryKeyObject throws
        // ClassCastException for any other type.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null)
            pdo.remove();
        else
            throw new PDOObjectNotFoundException("Unable to find object for removal");
    }
    
    /* findByPrimaryKeyObject method */
    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException {
        /*
         * just delegate to the other findByPrimaryKey method with the key
         */
        return findByPrimaryKey((BHSchemaVersionKey)key);
    }
    /**
     * findByPrimaryKey method to find the object given the primary key
     * @param key
     * @return BHSchemaVersion
     * @throws PDOException
     */
    @Override
    public BHSchemaVersion findByPrimaryKey(BHSchemaVersionKey key) throws PDOException 
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Plain lookups always use find source 0.
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            // As in the underscore finder, PDOException passes through unchanged so the not-found
            // type reaches the caller.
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
     * findByPrimaryKey method to find the object given the primary key and source
     * @param key
     * @return BHSchemaVersion
     * @throws PDOException
     */
    @Override
    public BHSchemaVersion findByPrimaryKeyWithSource(BHSchemaVersionKey key, int findSource) throws PDOException 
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
     * findByPrimaryKey method to find the object given the primary key
     * @param key
     * @return BHSchemaVersion
     * @throws PDOException
     */
    public BHSchemaVersion _findByPrimaryKeyWithSource(BHSchemaVersionKey key, int findSource) throws PDOException 
    {
        verifyInit();

        if (key == null) 
        {
            throw new PDOException("Null key parameter");
        }

        try
        {
            // The primary key consists of the id attribute alone.
            NativeAttrNode idNode = new NativeAttrNode(BHSchemaVersionMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = new NativeAttrNode[] { idNode };

            /* find the persistent object */
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHSchemaVersionMDO.m_bHSchemaVersion, keyAttrs, findSource);
            // This method never returns null: a missing object is always reported by exception.
            if (pobj == null) 
                throw new PDOObjectNotFoundException("Object not found");
 
            /* convert the persistent object to its PDO */
            return (BHSchemaVersionImpl)PDOConverter.getInstance().convertToPDO(pobj);
                
        }
        catch (PDOException pe)
        {
            // PDOException is rethrown before the generic handler so a not-found result keeps its
            // PDOObjectNotFoundException type instead of becoming "Unable to find object".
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
     * findByJoin method to find a collection of objects given the join data
     * @param pClassAliases
     * @param pArcNames
     * @param from
     * @param where
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException 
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
     * findByJoin method to find a collection of objects given the join data
     * @param pClassAliases
     * @param pArcNames
     * @param from
     * @param where
     * @return Collection
     * @throws PDOException
     */
    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException 
    {
        verifyInit();

        // from and where are required. pClassAliases and pArcNames are passed on unchecked and may
        // be null.
        if(where == null) 
            throw new PDOException("Null where clause parameter");
        if (from == null)
            throw new PDOException("Null from clause parameter");

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHSchemaVersionMDO.m_bHSchemaVersion, pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
                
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
     * findByStoredProcedureJoin method to find objects given a stored procedure and arguments
     * @param pClassAliases
     * @param pArcNames
     * @param spStatement
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException 
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * findByStoredProcedureJoin method to find objects given a stored procedure and arguments
     * @param pClassAliases
     * @param pArcNames
     * @param spStatement
     * @return Collection
     * @throws PDOException
     */
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException 
    {
        verifyInit();

        // Only the statement is required. Aliases and arc names go through unchecked.
        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHSchemaVersionMDO.m_bHSchemaVersion, pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * findByStoredProcedure method to find objects given a stored procedure and arguments
     * @param spStatement
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findByStoredProcedure(String spStatement) throws PDOException 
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
            // The error message embeds the full statement text.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * findByStoredProcedure method to find objects given a stored procedure and arguments
     * @param spStatement
     * @return Collection
     * @throws PDOException
     */
    public Collection _findByStoredProcedure(String spStatement) throws PDOException 
    {
        verifyInit();

        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHSchemaVersionMDO.m_bHSchemaVersion, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }


    /**
     * findAllInstances method to get all instances, optionally from the cache only
     * @param cacheOnly
     * @return The PDO objects are returned in a java.util.Collection.
     * @throws PDOException
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly) throws PDOException 
    {
                Object conn = null;
                try
                {
                    conn = ConnectionFactoryHolder.getConnection();
                    // cacheOnly true is passed as find source 1 and false as 0, the same 0 used by
                    // the default find paths.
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
     * findAllInstances method to get all instances with a specified data source.
     * @param findSource
     * @return The PDO objects are returned in a java.util.Collection.
     * @throws PDOException
     */
    @Override
    public Collection findAllInstances(int findSource) throws PDOException 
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
     * findAllInstances method to get all instances with a specified data source.
     * @param findSource
     * @return The PDO objects are returned in a java.util.Collection.
     * @throws PDOException
     */
    public Collection _findAllInstances(int findSource) throws PDOException 
    {
        verifyInit();
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHSchemaVersionMDO.m_bHSchemaVersion, findSource);
                    return PDOConverter.getInstance().convertToPDOCollection(psEnum);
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
     * findBySQLWhere method to find objects given a SQL where clause
     * @param whereClause
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhere(String whereClause) throws PDOException 
    {
        // The overload with a find source of 0 opens and closes the connection itself.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * findBySQLWhere method to find objects given a SQL where clause
     * @param whereClause
     * @param findSource
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource) throws PDOException 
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
                    throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
                }
                finally
                {
                    ConnectionFactoryHolder.closeConnection(conn);
                }
                        
    }
    /**
     * findBySQLWhere method to find objects given a SQL where clause
     * @param whereClause
     * @param findSource
     * @return Collection
     * @throws PDOException
     */
    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException 
    {
        verifyInit();
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHSchemaVersionMDO.m_bHSchemaVersion, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * findBySQLWhereWithHints method to find objects given a SQL where clause and query hints
     * @param whereClause
     * @param hints
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException 
    {
        // The overload with a find source of 0 opens and closes the connection itself.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * findBySQLWhereWithHints method to find objects given a SQL where clause and query hints
     * @param whereClause
     * @param hints
     * @param findSource
     * @return Collection
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException 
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
                    throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
                }
                finally
                {
                    ConnectionFactoryHolder.closeConnection(conn);
                }
                        
    }
    /**
     * findBySQLWhereWithHints method to find objects given a SQL where clause and query hints
     * @param whereClause
     * @param hints
     * @param findSource
     * @return Collection
     * @throws PDOException
     */
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException 
    {
        verifyInit();
        // Only the where clause is required; hints are passed through as given, including null.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHSchemaVersionMDO.m_bHSchemaVersion, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    public void registerForCacheClearing(BHSchemaVersion obj)
    {
        // All three cache-clearing hooks do nothing until an algorithm has been set.
        if(m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }

    public void unregisterForCacheClearing(BHSchemaVersion obj)
    {
        if(m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    }

    public void onAccessForCacheClearing(BHSchemaVersion obj)
    {
        if(m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /* instance variables */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;

    /**
     * This flag is only stored and returned here; this class does not read it when handling
     * access.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     * static initializer - make sure the PDOConverter singleton is initialized
     */
    static
    {
        // Creating the converter singleton when the class loads means every later getInstance call
        // in this class reuses that initialized instance.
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
     * setState method to set the state objects of the given PDO objects
     *
     * @param states
     * @throws PDOException
     */
    @Override
    public void setState(Collection states) throws PDOException 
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
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * setState method to set the state objects of the given PDO objects
     *
     * @param states
     * @throws PDOException
     */
    public void _setState(Collection states) throws PDOException 
    {
        verifyInit();

        // A null collection is rejected, while an empty one sets nothing and returns normally.
        if (states == null)
            throw new PDOException("Null states parameter");

        try
        {
            if (states != null)
            {
                for(Iterator iter = (Iterator)states.iterator(); iter.hasNext() ;)
                {
                    Object stateobj =  iter.next();
                    if (stateobj instanceof BHSchemaVersionState)
                    {
                        BHSchemaVersionState state = (BHSchemaVersionState)stateobj;
                        // Calls the underscore finder directly so every lookup in the loop shares
                        // the caller's connection. It always uses find source 0, and a state whose
                        // object does not exist raises PDOObjectNotFoundException. States applied
                        // before a failure stay applied.
                        PDO pdo = _findByPrimaryKeyWithSource((BHSchemaVersionKey)state.getPrimaryKey(), 0);
                        pdo.setState(state);
                    }
                    else
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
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

    private void verifyInit()
        throws IllegalStateException
    {
        // The metadata flag must be set before any attribute node or query can be built, so every
        // underscore method checks it first. The failure is an unchecked IllegalStateException,
        // not a PDOException.
        if (!BHSchemaVersionMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // Service manager state 1 produces the class-loader message. Any other state, or a
                // missing manager, produces the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                else
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch (IllegalStateException ise)
            {
                // Rethrown first so the two messages above are not rewrapped by the generic
                // handler below.
                throw ise;                    
            }
            catch (Exception e)
            {
                // Only the message of the lookup failure is kept; the original exception is not
                // attached as a cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
