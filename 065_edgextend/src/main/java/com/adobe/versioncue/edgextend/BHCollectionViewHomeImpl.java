package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO;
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
 * Each public method gets a connection, delegates to the matching underscore method, and closes
 * the connection in finally. The underscore methods do the work without getting a connection
 * themselves.
 */
public class BHCollectionViewHomeImpl extends BHCollectionViewHome
{
	/**
	 * Creates a new object from the specified attribute values. An
	 * exception is thrown if the object already exists.
	 * 
	 * @param id 
	 * Id
	 * 
	 * @param collectionSize 
	 * Size of view
	 * 
	 * @param isPreferred 
	 * Is this the preferred view?
	 * 
	 * @param collID 
	 * Collection ID
	 * 
	 * @param collGeneration 
	 * Collection Generation
	 * @return The resultant object
	 * @throws PDOException If creation fails
	 */
	public BHCollectionView create(int id, 
			String collectionSize, 
			String isPreferred, 
			int collID, 
			int collGeneration
	)
		throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _create(id, 
					collectionSize, 
					isPreferred, 
					collID, 
					collGeneration
			);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to create object", exc);
		}
		finally
		{
			// This runs on success and on failure. If getConnection threw, conn is still null when
			// it is passed here.
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Non-transactional wrapper method for resource adapters.  The transaction of the
	 * container is invoked; only methods called from non transactional business methods
	 * should call the _xxx method.
	 */
	public BHCollectionView _create(int id, 
			String collectionSize, 
			String isPreferred, 
			int collID, 
			int collGeneration
	)
		throws PDOException
	{
		try
		{
			// The int parameters cannot be null, so only the two String values need checking.
			// Nodes are built in the order id, collectionSize, isPreferred, collID,
			// collGeneration, the same order the state-based _create uses.
			NativeAttrNode idNode = new NativeAttrNode(BHCollectionViewMDO.m_id, id);
			NativeAttrNode collectionSizeNode;
			if (collectionSize == null)
			throw new PDOException("null values not allowed for create parameters");
			collectionSizeNode = new NativeAttrNode(BHCollectionViewMDO.m_collectionSize, collectionSize);
			NativeAttrNode isPreferredNode;
			if (isPreferred == null)
			throw new PDOException("null values not allowed for create parameters");
			isPreferredNode = new NativeAttrNode(BHCollectionViewMDO.m_isPreferred, isPreferred);
			NativeAttrNode collIDNode = new NativeAttrNode(BHCollectionViewMDO.m_collID, collID);
			NativeAttrNode collGenerationNode = new NativeAttrNode(BHCollectionViewMDO.m_collGeneration, collGeneration);
			NativeAttrNode [] attrNodes = new NativeAttrNode[] {
				idNode,
				collectionSizeNode,
				isPreferredNode,
				collIDNode,
				collGenerationNode,
			};
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHCollectionViewMDO.m_bHCollectionView, attrNodes);
			return (BHCollectionViewImpl) new BHCollectionViewImpl(pobj);
		}
		catch (ContainerException e)
		{
			// Only these six code and category pairs become PDODuplicateKeyException; every other
			// ContainerException becomes a plain PDOException. The same list appears in the
			// state-based _create, so a change here must be made there too.
			if (((e.getCode() == 16005) && (e.getCategory() == 10000)) || ((e.getCode() == 4030) && (e.getCategory() == 10300)) || ((e.getCode() == 12001) && (e.getCategory() == 10320)) || ((e.getCode() == 14021) && (e.getCategory() == 10700)) || ((e.getCode() == 13003) && (e.getCategory() == 10000)) || ((e.getCode() == 13003) && (e.getCategory() == 10330)))
			throw new PDODuplicateKeyException("Duplicate key", e);
			throw new PDOException("Unable to create object", e);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to create object", exc);
		}
	}
	
	/**
	* Creates a new object from the specified state object. An
	* exception is thrown if the object already exists.
	* @param state The state object containing values
	* @return The resultant object
	* @throws PDOException If creation fails
	*/
	public BHCollectionView create(BHCollectionViewState state)
	throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _create(state);
		}
		catch (RuntimeException re) { throw re; }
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
	* Non-transactional wrapper method for resource adapters.  The transaction of the
	* container is invoked; only methods called from non transactional business methods
	* should call the _xxx method.
	*/
	public BHCollectionView _create(BHCollectionViewState state)
	throws PDOException
	{
		// The initialization check runs before the null check, so an uninitialized setup fails
		// with IllegalStateException even for a null state.
		verifyInit();
		if (state == null)
			throw new PDOException("null values not allowed for create parameters");
		try
		{
			ArrayList nodelist = new ArrayList();
		
			// The getters return wrapper types, so every attribute, the key id included, is
			// checked for null. The first missing value stops creation before anything is sent to
			// the factory.
			Integer id = state.getId();
			if (id == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHCollectionViewMDO.m_id, id.intValue()));
		
			String collectionSize = state.getCollectionSize();
			if (collectionSize == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHCollectionViewMDO.m_collectionSize, collectionSize));
		
			String isPreferred = state.getIsPreferred();
			if (isPreferred == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHCollectionViewMDO.m_isPreferred, isPreferred));
		
			Integer collID = state.getCollID();
			if (collID == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHCollectionViewMDO.m_collID, collID.intValue()));
		
			Integer collGeneration = state.getCollGeneration();
			if (collGeneration == null)
				throw new PDOException("null values not allowed for create parameters");
			else
				nodelist.add(new NativeAttrNode(BHCollectionViewMDO.m_collGeneration, collGeneration.intValue()));
		
			// The list holds exactly five nodes here, because every null branch throws before it
			// is reached.
			NativeAttrNode [] attrNodes = StateUtil.toNativeAttrNodeArray(nodelist);
			NativePObject pobj = NativePObjectFactory.getInstance().create(BHCollectionViewMDO.m_bHCollectionView, attrNodes);
			return (BHCollectionViewImpl) new BHCollectionViewImpl(pobj);
		}
		catch (ContainerException e)
		{
			// This must match the pair list in the field-based _create so that both create paths
			// report duplicate keys the same way.
			if (((e.getCode() == 16005) && (e.getCategory() == 10000)) || ((e.getCode() == 4030) && (e.getCategory() == 10300)) || ((e.getCode() == 12001) && (e.getCategory() == 10320)) || ((e.getCode() == 14021) && (e.getCategory() == 10700)) || ((e.getCode() == 13003) && (e.getCategory() == 10000)) || ((e.getCode() == 13003) && (e.getCategory() == 10330)))
			throw new PDODuplicateKeyException("Duplicate key", e);
			throw new PDOException("Unable to create object", e);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to create object", exc);
		}
	}
	
	/**
	* Creates a list of objects from the specified collection of state
	* objects, one after the other. If one of the state objects exists
	* already, an exception is thrown.
	* @param states A collection of state objects.
	* @return The resulting collection of data objects.
	* @throws PDOException If the create operation fails.
	*/
	public Collection create(Collection states)
		throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _create(states);
		}
		catch (RuntimeException re) { throw re; }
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
	* Non-transactional wrapper method for resource adapters.  The transaction of the
	* container is invoked; only methods called from non transactional business methods
	* should call the _xxx method.
	*/
	public Collection _create(Collection states)
		throws PDOException
	{
		verifyInit();
		if (states == null)
			throw new PDOException("null values not allowed for create parameters");
		try
		{
			// The list is presized to the input count. Creation goes element by element, and the
			// first failure ends the loop; objects already created for earlier elements are not
			// removed here.
			ArrayList results = new ArrayList(states.size());
			Object obj = null;
			for(Iterator iter = states.iterator(); iter.hasNext(); )
			{
				obj = iter.next();
				// Any element that is not a BHCollectionViewState stops the batch. A state whose
				// key duplicates an earlier element fails through _create with the duplicate-key
				// exception.
				if (obj instanceof BHCollectionViewState)
					results.add(_create((BHCollectionViewState) obj));
				else
					throw new PDOException("Invalid state object: " + obj.getClass().getName());
			}
			return results;
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to create objects", exc);
		}
	}

	/**
	 * Removes the object that corresponds to the specified key.
	 */ 
	public void remove(Object key)
	throws PDOException
	{
		PDO pdo = findByPrimaryKeyObject(key);
		if (pdo != null)
			pdo.remove();
		else
			throw new PDOObjectNotFoundException("Unable to find object for removal");
	}
	
	/**
	 * Returns the corresponding object for the specified key.
	 */ 
	public PDO findByPrimaryKeyObject(Object key)
	throws PDOException
	{
		// The key is cast without a type check, so a key of any other class raises
		// ClassCastException. A null key passes the cast and is rejected by the null-key check in
		// _findByPrimaryKeyWithSource.
		return findByPrimaryKey((BHCollectionViewKey) key);
	}
	
	/**
	 * Returns the object that corresponds to the specified key.
	 * @param key a Key object
	 */ 
	public BHCollectionView findByPrimaryKey(BHCollectionViewKey key)
	throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			// This uses find source 0, the same default as findBySQLWhere.
			return _findByPrimaryKeyWithSource(key, 0);
		}
		catch (PDOException pe) { throw pe; }
		catch (RuntimeException re) { throw re;}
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
	 * Returns the object that corresponds to the specified key from
	 * the given source.
	 * @param key a Key object
	 * @param findSource Data Service find source code
	 */ 
	public BHCollectionView findByPrimaryKeyWithSource(BHCollectionViewKey key, int findSource)
	throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(key, findSource);
		}
		catch (PDOException pe) { throw pe; }
		catch (RuntimeException re) { throw re; }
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
	 * Non-transactional wrapper method for resource adapters.  The transaction of the
	 * container is invoked; only methods called from non transactional business methods
	 * should call the _xxx method.
	 */
	public BHCollectionView _findByPrimaryKeyWithSource(BHCollectionViewKey key, int findSource)
	throws PDOException
	{
		verifyInit();
		if (key == null)
			throw new PDOException("Null key parameter");
		try
		{
			// The key has only the id attribute, so lookup is by id alone.
			NativeAttrNode idNode = new NativeAttrNode(BHCollectionViewMDO.m_id, key.getId());
			NativeAttrNode [] keyAttrs = new NativeAttrNode[] {
				idNode,
			};
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHCollectionViewMDO.m_bHCollectionView, keyAttrs, findSource);
			// A missing object is reported by throwing, so a successful find never returns null.
			if (pobj == null)
				throw new PDOObjectNotFoundException("Object not found");
			return ((BHCollectionViewImpl) PDOConverter.getInstance().convertToPDO(pobj));
		}
		catch (PDOException pe) { throw pe; }
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find object", exc);
		}
	}

	/**
	 * Finds a set of objects based on a join query.
	 *
	 * @param pClassAliases
	 * The group of class aliases for the map
	 * @param pArcNames
	 * The group of arc names for the map
	 * @param from
	 * The from portion of the statement; this will consist of a comma delimited
     * group of one or more classes, representing the classes from which to include
     * data. 
	 * @param where
	 * The where portion of the statement. This is the SQL-like statement
	 * @return A collection of data objects. Returns an empty collection
	 * if no objects found.
	 * @throws PDOException If query fails
	 */
	public Collection findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findByJoin(pClassAliases, pArcNames, from, where);
		}
		catch (RuntimeException re) { throw re; }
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
	 * Non-transactional wrapper method for resource adapters.  The transaction of the
	 * container is invoked; only methods called from non transactional business methods
	 * should call the _xxx method.
	 */
	public Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where)
	throws PDOException
	{
		verifyInit();
		// The where clause is checked before the from clause, so if both are null the where
		// message is the one reported. Class aliases and arc names are passed on without a null
		// check.
		if (where == null)
			throw new PDOException("Null where clause parameter");
		if (from == null)
			throw new PDOException("Null from clause parameter");
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin(BHCollectionViewMDO.m_bHCollectionView, pClassAliases, pArcNames, from, where);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by join", exc);
		}
	}

	/**
	 * Finds a set of data object containing the appropriate
	 * attributes originated from a stored procedure + join where statement query.
	 *
	 * @param pClassAliases
	 * The group of class aliases for the map
	 * @param pArcNames
	 * The group of arc names for the map
	 * @param spStatement
	 * The stored procedure statement
	 * @return A collection of data objects
	 * @throws PDOException If query fails
	 */
	public Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
		throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedureJoin(pClassAliases, pArcNames, spStatement);
		}
		catch (RuntimeException re) { throw re; }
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
	 * Non-transactional wrapper method for resource adapters.  The transaction of the
	 * container is invoked; only methods called from non transactional business methods
	 * should call the _xxx method.
	 */
	public Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement)
		throws PDOException
	{
		verifyInit();
		// Only the statement is required; aliases and arc names go to the factory as given.
		if (spStatement == null)
			throw new PDOException("Null stored procedure parameter");
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP(BHCollectionViewMDO.m_bHCollectionView, pClassAliases, pArcNames, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by stored procedure join", exc);
		}
	}

	/**
	 * Finds a set of data object containing the appropriate
	 * attributes originated from a stored procedure query.
	 *
	 * @param spStatement
	 * The stored procedure statement
	 * @return A collection containing zero or more objects
	 * @throws PDOException If query fails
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
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			// The statement text is part of the message, so a failing call shows exactly which
			// statement was run.
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
		finally
		{
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Non-transactional wrapper method for resource adapters.  The transaction of the
	 * container is invoked; only methods called from non transactional business methods
	 * should call the _xxx method.
	 */
	public Collection _findByStoredProcedure(String spStatement)
		throws PDOException
	{
		verifyInit();
		if (spStatement == null)
			throw new PDOException("Null stored procedure parameter");
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP(BHCollectionViewMDO.m_bHCollectionView, spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
	}

	/**
	 * Finds all instances of BHCollectionView objects from a given
	 * source and returns a collection of BHCollectionView objects.  If cacheOnly is set to 
	 * true, only objects in the cache are returned.
	 * 
	 * @param cacheOnly Whether to return only from cache
	 * @return A collection of all instances
	 * @throws PDOException If find fails
	 */
	public Collection findAllInstances(boolean cacheOnly)
	throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			// The flag is mapped to a find source: true passes 1 and false passes 0.
			return _findAllInstances(cacheOnly ? 1 : 0);
		}
		catch (RuntimeException re) { throw re; }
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
	 * Finds all instances of BHCollectionView objects from a given
	 * source.
	 * 
	 * @param findSource Source
	 * @return A collection of all instances
	 * @throws PDOException If find fails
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
		catch (RuntimeException re) { throw re; }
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
	* Non-transactional wrapper method for resource adapters.  The transaction of the
	* container is invoked; only methods called from non transactional business methods
	* should call the _xxx method.
	*/
	public Collection _findAllInstances(int findSource)
	throws PDOException
	{
		verifyInit();
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHCollectionViewMDO.m_bHCollectionView, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find all instances: ", exc);
		}
	}

	/**
	 * Finds a set of data objects based on a where query. The code
	 * defaults to a find source value of 0.
	 *
	 * @param whereClause The where expression. This is the SQL-like statement.
	 * @return Collection contains zero or more objects
	 * @throws PDOException If query fails
	 */
	public Collection findBySQLWhere(String whereClause) 
		throws PDOException
	{
		// This delegates with find source 0, so it behaves like the two-argument form called with
		// 0.
		return findBySQLWhere(whereClause, 0);
	}

	/**
	 * Finds a set of data objects based on a where query.
	 *
	 * @param whereClause The where expression. This is the SQL-like statement.
	 * @return Collection contains zero or more objects
	 * @throws PDOException If query fails
	 */
	public Collection findBySQLWhere(String whereClause, int findSource)
		throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere(whereClause, findSource);
		}
		catch (RuntimeException re) { throw re; }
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
	* Non-transactional wrapper method for resource adapters.  The transaction of the
	* container is invoked; only methods called from non transactional business methods
	* should call the _xxx method.
	*/
	public Collection _findBySQLWhere(String whereClause, int findSource)
		throws PDOException
	{
		verifyInit();
		if (whereClause == null)
			throw new PDOException("Null where clause parameter");
		try
		{
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHCollectionViewMDO.m_bHCollectionView, whereClause, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	/**
	 * Finds a set of data objects based on a where query using a set of hints.
	 * The code defaults to a find source value of 0.
	 *
	 * @param whereClause The where clause.
	 * @param hints The query hints
	 * @return Collection contains zero or more objects
	 * @throws PDOException If query fails
	 */
	public Collection findBySQLWhereWithHints(String whereClause, String hints)
		throws PDOException
	{
		// This delegates with find source 0, like findBySQLWhere.
		return findBySQLWhereWithHints(whereClause, hints, 0);
	}

	/**
	 * Finds a set of data objects based on a where query using a set of hints.
	 *
	 * @param whereClause The where clause.
	 * @param hints The query hints
	 * @return Collection contains zero or more objects
	 * @throws PDOException If query fails
	 */
	public Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
	  throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints(whereClause, hints, findSource);
		}
		catch (RuntimeException re) { throw re; }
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
	* Non-transactional wrapper method for resource adapters.  The transaction of the
	* container is invoked; only methods called from non transactional business methods
	* should call the _xxx method.
	*/
	  public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
	    throws PDOException
	{
		verifyInit();
		if (whereClause == null)
			throw new PDOException("Null where clause parameter");
		try
		{
			// Only the where clause is checked; hints are passed on as given, null included.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHCollectionViewMDO.m_bHCollectionView, whereClause, hints, findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	/****************************
	cache clearing methods
	****************************/
	public void registerForCacheClearing(BHCollectionView obj)
	{
		// With no algorithm set, registration, unregistration and access notices are silently
		// skipped.
		if (m_clearingAlgorithm != null)
			m_clearingAlgorithm.register(obj);
	}
	
	public void unregisterForCacheClearing(BHCollectionView obj)
	{
		if (m_clearingAlgorithm != null)
			m_clearingAlgorithm.unregister(obj);
	}

	public void onAccessForCacheClearing(BHCollectionView obj)
	{
		if (m_clearingAlgorithm != null)
			m_clearingAlgorithm.onAccess(obj);
	}

	
	/*******************
	data members
	*******************/
	static { PDOConverter.getInstance(); }
  protected CacheClearingAlgorithm m_clearingAlgorithm = null;
  protected boolean m_onAccessEnabled = false;
	
	/**
	 * Passing null turns off all three cache-clearing calls above.
	 */
	public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm)
	{
		m_clearingAlgorithm = clearingAlgorithm;
	}


	/**
	 * Within this class the flag is only stored and returned.
	 */
	public void setOnAccessEnabled(boolean val)
	{
		m_onAccessEnabled = val;
	}

  public boolean getOnAccessEnabled()
	{
		return m_onAccessEnabled;
	}
	
	public void setState(Collection states) throws PDOException
	{
		Object conn = null;
		try
		{
			conn = ConnectionFactoryHolder.getConnection();
			_setState(states);
		}
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			// The cause is wrapped without a message of its own.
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
		if (states == null)
			throw new PDOException("Null states parameter");
		try
		{
			if (states != null)
			{
				for (Iterator iter = states.iterator(); iter.hasNext();)
				{
					Object stateobj = iter.next();
					// Each state is looked up by its primary key with find source 0 and then
					// updated in place. A state whose object does not exist throws
					// PDOObjectNotFoundException and stops the loop; states before it have already
					// been applied.
					if (stateobj instanceof BHCollectionViewState)
					{
						BHCollectionViewState state = (BHCollectionViewState) stateobj;
					// The primary key must be a BHCollectionViewKey; any other key type raises
					// ClassCastException.
					PDO pdo = _findByPrimaryKeyWithSource((BHCollectionViewKey) state.getPrimaryKey(), 0);
						pdo.setState(state);
					}
					else
					{
						// An element of any other type stops the loop at that point, after the
						// earlier states have been applied.
						throw new PDOException("Invalid state object: " + stateobj.getClass().getName());
					}
				}
			}
		}
		catch (PDOException pe) { throw pe; }
		catch (RuntimeException re) { throw re; }
		catch (Exception exc)
		{
			throw new PDOException(exc);
		}
	}
  /**
   * When metadata is not initialized this always throws, and the message depends on the service
   * manager: state 1 gives the class-loader message, anything else the not-initialized message.
   * IllegalStateException is unchecked, so callers' RuntimeException catches pass it on unwrapped.
   */
  private void verifyInit() throws IllegalStateException
  {
    if (!BHCollectionViewMDO.m_initialized)
    {
      try
      {
        DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
        if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
          throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
        throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
      }
      catch (IllegalStateException ise)
      {
        throw ise;
      }
      catch (Exception e)
      {
        throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
      }
    }
  }
  }
