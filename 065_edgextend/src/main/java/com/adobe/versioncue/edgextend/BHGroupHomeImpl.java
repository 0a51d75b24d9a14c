package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupMDO;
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
 * The concrete implementation of the generated PDO Home interface for the
 * <code>BHGroup</code> class.
 */
public class BHGroupHomeImpl extends BHGroupHome
{
    /**
     * Creates a new object of the BHGroup class with the specified
     * identifier attribute values.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public BHGroup create(int id, String name) throws PDOException
    {
        // Pattern shared by every public method: a connection is held for the length of the
        // underscore call and released in finally, whether that call returns or throws.
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, name);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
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
     * The underscore variants do the work without acquiring a connection; the public methods wrap
     * them with one.
     */
    public BHGroup _create(int id, String name) throws PDOException
    {
        try
        {
            NativeAttrNode idNode = new NativeAttrNode(BHGroupMDO.m_id, id);

            // Only name is checked; id is a primitive int and cannot be null.
            if (name == null)
                throw new PDOException("null values not allowed for create parameters");

            NativeAttrNode nameNode = new NativeAttrNode(BHGroupMDO.m_name, name);

            NativeAttrNode[] attrNodes = { idNode, nameNode };
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHGroupMDO.m_bHGroup, attrNodes);

            return new BHGroupImpl(pobj);
        }
        catch (ContainerException e)
        {
            // Only these six code and category pairs from the container are reported as
            // PDODuplicateKeyException. Any other ContainerException becomes a plain PDOException.
            // The same list is repeated in _create(BHGroupState), and the two must stay identical
            // so both create paths report a duplicate the same way.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }

            throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Creates a new object of the BHGroup class using the values
     * contained in the specified state object.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public BHGroup create(BHGroupState state) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _create(state);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHGroup _create(BHGroupState state) throws PDOException
    {
        verifyInit();

        if (state == null)
            throw new PDOException("null values not allowed for create parameters");

        try
        {
            ArrayList nodelist = new ArrayList();

            // Id and name are the attributes passed to the factory create call and must both be
            // present; the comment may be null.
            if (state.getId() == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHGroupMDO.m_id, state.getId().intValue()));

            if (state.getName() == null)
                throw new PDOException("null values not allowed for create parameters");
            nodelist.add(new NativeAttrNode(BHGroupMDO.m_name, state.getName()));

            NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject pobj = NativePObjectFactory.getInstance().create(BHGroupMDO.m_bHGroup, attrNodes);

            BHGroupImpl result = new BHGroupImpl(pobj);

            // Optional attributes are not passed to the factory create call. They are gathered in
            // a separate state with ignoreNulls set and applied to the new object afterwards, so
            // the object already exists before the comment is written.
            BHGroupState tmpState = new BHGroupState();
            tmpState.setIgnoreNulls(true);
            boolean updateState = false;
    
            if (state.getComment() != null)
            {
                tmpState.setComment(state.getComment());
                updateState = true;
            }
    
            // _setState runs only when at least one optional attribute was given, so a state
            // holding just id and name causes no second write.
            if (updateState)
            {
                result._setState(tmpState);
            }

            return result;
        }
        catch (ContainerException e)
        {
            // Same duplicate-key mapping as in _create(int, String); a pair added or removed here
            // must be changed there too.
            if ((e.getCode() == 16005 && e.getCategory() == 10000) ||
                (e.getCode() == 4030 && e.getCategory() == 10300) ||
                (e.getCode() == 12001 && e.getCategory() == 10320) ||
                (e.getCode() == 14021 && e.getCategory() == 10700) ||
                (e.getCode() == 13003 && e.getCategory() == 10000) ||
                (e.getCode() == 13003 && e.getCategory() == 10330))
            {
                throw new PDODuplicateKeyException("Duplicate key", e);
            }

            throw new PDOException("Unable to create object", e);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
    }

    /**
     * Creates new instances of the BHGroup class using the values
     * contained in the specified <code>Collection</code> of state objects.
     * @return a <code>Collection</code> of the created BHGroup instances.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to create object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _create(Collection states) throws PDOException
    {
        verifyInit();

        if (states == null)
            throw new PDOException("null values not allowed for create parameters");

        try
        {
            // Sized to the input, since each state produces exactly one created object.
            ArrayList results = new ArrayList(states.size());

            Object obj = null;
            Iterator iter = states.iterator();

            while (iter.hasNext())
            {
                obj = iter.next();
                if (!(obj instanceof BHGroupState))
                    throw new PDOException("Invalid state object: " + obj.getClass().getName());

                // Objects are created one at a time in iteration order. The first element that is
                // not a BHGroupState, or the first failed create, ends the loop, and objects
                // created before it are not removed here. An empty collection yields an empty
                // list.
                results.add(_create((BHGroupState)obj));
            }

            return results;
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to create objects", exc);
        }
    }

    /**
     * Removes the BHGroup object with the specified primary key
     * object from the repository.
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
    public void remove(Object key) throws PDOException
    {
        // The lookup goes through findByPrimaryKeyObject, so the key must be a BHGroupKey.
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null)
            pdo.remove();
        else
            throw new PDOObjectNotFoundException("Unable to find object for removal");
    }

    /**
     * Finds an instance of the BHGroup class using the
     * specified primary key object.
     *
     * @return the PDO instance
     * @throws PDOObjectNotFoundException if the object is not found
     */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
        // A key of any other type fails this cast with ClassCastException, which no handler here
        // wraps.
        return findByPrimaryKey((BHGroupKey) key);
    }

