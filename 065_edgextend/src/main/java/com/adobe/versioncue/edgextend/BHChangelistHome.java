package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHChangelistMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

/**
 * This abstract class provides the externally usable definition of an object
 * factory for entities of type BHChangelist.  It allows the generic creation
 * and deletion of objects without having to know the implementation class
 * directly.
 */

public abstract class BHChangelistHome implements PDOFactory
{


	/**
	 * Replaces the factory that getInstance returns. A non-null value means getInstance skips both
	 * the reflective load and the hook setup. Passing null makes the next getInstance load
	 * BHChangelistHomeImpl again.
	 */
	public static void setInstance(BHChangelistHome newInstance)
	{
		_impl = newInstance;
	}

	public abstract BHChangelist create(int id, String name, Date date) throws PDOException;

  /**
   * New state object will be populated on create via this method.
   */
	public abstract BHChangelist create(BHChangelistState state) throws PDOException;
	public abstract Collection create(Collection states) throws PDOException;

  /**
   * Utility method to remove object from datastore and memory.
   */
	public abstract void remove(Object primaryKey) throws PDOException;

  /**
   * Utility method to find object by its primary key, if in scope.
   */
	public abstract BHChangelist findByPrimaryKey(BHChangelistKey key) throws PDOException;

	public abstract BHChangelist findByPrimaryKeyWithSource(BHChangelistKey key, int source) throws PDOException;

	public abstract Collection findAllInstances( int source ) throws PDOException;

	public abstract Collection findAllInstances(boolean flag) throws PDOException;

	public abstract Collection findBySQLWhere(String where) throws PDOException;

	public abstract Collection findBySQLWhere(String where, int source ) throws PDOException;

	public abstract Collection findBySQLWhereWithHints(String where, String hints) throws PDOException;

	public abstract Collection findBySQLWhereWithHints(String where, String hints, int source) throws PDOException;

	public abstract Collection findByStoredProcedure(String procedure) throws PDOException;

	public abstract Collection findByStoredProcedureJoin(String procedure, String join, String where) throws PDOException;

	public abstract Collection findByJoin(String table, String join, String where, String hints)
	                               throws PDOException;

	public abstract void setState(Collection states) throws PDOException;


	/**
	 * Null until getInstance or setInstance assigns it.
	 */
	private static BHChangelistHome _impl = null;

  /**
   * This method will return the proper object factory implementation of
   * BHChangelistHome.
   *
   * @return BHChangelistHome implementation object
   * @throws PDOException if home implementation class not found
   */
	public static BHChangelistHome getInstance() throws PDOException
	{
		if (_impl == null)
		{
			// The implementation is loaded by name and must have a no-argument constructor
			// accessible to this class.
			String implName = "com.adobe.versioncue.edgextend.BHChangelistHomeImpl";
			BHChangelistHome impl;
			try
			{
				Class implClass = Class.forName(implName);
				impl = (BHChangelistHome) implClass.newInstance();
			}
			catch (ClassNotFoundException e)
			{
				throw new PDOException("Unable to find class: " + implName, e);
			}
			catch (InstantiationException e)
			{
				throw new PDOException("Unable to instantiate class: " + implName, e);
			}
			catch (IllegalAccessException e)
			{
				throw new PDOException("Unable to access class: " + implName, e);
			}

      /*
       * Ensure that hook methods are initialized the first time this class
       * is used.
       */
			try
			{
				// BHChangelistMDO must be initialized before the getInstance call that loads the
				// factory, or that call fails. Hook methods are read from BHChangelistImpl, which
				// is also looked up by name.
				if (!BHChangelistMDO.m_initialized)
					throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHChangelistMDO has not yet been initialized.");
				BHChangelistMDO.m_bHChangelist.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHChangelistImpl"));
				_impl = impl;
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new PDOException("Unable to configure java hook methods on class, .BHChangelistImpl", cnfe);
			}
		}
		// Later calls return the same instance without repeating the load or the hook setup.
		return _impl;
	}

}
