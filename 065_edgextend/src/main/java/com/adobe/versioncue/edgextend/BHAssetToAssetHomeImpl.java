/*
 * Creates, looks up and updates BHAssetToAsset objects, each of which links two BHAsset objects
 * through a "collection" arc and a "collectionItem" arc. Each public method opens a connection
 * through ConnectionFactoryHolder, calls the matching underscore-prefixed method, and closes the
 * connection in a finally block. The underscore methods build native attribute or arc nodes and
 * pass them to the NativePObjectFactory singleton, using BHAssetToAssetMDO's metadata. They wrap
 * the native results with BHAssetToAssetImpl or PDOConverter. Runtime exceptions pass through
 * unchanged, and other failures are wrapped in PDOException. Optional cache-clearing hooks forward
 * to a CacheClearingAlgorithm that is held in an instance field.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetToAssetMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

public class BHAssetToAssetHomeImpl extends com.adobe.versioncue.edgextend.BHAssetToAssetHome {
	/**
	 * @param collection PDOArc
	 * @param collectionItem PDOArc
	 */

	public BHAssetToAsset create(BHAsset collection, BHAsset collectionItem)
		 throws PDOException {

		// The connection is held here only so the finally block can release it; it is never passed
		// to _create. If getConnection itself throws, conn is still null when closeConnection is
		// reached.
		Object conn = null;
		try {
			conn = com.melmera.ddc.ra.ConnectionFactoryHolder
				 .getConnection();
			return _create(collection, collectionItem);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			com.melmera.ddc.ra.ConnectionFactoryHolder
				 .closeConnection(conn);
		}
	}

	//Internal, non transactional version
	public BHAssetToAsset _create(BHAsset collection, BHAsset collectionItem)
		 throws PDOException {
		try {
			// No attribute values are supplied when a link is created from two assets; the new
			// object is defined only by the two arcs built below.
			com.melmera.container.internal.NativeAttrNode[] attrNodes =
				 new com.melmera.container.internal.NativeAttrNode[0];

			// Each argument is checked before its cast. A non-null BHAsset that is not a PDOImpl
			// fails the cast with a ClassCastException, which the RuntimeException catch rethrows
			// unchanged.
			if (collection == null)
				throw new PDOException(
					 "null values not allowed for create parameters");
			com.melmera.container.internal.NativeArcNode collectionNode =
				 new com.melmera.container.internal.NativeArcNode(
					 BHAssetToAssetMDO.m_collection,
					 ((com.melmera.ddc.pdo.PDOImpl) collection)
						  .getPObject());
			if (collectionItem == null)
				throw new PDOException(
					 "null values not allowed for create parameters");
			com.melmera.container.internal.NativeArcNode
				 collectionItemNode =
				 new com.melmera.container.internal.NativeArcNode(
					 BHAssetToAssetMDO.m_collectionItem,
					 ((com.melmera.ddc.pdo.PDOImpl) collectionItem)
						  .getPObject());
			// The arcs are passed collection first, then collection item, alongside the arc
			// metadata that names each one.
			com.melmera.container.internal.NativeArcNode[] arcNodes =
				 { collectionNode, collectionItemNode };
			com.melmera.container.internal.NativePObject pobj =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .create(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   attrNodes,
						   arcNodes);
			// The new native object is wrapped directly in a fresh BHAssetToAssetImpl, whereas the
			// finders below obtain their objects through PDOConverter.
			return new BHAssetToAssetImpl(pobj);
		} catch (com.melmera.container.ContainerException e) {
			// Both the code and the category must match one of the listed pairs for the failure to
			// become a PDODuplicateKeyException. For example, code 13003 counts as a duplicate
			// under category 10000 or 10330 but not under any other category. Every other
			// ContainerException becomes a plain PDOException.
			if ((e.getCode() == 16005
				 && e.getCategory() == 10000)
				 || (e.getCode() == 4030
					  && e.getCategory() == 10300)
				 || (e.getCode() == 12001
					  && e.getCategory() == 10320)
				 || (e.getCode() == 14021
					  && e.getCategory() == 10700)
				 || (e.getCode() == 13003
					  && e.getCategory() == 10000)
				 || (e.getCode() == 13003
					  && e.getCategory() == 10330))
				throw new PDODuplicateKeyException("Duplicate key", e);
			else
				throw new PDOException("Unable to create object", e);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		}
	}

	public BHAssetToAsset create(BHAssetToAssetState state)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(state);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non transactional version
	public BHAssetToAsset _create(BHAssetToAssetState state)
		 throws PDOException {
		// verifyInit throws IllegalStateException, an unchecked exception, so an uninitialized
		// setup reaches callers of create unwrapped rather than as a PDOException.
		verifyInit();

		if (state == null)
			throw new PDOException("null values not allowed for create parameters");

		try {
			// The list stays empty, so attrNodes is always an empty array. Only the state's
			// collection and collection item are read; no other part of the state goes into the
			// new object.
			java.util.ArrayList nodelist = new java.util.ArrayList();

			com.melmera.container.internal.NativeAttrNode[] attrNodes =
				 StateUtil.toNativeAttrNodeArray(nodelist);

			if (state.getCollection() == null)
				throw new PDOException(
					 "null values not allowed for create parameters");
			// The same null-check-then-cast rule as in the two-asset _create applies to the
			// objects returned by the state's getters.
			com.melmera.container.internal.NativeArcNode collectionNode =
				 new com.melmera.container.internal.NativeArcNode(
					 BHAssetToAssetMDO.m_collection,
					 ((com.melmera.ddc.pdo.PDOImpl) state.getCollection())
						  .getPObject());
			if (state.getCollectionItem() == null)
				throw new PDOException(
					 "null values not allowed for create parameters");
			com.melmera.container.internal.NativeArcNode
				 collectionItemNode =
				 new com.melmera.container.internal.NativeArcNode(
					 BHAssetToAssetMDO.m_collectionItem,
					 ((com.melmera.ddc.pdo.PDOImpl) state
						  .getCollectionItem())
						  .getPObject());
			com.melmera.container.internal.NativeArcNode[] arcNodes =
				 { collectionNode, collectionItemNode };
			com.melmera.container.internal.NativePObject pobj =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .create(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   attrNodes,
						   arcNodes);
			return new BHAssetToAssetImpl(pobj);
		} catch (com.melmera.container.ContainerException e) {
			if ((e.getCode() == 16005
				 && e.getCategory() == 10000)
				 || (e.getCode() == 4030
					  && e.getCategory() == 10300)
				 || (e.getCode() == 12001
					  && e.getCategory() == 10320)
				 || (e.getCode() == 14021
					  && e.getCategory() == 10700)
				 || (e.getCode() == 13003
					  && e.getCategory() == 10000)
				 || (e.getCode() == 13003
					  && e.getCategory() == 10330))
				throw new PDODuplicateKeyException("Duplicate key", e);
			else
				throw new PDOException("Unable to create object", e);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		}
	}

	public java.util.Collection create(java.util.Collection states)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create(states);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non transactional version
	public java.util.Collection _create(java.util.Collection states)
		 throws PDOException {
		verifyInit();

		if (states == null)
			throw new PDOException("null values not allowed for create parameters");
		try {
			// Results are added in the iteration order of the input collection. An empty input
			// gives an empty list.
			java.util.ArrayList results =
				 new java.util.ArrayList(states.size());

			Object obj = null;
			java.util.Iterator iter = states.iterator();
			while (iter.hasNext()) {
				obj = iter.next();
				// Processing stops at the first element that is not a BHAssetToAssetState. Objects
				// created for earlier elements already exist at that point, and nothing in this
				// method removes them.
				if (obj instanceof BHAssetToAssetState) {
					results.add(_create((BHAssetToAssetState) obj));
				} else {
					throw new PDOException(
						 "Invalid state object: " + obj.getClass().getName());
				}
			}
			return results;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create objects", exc);
		}
	}

	/*
	 * Remove object with the specified key
	 * @param key primary key
	 * @throws PDOException on error
	 */

	public void remove(Object key) throws PDOException {
		// The lookup casts the key to BHAssetToAssetKey, so a key of another type fails with a
		// ClassCastException before any search takes place.
		PDO pdo = findByPrimaryKeyObject(key);
		if (pdo != null)
			pdo.remove();
		else
			throw new PDOObjectNotFoundException(
				 "Unable to find object for removal");
	}

	public PDO findByPrimaryKeyObject(Object key) throws PDOException {
		return findByPrimaryKey((BHAssetToAssetKey) key);
	}

	public BHAssetToAsset findByPrimaryKey(BHAssetToAssetKey key)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// Plain lookups always use find source 0. The WithSource variant lets the caller
			// choose the source.
			return _findByPrimaryKeyWithSource(
				 (BHAssetToAssetKey) key,
				 0);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public BHAssetToAsset findByPrimaryKeyWithSource(
		 BHAssetToAssetKey key,
		 int findSource)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(
				 (BHAssetToAssetKey) key,
				 findSource);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public BHAssetToAsset _findByPrimaryKeyWithSource(
		 BHAssetToAssetKey key,
		 int findSource)
		 throws PDOException {
		verifyInit();

		if (key == null)
			throw new PDOException("Null key parameter");
		try {
			// The primary key is made of two attributes, the collection id and the collection item
			// id. Both are passed to queryKey as the key attribute array.
			com.melmera.container.internal.NativeAttrNode collectionIdNode =
				 new com.melmera.container.internal.NativeAttrNode(
					 BHAssetToAssetMDO.m_collectionId,
					 key.getCollectionId());
			com.melmera.container.internal.NativeAttrNode
				 collectionItemIdNode =
				 new com.melmera.container.internal.NativeAttrNode(
					 BHAssetToAssetMDO.m_collectionItemId,
					 key.getCollectionItemId());
			com.melmera.container.internal.NativeAttrNode[] keyAttrs =
				 { collectionIdNode, collectionItemIdNode };
			com.melmera.container.internal.NativePObject pobj =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .queryKey(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   keyAttrs,
						   findSource);
			// The factory returns null when no row matches, and that case is turned into
			// PDOObjectNotFoundException. Callers therefore never receive null from this method.
			if (pobj == null) {
				throw new PDOObjectNotFoundException("Object not found");
			}
			// The native object is turned into a PDO through the shared PDOConverter and then cast
			// to the concrete implementation type.
			return (BHAssetToAssetImpl) PDOConverter.getInstance().convertToPDO(
				 pobj);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		}
	}

	// pClassAliases: for ex. "PClass1:PClass2:PClass3" - must include at least all PClasses being joined
	// pArcNames: for ex. "PClass1.Arc1:PClass2.Arc2" etc...
	// from, where: for ex. "where c1 join c2 join hr1 join vl1 join vl2 join hr2 join c3 where ..."
	public java.util.Collection findByJoin(
		 String pClassAliases,
		 String pArcNames,
		 String from,
		 String where)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByJoin(pClassAliases, pArcNames, from, where);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public java.util.Collection _findByJoin(
		 String pClassAliases,
		 String pArcNames,
		 String from,
		 String where)
		 throws PDOException {
		verifyInit();

		// Only the from and where clauses are required. pClassAliases and pArcNames are passed to
		// queryJoin as they are, including null.
		if (where == null)
			throw new PDOException("Null where clause parameter");
		if (from == null)
			throw new PDOException("Null from clause parameter");
		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .queryJoin(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   pClassAliases,
						   pArcNames,
						   from,
						   where);
			// The enumeration of native objects from the join query is turned into a collection of
			// PDOs by the shared converter.
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		}
	}

	public java.util.Collection findByStoredProcedureJoin(
		 String pClassAliases,
		 String pArcNames,
		 String spStatement)
		 throws PDOException {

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

	//Internal, non-transactional version
	public java.util.Collection _findByStoredProcedureJoin(
		 String pClassAliases,
		 String pArcNames,
		 String spStatement)
		 throws PDOException {
		verifyInit();

		// Only the statement is required; the alias and arc-name strings are forwarded to
		// queryJoinSP unchecked.
		if (spStatement == null)
			throw new PDOException("Null stored procedure parameter");
		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .queryJoinSP(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   pClassAliases,
						   pArcNames,
						   spStatement);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		}
	}

	public java.util.Collection findByStoredProcedure(String spStatement)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure(spStatement);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			// The statement text is included in the failure message, so the caller can see which
			// stored procedure failed.
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public java.util.Collection _findByStoredProcedure(String spStatement)
		 throws PDOException {
		verifyInit();

		if (spStatement == null)
			throw new PDOException("Null stored procedure parameter");
		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .querySP(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   spStatement);
			// Results of the stored procedure are converted in the same way as the other
			// multi-object finders.
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
	}

	//cacheOnly maps to find source 1, otherwise find source 0
	public java.util.Collection findAllInstances(boolean cacheOnly)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(cacheOnly ? 1 : 0);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	public java.util.Collection findAllInstances(int findSource)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// The int overload passes any findSource value straight through, without limiting it
			// to the 0 and 1 used by the boolean overload.
			return _findAllInstances(findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public java.util.Collection _findAllInstances(int findSource)
		 throws PDOException {
		verifyInit();

		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .queryAllInstances(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   findSource);
			// The query is scoped only by the BHAssetToAsset metadata and the find source, so
			// every instance visible from that source is returned.
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		}
	}

	public java.util.Collection findBySQLWhere(String whereClause)
		 throws PDOException {
		// With no find source given, the lookup uses 0, the same source that findByPrimaryKey
		// uses.
		return findBySQLWhere(whereClause, 0);
	}

	public java.util.Collection findBySQLWhere(
		 String whereClause,
		 int findSource)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere(whereClause, findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public java.util.Collection _findBySQLWhere(
		 String whereClause,
		 int findSource)
		 throws PDOException {
		verifyInit();

		// A null where clause is rejected before the factory is reached. An empty string is
		// forwarded unchanged.
		if (whereClause == null)
			throw new PDOException("Null where clause parameter");
		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .querySQLWhere(
						   BHAssetToAssetMDO.m_bHAssetToAsset,
						   whereClause,
						   findSource);
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	//Query with hint
	public java.util.Collection findBySQLWhereWithHints(
		 String whereClause,
		 String hints)
		 throws PDOException {
		// As with findBySQLWhere, the one-argument form defaults to find source 0.
		return findBySQLWhereWithHints(whereClause, hints, 0);
	}

	public java.util.Collection findBySQLWhereWithHints(
		 String whereClause,
		 String hints,
		 int findSource)
		 throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints(whereClause, hints, findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public java.util.Collection _findBySQLWhereWithHints(
		 String whereClause,
		 String hints,
		 int findSource)
		 throws PDOException {
		verifyInit();

		// Only the where clause is null-checked; hints is forwarded to querySQLWhereWithHints as
		// given.
		if (whereClause == null)
			throw new PDOException("Null where clause parameter");
		try {
			com.melmera.container.internal.NativeEnumeration psEnum =
				 com
					  .melmera
					  .container
					  .internal
					  .NativePObjectFactory
					  .getInstance()
					  .querySQLWhereWithHints(
					  BHAssetToAssetMDO.m_bHAssetToAsset,
					  whereClause,
					  hints,
					  findSource);
					  
			return PDOConverter.getInstance().convertToPDOCollection(psEnum);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	static {
		//Initialize the PDOConverter eagerly
		PDOConverter.getInstance();
	}

	//Cache clearing
	public void registerForCacheClearing(BHAssetToAsset obj) {
		// Each cache hook does nothing until an algorithm has been set. m_onAccessEnabled is not
		// consulted by these hooks.
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.register(obj);
		}
	}
	public void unregisterForCacheClearing(BHAssetToAsset obj) {
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.unregister(obj);
		}
	}
	public void onAccessForCacheClearing(BHAssetToAsset obj) {
		if (m_clearingAlgorithm != null) {
			m_clearingAlgorithm.onAccess(obj);
		}
	}

	/**
	 * The algorithm starts as null, which makes register, unregister and onAccess no-ops until
	 * setCacheClearingAlgorithm supplies one.
	 */
	protected com.melmera.ddc.CacheClearingAlgorithm m_clearingAlgorithm =
		 null;
	/**
	 * The flag is only stored and returned by this class. Its default value is false.
	 */
	protected boolean m_onAccessEnabled = false;
	public void setCacheClearingAlgorithm(com.melmera.ddc.CacheClearingAlgorithm clearingAlgorithm) {
		// Passing null here turns the cache hooks back into no-ops.
		m_clearingAlgorithm = clearingAlgorithm;
	}
	public void setOnAccessEnabled(boolean val) {
		m_onAccessEnabled = val;
	}
	public boolean getOnAccessEnabled() {
		return m_onAccessEnabled;
	}

	//Group setState methods

	public void setState(java.util.Collection states) throws PDOException {

		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			_setState(states);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			// Non-runtime failures are wrapped without a message of their own, so the cause
			// carries the detail.
			throw new PDOException(exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	//Internal, non-transactional version
	public void _setState(java.util.Collection states) throws PDOException {
		verifyInit();

		if (states == null)
			throw new PDOException("Null states parameter");
		try {
			if (states != null) {
				java.util.Iterator iter = states.iterator();
				while (iter.hasNext()) {
					Object stateobj = iter.next();
					if (stateobj instanceof BHAssetToAssetState) {
						BHAssetToAssetState state =
							 (BHAssetToAssetState) stateobj;
						// Each state's primary key is cast to BHAssetToAssetKey and looked up with
						// find source 0. A missing object raises PDOObjectNotFoundException, which
						// the PDOException catch below passes through unwrapped.
						PDO pdo =
							 _findByPrimaryKeyWithSource(
								 (BHAssetToAssetKey) state.getPrimaryKey(),
								 0);
						// The state is applied to the object found for its key. Processing is
						// sequential, so states before a failing element have already been applied
						// when the exception leaves the loop.
						pdo.setState(state);
					} else {
						throw new PDOException(
							 "Invalid state object: " + stateobj.getClass().getName());
					}
				}
			}
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException(exc);
		}
	}

	private void verifyInit() throws IllegalStateException {
		// When the metadata has been initialized, the method returns without doing anything; every
		// other path ends in an IllegalStateException.
		if (!BHAssetToAssetMDO.m_initialized) {
			try {
				com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr =
					 com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
				// The service manager's state only selects the message. A non-null manager in
				// state 1 points to class loader configuration, and any other case reports missing
				// or failed initialization.
				if (ddcServiceMgr != null
					 && ddcServiceMgr.getState() == 1) {
					throw new IllegalStateException(
						 "DataXtend unable to access initialized metadata: check class loader configuration");
				} else {
					throw new IllegalStateException(
						 "DataXtend has not been initialized or initialization has failed");
				}
			} catch (IllegalStateException ise) {
				throw ise;
			} catch (Exception e) {
				throw new IllegalStateException(
					 "DataXtend unable to determine initialization state: "
						  + e.getMessage());
			}
		}
	}
}
