package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishStateItemMDO;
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
 * Home for BHPublishStateItem objects. Each public method gets a connection from
 * ConnectionFactoryHolder, delegates to the matching underscore method and closes the connection
 * in a finally block. The underscore methods neither get nor release a connection. Runtime
 * exceptions pass through unchanged; other exceptions are wrapped in a PDOException.
 */
public class BHPublishStateItemHomeImpl extends BHPublishStateItemHome
{
    public BHPublishStateItemHomeImpl()
    {
        super();
    }

    /**
     * Create a new BHPublishStateItem from the specified parameters.
     *
     * @param id
     * @param assetVersionGeneration
     * @param assetVersionUrl
     * @return the new BHPublishStateItem object
     * @throws PDOException
     */
    @Override
    public BHPublishStateItem create(int id, int assetVersionGeneration, String assetVersionUrl)
        throws PDOException
    {
        // Declared outside the try so the finally block can close whatever connection was
        // obtained.
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, assetVersionGeneration, assetVersionUrl);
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
            // conn is still null here if getConnection itself threw.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public BHPublishStateItem _create(int id, int assetVersionGeneration, String assetVersionUrl)
        throws PDOException
    {
        try
        {
            NativeAttrNode idNode = new NativeAttrNode(BHPublishStateItemMDO.m_id,
                                                  id);
            NativeAttrNode assetVersionGenerationNode =
                                new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionGeneration,
                                                   assetVersionGeneration);
            // A null url is rejected before the factory create is called, so nothing is stored.
            // The two int attributes cannot be null.
            if (assetVersionUrl == null)
                throw new PDOException("null values not allowed for create parameters");
            NativeAttrNode assetVersionUrlNode =
                                new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionUrl,
                                                   assetVersionUrl);

