package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Provides object lifecycle support for PDO BHGroup.
 */
public abstract class BHGroupHome implements PDOFactory
{

  /**
   * sets the implementation instance
   **/
  public static void setInstance(BHGroupHome newInstance) {
    // A preset instance makes getInstance skip the reflective load and the hook install below.
    _impl = newInstance;
  }

  // The implementation class instance
  private static BHGroupHome _impl = null;
    
  /**
   * returns an instance of BHGroupHome
   **/
  public static BHGroupHome getInstance() throws PDOException {
    if (_impl == null) {
      String implName = "com.adobe.versioncue.edgextend.BHGroupHomeImpl";
      BHGroupHome impl;
      
      try {
        Class implClass = Class.forName(implName);
        // newInstance needs a public no-argument constructor. Failures become PDOException
        // carrying the class name.
        impl = (BHGroupHome) implClass.newInstance();
      }
      catch ( ClassNotFoundException e ) {
        throw new PDOException( "Unable to find class: " +
                                implName, e  );
      }
      catch ( InstantiationException e ) {
        throw new PDOException( "Unable to instantiate class: " +
                                implName, e );
      }
      catch ( IllegalAccessException e ) {
        throw new PDOException( "Unable to access class: " +
                                implName, e );
      }
      
      // This runs only on the call that creates _impl, before it is assigned. The
      // BHGroup metadata must be initialized before that first call.
      try {
       // Installs the hook methods of BHGroupImpl on the BHGroup metadata.
       if (BHGroupMDO.m_initialized == false)
         throw new PDOException( "The class com.adobe.versioncue.edgextend.internal.BHGroupMDO has not yet been initialized." );
       // The implementation class is looked up by name, so renaming or moving BHGroupImpl breaks
       // this at run time, not compile time.
       BHGroupMDO.m_bHGroup.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHGroupImpl"));
      } catch ( ClassNotFoundException e ) {
        throw new PDOException( "Unable to configure java hook methods on class, .BHGroupImpl", e  );
      }
      _impl = impl;
    }
    
    // Later calls return the cached instance without any checks.
    return _impl;
  }

  // Abstract Factory Methods.    
  
  /**
   * creates a new BHGroup
   **/
  public abstract BHGroup create( int id,String name ) throws PDOException;
    
	/**
	 * creates a new BHGroup
	 **/
	public abstract BHGroup create(BHGroupState entityState ) throws PDOException;

	/**
	 * creates a collection of new BHGroups
	 **/
	public abstract Collection create(Collection entityStates ) throws PDOException;
	
	/**
	 * finds a collection of BHGroups using a join
	 **/
	public abstract java.util.Collection findByJoin(String join, String preJoinWhere, String preJoinParams, String postJoinWhere ) throws PDOException;
    

	/**
	 * finds a collection of BHGroups using a Stored Procedure with a join   
	 **/
	public abstract Collection findByStoredProcedureJoin( String joinedEntityName, String storedProcedureName, String storedProcedureParams ) throws PDOException;
	
	
	/**
	 * finds a collection of BHGroups using a Stored Procedure 
	 **/
	public abstract Collection findByStoredProcedure( String storedProcedureCall ) throws PDOException;
    
	/**
	 * removes a BHGroup
	 **/
	public abstract void remove(Object pk) throws PDOException;

	/**
	 * finds a BHGroup by PK
	 **/
	public abstract BHGroup findByPrimaryKey(BHGroupKey pk) throws PDOException;
    
	/**
	 * finds a BHGroup by PK and caching source
	 **/
	public abstract BHGroup findByPrimaryKeyWithSource(BHGroupKey pk, int source) throws PDOException;
    
	/**
	 * finds all BHGroups and optionally refresh cache
	 **/
	public abstract Collection findAllInstances(boolean refreshCache) throws PDOException;
	
	/**
	 * finds all BHGroups using a caching source
	 **/
	public abstract Collection findAllInstances(int source) throws PDOException;
	
	/**
	 * finds BHGroups using a where clause
	 **/		
	public abstract Collection findBySQLWhere( String whereClause ) throws PDOException;
	
	/**
	 * finds BHGroups using a caching source and a where clause
	 **/		
	public abstract Collection findBySQLWhere( String whereClause, int source ) throws PDOException;
    
	/**
	 * finds BHGroups using a hint clause
	 **/		
	public abstract java.util.Collection findBySQLWhereWithHints(String whereClause, String hintClause) throws PDOException;
  
	/**
	 * finds BHGroups using a caching source and a hint clause
	 **/		
	public abstract java.util.Collection findBySQLWhereWithHints(String whereClause, String hintClause, int source ) throws PDOException;
	  
  /**
   * sets the state of a collection of BHGroups
   **/	
	public abstract void setState(Collection bHGroupStates) throws PDOException;	

  
  /**
   * finds a collection of BHGroups using a named finder
   **/
	public abstract Collection findByName( String name, String userID ) throws PDOException;
		
  
  /**
   * finds a collection of BHGroups using a named finder
   **/
	public abstract Collection findByName( String name, String userID, int source ) throws PDOException;
		
  
  /**
   * finds a collection of BHGroups using a named finder
   **/
	public abstract Collection findCacheByName( String name, String userID ) throws PDOException;
	
}
