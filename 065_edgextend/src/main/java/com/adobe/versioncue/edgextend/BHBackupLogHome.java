package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupLogMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * BHBackupLogHome


 * <p>
 * The home interface.
 */

public abstract class BHBackupLogHome implements PDOFactory
{

    /**
	 * Sets the instance
	 * @param impl the instance
	 */
    public static void setInstance(BHBackupLogHome impl)
    {
    	// Replaces the cached home. Once this is set, getInstance returns it as is and skips both
    	// the lookup by name and the hook setup below.
    	_impl = impl;
    }
    
    /**
	 * An instance of the home implementation which implements this interface
	 */
    private static BHBackupLogHome _impl = null;

    /**
	 * Gets the instance
	 * 
	 * @return an instance of this HomeImpl
     */
    public static BHBackupLogHome getInstance() throws PDOException
    {
        // The first call loads the implementation by name and configures the hooks. Later calls
        // return the cached instance. Load failures are rethrown as PDOException with the class
        // name in the message.
        if (_impl == null)
        {
        	// The class is resolved by name at run time. It must be on the class path and have an
        	// accessible no-argument constructor, or newInstance fails with InstantiationException
        	// or IllegalAccessException.
        	String implName = "com.adobe.versioncue.edgextend.BHBackupLogHomeImpl";
        	BHBackupLogHome impl;
        	try
        	{
        		Class implClass = Class.forName(implName);	        		
        		// The instance is kept in a local until the hook setup succeeds, so a failed
        		// setup is repeated on the next call.
        		impl = (BHBackupLogHome) implClass.newInstance();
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
            // Set the java hook methods on the mdo            
            try
            {        	
                // BHBackupLogMDO must be initialized before the first getInstance call. Otherwise
                // no hook methods are set and the caller gets a PDOException.
                if(!BHBackupLogMDO.m_initialized)
                   throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHBackupLogMDO has not yet been initialized.");
            	// The hook class is also loaded by name. A missing BHBackupLogImpl is reported as
            	// a PDOException rather than a ClassNotFoundException.
            	BHBackupLogMDO.m_bHBackupLog.setJavaHookMethods(
            	Class.forName("com.adobe.versioncue.edgextend.BHBackupLogImpl"));
            	_impl = impl;
            }
            catch (ClassNotFoundException e)
            {
                throw new PDOException("Unable to configure java hook methods on " + 
                	"class, .BHBackupLogImpl", e);
            }	        			
        }
        // Returns null only if setInstance was given null.
        return _impl;
    }
      
    /**
      * Find by primary key
      *
      * @param key - the primary key for the remote object
      * @return the remote object with a matching primary key
      */
    public abstract BHBackupLog findByPrimaryKey(BHBackupLogKey key)
        throws PDOException;
    /**
      * Find by primary key with sourcing
      *
      * @param key - the primary key for the remote object
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return the remote object with a matching primary key
      */
    public abstract BHBackupLog findByPrimaryKeyWithSource(BHBackupLogKey key,
        int findSource) throws PDOException;

    /**
      * Find all instances
      *
      * @param cacheOnly - if will only check the cache
      * @return the Collection of remote objects
      */
    public abstract Collection findAllInstances(boolean cacheOnly)
        throws PDOException;
    /**
      * Find all instances
      *
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return the Collection of remote objects
      */
    public abstract Collection findAllInstances(int findSource)
        throws PDOException;

    /**
      * Find by sql where clause
      *
      * @param whereClause - the sql where clause
      * @return the Collection of remote objects
      */
    public abstract Collection findBySQLWhere(String whereClause)
        throws PDOException;
    /**
      * Find by sql where clause with sourcing
      *
      * @param whereClause - the sql where clause
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return the Collection of remote objects
      */
    public abstract Collection findBySQLWhere(String whereClause,
        int findSource) throws PDOException;
    /**
      * Find by sql where clause with hints
      *
      * @param whereClause - the sql where clause
      * @param hints - the fetch hints
      * @return the Collection of remote objects
      */
    public abstract Collection findBySQLWhereWithHints(String whereClause,
        String hints) throws PDOException;
    /**
      * Find by sql where clause with hints
      *
      * @param whereClause - the sql where clause
      * @param hints - the fetch hints
      * @param findSource - where to look for the records (FIND_CACHE, FIND_PERSISTENCE, FIND_DEFAULT)
      * @return the Collection of remote objects
      */
    public abstract Collection findBySQLWhereWithHints(String whereClause,
        String hints, int findSource) throws PDOException;

    /**
      * Find using a join
      *
      * @param pClassAliases - the class aliases
      * @param pArcNames - the arc names
      * @param from - the from statement
      * @param where - the where statement
      * @return the Collection of remote objects
      */
    public abstract Collection findByJoin(String pClassAliases, String pArcNames,
        String from, String where) throws PDOException;

    /**
      * Find using a stored procedure join
      *
      * @param pClassAliases - the class aliases
      * @param pArcNames - the arc names
      * @param spStatement - the stored procedure statement
      * @return the Collection of remote objects
      */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames,
        String spStatement) throws PDOException;

    /**
      * Find by stored procedure
      *
      * @param spStatement - the stored procedure statement
      * @return the Collection of remote objects
      */
    public abstract Collection findByStoredProcedure(String spStatement)
        throws PDOException;

    /**
      * Remove
      *
      * @param obj - the object that will be removed
      */
    public abstract void remove(Object obj)
        throws PDOException;

    /**
      * Creates an object based on the parametres that are required to be populated on creation
      * of a BHBackupLog object.
      *
      * @param id - The identifier
      * @param numRows - The number of rows
      * @return Object created parametres set
      */
    public abstract BHBackupLog create(int id, int numRows)
        throws PDOException;

      /**
       * Creates an object based on the state object passed in.<BR>
       * NOTE: Any bean attributes that have a value of null will NOT
       * be set as null values.  In order to set null values, use the
       * constructor on the state object and use the setIgnoreNulls( boolean bool ).
       * .set<attrib>( (<attrib_type>) null );   -OR-
       * .setIgnoreNulls(false);
       *
       * @param params - the state object containing initial values for the new BHBackupLog
       * @return BHBackupLog
       */
    public abstract BHBackupLog create(BHBackupLogState params)
        throws PDOException;
	
    /**
      * Creates a collection of objects based on the state objects passed in.<BR>
      * @param stateObjectsList -  Collection of state objects containing initial values for the new BHBackupLog
      * @return java.util.Collection
      */          
    public abstract Collection create(Collection stateObjectsList) throws PDOException;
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
    public abstract void setState(Collection stateObjList)
        throws PDOException;


}

//End of BHBackupLogHome

//
// Local Variables:
// mode:java
// c-basic-offset:4
// end:
//
// vi:sw=4
//