    /**
     * Finds an instance of the BHGroup class using the
     * specified primary key attributes.
     *
     * @return the instance
     * @throws PDOObjectNotFoundException if the object is not found
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public BHGroup findByPrimaryKey(BHGroupKey key) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        }
        catch (PDOException pe)
        {
            throw pe;  // do not wrap this pdo exception
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Finds an instance of the BHGroup class using the
     * specified primary key attributes.
     *
     * @return the instance
     * @throws PDOObjectNotFoundException if the object is not found
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public BHGroup findByPrimaryKeyWithSource(BHGroupKey key, int findSource) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        }
        catch (PDOException pe)
        {
            throw pe;  // do not wrap this pdo exception
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHGroup _findByPrimaryKeyWithSource(BHGroupKey key, int findSource) throws PDOException
    {
        verifyInit();

        if (key == null)
            throw new PDOException("Null key parameter");

        try
        {
            // The key lookup uses the id attribute alone.
            NativeAttrNode idNode = new NativeAttrNode(BHGroupMDO.m_id, key.getId());

            NativeAttrNode[] keyAttrs = { idNode };
            NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHGroupMDO.m_bHGroup, keyAttrs, findSource);

            // queryKey's null result is turned into PDOObjectNotFoundException, so this method
            // never returns null.
            if (pobj == null)
                throw new PDOObjectNotFoundException("Object not found");

            // The cast relies on the converter producing a BHGroupImpl for a BHGroup object.
            return (BHGroupImpl)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (PDOException pe)
        {
            // Rethrown as is so callers can still tell PDOObjectNotFoundException apart from other
            // failures.
            throw pe;  // do not wrap this pdo exception
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find object", exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * classAliases, arcNames, from and where clause parameters.
     *
     * @param pClassAliases is a <code>String</code> of class names with aliases,
     * separated by commas (e.g., <code>"Person,Employee e"</code>)
     * @param pArcNames is a <code>String</code> of related arcs,
     * separated by commas (e.g., <code>"Employer,City"</code>)
     * @param from is a <code>String</code> of embedded SQL statements used in the SQL FROM clause
     * for a table join (e.g., <code>"Employee inner join PEmployer on Employee.ssn = PEmployer.ssn SP_ARC"</code>)
     * @param where is a <code>String</code> of embedded SQL statements used in the SQL WHERE clause
     * for filtering a result set (e.g., <code>"Employee.empId > 12345"</code>)
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException
    {
        verifyInit();

        // Where is checked before from, so when both are null the where message is reported.
        if (where == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        else if (from == null)
        {
            throw new PDOException("Null from clause parameter");
        }

        try
        {
            // Class aliases and arc names are not checked and reach the factory as given, null
            // included.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHGroupMDO.m_bHGroup, pClassAliases, pArcNames, from, where);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by join", exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * classAliases, arc names, and the stored procedure that will be
     * used to query the object store.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException
    {
        verifyInit();

        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            // Class aliases and arc names are passed through unchecked; only the statement is
            // required.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHGroupMDO.m_bHGroup, pClassAliases, pArcNames, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure join", exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using a stored procedure.
     *
     * @param spStatement returns the object store instances that correspond to the result set
     * returned from the stored procedure
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            // The statement text is included in the message to identify which call failed.
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByStoredProcedure(String spStatement) throws PDOException
    {
        verifyInit();

        if (spStatement == null)
        {
            throw new PDOException("Null stored procedure parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHGroupMDO.m_bHGroup, spStatement);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
        }
    }

    /**
     * Finds all instances of the BHGroup class in the object store.
     *
     * @return a <code>Collection</code> of PDO instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
    public Collection findAllInstances(boolean cacheOnly) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Maps the flag onto a find source: cacheOnly true gives 1, false gives 0.
            return _findAllInstances((cacheOnly) ? 1 : 0);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Finds all instances of the BHGroup class in the object store.
     *
     * @return a <code>Collection</code> of instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findAllInstances(int findSource) throws PDOException
    {
        verifyInit();

        try
        {
            // Unlike the other finders there is no argument check; any findSource is passed to the
            // factory as given.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHGroupMDO.m_bHGroup, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * where clause parameter.
     *
     * @return a <code>Collection</code> of instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        // Delegates with findSource 0, the same default findByPrimaryKey uses.
        return findBySQLWhere(whereClause, 0);
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * where clause parameter.
     *
     * @return a <code>Collection</code> of instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException
    {
        verifyInit();

        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHGroupMDO.m_bHGroup, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * where clause parameter and the supplied hints.
     *
     * @return a <code>Collection</code> of instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
    public Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException
    {
        // Delegates with findSource 0.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class using the
     * where clause parameter and the supplied hints.
     *
     * @return a <code>Collection</code> of instances or
     *         an empty <code>Collection</code> if no objects are found
     */
    @Override // com.adobe.versioncue.edgextend.PDOHome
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
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException
    {
        verifyInit();

        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }

