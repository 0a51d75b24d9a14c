/*
 * Defines the factory and finder operations for BHProject entities and supplies a process-wide
 * home instance. On first use, getInstance loads the implementation class by name and verifies
 * that BHProjectMDO metadata has been initialized. It then registers BHProjectImpl as the source
 * of Java hook methods and only after that caches the instance. setInstance replaces the cached
 * home directly. Creation, removal, state updates and every query are left to the concrete
 * subclass.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHProjectHome implements PDOFactory, BHPDOHome
{
	// Set home instance
	public static void setInstance(BHProjectHome newInstance)
	{
		// An instance set here is returned by getInstance as is, without the metadata check or
		// hook registration.
		_impl = newInstance;
	}
	/**
	 * Stays null until getInstance fully succeeds or setInstance is called.
	 */
	private static BHProjectHome _impl = null;

	/**
	 * Returns an instance of PDO Home class over BHProjectMDO, loading the
	 * implementation class on first use.
	 * 
	 * @return BHProjectHome instance.
	 * @throws com.melmera.ddc.pdo.PDOException
	 */
	public static BHProjectHome getInstance() throws PDOException
	{
		if (_impl != null)
			return _impl;
		String implName = "com.adobe.versioncue.edgextend.BHProjectHomeImpl";
		BHProjectHome impl;
		try
		{
			// Reflection needs the implementation class on the class path with an accessible
			// no-argument constructor. Each kind of failure becomes a PDOException naming the
			// class.
			Class implClass = Class.forName(implName);
			impl = (BHProjectHome) implClass.newInstance();
		}
		catch (ClassNotFoundException e)
		{
			throw new PDOException("Unable to find class: " + implName,
					e);
		}
		catch (InstantiationException e)
		{
			throw new PDOException("Unable to instantiate class: "
					+ implName, e);
		}
		catch (IllegalAccessException e)
		{
			throw new PDOException("Unable to access class: " + implName,
					e);
		}
		try
		{
			// If metadata is not initialized, the newly built instance is discarded and _impl
			// stays null, so the next call loads the class again.
			if (!BHProjectMDO.m_initialized)
				throw new PDOException(
						"The class com.adobe.versioncue.edgextend.internal.BHProjectMDO has not yet been initialized.");
			// Hook registration must succeed before caching, so a home cached by this method
			// always has BHProjectImpl hooks set on the entity metadata.
			BHProjectMDO.m_bHProject
					.setJavaHookMethods(Class
							.forName("com.adobe.versioncue.edgextend.BHProjectImpl"));
			_impl = impl;
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new PDOException(
					"Unable to configure java hook methods on class, .BHProjectImpl",
					cnfe);
		}
		return _impl;
	}
	/**
	 * Builds an entity from explicit attribute values. The other creators take a single state
	 * object or a collection of states.
	 */
	public abstract BHProject create(int id, String name, int sizeId, String auxData, short deleted,
			short general) throws PDOException;

	public abstract BHProject create(BHProjectState state)
			throws PDOException;

	public abstract Collection create(Collection state) throws PDOException;

	/**
	 * The aliases and the where and order-by clauses are passed as raw strings for the
	 * implementation to place into its query.
	 */
	public abstract Collection findByJoin(String columnAlias,
			String tableAlias, String whereClause, String orderBy)
			throws PDOException;

	public abstract Collection findByStoredProcedureJoin(String storedProc,
			String columnAlias, String tableAlias) throws PDOException;

	public abstract Collection findByStoredProcedure(String storedProc)
			throws PDOException;

	/**
	 * Removes the entity identified by key; this signature accepts any object as the key.
	 */
	public abstract void remove(Object key) throws PDOException;

	// Custom methods

	public abstract BHProject findByPrimaryKey(BHProjectKey key) throws PDOException;
	/**
	 * Overloads taking an int source mirror a plain form, and the meaning of source values is left
	 * to the implementation.
	 */
	public abstract BHProject findByPrimaryKeyWithSource(BHProjectKey key, int source) throws PDOException;
	public abstract Collection findAllInstances(boolean checkInstances)
			throws PDOException;
	public abstract Collection findAllInstances(int source)
			throws PDOException;
	public abstract Collection findBySQLWhere(String whereClause)
			throws PDOException;
	public abstract Collection findBySQLWhere(String whereClause, int source)
			throws PDOException;
	public abstract Collection findBySQLWhereWithHints(String whereClause,
			String tableHints) throws PDOException;

	public abstract Collection findBySQLWhereWithHints(String whereClause,
			String tableHints, int source) throws PDOException;
	public abstract void setState(Collection state) throws PDOException;
	/**
	 * Each named lookup from here down comes in three forms: a plain form, one with an extra int
	 * source, and a findCache variant that takes the plain parameters.
	 */
	public abstract Collection findByNameDeleted(String name,
			String description, Short general, Short deleted) throws PDOException;
	public abstract Collection findByNameDeleted(String name,
			String description, Short general, Short deleted, int source) throws PDOException;
	public abstract Collection findCacheByNameDeleted(String name,
			String description, Short general, Short deleted) throws PDOException;
	public abstract Collection findByDeleted(Short general, Short deleted)
			throws PDOException;
	public abstract Collection findByDeleted(Short general, Short deleted,
			int source) throws PDOException;
	public abstract Collection findCacheByDeleted(Short general, Short deleted)
			throws PDOException;
	public abstract Collection findByParentIdName(Integer versionId, Integer parentId,
			String name, String path) throws PDOException;
	public abstract Collection findByParentIdName(Integer versionId, Integer parentId,
			String name, String path, int source) throws PDOException;
	public abstract Collection findCacheByParentIdName(Integer versionId, Integer parentId,
			String name, String path) throws PDOException;
	public abstract Collection findByParentId(Integer versionId, Integer projectId) throws PDOException;
	public abstract Collection findByParentId(Integer versionId, Integer projectId,
			int source) throws PDOException;
	public abstract Collection findCacheByParentId(Integer versionId, Integer projectId) throws PDOException;
	public abstract Collection findByProjectId(Integer id, Integer deleted) throws PDOException;
	public abstract Collection findByProjectId(Integer id, Integer deleted,
			int source) throws PDOException;
	public abstract Collection findCacheByProjectId(Integer id, Integer deleted) throws PDOException;
}
