/*
 * Concrete home that runs finds for model object properties against the native object container
 * and converts the results into PDO objects. Each public find opens a connection from
 * ConnectionFactoryHolder, delegates to the matching underscore method, and closes the connection
 * in finally whether the find returns or throws. The underscore methods first check that the
 * property metadata is initialized, then build the container query from that metadata. They pass
 * runtime exceptions through unchanged and wrap other exceptions in PDOException. Overloads
 * without a find source use 0.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

public class BHModelObjectPropertyHomeImpl
	extends     com.adobe.versioncue.edgextend.BHModelObjectPropertyHome
{
	/**
	 * Looks the object up through the key cast in findByPrimaryKeyObject, so a key of another type
	 * fails with ClassCastException; pdo.remove() runs only on a found object.
	 */
	public void remove( Object key )
		throws		com.melmera.ddc.pdo.PDOException
	{
		PDO pdo = this.findByPrimaryKeyObject( key );
		if ( pdo != null )
		{
			pdo.remove();
		}
		else
		{
			throw new com.melmera.ddc.pdo.PDOObjectNotFoundException( "Unable to find object for removal" );
		}
	}
	
	public com.melmera.ddc.pdo.PDO findByPrimaryKeyObject( Object key )
		throws		com.melmera.ddc.pdo.PDOException
	{
		return findByPrimaryKey( ((BHModelObjectPropertyKey)key) );
	}
	
	/**
	 * Same as findByPrimaryKeyWithSource with find source 0.
	 */
	public BHModelObjectProperty findByPrimaryKey( BHModelObjectPropertyKey key )
		throws	        com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;

		try
		{
			conn =
				com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
				
			// PDOException and runtime exceptions are rethrown as they are; any other exception is
			// wrapped along with its cause.
			return
			    _findByPrimaryKeyWithSource
			        ( key,
			          0 );
		}
		catch ( PDOException pe )
		{ throw pe; }
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find object", exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}

	public BHModelObjectProperty findByPrimaryKeyWithSource( BHModelObjectPropertyKey key, int findSource )
	        throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;

		try
		{
			conn =
				com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
				
			return
				_findByPrimaryKeyWithSource
					( key, findSource );
		}
		catch ( PDOException pe )
		{ throw pe; }
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find object", exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}

	/**
	 * Builds a one-attribute key from the id and asks the container for the matching object. A
	 * null result is reported as PDOObjectNotFoundException rather than returned. The converted
	 * object is cast to BHModelObjectPropertyImpl, so a result of another type fails with
	 * ClassCastException, which passes through unchanged.
	 */
	public BHModelObjectProperty _findByPrimaryKeyWithSource
	       ( BHModelObjectPropertyKey key,
	         int findSource )
	    throws com.melmera.ddc.pdo.PDOException
	{
		
		// Runs before the null check, so an uninitialized setup fails with IllegalStateException
		// even for a null key.
		verifyInit();

		if ( key == null )
		{
			throw new com.melmera.ddc.pdo.PDOException("Null key parameter");
		}

		try
		{
			NativeAttrNode idNode = 
					  new NativeAttrNode
					      ( com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_id, 
					        (key.getId()) );
			
	   	    NativeAttrNode []keyAttrs =
			   { idNode };
			
			NativePObject pobj =
				com.melmera.container.internal.NativePObjectFactory.getInstance()
					.
						queryKey
							( com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_bHModelObjectProperty,
							  keyAttrs,
							  findSource);
									
			if (pobj == null)
			{
				throw new com.melmera.ddc.pdo.PDOObjectNotFoundException("Object not found");
			}
				
			return
				(BHModelObjectPropertyImpl)
				com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance()
					.
						convertToPDO( pobj ); 
		}
		catch ( PDOException pe )
		{ throw pe; }
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find object", exc ); }
	}

	/**
	 * Maps the boolean onto the two find sources and otherwise behaves like findAllInstances(int).
	 */
	public Collection findAllInstances( boolean cacheOnly )
		throws		com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;

		try
		{
			conn =
				com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

			// find source 1 searches the cache only, 0 the data store
			return
			        _findAllInstances( cacheOnly ? 1 :
								       0 );
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find all instances: ", exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}

	public Collection findAllInstances( int findSource )
		throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;

		try
		{
			conn =
				com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
				
			return
				_findAllInstances( findSource );
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find all instances: ", exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}

	/**
	 * Fetches every stored instance of the type from the given source and converts the whole
	 * enumeration into a PDO collection.
	 */
	public Collection _findAllInstances( int findSource )
		throws		com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		
		try
		{
			NativeEnumeration psEnum =
				com.melmera.container.internal.NativePObjectFactory.getInstance()
					.queryAllInstances(
						com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_bHModelObjectProperty,
						findSource );
			
			return
				com.adobe.versioncue.edgextend.internal.PDOConverter.getInstance().convertToPDOCollection( psEnum );
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find all instances: ", exc ); }
	}

	/**
	 * Defaults the find source to 0.
	 */
	public Collection findBySQLWhere( String whereClause )
		throws com.melmera.ddc.pdo.PDOException
	{
		return( findBySQLWhere( whereClause, 0 ) );
	}

	/**
	 * The where clause text is added to the error message when the find fails.
	 */
	public Collection findBySQLWhere( String whereClause, int findSource )
		throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;

		try
		{ 
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere( whereClause, findSource );
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find by SQL where: "+whereClause, exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}

	/**
	 * The null check comes after the initialization check; the clause goes to the container
	 * unchanged.
	 */
	public Collection _findBySQLWhere( String whereClause, int findSource )
		throws		com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		
		if ( whereClause == null )
		{
			throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
		}

		try
		{
			NativeEnumeration psEnum =
				com.melmera.container.internal.NativePObjectFactory.getInstance().
		            querySQLWhere( com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_bHModelObjectProperty,
								   whereClause,
								   findSource);
 
			return 
				com.adobe.versioncue.edgextend.internal.PDOConverter.
					getInstance().
						convertToPDOCollection(psEnum);
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find by SQL where: "+whereClause, exc ); }
	}

	public Collection findBySQLWhereWithHints
			( String whereClause, String hints )
		throws com.melmera.ddc.pdo.PDOException
	{
		return findBySQLWhereWithHints( whereClause, hints, 0 );
	}

	public Collection findBySQLWhereWithHints
		( String whereClause, String hints, int findSource )
		throws com.melmera.ddc.pdo.PDOException
	{
		Object conn = null;
	
		try
		{
		    conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
		    return _findBySQLWhereWithHints( whereClause, hints, findSource );
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find by SQL where: "+whereClause, exc ); }
		finally
		{ com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn); }
	}



	/**
	 * Same as _findBySQLWhere, but it also passes the hints string to the container; hints are not
	 * checked for null here.
	 */
	public Collection _findBySQLWhereWithHints
		( String whereClause, String hints, int findSource )
			throws		com.melmera.ddc.pdo.PDOException
	{
		verifyInit();
		
		if ( whereClause == null )
		{
			throw new com.melmera.ddc.pdo.PDOException("Null where clause parameter");
		}

		try
		{
			NativeEnumeration psEnum =
				com.melmera.container.internal.NativePObjectFactory.getInstance()
					.querySQLWhereWithHints(  
						com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_bHModelObjectProperty,
						whereClause,
						hints,
						findSource);
			
			return
				com.adobe.versioncue.edgextend.internal.PDOConverter.
					getInstance().
						convertToPDOCollection(psEnum);
		}
		catch ( RuntimeException re )
		{ throw re; }
		catch ( Exception exc )
		{ throw new PDOException( "Unable to find by SQL where: "+whereClause, exc ); }
	}

	/**
	 * Never initializes anything. If the metadata flag is unset it always throws
	 * IllegalStateException, choosing the message by the service manager's state.
	 */
	private void verifyInit() throws IllegalStateException
	{
        if ( com.adobe.versioncue.edgextend.internal.BHModelObjectPropertyMDO.m_initialized == false )
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// state 1 means the service manager finished initializing
				if (ddcServiceMgr != null && ddcServiceMgr.getState() ==
					1 )
				{
					throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
				}
				else
				{
					throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
				}
            }
			catch (IllegalStateException ise)
			{
				// Passes on this method's own two messages unchanged; any other failure while
				// asking the service manager becomes an IllegalStateException carrying that
				// failure's message.
				throw ise;
			}
			catch (Exception e)
			{
				throw new IllegalStateException("DataXtend unable to determine initialization state: "+e.getMessage());
			}

        }
	}
}