        try
        {
            // Hints are not checked and reach the factory as given, null included.
            NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHGroupMDO.m_bHGroup, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /*
     * Cache clearing methods
     */
    public void registerForCacheClearing(BHGroup obj)
    {
        // These three hooks do nothing until an algorithm has been set with
        // setCacheClearingAlgorithm.
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.register(obj);
    }

    public void unregisterForCacheClearing(BHGroup obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.unregister(obj);
    }

    public void onAccessForCacheClearing(BHGroup obj)
    {
        if (m_clearingAlgorithm != null)
            m_clearingAlgorithm.onAccess(obj);
    }

    /* See com.melmera.ddc.CacheClearingAlgorithm */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    /**
     * In this class the flag is only stored and read back; onAccessForCacheClearing does not
     * consult it.
     */
    protected boolean m_onAccessEnabled = false;

    /**
     * Runs once when this class loads, before any home method can be called.
     */
    static
    {
        // initialize the PDO Converter runtime first
        PDOConverter.getInstance();
    }

    public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
    {
        // Replaces any earlier algorithm; passing null turns the three cache clearing hooks back
        // into no-ops.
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
     * Applies each state in the collection to the BHGroup instance with its primary key.
     */
    @Override
    public void setState(Collection states)
    throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(states);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            // Checked failures are wrapped with no message of their own, only the cause.
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(Collection states)
    throws PDOException
    {
        verifyInit();

        if (states == null)
        {
            throw new PDOException("Null states parameter");
        }

        try
        {
            if (states != null)
            {
                Iterator iter = states.iterator();
                while (iter.hasNext())
                {
                    Object stateobj = iter.next();
                    if (!(stateobj instanceof BHGroupState))
                        throw new PDOException("Invalid state object: " + stateobj.getClass().getName());

                    // Each state finds its object by its primary key with findSource 0, and that
                    // key must be a BHGroupKey. A missing object raises PDOObjectNotFoundException
                    // and stops the loop; states applied before it stay applied.
                    BHGroupState state = (BHGroupState)stateobj;

                    // locate PDO instance to set state
                    PDO pdo = _findByPrimaryKeyWithSource((BHGroupKey)state.getPrimaryKey(), 0);
                    // set state on PDO instance
                    pdo.setState(state);
                }
            }
        }
        catch (PDOException pe)
        {
            throw pe;  // do not wrap this pdo exception
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class whose
     * name lies in the given range.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public Collection findByName(String minName, String maxName) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByName(minName, maxName);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByName(String minName, String maxName) throws PDOException
    {
        // Uses findSource 0, the same default findByPrimaryKey uses.
        return doNameQuery(minName, maxName, 0);
    }

    /**
     * Finds a <code>Collection</code> of instances of the BHGroup class whose
     * name lies in the given range, using the given find source.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public Collection findByName(String minName, String maxName, int findSource) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByName(minName, maxName, findSource);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findByName(String minName, String maxName, int findSource) throws PDOException
    {
        return doNameQuery(minName, maxName, findSource);
    }

    /**
     * Finds cached instances of the BHGroup class whose name lies in the given range.
     */
    @Override // com.adobe.versioncue.edgextend.BHGroupHome
    public Collection findCacheByName(String minName, String maxName) throws PDOException
    {
        Object conn = null;

        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            return _findCacheByName(minName, maxName);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch(Exception exc)
        {
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _findCacheByName(String minName, String maxName) throws PDOException
    {
        // Uses findSource 1, the value findAllInstances(true) passes for a cache-only search.
        return doNameQuery(minName, maxName, 1);
    }

    private Collection doNameQuery(String minName, String maxName, int findSource) throws PDOException
    {
        verifyInit();

        // Either bound may be null on its own; only both null is rejected.
        if (minName == null && maxName == null)
        {
            throw new PDOException("Null min and max parameter for Name");
        }

        try
        {
            ArrayList aList = new ArrayList();
            // The range is on the name attribute only, with the bounds passed through as given.
            NativeAttrRangeNode newNode = new NativeAttrRangeNode(BHGroupMDO.m_name, minName, maxName);
            aList.add(newNode);

            NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAttributeRangeList(BHGroupMDO.m_bHGroup, NativeAttrRangeNode.toArray(aList), findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (ContainerException e)
        {
            // Range query failures are wrapped directly, with no duplicate-key mapping.
            throw new PDOException(e);
        }
        catch (RuntimeException re)
        {
            throw re;  // do not wrap this clear data xtend exception
        }
        catch (Exception exc)
        {
            throw new PDOException(exc);
        }
    }

    /**
     * Throws IllegalStateException, which is unchecked, so every public wrapper passes it through
     * its RuntimeException branch unwrapped instead of turning it into a PDOException.
     */
    private void verifyInit()
    throws IllegalStateException
    {
        if (!BHGroupMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // If the manager reports state 1 while the metadata flag is still unset, the
                // caller gets the class loader message. A missing manager or any other state gets
                // the not-initialized message.
                if (ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1)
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
                // Rethrown so the two specific messages above are not replaced by the generic
                // message in the next handler.
                throw ise;
            }
            catch (Exception e)
            {
                // Reached only when getting the manager or its state itself fails; the cause's
                // message is kept but the exception is not chained.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
