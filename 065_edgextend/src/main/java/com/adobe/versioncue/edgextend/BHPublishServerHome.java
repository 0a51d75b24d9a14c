package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishServerMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

public abstract class BHPublishServerHome
	implements
		PDOFactory,
		BHPDOHome
{
	/** This method sets the instance that will be returned when a home is requested
	 *  in order to use an object that isn't the default implementation of BHPublishServerHome.
	 */
	public static void setInstance (BHPublishServerHome newInstance)
	{
		// Must be called before the first getInstance to take effect; passing null makes the next
		// getInstance load the default implementation again.
		_impl = newInstance;
	}


	////////////////////////////////////////////////////////////////////////////////
	// private
	////////////////////////////////////////////////////////////////////////////////
	private static BHPublishServerHome _impl = null;



	/**
	 *  Returns implementation of BHPublishServerHome
	 */
public static BHPublishServerHome getInstance ()
	throws PDOException
	{
		// The default home is created by reflection on the first call only; a home set through
		// setInstance is returned as is and skips the hook setup below.
		if (_impl == null)
		{
			String implName = "com.adobe.versioncue.edgextend.BHPublishServerHomeImpl";
			BHPublishServerHome impl;

			/* Get a Class object for our Implementation class */
			try {
				// The implementation class must be on the classpath with an accessible no-argument
				// constructor, otherwise the matching PDOException is thrown.
				Class implClass = Class.forName(implName);
				/* Instantiate the Implementation class */
				impl = (BHPublishServerHome)implClass.newInstance();
			} catch (ClassNotFoundException e) {
				throw new PDOException("Unable to find class: " + implName, e);
			} catch (InstantiationException e) {
				throw new PDOException("Unable to instantiate class: " + implName, e);
			} catch (IllegalAccessException e){
				throw new PDOException("Unable to access class: " + implName, e);
			}


			// Configure java hook methods on the metadata class
			try {
			    // _impl is assigned only after this succeeds, so if it throws, a later call runs
			    // the hook setup again.
			    if (BHPublishServerMDO.m_initialized == false) {
			        throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHPublishServerMDO has not yet been initialized.");
			    }
				// Hook methods are looked up on BHPublishServerImpl, not on the home
				// implementation.
				BHPublishServerMDO.m_bHPublishServer.setJavaHookMethods(
					Class.forName("com.adobe.versioncue.edgextend.BHPublishServerImpl"));
				_impl = impl;
			} catch (ClassNotFoundException e) {
				throw new PDOException("Unable to configure java hook methods on class, .BHPublishServerImpl", e);
			}

		}
		return _impl;
	}

	// Primary key find methods
	public abstract BHPublishServer findByPrimaryKey (BHPublishServerKey key)
		throws PDOException;
	public abstract BHPublishServer findByPrimaryKeyWithSource (BHPublishServerKey key, int source)
		throws PDOException;

	// Collection find methods
	public abstract Collection findAllInstances (boolean includeDeleted)
		throws PDOException;
	public abstract Collection findAllInstances (int source)
		throws PDOException;

	public abstract Collection findBySQLWhere (String whereClause)
		throws PDOException;
	public abstract Collection findBySQLWhere (String whereClause, int source)
		throws PDOException;
	public abstract Collection findBySQLWhereWithHints (String whereClause, String hints)
		throws PDOException;
	public abstract Collection findBySQLWhereWithHints (String whereClause, String hints, int source)
		throws PDOException;

	// Generic find methods
	public abstract Collection findByJoin (
		java.lang.String fromClause,
		java.lang.String whereClause,
		java.lang.String arguments,
		java.lang.String orderClause)
		throws PDOException;



	// Create methods.
	public abstract BHPublishServer create (int id, String name, java.util.Date lastSuccessfulRun, String mergeSvrURL, String configFilePath, String primarySvrURL)
		throws PDOException;
	/**
	 * The state supplies all attribute values for the new entity.
	 */
	public abstract BHPublishServer create (BHPublishServerState state)
		throws PDOException;

	/* Add a collection of PDO to this home */
	public abstract Collection create(Collection stateCol)
		throws PDOException;

	public abstract void remove (Object data)
		throws PDOException;

	// Use this method to invoke a set of stored procedures for this entity.
	public abstract Collection findByStoredProcedure (String operation) throws PDOException;
	
	// Use this method to invoke a join operation with a stored procedure for this entity.
   public abstract Collection findByStoredProcedureJoin (java.lang.String operation, java.lang.String queryString, java.lang.String fromClause) throws PDOException;
	
	/**
	 * This method will modify existing PDO entities from a Collection of states.
	 */
	public abstract void setState(Collection stateCol) throws PDOException;
}
