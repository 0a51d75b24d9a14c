package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home for BHBackup objects. Each public method takes a connection, delegates to its underscore
 * variant and closes the connection in finally. The underscore variants open no connection of
 * their own, so they can call each other while one is held. Loading the class also runs
 * PDOConverter.getInstance() in a static initializer.
 */
public class BHBackupHomeImpl extends BHBackupHome
{
	static { PDOConverter.getInstance(); }
	
	/**
	 * Factory method to create BHBackup
	 */
	public BHBackup create( int id,
							int backupType,
							String comment,
							short isCompressed,
							short isIncludeContent,
							short isIncludeMetadata,
							short isIncludeRevisions,
							short isIncludeUser ) throws PDOException
	{
		// acquire connection
		Object conn = null;
		// conn starts as null, so the finally block also runs when getConnection itself throws,
		// and closeConnection then gets null. Unlike findByPrimaryKey, no PDOException clause
		// comes before these catches, so the duplicate-key exception gets no pass-through clause
		// of its own.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();
			// call create
			return _create( id,
							backupType,
							comment,
							isCompressed,
							isIncludeContent,
							isIncludeMetadata,
							isIncludeRevisions,
							isIncludeUser );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create object",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}


	/**
	 * Internal Factory method to create BHBackup
	 */
	public BHBackup _create( int id,
							int backupType,
							String comment,
							short isCompressed,
							short isIncludeContent,
							short isIncludeMetadata,
							short isIncludeRevisions,
							short isIncludeUser ) throws PDOException
	{
		// Builds one attribute node per create parameter and hands the array to the container.
		// Unlike the other underscore methods, this one does not call verifyInit.
		try
		{
	
			NativeAttrNode idNode = new
				NativeAttrNode( BHBackupMDO.m_id, id );
			NativeAttrNode backupTypeNode = new
				NativeAttrNode( BHBackupMDO.m_backupType, backupType );
			// comment is the only reference parameter, so it is the only one checked for null. The
			// id and backupType nodes are already built when this check runs.
			if ( comment == null )
				throw new PDOException(
					"null values not allowed for create parameters");
			NativeAttrNode commentNode = new
				NativeAttrNode( BHBackupMDO.m_comment, comment );
			NativeAttrNode isCompressedNode = new
				NativeAttrNode( BHBackupMDO.m_isCompressed, isCompressed );
			NativeAttrNode isIncludeContentNode = new
				NativeAttrNode( BHBackupMDO.m_isIncludeContent, isIncludeContent );
			NativeAttrNode isIncludeMetadataNode = new
				NativeAttrNode( BHBackupMDO.m_isIncludeMetadata, isIncludeMetadata );
			NativeAttrNode isIncludeRevisionsNode = new
				NativeAttrNode( BHBackupMDO.m_isIncludeRevisions, isIncludeRevisions );
			NativeAttrNode isIncludeUserNode = new
				NativeAttrNode( BHBackupMDO.m_isIncludeUser, isIncludeUser );
			
			// create the native attribute node array
			NativeAttrNode[] attrNodes = { idNode,
										backupTypeNode,
										commentNode,
										isCompressedNode,
										isIncludeContentNode,
										isIncludeMetadataNode,
										isIncludeRevisionsNode,
										isIncludeUserNode };

			// create the native pobject
			NativePObject pobj = NativePObjectFactory.getInstance().create(
				BHBackupMDO.m_bHBackup, attrNodes );
				
			// return BHBackup implementation
			return new BHBackupImpl( pobj );
		}
		catch( ContainerException e )
		{
			// check for duplicate key exception
			if ( ( e.getCode() == 16005 && e.getCategory() == 10000 ) ||
				( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
				( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
				( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
				( e.getCode() == 13003 && e.getCategory() == 10000 ) ||
				( e.getCode() == 13003 && e.getCategory() == 10330 ) )
			{
				// throw duplicate key exception
				throw new com.melmera.ddc.pdo.PDODuplicateKeyException(
					"Duplicate key", e );
			}
			else
			{
				// throw PDO exception
				throw new com.melmera.ddc.pdo.PDOException(
					"Unable to create object", e );
			}
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create object",exc );
		}
	}



	/**
	 * Factory method to create BHBackup from BHBackupState
	 */
	public BHBackup create( BHBackupState state )
		throws PDOException
	{
		// acquire connection
		Object conn = null;
		// Same connection pattern as the other create: conn stays null if getConnection fails, and
		// the finally block still closes it.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();
			// call create
			return _create( state );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create object",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * Internal Factory method to create BHBackup from BHBackupState
	 */
	public BHBackup _create( BHBackupState state )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();
		// check parameter 
		if ( state == null )
		{
			// This check sits before the try, so this PDOException reaches the caller unwrapped.
			throw new PDOException(
				"null values not allowed for create parameters");
		}


		// perform conversion from Collection to NativeAttrNode[]
		try
		{
    		// create attribute node list
    		ArrayList nodelist = new ArrayList();
    		
    		// check Id
    		if ( state.getId() == null )
    		{
    			// All eight create attributes are mandatory and any null one aborts the create.
    			// BackupName, KeepBackups and ModificationDate are optional. They are applied
    			// after the create through _setState on the new object, and only when at least one
    			// of them is non-null.
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			// The state holds wrapper values; they are unboxed here because NativeAttrNode
    			// takes the primitive.
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_id, state.getId().intValue() ) );
    		}
    		// check BackupType
    		if ( state.getBackupType() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_backupType, state.getBackupType().intValue() ) );
    		}
    		// check Comment
    		if ( state.getComment() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_comment, state.getComment() ) );
    		}
    		// check IsCompressed
    		if ( state.getIsCompressed() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			// The flag attributes are stored as short, so each wrapper is narrowed with
    			// shortValue.
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_isCompressed, state.getIsCompressed().shortValue() ) );
    		}
    		// check IsIncludeContent
    		if ( state.getIsIncludeContent() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_isIncludeContent, state.getIsIncludeContent().shortValue() ) );
    		}
    		// check IsIncludeMetadata
    		if ( state.getIsIncludeMetadata() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_isIncludeMetadata, state.getIsIncludeMetadata().shortValue() ) );
    		}
    		// check IsIncludeRevisions
    		if ( state.getIsIncludeRevisions() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_isIncludeRevisions, state.getIsIncludeRevisions().shortValue() ) );
    		}
    		// check IsIncludeUser
    		if ( state.getIsIncludeUser() == null )
    		{
    			throw new PDOException(
    				"null values not allowed for create parameters");
    		}
    		else
    		{
    			nodelist.add(
    				new NativeAttrNode( BHBackupMDO.m_isIncludeUser, state.getIsIncludeUser().shortValue() ) );
    		}
    				
    		// convert collection to native attr node array
    		NativeAttrNode[] attrNodes = (NativeAttrNode[])
    			StateUtil.toNativeAttrNodeArray( nodelist );
			// create the native pobject
			NativePObject pobj = NativePObjectFactory.getInstance().create(
				BHBackupMDO.m_bHBackup, attrNodes );
				
			// create implementation to use
			BHBackupImpl result = new BHBackupImpl( pobj );
			
			// state needs to be updated post create
			BHBackupState tmpState = new BHBackupState();
			// do not set null values
			tmpState.setIgnoreNulls( true );
			// flag to know if there is anything to set
			boolean updateState = false;

	
			// check BackupName
			if ( state.getBackupName() != null )
			{
				// set BackupName
				tmpState.setBackupName( state.getBackupName() );	
				// have something to set
				updateState = true;
			}
			// check KeepBackups
			if ( state.getKeepBackups() != null )
			{
				// set KeepBackups
				tmpState.setKeepBackups( state.getKeepBackups() );	
				// have something to set
				updateState = true;
			}
			// check ModificationDate
			if ( state.getModificationDate() != null )
			{
				// set ModificationDate
				tmpState.setModificationDate( state.getModificationDate() );	
				// have something to set
				updateState = true;
			}
			// do we have something we need to set
			if ( updateState )
			{
				// set state to create implementation
				result._setState( tmpState );
			}

			
			// return BHBackup implementation
			return result;
		}
		catch( ContainerException e )
		{
			// check for duplicate key exception
			if ( ( e.getCode() == 16005 && e.getCategory() == 10000 ) ||
				( e.getCode() == 4030 && e.getCategory() == 10300 ) ||
				( e.getCode() == 12001 && e.getCategory() == 10320 ) ||
				( e.getCode() == 14021 && e.getCategory() == 10700 ) ||
				( e.getCode() == 13003 && e.getCategory() == 10000 ) ||
				( e.getCode() == 13003 && e.getCategory() == 10330 ) )
			{
				// throw duplicate key exception
				throw new com.melmera.ddc.pdo.PDODuplicateKeyException(
					"Duplicate key", e );
			}
			else
			{
				// throw PDO exception
				throw new com.melmera.ddc.pdo.PDOException(
					"Unable to create object", e );
			}
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create object",exc );
		}
	}

	/**
	 * Factory method to create BHBackups
	 */
	public Collection create( Collection states )
		throws PDOException
	{
		// acquire connection
		Object conn = null;
		// Connection handling matches the single-object create. The whole batch runs on one
		// connection.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();
			// call create
			return _create( states );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create object",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	
	/*
	 * Internal factory method to create BHBackups
	 */
	public Collection _create( Collection states )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// validate parameter
		if ( states == null )
		{
			// A null collection is rejected before the try, so the caller gets this message rather
			// than "Unable to create objects".
			throw new PDOException(
				"null values not allowed for create parameters");
		}


		// perform conversion
		try
		{
			// initialize result
			ArrayList results = new ArrayList( states.size() );
			// Empty input gives an empty list. Results come back in the iteration order of states.
			Object obj = null;

			// iterate over all states
			for( Iterator iter = states.iterator(); iter.hasNext(); )
			{
				// A null element reaches obj.getClass() below and surfaces as
				// NullPointerException. The RuntimeException clause rethrows it as is.
				obj = iter.next();
				// check the type of the object
				if ( obj instanceof BHBackupState )
				{
					// Each element goes through the single-state _create, with the same
					// mandatory-field checks. The first failure stops the loop, and the partly
					// filled list is never returned.
					results.add( _create( (BHBackupState)obj ) );
				}
				// invalid state object
				else
				{
					// Any element that is not a BHBackupState ends the whole batch.
					throw new PDOException( "Invalid state object: " +
						obj.getClass().getName() );
				}
			}
	
			// return the results
			return results;			
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to create objects",exc );
		}

	}


	/**
	 * Factory method to remove BHBackup
	 */
	public void remove( Object key ) throws PDOException
	{
		// find the pdo
		PDO pdo = (PDO) findByPrimaryKeyObject( key );
	
		// found object
		if ( pdo != null )
		{
			// remove it
			pdo.remove();
		}
		// not found
		else
		{
			// throw exception
			throw new PDOObjectNotFoundException(
				"Unable to find object for removal" );
		}
	}
	
	

	// find by primary key given as a plain object
	public PDO findByPrimaryKeyObject( Object key ) throws PDOException
	{
		// A key of any other type fails the cast with ClassCastException. A null key passes the
		// cast and is rejected as "Null key parameter".
		return (PDO) findByPrimaryKey( (BHBackupKey) key );
	}

	/**
	 * Finder method to find BHBackup by its primary key using default
	 * Find source method
	 */
	public BHBackup findByPrimaryKey( BHBackupKey key ) throws PDOException
	{
		// acquire connection
		Object conn = null;
		// Source 0 is the default find source, the same one findBySQLWhere and
		// findAllInstances(false) use.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call _findByPrimaryKey using default source method
			return _findByPrimaryKeyWithSource( key, 0 );
		}
		// pass through the PDO exceptions
		catch( com.melmera.ddc.pdo.PDOException pe )
		{
			// This clause must come before the Exception clause. Otherwise
			// PDOObjectNotFoundException would be rewrapped, and callers could no longer catch it
			// by type.
			throw pe;
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find object",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/**
	 * Finder method to find BHBackup by its primary key
	 */
	public BHBackup findByPrimaryKeyWithSource( BHBackupKey key,
												int findSource )
		throws PDOException
	{
		// acquire connection
		Object conn = null;
		// findSource is passed to queryKey without any check.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call _findByPrimaryKey
			return _findByPrimaryKeyWithSource( key, findSource );
		}
		// pass through the PDO exceptions
		catch( com.melmera.ddc.pdo.PDOException pe )
		{
			// Passes not-found and validation errors through unchanged, as findByPrimaryKey does.
			throw pe;
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find object",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
  	}

	/*
	 * Implementation for internal finder method to find BHBackups
	 */
	public BHBackup _findByPrimaryKeyWithSource( BHBackupKey key, int findSource )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// validate parameter
		if ( key == null )
		{
			// Thrown before the try, so it skips the wrapping below.
			throw new PDOException( "Null key parameter" );
		}

		// perform conversion
		try
		{
			// The key holds only id, so the lookup needs this single node.
			NativeAttrNode idNode = new
				NativeAttrNode( BHBackupMDO.m_id, key.getId() );
			
			
			// create the attr node array
			NativeAttrNode[] keyAttrs = { idNode };

			// query using the container
			NativePObject pobj =
				NativePObjectFactory.getInstance().queryKey(
					BHBackupMDO.m_bHBackup, keyAttrs, findSource );

			// null means not found
			if ( pobj == null )
			{
				// A null from queryKey becomes a typed not-found error. The PDOException clause
				// below keeps that type.
				throw new PDOObjectNotFoundException( "Object not found" );
			}
			// return the pdo from the native object
			else
			{
				// The cast relies on the converter returning BHBackupImpl for objects of this
				// type.
				return (BHBackupImpl) PDOConverter.getInstance().convertToPDO(
					pobj );
			}
 		}
		// pass the PDOException through
		catch( com.melmera.ddc.pdo.PDOException pe )
		{
			throw pe;
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find object",exc );
		}
	}
	/*
	 * Finder method to find BHBackups under join condition
	 */
	public Collection findByJoin( String pClassAliases,
								  String pArcNames,
								  String from,
								  String where ) throws PDOException
	{
		// conn stays null if getConnection throws, and it is still closed in finally.
		Object conn = null;
		// wrap all exceptions
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// implementation
			return _findByJoin( pClassAliases, pArcNames, from, where );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by join",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/*
	 * Implementation for finder method to find BHBackups
	 * under join condition
	 */
	public Collection _findByJoin( String pClassAliases,
								  String pArcNames,
								  String from,
								  String where ) throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// parameter validation
		if ( where == null )
		{
			// Only where and from are required. pClassAliases and pArcNames go to queryJoin even
			// when null.
			throw new PDOException( "Null where clause parameter" );
		}
		if ( from == null )
		{
			throw new PDOException( "Null from clause parameter" );
		}

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryJoin(
					BHBackupMDO.m_bHBackup, pClassAliases, pArcNames, from, where );

			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by join",exc );
		}
	}
	/*
	 * Finder method to find BHBackups under Stored Procedure Join
	 */
	public Collection findByStoredProcedureJoin( String pClassAliases,
												 String pArcNames,
												 String spStatement )
		throws PDOException
	{
		// Same acquire and release pattern as findByJoin.
		Object conn = null;
		// wrap all exceptions
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call implementation
			return _findByStoredProcedureJoin( pClassAliases,
											   pArcNames,
											   spStatement );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by stored procedure join",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/*
	 * Implementation for finder method to find BHBackups under Stored Procedure Join
	 */
	public Collection _findByStoredProcedureJoin( String pClassAliases,
												 String pArcNames,
												 String spStatement )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();
		
		// parameter validation
		if ( spStatement == null )
		{
			// Only spStatement is required; pClassAliases and pArcNames go to queryJoinSP as
			// given.
			throw new PDOException(
				"Null stored procedure parameter" );
		}

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryJoinSP(
					BHBackupMDO.m_bHBackup, pClassAliases, pArcNames, spStatement );

	
			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );

		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by stored procedure join",exc );
		}
	}

	/*
	 * Finder method to find BHBackups under Stored Procedure
	 */
	public Collection findByStoredProcedure( String spStatement )
		throws PDOException
	{
		// The statement text goes into the failure message, so the caller can see which call
		// failed.
		Object conn = null;
		try
		{
			// wrap all exceptions
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call implementation
			return _findByStoredProcedure( spStatement );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by stored procedure:" + spStatement, exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
					
	}

	/*
	 * Implementation for finder method to find BHBackups under Stored Procedure
	 */
	public Collection _findByStoredProcedure( String spStatement )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();
		
		// parameter validation
		if ( spStatement == null )
		{
			// spStatement goes to querySP as given; only null is rejected here.
			throw new PDOException(
				"Null stored procedure parameter" );
		}

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySP(
					BHBackupMDO.m_bHBackup, spStatement );
	
			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );

		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by stored procedure:" + spStatement, exc );
		}
					
	}

	/**
	 * Finder method to find all instances of BHBackups, optionally
	 * from the cache only
	 */
	public Collection findAllInstances( boolean cacheOnly ) throws PDOException
	{
		// true maps to find source 1 and false to the default source 0. Use the int overload for
		// any other source.
		Object conn = null;
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// cacheOnly maps to find source 1, otherwise default source
			return _findAllInstances( ( cacheOnly ? 1 : 0 ) );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find all instances: ",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}
	
	
	/**
	 * Finder method to find all instances of BHBackups with find source
	 */
	public Collection findAllInstances( int findSource ) throws PDOException
	{
		// findSource reaches queryAllInstances without any check.
		Object conn = null;
		try
		{
			// wrap all exceptions
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call implementation
			return _findAllInstances( findSource );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find all instances: ",exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/*
	 * Internal finder method to find all instances of BHBackups
	 */
	public Collection _findAllInstances( int findSource ) throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().queryAllInstances(
					BHBackupMDO.m_bHBackup, findSource);

			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find all instances: ",exc );
		}
	}
	
	/**
	 * Finder method to find all instances by a SQL where clause,
	 * using the default find-source setting
	 */
	public Collection findBySQLWhere( String whereClause )
		throws PDOException
	{
		// use default impl of find by sql where
		return findBySQLWhere( whereClause, 0 );
	}

	/**
	 * Finder method to find all instances by a SQL where clause,
	 * using overriding find source
	 */
	public Collection findBySQLWhere( String whereClause, int findSource )
		throws PDOException
	{
		
		// The single-argument overload comes here with find source 0.
		Object conn = null;
		try
		{
			// wrap all exceptions
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call _findBySQLWhere
			return _findBySQLWhere( whereClause, findSource );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by SQL where: " + whereClause, exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
					
	}

	/**
	 * Internal finder method to find all instances by a SQL where clause,
	 * using overriding find source
	 */
	public Collection _findBySQLWhere( String whereClause, int findSource  )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// validate paramters
		if ( whereClause == null )
		{
			// whereClause goes to the container as given; only null is rejected. It also appears
			// in the failure messages.
			throw new PDOException(
				"Null where clause parameter" );
		}

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySQLWhere(
					BHBackupMDO.m_bHBackup, whereClause, findSource );
	
			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );

		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by SQL where: " + whereClause, exc );
		}
					
	}

	/**
	 * Finder method to find all instances by a SQL where clause,
	 * using the default find-source setting
	 */
	public Collection findBySQLWhereWithHints( String whereClause,
											   String hints )
		throws PDOException
	{
		// use default impl of find by sql where
		return findBySQLWhereWithHints( whereClause, hints, 0 );
	}

	/**
	 * Finder method to find all instances by a SQL where clause,
	 * using overriding find source
	 */
	public Collection findBySQLWhereWithHints( String whereClause,
											   String hints,
											   int findSource )
		throws PDOException
	{
		
		// The two-argument overload comes here with find source 0. hints may be null; only
		// whereClause is checked.
		Object conn = null;
		try
		{
			// wrap all exceptions
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();

			// call _findBySQLWhere
			return _findBySQLWhereWithHints( whereClause, hints, findSource );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by SQL where: " + whereClause, exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection( conn );
		}
					
	}

	/**
	 * Internal finder method to find all instances by a SQL where clause
	 * with Hints,
	 * using overriding find source
	 */
	public Collection _findBySQLWhereWithHints( String whereClause,
												String hints,
												int findSource  )
		throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// validate paramters
		if ( whereClause == null )
		{
			// hints is passed through as given, including null.
			throw new PDOException(
				"Null where clause parameter" );
		}

		// perform conversion
		try
		{
			// query using the container
			NativeEnumeration psEnum =
				NativePObjectFactory.getInstance().querySQLWhereWithHints( 
					BHBackupMDO.m_bHBackup, whereClause, hints, findSource );
	
			// return the pdo collection from the native object enumeration
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );

		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException(
				"Unable to find by SQL where: " + whereClause, exc );
		}
					
	}

	/**
	 * Add the object to the clearing algorithm's data structures
	 */
	public void registerForCacheClearing( BHBackup obj ) {
		// With no algorithm set, registration is silently skipped.
		if ( m_clearingAlgorithm != null ) {
			m_clearingAlgorithm.register( obj );
		}
	}

	
	/**
	 * Remove the object from the clearing algorithm's data structures
	 */
	public void unregisterForCacheClearing( BHBackup obj ) {
		// With no algorithm set, this does nothing.
		if ( m_clearingAlgorithm != null ) {
			m_clearingAlgorithm.unregister( obj );
		}
	}

	/**
	 * Notify the clearing algorithm of an access to a existing cached object
	 */
	public void onAccessForCacheClearing( BHBackup obj ) {
		// This call does not look at m_onAccessEnabled; it forwards whenever an algorithm is set.
		if ( m_clearingAlgorithm != null ) {
			m_clearingAlgorithm.onAccess( obj );
		}
	}
	
	/**
	 * Both fields are per home instance. This class only stores and returns m_onAccessEnabled and
	 * never reads it itself.
	 */
	protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	protected boolean m_onAccessEnabled = false;

	/**
	 * Passing null turns off the three cache-clearing hooks above.
	 */
	public void setCacheClearingAlgorithm( CacheClearingAlgorithm clearingAlgorithm ){
		m_clearingAlgorithm = clearingAlgorithm;
	}
	
	
	/**
	 * Specify whether clearing algorithms should receive onAccess events
	 */
	public void setOnAccessEnabled( boolean val ) {
		m_onAccessEnabled = val;
	}

	/**
	 * Query whether this factory has onAccess events enabled
	 */
	public boolean getOnAccessEnabled() {
		return m_onAccessEnabled;
	}
	
	/**
	 * Populate collection of BHBackup objects
	 * or implementation with state values of component objects
	 */
	public void setState( Collection states ) throws PDOException
	{
		// acquire connection
		Object conn = null;
		// A PDOException from _setState is caught by the Exception clause and wrapped again here,
		// with no pass-through as in the finders.
		try
		{
			// acquire connection
			conn = ConnectionFactoryHolder.getConnection();
			
			// implementation
			_setState( states );
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new PDOException( exc );
		}
		finally
		{
			// release connection
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/*
	 * Implementation for setState method to populate a collection of
	 * BHBackups states to the objects
	 */
	public void _setState( Collection states ) throws PDOException
	{
		// verify DDC has been initialized
		verifyInit();

		// parameter validation
		if ( states == null )
		{
			// Rejected before the try, so it skips the wrapping below. An empty collection changes
			// nothing.
			throw new PDOException(
				"Null states parameter");
		}
			

		// perform conversion
		try
		{
			// if there are states to process
			if ( states != null )
			{
				for( Iterator iter = states.iterator(); iter.hasNext(); )
				{
					// get state object
					Object stateobj = iter.next();
					// Each state must carry a BHBackupKey primary key for an object that already
					// exists. Otherwise the lookup throws PDOObjectNotFoundException. States
					// before a failing element stay applied.
					if ( stateobj instanceof BHBackupState )
					{
						// cast state to interface
						BHBackupState state =
							(BHBackupState) stateobj;
					
						// find the pdo to set the state 
						PDO pdo = _findByPrimaryKeyWithSource(
							(BHBackupKey) state.getPrimaryKey(), 0 );
						// set the state
						pdo.setState( state );
	
					}
					// invalid state object
					else
					{
						// An element of another type stops processing. A null element fails at
						// getClass with NullPointerException.
						throw new PDOException( "Invalid state object: " +
							stateobj.getClass().getName() );
					}
	
				}
			}
		}
		// pass through pdo exceptions
		catch( com.melmera.ddc.pdo.PDOException pe )
		{
			// This keeps not-found and validation errors from the lookup above unwrapped.
			throw pe;
		}
		// throw runtime exceptions directly
		catch( RuntimeException re )
		{
			// thrown exception
			throw re;
		}
		// wrap other exceptions in PDOException
		catch( java.lang.Exception exc )
		{
			// thrown PDO exception
			throw new com.melmera.ddc.pdo.PDOException( exc );
		}
	}
	
	/**
	 * Throws only when BHBackupMDO.m_initialized is false. IllegalStateException is unchecked, so
	 * every caller's RuntimeException clause rethrows it unwrapped rather than as a PDOException.
	 */
	private void verifyInit() throws IllegalStateException
	{
		if ( !BHBackupMDO.m_initialized )
		{
			// get the instance
			try
			{
				// get service manager
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				// manager is inited (state 1)
				if ( ddcServiceMgr != null &&
					 ddcServiceMgr.getState() == 1 )
				{
					// The service manager reports state 1, yet this class's metadata flag is
					// unset. The message points at class loader configuration rather than at a
					// failed start.
					throw new IllegalStateException(
						"DataXtend unable to access initialized metadata: " +
						"check class loader configuration" );
				}
				// not inited at all
				else
				{
					throw new IllegalStateException(
						"DataXtend has not been initialized or initialization has failed" );
				}
			}
			// propogate illegal state exceptions
			catch( IllegalStateException ise )
			{
				// Without this clause, the generic catch below would rewrap the two messages above
				// under a different text.
				throw ise;
			}
			// translate all others
			catch( Exception e )
			{
				// Covers failures from DDCServiceMgr.getInstance or getState themselves.
				throw new IllegalStateException(
					"DataXtend unable to determine initialization state: " +
					e.getMessage() );
			}
			
		}
	}
}
