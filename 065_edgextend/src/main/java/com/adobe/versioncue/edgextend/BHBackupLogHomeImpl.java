package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupLogMDO;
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
 * BHBackupLogHome Implementation.
 *
 * The this class is an implementation of the home interface.
 */

public class BHBackupLogHomeImpl extends BHBackupLogHome
{


    /**
     * Must stay public and take no arguments, because BHBackupLogHome.getInstance creates this
     * class through Class.newInstance.
     */
    public BHBackupLogHomeImpl()
    {
    }

    /**
     * Creates an object based on the parametres that are required to be populated on creation
     * of a BHBackupLog object.
     *
     * @param id - The identifier
     * @param numRows - The number of rows
     * @return Object created parametres set
     */
    public BHBackupLog create(int id, int numRows)
        throws PDOException
    {
        Object conn = null;
        try
        {
            // A connection is held for the whole call and closed in finally, even on failure. If
            // getConnection itself throws, closeConnection is reached with null.
            conn = ConnectionFactoryHolder.getConnection();
            return _create(id, numRows);
        }
        catch (RuntimeException re)
        {
            // Runtime exceptions pass through unwrapped. There is no separate PDOException clause,
            // so a checked PDOException from _create, including PDODuplicateKeyException, is
            // rewrapped below and the duplicate shows up only as the cause.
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
     * Runs inside the connection opened by create(int, int). Unlike the other underscore methods,
     * it does not call verifyInit first.
     */
    public BHBackupLog _create(int id, int numRows)
        throws PDOException
    {
        try
        {
            NativeAttrNode nid_id = new NativeAttrNode(BHBackupLogMDO.m_id, id);
            NativeAttrNode nid_numRows = new NativeAttrNode(BHBackupLogMDO.m_numRows, numRows);
            // Only id and numRows are set at creation; every other attribute keeps the container's
            // default.
            NativeAttrNode[] attrs = {nid_id, nid_numRows};
            NativePObject obj = (NativePObject)NativePObjectFactory.getInstance().create(
                BHBackupLogMDO.m_bHBackupLog, attrs);
            BHBackupLog pdo = new BHBackupLogImpl(obj);
            return pdo;
        }
        catch (ContainerException e)
        {

            // These code and category pairs are reported as PDODuplicateKeyException; any other
            // ContainerException becomes a plain PDOException. The same list appears in
            // _create(BHBackupLogState), and the two must be kept in step.
            if (e.getCode() == 16005 && e.getCategory() == 10000
                    || e.getCode() == 4030 && e.getCategory() == 10300
                    || e.getCode() == 12001 && e.getCategory() == 10320
                    || e.getCode() == 14021 && e.getCategory() == 10700
                    || e.getCode() == 13003 && e.getCategory() == 10000
                    || e.getCode() == 13003 && e.getCategory() == 10330)

                throw new PDODuplicateKeyException("Duplicate key", e);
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
       * Creates an object based on the state object passed in.<BR>
       * NOTE: Any bean attributes that have a value of null will NOT
       * be set as null values.  In order to set null values, use the
       * constructor on the state object and use the setIgnoreNulls( boolean bool ).
       * .set<attrib>( (<attrib_type>) null );   -OR-
       * .setIgnoreNulls(false);
       *
       * @param state - the state object containing initial values for the new BHBackupLog
       * @return BHBackupLog
       */
    public BHBackupLog create(BHBackupLogState state)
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

    public BHBackupLog _create(BHBackupLogState state)
        throws PDOException
    {


        // verifyInit throws IllegalStateException, which is a RuntimeException, so it passes
        // unwrapped through the RuntimeException clauses below.
        verifyInit();

        if (state == null)
        {
            throw new PDOException("null values not allowed for create parameters");
        }
        try
        {
            ArrayList nodelist = new ArrayList();

            // id and numRows are mandatory. A null in either aborts before anything is created,
            // with the same message as a null state.
            if(state.getId() != null)
                nodelist.add(new NativeAttrNode( BHBackupLogMDO.m_id, state.getId().intValue()));
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            if(state.getNumRows() != null)
                nodelist.add(new NativeAttrNode( BHBackupLogMDO.m_numRows, state.getNumRows().intValue()));
            else
            {
                throw new PDOException("null values not allowed for create parameters");
            }

            // The object is created with the mandatory attributes only; the optional ones are
            // applied in a second step below.
            NativeAttrNode[] attrs = StateUtil.toNativeAttrNodeArray(nodelist);
            NativePObject obj = (NativePObject)NativePObjectFactory.getInstance().create(
                                    BHBackupLogMDO.m_bHBackupLog, attrs);
            BHBackupLogImpl pdo = new BHBackupLogImpl(obj);
            
			// Only the non-null optional attributes are copied, and setIgnoreNulls(true) keeps
			// unset fields from being written as null. A null optional attribute therefore leaves
			// the new object's default in place.
			BHBackupLogState tmpState = new BHBackupLogState();
			tmpState.setIgnoreNulls(true);
			boolean updateState = false;
            
            if(state.getType() != null)
            {
				tmpState.setType(state.getType());
				updateState = true;
            }
            if(state.getColumnDefintion() != null)
            {
				tmpState.setColumnDefintion(state.getColumnDefintion());
				updateState = true;
            }
            if(state.getLogData() != null)
            {
				tmpState.setLogData(state.getLogData());
				updateState = true;
            }
            if(state.getDateFirstEntry() != null)
            {
				tmpState.setDateFirstEntry(state.getDateFirstEntry());
				updateState = true;
            }
            if(state.getDateLastEntry() != null)
            {
				tmpState.setDateLastEntry(state.getDateLastEntry());
				updateState = true;
            }
            // The second write is skipped when no optional attribute was given. If it fails, the
            // object created above already exists and the exception still propagates.
            if(updateState)
				pdo._setState(tmpState);
            
            return pdo;
        }
        catch (ContainerException e)
        {

            // Same code and category list as in _create(int, int).
            if (e.getCode() == 16005 && e.getCategory() == 10000
                || e.getCode() == 4030 && e.getCategory() == 10300
                || e.getCode() == 12001 && e.getCategory() == 10320
                || e.getCode() == 14021 && e.getCategory() == 10700
                || e.getCode() == 13003 && e.getCategory() == 10000
                || e.getCode() == 13003 && e.getCategory() == 10330)

             throw new PDODuplicateKeyException("Duplicate key", e);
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
      * Creates a collection of objects based on the state objects passed in.<BR>
      * @param stateObjectsList -  Collection of state objects containing initial values for the new BHBackupLog
      * @return java.util.Collection
      */          
    public Collection create(Collection stateObjectsList) throws PDOException 
    {
		Object conn = null;
		try 
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _create(stateObjectsList);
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
    
    public Collection _create(Collection stateObjectsList) throws PDOException 
    {
		verifyInit();
		if (stateObjectsList == null) 
		{
			throw new PDOException("null values not allowed for create parameters");
		}
		try 
		{
			// Elements are created in iteration order and the first failure stops the loop;
			// objects created before it are not removed here. An empty collection yields an empty
			// list.
			ArrayList results = new ArrayList(stateObjectsList.size());
			Object obj = null;
			BHBackupLogState state = null;
			Iterator iter = stateObjectsList.iterator();
			while (iter.hasNext()) 
			{
                obj = iter.next();
				// A null element fails instanceof and reaches getClass() in the else branch, so it
				// surfaces as NullPointerException rather than PDOException.
				if (obj instanceof BHBackupLogState) 
				{
					state = (BHBackupLogState) obj;
					// Each element goes through the full single-object path, including its
					// verifyInit call and its null checks.
					results.add(_create(state));
				} 
				else 
				{
					throw new PDOException("Invalid state object: " + obj.getClass().getName());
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
      * Remove
      * @param key - the primary key of the object to remove
      */
    public void remove(Object key)
        throws PDOException
    {
        // A lookup that finds no row already throws PDOObjectNotFoundException; this branch
        // handles a null return from the lookup.
        PDO obj = findByPrimaryKeyObject(key);
        if (obj != null)
        {
            obj.remove();
        }
        else
        {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    /**
      * Find by the primary key object.  The result should be cast to BHBackupLogKey.
      *
      * Do not call this method directly, though it can be used by the home operator class.
      *
      * @param key the primary key
      * @return the pdo result of the call
      * @throws PDOException if a subsystem exception occurs
      */
    public PDO findByPrimaryKeyObject(Object key) throws PDOException
    {
         // A key of any other type fails this cast with ClassCastException, not PDOException.
         return findByPrimaryKey ( (BHBackupLogKey)key);
    }

    /**
      * Find by primary key
      * @param key - the primary key for the remote object
      * @return the remote object with a matching key
      */
    public BHBackupLog findByPrimaryKey(BHBackupLogKey key)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // Uses findSource 0, the same value the overloads without a findSource argument pass.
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
      * Find by primary key
      * @param key - the primary key for the remote object
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return the remote object with a matching key
      */
    public BHBackupLog findByPrimaryKeyWithSource(BHBackupLogKey key, int findSource)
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


    public BHBackupLog _findByPrimaryKeyWithSource(BHBackupLogKey key, int findSource)
        throws PDOException
    {
        verifyInit();

        if(key == null)
            throw new PDOException("Null key parameter");
        try
        {

            // The key consists of id alone.
            NativeAttrNode attrId = new NativeAttrNode(BHBackupLogMDO.m_id, key.getId());

            NativeAttrNode[] pkAttrs = {attrId};
            NativePObject obj = (NativePObject) NativePObjectFactory.getInstance()
                .queryKey(BHBackupLogMDO.m_bHBackupLog, pkAttrs, findSource);
            BHBackupLog pdo = null;
            // Never returns null: no match is reported as PDOObjectNotFoundException.
            if(obj == null)
                throw new PDOObjectNotFoundException("Object not found");
            // The converter's result must be a BHBackupLogImpl, or this cast throws
            // ClassCastException.
            pdo = (BHBackupLogImpl) PDOConverter.getInstance().convertToPDO(obj);

            return pdo;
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
      * Find using a join.  The result is a collection of entity objects
      * @param pClassAliases - the class aliases support indirect expressions
      * @param pArcNames - the arc names support indirect expressions
      * @param from - the from statement
      * @param where - the where statement
      * @return the Collection of BHBackupLog entity objects
      */

    public Collection findByJoin(String pClassAliases, String pArcNames,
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

    public Collection _findByJoin(String pClassAliases, String pArcNames,
                         String from, String where)
        throws PDOException
    {
        verifyInit();
        // where and from are required; the class aliases and arc names are passed through even
        // when null.
        if(where == null)
            throw new PDOException("Null where clause parameter");
        if(from == null)
            throw new PDOException("Null from clause parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance()
                .queryJoin(BHBackupLogMDO.m_bHBackupLog, pClassAliases, pArcNames, from, where);
            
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
      * Find using a stored procedure join.  The result is a collection of entity objects
      * @param pClassAliases - the class aliases support indirect expressions
      * @param pArcNames - the arc names support indirect expressions
      * @param spStatement - the stored procedure
      * @return the Collection of BHBackupLog entity objects
      */

    public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames,
    		                                    String spStatement) throws PDOException
    {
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

	public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames,
	                                             String spStatement) throws PDOException 
	{
    	verifyInit();
		// Only the statement is required; the aliases and arc names may be null.
		if (spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance()
			    .queryJoinSP(BHBackupLogMDO.m_bHBackupLog, pClassAliases, pArcNames, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		}
    }
    

    /**
      * Find by stored procedure
      *
      * @param spStatement - the stored procedure statement
      * @return the Collection of remote objects
      */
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
            // The message carries the full statement text.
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
        if(spStatement == null)
            throw new PDOException("Null stored procedure parameter");
        try
        {
            NativeEnumeration psEnum = NativePObjectFactory.getInstance()
                .querySP(BHBackupLogMDO.m_bHBackupLog, spStatement);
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
      * Find all instances of this type
      *
      * @param cacheOnly - if true only check the cache
      * @return a Collection of BHBackupLog object instances
      */
    public Collection findAllInstances(boolean cacheOnly)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            // cacheOnly true maps to findSource 1 and false to 0.
            return _findAllInstances((cacheOnly ? 1 : 0));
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
      * Find all instances of this type
      *
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return a Collection of BHBackupLog object instances
      */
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
            NativeEnumeration psEnum = NativePObjectFactory.getInstance()
                .queryAllInstances(BHBackupLogMDO.m_bHBackupLog, findSource);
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
      * Find in the cache by the sql where clause
      * The cache must be enabled to cache objects
      *
      * @param  whereClause - the sql statement to retrieve the remote object
      * @return a Collection of remote objects
      */
    public Collection findBySQLWhere(String whereClause) throws PDOException
    {
        // Uses the same default findSource of 0 as findByPrimaryKey.
        return findBySQLWhere(whereClause, 0);
    }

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
        // A null where clause is rejected here; other values are passed to the query unchanged.
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        try
        {
            NativeEnumeration nEnum = (NativeEnumeration) NativePObjectFactory.getInstance()
                                       .querySQLWhere(BHBackupLogMDO.m_bHBackupLog,
                                                      whereClause,
                                                      findSource);
            return PDOConverter.getInstance().convertToPDOCollection(nEnum);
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
      * Find in the cache by the sql where clause
      * The cache must be enabled to cache objects
      *
      * @param  whereClause - the sql statement to retrieve the remote object
      * @param  hints - user provided hints for queries of this object
      * @return a Collection of remote objects
      */
    public Collection findBySQLWhereWithHints(String whereClause,
                                              String hints)
         throws PDOException
    {
        // Uses the default findSource of 0.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    public Collection findBySQLWhereWithHints(String whereClause,
                                              String hints,
                                              int findSource)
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

    public Collection _findBySQLWhereWithHints(String whereClause,
                      String hints, int findSource)
         throws PDOException
    {
        verifyInit();
        // Only whereClause is checked; hints may be null and are passed through.
        if (whereClause == null)
        {
            throw new PDOException("Null where clause parameter");
        }
        try
        {
            NativeEnumeration nEnum = (NativeEnumeration) NativePObjectFactory.getInstance()
                                       .querySQLWhereWithHints(BHBackupLogMDO.m_bHBackupLog,
                                                      whereClause, hints,
                                                      findSource);
            return PDOConverter.getInstance().convertToPDOCollection(nEnum);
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


    ////////////////////////////////////////////////////////
    // HANDLE CACHE CLEARING ALGORITHMS
    ////////////////////////////////////////////////////////

    public void registerForCacheClearing(BHBackupLog pdo)
    {
        // All three cache-clearing calls do nothing until setCacheClearingAlgorithm supplies a
        // non-null algorithm.
        if ( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.register(pdo);
        }
    }

    public void unregisterForCacheClearing(BHBackupLog pdo)
    {
        if ( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.unregister(pdo);
        }
    }

    public void onAccessForCacheClearing(BHBackupLog pdo)
    {
        if( m_clearingAlgorithm != null )
        {
            m_clearingAlgorithm.onAccess(pdo);
        }
    }

    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
    protected boolean m_onAccessEnabled = false;

    /**
     * Creates the PDOConverter singleton when this class loads, before any finder converts
     * results.
     */
    static
    {
        PDOConverter.getInstance();
    }

    public void setCacheClearingAlgorithm(CacheClearingAlgorithm algorithm)
    {
        m_clearingAlgorithm = algorithm;
    }

    public void setOnAccessEnabled(boolean flag)
    {
        m_onAccessEnabled = flag;
    }

    public boolean getOnAccessEnabled()
    {
        return m_onAccessEnabled;
    }

    /**
      * Sets the state
      *
      * For each entry in the collection, it is assumed to be a state object.  
      * For each of these objects, the object will be obtained from the home and the setState method will 
      * be called on that object passing in the state.
      * Any attributes that are set to null on the state objects will be set to null unlike the
      * standard setState on objects (which do not allow for the setting of null values)
      * @param stateObjList the params to set on all of the objects
      */
    public void setState(Collection stateObjList)
        throws PDOException
    {
        Object conn = null;
        try
        {
            conn = ConnectionFactoryHolder.getConnection();
            _setState(stateObjList);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception exc)
        {
            // Wrapped without a message of its own; the cause carries the detail.
            throw new PDOException(exc);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(Collection stateObjList)
        throws PDOException
    {
        // Each element must be a BHBackupLogState whose primary key is a BHBackupLogKey. The
        // objects are looked up with findSource 0 and updated in iteration order.
        verifyInit();
        if (stateObjList == null)
        {
            throw new PDOException("Null states parameter");
        }
        try
        {
            Iterator iter;
            Object stateobj = null;
            BHBackupLogState state = null;
            PDO iobj = null;
            if (stateObjList != null)
            {
                iter = stateObjList.iterator();
                while (iter.hasNext())
                {
                    stateobj = iter.next();
                    if (stateobj instanceof BHBackupLogState)
                    {
                        state = (BHBackupLogState)stateobj;
                        // A missing object stops the loop with PDOObjectNotFoundException, and
                        // updates already applied to earlier elements stay in place. A null
                        // element hits getClass() below and throws NullPointerException.
                        iobj = _findByPrimaryKeyWithSource((BHBackupLogKey) state.getPrimaryKey(), 0);
                        iobj.setState(state);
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
  /**
   * Check to see if the MDO has been initialized.  If not throw an Exception
   * @throws IllegalStateException if the subsystem not initialized
   */
  private void verifyInit() throws IllegalStateException
  {
      if (!BHBackupLogMDO.m_initialized)
      {
          try 
		  {
              // If we have not been initialised then give detailed information
              // so that users have some chance of diagnosing the problem
              // themselves (depending on whether the DDC module has been
              // started or not)
              DDCServiceMgr ddc = DDCServiceMgr.getInstance();
              // When the service manager reports state 1, the message points at class loader
              // configuration. Any other state, or no manager, means initialization never ran or
              // failed.
              if ((ddc != null) && (ddc.getState() == 1)) 
			  {
                  throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
              } else {
                  throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
          } 
		  catch (IllegalStateException ie) 
		  {
              // Rethrown so the general clause below does not replace the specific message.
              throw ie;
          } 
		  catch (Exception e) 
		  {
              // Any other failure while checking is reported with its message only; the original
              // exception is not attached as the cause.
              throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
          }
      }
  }

}

// Local Variables:
// mode:java
// c-basic-offset:4
// end:
//
// vi:sw=4
