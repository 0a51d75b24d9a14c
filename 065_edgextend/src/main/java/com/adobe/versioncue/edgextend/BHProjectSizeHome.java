/*
 * Provides the abstract factory and finder contract for BHProjectSize entities, together with a
 * lazily created shared home. getInstance instantiates the implementation by name and requires
 * BHProjectSizeMDO metadata to be initialized. It also registers BHProjectSizeImpl for Java hook
 * methods, and it caches the home only after both steps succeed.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectSizeMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHProjectSizeHome implements PDOFactory, BHPDOHome
{
	// Set home instance
	public static void setInstance(BHProjectSizeHome newInstance)
	{
		// This bypasses the class loading, metadata check and hook registration that getInstance
		// performs.
		_impl = newInstance;
	}
	private static BHProjectSizeHome _impl = null;

	/**
	 * Returns an instance of PDO Home class over BHProjectSizeMDO, loading
	 * the implementation class on first use.
	 * 
	 * @return BHProjectSizeHome instance.
	 * @throws com.melmera.ddc.pdo.PDOException
	 */
	public static BHProjectSizeHome getInstance() throws PDOException
	{
		// Once a home is cached, later calls return it without checking metadata again.
		if (_impl != null)
			return _impl;
		String implName = "com.adobe.versioncue.edgextend.BHProjectSizeHomeImpl";
		BHProjectSizeHome impl;
		try
		{
			Class implClass = Class.forName(implName);
			// newInstance needs an accessible no-argument constructor. Lookup, instantiation and
			// access failures each map to a PDOException naming the class.
			impl = (BHProjectSizeHome) implClass.newInstance();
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
			// A failed check leaves _impl null, so a later call retries from class loading.
			if (!BHProjectSizeMDO.m_initialized)
				throw new PDOException(
						"The class com.adobe.versioncue.edgextend.internal.BHProjectSizeMDO has not yet been initialized.");
			// The hook class must resolve before caching; if it is missing, the call fails and
			// nothing is cached.
			BHProjectSizeMDO.m_bHProjectSize
					.setJavaHookMethods(Class
							.forName("com.adobe.versioncue.edgextend.BHProjectSizeImpl"));
			_impl = impl;
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new PDOException(
					"Unable to configure java hook methods on class, .BHProjectSizeImpl",
					cnfe);
		}
		return _impl;
	}
	/**
	 * Creates an entity from its id and contentSize, the two attributes that BHProjectSize
	 * exposes.
	 */
	public abstract BHProjectSize create(int id, String contentSize) throws PDOException;

	public abstract BHProjectSize create(BHProjectSizeState state)
			throws PDOException;

	public abstract Collection create(Collection state) throws PDOException;

	public abstract Collection findByJoin(String columnAlias,
			String tableAlias, String whereClause, String orderBy)
			throws PDOException;

	public abstract Collection findByStoredProcedureJoin(String storedProc,
			String columnAlias, String tableAlias) throws PDOException;

	public abstract Collection findByStoredProcedure(String storedProc)
			throws PDOException;

	public abstract void remove(Object key) throws PDOException;

	// Custom methods

	public abstract BHProjectSize findByPrimaryKey(BHProjectSizeKey key) throws PDOException;
	public abstract BHProjectSize findByPrimaryKeyWithSource(BHProjectSizeKey key, int source) throws PDOException;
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
	/**
	 * Applies a whole collection of state objects in one call.
	 */
	public abstract void setState(Collection state) throws PDOException;
	/**
	 * findById has a plain form, an int source form and a findCache form, following the same
	 * pattern as the named lookups on BHProjectHome.
	 */
	public abstract Collection findById(Integer id, Integer deleted) throws PDOException;
	public abstract Collection findById(Integer id, Integer deleted,
			int source) throws PDOException;
	public abstract Collection findCacheById(Integer id, Integer deleted) throws PDOException;
}
