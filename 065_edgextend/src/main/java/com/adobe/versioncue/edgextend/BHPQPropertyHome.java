/*
 * Defines the abstract factory contract for BHPQProperty entities, with creators, finders, a
 * remover and a bulk state setter, and holds one static instance of it for the process.
 * getInstance loads the implementation class by name on first use. It publishes that instance only
 * after confirming BHPQPropertyMDO is initialized and registering BHPQPropertyImpl as its hook
 * class. setInstance replaces the instance directly, without those checks.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPQPropertyMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

public abstract class BHPQPropertyHome implements PDOFactory 
{
    	/**
 	sets the instance to the given value
      */
	public static void setInstance(BHPQPropertyHome newInstance) 
	{
		_impl = newInstance;
	}
    private static BHPQPropertyHome _impl  = null;

    /**
 	returns the default instance
      */
	 public static BHPQPropertyHome getInstance() throws PDOException 
	{
		// Lazy creation happens only while no instance is set. Once set, later calls return it at
		// once.
		if (_impl == null) 
		{
			String implName = "com.adobe.versioncue.edgextend.BHPQPropertyHomeImpl";
			BHPQPropertyHome impl;
			try {
				Class implClass = Class.forName(implName);
				// Needs a public no-argument constructor. Each reflection failure is rethrown as a
				// PDOException with the cause attached.
				impl = (BHPQPropertyHome) implClass.newInstance();
			} catch (ClassNotFoundException e) {
				throw new PDOException("Unable to find class: " + implName, e);
			} catch (InstantiationException e) {
				throw new PDOException("Unable to instantiate class: " + implName, e);
			} catch (IllegalAccessException e) {
				throw new PDOException("Unable to access class: " + implName, e);
			}
			
     			try
  		{
  			// BHPQPropertyMDO must be initialized before the first getInstance call. If not, the
  			// freshly built instance is dropped and _impl stays null, so a later call tries again
  			// from the start.
  			if (BHPQPropertyMDO.m_initialized == false)
  			{
  				throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHPQPropertyMDO has not yet been initialized.");
  			}
  
  			// The hook class is registered before _impl is assigned. A failure here therefore also
  			// leaves no instance published.
  			BHPQPropertyMDO.m_bHPQProperty.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHPQPropertyImpl"));
  			_impl = impl;
 		}
  		catch (ClassNotFoundException e)
  		{
  			throw new PDOException("Unable to configure java hook methods on class, .BHPQPropertyImpl", e);		}	} 	
return _impl;}
    	
    	/**
 	creator
      	*/
    public abstract BHPQProperty create(int arg0 ,int arg1 ,String arg2 )throws PDOException ;
    /**
 	creator
      	*/
    public abstract BHPQProperty create(BHPQPropertyState arg0 )throws PDOException ;
    /**
 	creator
      	*/
    public abstract java.util.Collection create(java.util.Collection arg0 )throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findByJoin(java.lang.String arg0,
			java.lang.String arg1, java.lang.String arg2,
			java.lang.String arg3) throws PDOException;
    /**
 	finder
      	*/
    public abstract java.util.Collection findByStoredProcedureJoin(java.lang.String arg0,
			java.lang.String arg1, java.lang.String arg2)
			throws PDOException;
    /**
 	finder
      	*/
    public abstract java.util.Collection findByStoredProcedure(java.lang.String arg0) throws PDOException;
    /**
 	remover
      	*/
    public abstract void remove(java.lang.Object arg0)throws PDOException ;
    /**
 	finder
      	*/
    public abstract BHPQProperty findByPrimaryKey(BHPQPropertyKey arg0)throws PDOException ;
    /**
 	finder
      	*/
    public abstract BHPQProperty findByPrimaryKeyWithSource(	BHPQPropertyKey arg0,	int arg1	)			throws PDOException	;
    /**
 	finder
      	*/
    public abstract java.util.Collection findAllInstances(boolean arg0)throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findAllInstances(int arg0)throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findBySQLWhere(java.lang.String arg0)throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findBySQLWhereWithHints(java.lang.String arg0,	java.lang.String arg1)throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findBySQLWhereWithHints(	java.lang.String arg0,	java.lang.String arg1,	int arg2)	throws PDOException ;
    /**
 	finder
      	*/
    public abstract java.util.Collection findBySQLWhere(java.lang.String arg0, int arg1)throws PDOException ;
    /**
 	sets the state of the given entities
      	*/
    public abstract void setState(java.util.Collection arg0)throws PDOException ;
    }
