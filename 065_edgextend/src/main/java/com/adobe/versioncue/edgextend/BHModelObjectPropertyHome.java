/*
 * Abstract factory for model object properties, offering lookup by primary key, listing all
 * instances and SQL where-clause queries, each optionally given a find source. Callers get one
 * shared implementation through getInstance. On first use, getInstance loads
 * BHModelObjectPropertyHomeImpl by name, unless setInstance has already supplied an instance.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

public abstract class BHModelObjectPropertyHome
	implements com.melmera.ddc.pdo.PDOFactory
{
	/**
	 * Replaces the shared instance without checks; passing null makes the next getInstance load
	 * the default implementation again.
	 */
	static public void          setInstance( BHModelObjectPropertyHome newInstance )
	{
		_impl = newInstance;
	}

	public  abstract void remove( Object key ) throws com.melmera.ddc.pdo.PDOException;
	public  abstract BHModelObjectProperty findByPrimaryKey( BHModelObjectPropertyKey key ) throws PDOException;
	public  abstract BHModelObjectProperty findByPrimaryKeyWithSource( BHModelObjectPropertyKey key, int findSource ) throws PDOException;
	public  abstract Collection findAllInstances( boolean cacheOnly ) throws PDOException;
	public  abstract Collection findAllInstances( int findSource ) throws PDOException;
	public  abstract Collection findBySQLWhere( String whereClause ) throws PDOException;
	public  abstract Collection findBySQLWhere( String whereClause, int findSource ) throws PDOException;
	public  abstract Collection findBySQLWhereWithHints( String whereClause, String hints ) throws PDOException;
	public  abstract Collection findBySQLWhereWithHints( String whereClause, String hints, int findSource ) throws PDOException;

	/**
	 * Null until setInstance or a successful getInstance stores an instance.
	 */
	private static BHModelObjectPropertyHome _impl =
		null ;

	public static BHModelObjectPropertyHome getInstance()
		throws		com.melmera.ddc.pdo.PDOException
	{
		if ( _impl == null )
		{
			String implName = "com.adobe.versioncue.edgextend.BHModelObjectPropertyHomeImpl";
			BHModelObjectPropertyHome impl;
			
			try
			{
				Class implClass = Class.forName( implName );
				// newInstance needs an accessible no-argument constructor; each reflection failure
				// becomes a PDOException naming the class.
				impl = (BHModelObjectPropertyHome)implClass.newInstance();
			}
			catch ( ClassNotFoundException e )
			{
				throw new com.melmera.ddc.pdo.PDOException("Unable to find class: "+implName, e);
			}
			catch ( InstantiationException e )
			{
				throw new com.melmera.ddc.pdo.PDOException("Unable to instantiate class: "+implName, e);
			}
			catch ( IllegalAccessException e )
			{
				throw new com.melmera.ddc.pdo.PDOException("Unable to access class: "+implName, e);
			}

			try
			{
				// When the property metadata is not yet initialized, this fails and _impl stays
				// null, so the next call retries the whole load.
				if ( com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_initialized == false )
				{
					throw new com.melmera.ddc.pdo.PDOException("The class com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO has not yet been initialized.");
				}
				// Registers the implementation's hook methods with the metadata before the
				// instance is stored, so a failure here leaves nothing stored.
				com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_bHModelObjectProperty.setJavaHookMethods( Class.forName( "com.adobe.versioncue.edgextend.BHModelObjectPropertyImpl" ) );
				_impl = impl;
			}
			catch ( ClassNotFoundException e )
			{
				throw new com.melmera.ddc.pdo.PDOException("Unable to configure java hook methods on class, .BHModelObjectPropertyImpl", e);
			}
		}
		return _impl;
	}
}
