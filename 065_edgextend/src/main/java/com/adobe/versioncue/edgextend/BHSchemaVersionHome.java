package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSchemaVersionMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

/**
 *
 * BHSchemaVersionHome is the factory for BHSchemaVersion PDOs.
 * The implementation class is located lazily by getInstance().
 *
 */
public abstract class BHSchemaVersionHome implements PDOFactory
{

    /** sets the singleton instance. */
    public static void setInstance(BHSchemaVersionHome newInstance)
    {
        // Once an instance is set this way, the lazy path in getInstance does not run. That path
        // includes the metadata check and the hook setup. Passing null makes the next getInstance
        // load the implementation class again.
        _impl = newInstance;
    }

    private static BHSchemaVersionHome _impl = null;

    /**
     * This method gets the singleton instance of the BHSchemaVersionHome implementation class.
     * It does lazy loading of the implementation classes. Returns a BHSchemaVersionHome instance.
     */
    public static BHSchemaVersionHome getInstance() throws PDOException
    {
		// The implementation is loaded only on the first call that finds no instance.
		if(_impl == null)
		{
			String implName;
			BHSchemaVersionHome impl;
			implName = "com.adobe.versioncue.edgextend.BHSchemaVersionHomeImpl";
	
			try
			{
				// Loaded by name, so BHSchemaVersionHomeImpl must be on this class loader's path
				// and must have an accessible no-argument constructor.
				Class implClass = Class.forName(implName);
				impl = (BHSchemaVersionHome)implClass.newInstance();
			}
			catch (ClassNotFoundException e)
			{
				// Each loading failure is reported as a PDOException that carries the class name
				// and the original cause.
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
	
			// _impl is assigned only after this block. If the metadata check or the hook setup
			// throws, later calls repeat both steps.
			try
			{
	            // BHSchemaVersionMDO must be initialized before the first getInstance call that
	            // loads the implementation.
	            if(!BHSchemaVersionMDO.m_initialized)
					throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHSchemaVersionMDO has not yet been initialized.");

				// Set up hook methods
				BHSchemaVersionMDO.m_bHSchemaVersion.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHSchemaVersionImpl"));
				_impl = impl;
			}
			catch (ClassNotFoundException e)
			{
				// Thrown when BHSchemaVersionImpl cannot be loaded while its hook methods are
				// being configured.
				throw new PDOException("Unable to configure java hook methods on class, ." + "BHSchemaVersionImpl", e);
			}
		}
        // Returns either the instance given to setInstance or the one created on the lazy path.
        return _impl;

    }

    /**
     * This create method creates a BHSchemaVersion.
     * Returns a BHSchemaVersion instance
     */
    public abstract BHSchemaVersion create(int id, String schemaVersion, Date date)  throws PDOException;

    /**
     * This create method creates a BHSchemaVersion. 
     * Uses a BHSchemaVersionState instance.
     * Returns a BHSchemaVersion instance
     */
    public abstract BHSchemaVersion create(BHSchemaVersionState state)  throws PDOException;

    /**
     * This create method creates BHSchemaVersion objects.
     * Takes a collection of BHSchemaVersionState instances.
     * Returns a collections of BHSchemaVersion instances
     */
    public abstract Collection create(Collection states)  throws PDOException;

    /**
     * This findByJoin method is used to retrieve a collection of objects
     * through a join.
     * @param joinName - the name of the join.
     * @param joinFields - the fields queries against in the join
     * @param whereClause - a where clause specifying additional properties 
     * of the desired collection.
     * @param orderBy - an order by clause specifying the order in which the objects
     * should be returned.
     * Returns a collection of a type of object specified by the joinFields.
     */
    public abstract Collection findByJoin(String joinName, String joinFields, String whereClause, String orderBy) throws PDOException;

    /**
     * 
     * This findByStoredProcedureJoin method is used to retrieve a collection of objects
     * through a stored procedure and a join.
     * @param procName - the procedure to be executed
     * @param joinName - the name of the join.
     * @param paramString - the parameters to be passed to the stored procedure
     */
    public abstract Collection findByStoredProcedureJoin(String procName, String joinName, String paramString) throws PDOException;

    /**
     * This findByStoredProcedure method is used to retrieve a collection that contains
     * 1 or more BHSchemaVersion objects.
     * @param procName - the procedure to be executed
     * Returns a collection of pdos.
     */
    public abstract Collection findByStoredProcedure(String procName) throws PDOException;

    /**
     * This remove method deletes a BHSchemaVersion given the persistence
     * information of the pdo.
     * Method takes an object representing the persistence information.
     */
    public abstract void remove(Object primaryKey) throws PDOException;

    /**
     * This findByPrimaryKey method retrieves a BHSchemaVersion record from the persistent store
     * based on the persistence information of the object.
     * Returns a BHSchemaVersion instance
     */
    public abstract BHSchemaVersion findByPrimaryKey(BHSchemaVersionKey primaryKey)  throws PDOException;

    /**
     * This findByPrimaryKey method retrieves a BHSchemaVersion from a persistent store
     */
    public abstract BHSchemaVersion findByPrimaryKeyWithSource(BHSchemaVersionKey primaryKey, int dataSource)  throws PDOException;

    /**
     * This findAllInstances method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters.  Queries the primary table.
     * Returns a Collection of dataobjects representing the BHSchemaVersions
     */
    public abstract Collection findAllInstances(boolean includeHistory) throws PDOException;

    /**
     * This findAllInstances method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters.  Queries the primary table from the specified data source.
     * Returns a Collection of dataobjects representing the BHSchemaVersions
     */
    public abstract Collection findAllInstances(int dataSource) throws PDOException;

    /**
     * This findBySQLWhere method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters and uses the primary table in the query
     * Method takes a string representation of the where clause.
     * Returns a collection of dataobjects representing the objects
     */
    public abstract Collection findBySQLWhere(String whereStmt) throws PDOException;

    /**
     * This findBySQLWhere method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters and uses the primary table in the query
     * Method takes a string representation of the where clause from the specified data source.
     * Returns a collection of dataobjects representing the objects
     */
    public abstract Collection findBySQLWhere(String whereStmt, int dataSource) throws PDOException;

    /**
     * This findBySQLWhereWithHints method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters and uses the primary table  in the query
     * Method takes a string representation of the where clause.
     * Returns a collection of dataobjects representing the objects
     */
    public abstract Collection findBySQLWhereWithHints(String whereStmt,String hints) throws PDOException;

    /**
     * This findBySQLWhereWithHints method retrieves all BHSchemaVersion records from the persistent store
     * based on the parameters and uses the primary table  in the query
     * Method takes a string representation of the where clause from the specified data source.
     * Returns a collection of dataobjects representing the objects
     */
    public abstract Collection findBySQLWhereWithHints(String whereStmt,String hints, int dataSource) throws PDOException;

    public abstract void setState(Collection states) throws PDOException;
    
}
