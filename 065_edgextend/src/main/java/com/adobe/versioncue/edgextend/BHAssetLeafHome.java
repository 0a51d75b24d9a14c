/*
 * Abstract factory and finder contract for BHAssetLeaf objects, with a static field holding a
 * single implementation. On first use, getInstance creates that implementation by reflection and
 * checks that the BHAssetLeaf metadata is initialized. It then registers BHAssetLeafImpl as the
 * hook class on that metadata, and only after that caches the instance. setInstance installs an
 * instance directly and skips these steps. The abstract methods cover creation, removal and
 * finders by primary key, all instances, SQL where with or without hints, stored procedure, join,
 * and parent id, name and project id ranges, several with a findSource overload or a Cache form.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetLeafMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHAssetLeafHome implements PDOFactory, BHPDOHome
{

/**
 * Replaces the cached instance without the metadata check or hook registration that getInstance
 * performs. Passing null makes the next getInstance load the default implementation again.
 */
public static void setInstance(BHAssetLeafHome newInstance)
{
	_impl = newInstance;
}

private static BHAssetLeafHome _impl = null;
static public BHAssetLeafHome getInstance() throws PDOException
{
	// The loading below runs only while no instance is cached.
	if (_impl == null)
	{
			String implName = "com.adobe.versioncue.edgextend.BHAssetLeafHomeImpl";
			BHAssetLeafHome impl;
			try
			{
				Class implClass = Class.forName(implName);
				// Class.newInstance needs an accessible no-argument constructor; each failure maps
				// to one of the PDOExceptions below, naming the class.
				impl = (BHAssetLeafHome) implClass.newInstance();
			}
			catch (ClassNotFoundException e)
			{
				throw new PDOException(
					"Unable to find class: " + implName, e);
			}
			catch (InstantiationException e)
			{
				throw new PDOException(
					"Unable to instantiate class: " + implName, e);
			}
			catch (IllegalAccessException e)
			{
				throw new PDOException(
					"Unable to access class: " + implName, e);
			}
		
			try
			{
				// Checked after instantiation, so an instance just created is dropped, never
				// cached, when the metadata is not ready.
				if (!BHAssetLeafMDO.m_initialized)
				{
					throw new PDOException(
						"The class com.adobe.versioncue.edgextend.internal.BHAssetLeafMDO has not yet been initialized.");
				}
				// Registers the hook methods of BHAssetLeafImpl on the class metadata; a failure
				// to load that class becomes a PDOException.
				BHAssetLeafMDO.m_bHAssetLeaf.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAssetLeafImpl"));
			}
			catch (ClassNotFoundException e)
			{
				throw new PDOException(
					"Unable to configure java hook methods on class, .BHAssetLeafImpl", e);
			}
			// Cached only after hook registration succeeds, so a failed attempt leaves _impl null
			// and the next call starts over.
			_impl = impl;
		
	}

	return _impl;
}


public abstract BHAssetLeaf create(  int id, String name, int parentId, String description,short type, short flags ) throws PDOException;
	
public abstract BHAssetLeaf create(BHAssetLeafState initialState) throws PDOException;

/**
 * Bulk form: takes a collection of initial states and returns a collection of created objects.
 */
public abstract Collection create(Collection initialStates)
    throws PDOException;
    
public abstract Collection findByJoin(String joinStyle, String inStatement, 
String prepend, String name ) throws PDOException;

public abstract Collection findByStoredProcedureJoin(String p_catalog, 
String p_proc, String p_proc_params ) throws PDOException;

public abstract Collection findByStoredProcedure(String p_proc )
	throws PDOException;

public abstract void remove(Object key) throws PDOException; 

public abstract BHAssetLeaf findByPrimaryKey(BHAssetLeafKey key) 
	throws PDOException;

public abstract BHAssetLeaf findByPrimaryKeyWithSource(BHAssetLeafKey key, int findSource) 
	throws PDOException;

public abstract Collection findAllInstances(boolean cacheOnly) 
	throws PDOException;

public abstract Collection findAllInstances(int findSource) throws PDOException;

public abstract Collection findBySQLWhere(String whereClause) 
	throws PDOException;

public abstract Collection findBySQLWhere(String whereClause, int findSource) 
	throws PDOException;

public abstract Collection findBySQLWhereWithHints(String whereClause, String hints) 
	throws PDOException;

public abstract Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) 
	throws PDOException;

/**
 * Applies state to every object in the given collection in one call.
 */
public abstract void setState(Collection collection)
    throws PDOException;

	
public abstract Collection findByParentIdName(
	Integer minParentId,Integer maxParentId,
	String minName,String maxName)
	throws PDOException;


public abstract Collection findByParentIdName(
	Integer minParentId,Integer maxParentId,
	String minName,String maxName, int findSource)
	throws PDOException;


public abstract Collection findCacheByParentIdName(
	Integer minParentId,Integer maxParentId,
	String minName,String maxName)
	throws PDOException;


	
public abstract Collection findByParentId(
	Integer minParentId,Integer maxParentId)
	throws PDOException;
	
public abstract Collection findByParentId(Integer minParentId,Integer maxParentId, 
    int findSource) throws PDOException;


	
public abstract Collection findCacheByParentId(
	Integer minParentId,Integer maxParentId)
	throws PDOException;
	
public abstract Collection findByProjectId(Integer minProjectId,Integer maxProjectId) 
	throws PDOException;

public abstract Collection findByProjectId(Integer minProjectId,Integer maxProjectId, 
    int findSource) throws PDOException;


public abstract Collection findCacheByProjectId(Integer minProjectId,Integer maxProjectId) 
	throws PDOException;

}