            // The attribute order is id, assetVersionGeneration, assetVersionUrl. The state-based
            // _create builds its list in the same order.
            NativeAttrNode[] attrNodes = { idNode, assetVersionGenerationNode, assetVersionUrlNode };

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHPublishStateItemMDO.m_bHPublishStateItem, attrNodes);

            return new BHPublishStateItemImpl(pobj);
        }
        catch (ContainerException e)
        {
            // The ContainerException code and category pairs listed here are reported as
            // PDODuplicateKeyException, so callers can tell a key clash apart from other create
            // failures. This list is repeated in the state-based _create and must stay in step
            // with it. Any other ContainerException becomes a plain PDOException.
            if ((e.getCode() == 16005 && e.getCategory() == 10000)
                || (e.getCode() == 4030 && e.getCategory() == 10300)
                || (e.getCode() == 12001 && e.getCategory() == 10320)
                || (e.getCode() == 14021 && e.getCategory() == 10700)
                || (e.getCode() == 13003 && e.getCategory() == 10000)
                || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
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
     * Create a new BHPublishStateItem from the specified BHPublishStateItemState.
     *
     * @param state the state to create from
     * @return the new BHPublishStateItem
     * @throws PDOException
     */
    @Override
    public BHPublishStateItem create(BHPublishStateItemState state)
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
    public BHPublishStateItem _create(BHPublishStateItemState state)
        throws PDOException
    {
        verifyInit();
        // A null state is rejected outright. Each of the three create attributes in the state must
        // also be non-null. The first null one throws before any node is sent to the factory.
        if (state == null)
            throw new PDOException("null values not allowed for create parameters");
        try
        {
            ArrayList nodelist = new ArrayList();

            // check for null create values in the state object
            if (state.getId() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHPublishStateItemMDO.m_id, state.getId().intValue()));

            if (state.getAssetVersionGeneration() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionGeneration, state.getAssetVersionGeneration().intValue()));

            if (state.getAssetVersionUrl() == null)
                throw new PDOException("null values not allowed for create parameters");
            else
                nodelist.add(new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionUrl, state.getAssetVersionUrl()));
            // end null create value checks

            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);

            NativePObject pobj =
                NativePObjectFactory.getInstance().create(BHPublishStateItemMDO.m_bHPublishStateItem, attrNodes);

            BHPublishStateItemImpl result = new BHPublishStateItemImpl(pobj);

            // set non-null attrs which are not included in create
            BHPublishStateItemState tmpState = new BHPublishStateItemState();
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
            if (state.getDeployUrl() != null)
            {
                tmpState.setDeployUrl(state.getDeployUrl());
                updateState = true;
            }
            if (updateState)
            {
                result._setState(tmpState);
            }


            return result;
        }
        catch (ContainerException e)
        {
            // This is the same duplicate key mapping as in the attribute-based _create, and both
            // lists must be kept identical. It also covers a ContainerException raised by the
            // follow-up _setState of deployUrl, not only the factory create.
            if ((e.getCode() == 16005 && e.getCategory() == 10000)
                || (e.getCode() == 4030 && e.getCategory() == 10300)
                || (e.getCode() == 12001 && e.getCategory() == 10320)
                || (e.getCode() == 14021 && e.getCategory() == 10700)
                || (e.getCode() == 13003 && e.getCategory() == 10000)
                || (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }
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
     * Create new BHPublishStateItems from the list of BHPublishStateItemStates.
     *
     * @param states the Collection of states to create from
     * @return the Collection of new BHPublishStateItems
     * @throws PDOException
     */
    @Override
    public Collection create(Collection states)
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
    public Collection _create(Collection states)
        throws PDOException
    {
        verifyInit();
        if (states == null)
            throw new PDOException("null values not allowed for create parameters");
        try
        {
            // Presized to the input, since exactly one result is added per element on success.
            ArrayList results = new ArrayList(states.size());
            Object obj = null;
            Iterator iter = states.iterator();
            // Creates happen one by one in iteration order. If an element is invalid or a create
            // fails, the objects created for earlier elements stay created, and the partial
            // results list is not returned.
            while (iter.hasNext())
            {
                obj = iter.next();
                if (obj instanceof BHPublishStateItemState)
                {
                    results.add(_create((BHPublishStateItemState) obj));
                }
                else
                {
                    throw new PDOException("Invalid state object: "+obj.getClass().getName());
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
     * Remove the BHPublishStateItem.
     *
     * @param key the primary key of the object to remove
     * @throws PDOException
     */
    @Override
    public void remove(Object key)
        throws PDOException
    {
        // The key is cast to BHPublishStateItemKey, so a key of another type fails with
        // ClassCastException. A null key reaches _findByPrimaryKeyWithSource, which rejects it
        // with a PDOException.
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
     * Lookup the BHPublishStateItem for the specified key.
     *
     * @param key the primary key of the object to find
     * @return the object with the specified primary key
     * @throws PDOException
     */
    public PDO findByPrimaryKeyObject(Object key)
        throws PDOException
    {
        // This adapts the untyped key used by remove to the typed finder. It uses find source 0
        // through findByPrimaryKey.
        return findByPrimaryKey((BHPublishStateItemKey) key);
    }

    /**
     * Lookup the BHPublishStateItem for the specified key.
     *
     * @param key the primary key of the object to find
     * @return the object with the specified primary key
     * @throws PDOException
     */
    @Override
    public BHPublishStateItem findByPrimaryKey(BHPublishStateItemKey key)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // A plain primary key lookup always uses find source 0.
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

    /**
     * Lookup the BHPublishStateItem for the specified key setting the source flag.
     *
     * @param key the primary key of the object to find
     * @param findSource a constant determining where to load the object from
     * @return the object with the specified primary key
     * @throws PDOException
     */
    @Override
    public BHPublishStateItem findByPrimaryKeyWithSource(BHPublishStateItemKey key,
                                                    int findSource)
        throws PDOException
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
    public BHPublishStateItem _findByPrimaryKeyWithSource(BHPublishStateItemKey key,
                                                    int findSource)
        throws PDOException
    {
        verifyInit();
        if (key == null)
            throw new PDOException("Null key parameter");
        try
        {
            // The key has the single id attribute. An id match is the only criterion passed to
            // queryKey.
            NativeAttrNode idNode = new NativeAttrNode(BHPublishStateItemMDO.m_id,
                                                  key.getId());

            NativeAttrNode[] keyAttrs = { idNode };

            NativePObject pobj =
                NativePObjectFactory.getInstance().queryKey(BHPublishStateItemMDO.m_bHPublishStateItem, keyAttrs, findSource);
            // A missing object is reported by exception, never by returning null.
            if (pobj == null)
            {
                throw new PDOObjectNotFoundException("Object not found");
            }
            else
            {
                return (BHPublishStateItemImpl) PDOConverter.getInstance().convertToPDO(pobj);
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

    /**
     * Join based query.  Finds the base objects and joins to
     * any related objects.
     *
     * @param pClassAliases the names of class aliases to be included
     *                      multiple aliases must be separated by a comma
     * @param pArcNames names of the arcs over which the joins
     *                  are to be made multiple arcs must be separated by a comma
     * @param from from clause
     * @param where where clause using SQL syntax
     */
    @Override
    public Collection findByJoin (String pClassAliases, String pArcNames,
                                  String from, String where)
        throws PDOException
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
    public Collection _findByJoin (String pClassAliases, String pArcNames,
                                  String from, String where)
        throws PDOException
    {
        verifyInit();
        // where and from are required. pClassAliases and pArcNames are passed to queryJoin
        // unchecked, null included.
        if (where == null)
            throw new PDOException("Null where clause parameter");

        if (from == null)
            throw new PDOException("Null from clause parameter");
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoin(BHPublishStateItemMDO.m_bHPublishStateItem,
                                                   pClassAliases,
                                                   pArcNames,
                                                   from, where);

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
     * Stored procedure based join query.
     *
     * @param pClassAliases names of related class aliases,
     *                      multiple aliases must be separated by a comma
     * @param pArcNames names of the arcs over which the join are made,
     *                  multiple arcs must be separated by a comma
     * @param spStatement the stored procedure statement
     * @see #findByJoin
     */
    @Override
    public Collection findByStoredProcedureJoin (String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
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
    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
        throws PDOException
    {
        verifyInit();
        // Only the statement is required here. The alias and arc lists are passed on as given.
        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryJoinSP(BHPublishStateItemMDO.m_bHPublishStateItem,
                                                     pClassAliases,
                                                     pArcNames,
                                                     spStatement);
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
     * Query the specified stored procedure.
     *
     * @param spStatement the stored procedure statement to execute
     * @return the collection of objects resulting from the stored procedure
     * @throws PDOException
     */
    @Override
    public Collection findByStoredProcedure(String spStatement)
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
            // The statement text is included in the message to identify the failing call.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findByStoredProcedure(String spStatement)
        throws PDOException
    {
        verifyInit();
        if (spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySP(BHPublishStateItemMDO.m_bHPublishStateItem, spStatement);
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
     * Find all BHPublishStateItem.  The cacheOnly flag selects find source 1
     * when true and find source 0 when false.
     *
     * @param cacheOnly only return cached objects
     * @return the collection of BHPublishStateItem objects
     * @throws PDOException
     */
    @Override
    public Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // cacheOnly maps to find source 1 when true and 0 when false.
            return _findAllInstances((cacheOnly ?
                        1 : 0));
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
     * Find all BHPublishStateItem from the given find source.
     *
     * @param findSource a constant determining where to load the objects from
     * @return the collection of BHPublishStateItem objects
     * @throws PDOException
     */
    @Override
    public Collection findAllInstances(int findSource)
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
    public Collection _findAllInstances(int findSource)
        throws PDOException
    {
        verifyInit();
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().queryAllInstances(BHPublishStateItemMDO.m_bHPublishStateItem,
                                                           findSource);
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
     * Query the database for BHPublishStateItem with the specified SQL where clause.
     *
     * @param whereClause SQL where clause
     * @return the collection of BHPublishStateItem objects matching the where clause
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhere(String whereClause)
        throws PDOException
    {
        // Defaults to find source 0, the same source that findByPrimaryKey uses.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Query the database for BHPublishStateItem with the specified SQL where clause.
     *
     * @param whereClause SQL where clause
     * @param findSource determines where the query goes
     * @return the collection of BHPublishStateItem objects matching the where clause
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhere(String whereClause, int findSource)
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
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findBySQLWhere(String whereClause, int findSource)
        throws PDOException
    {
        verifyInit();
        // The where clause is required. The result may be an empty collection; an empty result is
        // not an error.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhere(BHPublishStateItemMDO.m_bHPublishStateItem,
                                                       whereClause, findSource);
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
     * Query the database for BHPublishStateItem with the specified SQL where clause.
     *
     * @param whereClause SQL where clause
     * @param hints a SQL hint clause
     * @return the collection of BHPublishStateItem objects matching the where clause
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints)
        throws PDOException
    {
        // Defaults to find source 0, as in findBySQLWhere.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Query the database for BHPublishStateItem with the specified SQL where clause.
     *
     * @param whereClause SQL where clause
     * @param hints a SQL hint clause
     * @param findSource determines where the query goes
     * @return the collection of BHPublishStateItem objects matching the where clause
     * @throws PDOException
     */
    @Override
    public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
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
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
        throws PDOException
    {
        verifyInit();
        // Only the where clause is checked. hints is passed to the factory as given, null
        // included.
        if (whereClause == null)
            throw new PDOException("Null where clause parameter");
        try
        {
            NativeEnumeration psEnum =
                NativePObjectFactory.getInstance().querySQLWhereWithHints(BHPublishStateItemMDO.m_bHPublishStateItem,
                                                                whereClause, 
                                                                hints, 
                                                                findSource);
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
     * @see CacheClearingAlgorithm
     */
    public void registerForCacheClearing(BHPublishStateItem obj)
    {
        // With no clearing algorithm set, registration is silently skipped.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.register(obj);
        }
    }
    /**
     * @see CacheClearingAlgorithm
     */
    public void unregisterForCacheClearing(BHPublishStateItem obj)
    {
        // With no clearing algorithm set, this does nothing.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.unregister(obj);
        }
    }
    /**
     * @see CacheClearingAlgorithm
     */
    public void onAccessForCacheClearing(BHPublishStateItem obj)
    {
        // With no clearing algorithm set, access is not tracked.
        if (m_clearingAlgorithm != null)
        {
            m_clearingAlgorithm.onAccess(obj);
        }
    }

    /**
     * Null until setCacheClearingAlgorithm is called. The three cache clearing hooks above check
     * for null before using it.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * Stored and returned by getOnAccessEnabled. No other method in this class reads it.
     */
    protected boolean m_onAccessEnabled = false;

    static
    {
        // initialize the PDO converter so that the singleton can be loaded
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
     * Set the state of the given objects in the collection.
     *
     * @param states the Collection of states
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
    public void _setState(Collection states) throws PDOException
    {
        verifyInit();
        // A null collection is rejected here. An empty collection updates nothing and completes
        // normally.
        if (states == null)
            throw new PDOException("Null states parameter");
        try
        {
            if (states != null)
            {
                Iterator iter = states.iterator();
                while (iter.hasNext())
                {
                    Object stateobj = iter.next();
                    // Elements are handled in iteration order, and any element that is not a
                    // BHPublishStateItemState aborts the rest of the batch.
                    if (stateobj instanceof BHPublishStateItemState)
                    {
                        BHPublishStateItemState state = (BHPublishStateItemState)stateobj;
                        // The lookup always uses find source 0. A missing key throws and stops the
                        // loop. States earlier in the iteration have already had setState applied
                        // by then.
                        PDO pdo = _findByPrimaryKeyWithSource((BHPublishStateItemKey)state.getPrimaryKey(),
                                                        0);
                        pdo.setState(state);
                    }
                    else
                    {
                        throw new PDOException("Invalid state object: "+stateobj.getClass().getName());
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
    /**
     * This throws the unchecked IllegalStateException rather than PDOException. In the public
     * wrappers it therefore leaves through the RuntimeException clause and is never wrapped. It is
     * a no-op once BHPublishStateItemMDO.m_initialized is true.
     */
    private void verifyInit()
        throws IllegalStateException
    {
        if (!BHPublishStateItemMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager that reports state 1 gets the class-loader message. A null manager, or
                // any other state, gets the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else
                {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise)
            {
                throw ise;
            }
            catch (Exception e)
            {
                throw new IllegalStateException("DataXtend unable to determine initialization state: "+e.getMessage());
            }
        }
    }

}
