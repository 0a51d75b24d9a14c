/*
 * Creates, looks up and bulk-updates BHProcessLog persistent objects by building native attribute
 * nodes and passing them to the NativePObjectFactory singleton, then wrapping the returned native
 * objects as BHProcessLogImpl instances through PDOConverter. Most operations come in pairs: a
 * public method opens a connection from ConnectionFactoryHolder, calls an underscore-prefixed
 * method that does the work, and closes the connection in a finally block. The underscore methods
 * call verifyInit first (all but the two-int _create) and turn checked failures into PDOException
 * while letting RuntimeException through unchanged. An optional CacheClearingAlgorithm receives
 * register, unregister and access notifications for created or loaded objects.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProcessLogMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDODuplicateKeyException;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home implementation for BHProcessLog; each public entry point holds a connection only for the
 * length of one call, so callers never manage connections themselves.
 */
public class BHProcessLogHomeImpl extends com.adobe.versioncue.edgextend.BHProcessLogHome {
	public  BHProcessLog create( int id, int numRows ) throws PDOException {
		Object conn = null;
		try {
			// The connection is kept only so the finally block can close it; _create does its work
			// through the factory singleton rather than through this variable.
			conn = ConnectionFactoryHolder.getConnection();
			return _create( id, numRows );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			// Runs on success and on every exception path; conn may still be null here if
			// getConnection itself threw.
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  BHProcessLog _create( int id, int numRows ) throws PDOException {
		try {
			// Both required attributes go straight into the native create call, with no null
			// checks because the parameters are primitives.
			NativeAttrNode idNode = new NativeAttrNode( BHProcessLogMDO.m_id, id );
			NativeAttrNode numRowsNode = new NativeAttrNode( BHProcessLogMDO.m_numRows, numRows );
			NativeAttrNode[] attrNodes = new NativeAttrNode[] {
				idNode,
				numRowsNode,
			};
			NativePObject pobj = NativePObjectFactory.getInstance().create( BHProcessLogMDO.m_bHProcessLog, attrNodes );
			return new BHProcessLogImpl( pobj );
		} catch ( ContainerException e ) {
			// The six listed code and category pairs are reported as PDODuplicateKeyException so
			// callers can tell a key clash from other container failures; any other
			// ContainerException becomes a plain PDOException.
			if (
				(e.getCode() == 16005 && e.getCategory() == 10000)
			||  (e.getCode() == 4030 && e.getCategory() == 10300)
			||  (e.getCode() == 12001 && e.getCategory() == 10320)
			||  (e.getCode() == 14021 && e.getCategory() == 10700)
			||  (e.getCode() == 13003 && e.getCategory() == 10000)
			||  (e.getCode() == 13003 && e.getCategory() == 10330)
			) {
				throw new PDODuplicateKeyException( "Duplicate key", e );
			}
			throw new PDOException( "Unable to create object", e );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc );
		}
	}

	public BHProcessLog create( BHProcessLogState state ) throws PDOException
	{
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create( state );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public BHProcessLog _create( BHProcessLogState state ) throws PDOException
	{
		// Fails with IllegalStateException before any work if the metadata class has not been
		// initialized.
		verifyInit();
		if( state == null) {
			throw new PDOException("null values not allowed for create parameters");
		}
		try {
			ArrayList nodelist = new ArrayList();
			// Id and numRows are required: each is checked before its node is added, so a missing
			// value stops creation before anything is sent to the factory.
			if( state.getId() == null) {
				throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode( BHProcessLogMDO.m_id, state.getId().intValue() ));
			if( state.getNumRows() == null) {
				throw new PDOException("null values not allowed for create parameters");
			}
			nodelist.add(new NativeAttrNode( BHProcessLogMDO.m_numRows, state.getNumRows().intValue() ));
			NativeAttrNode[] attrNodes = StateUtil.toNativeAttrNodeArray( nodelist );
			// The object is created with only the required attributes, and the optional ones are
			// applied afterwards in a single state update.
			NativePObject pobj = NativePObjectFactory.getInstance().create( BHProcessLogMDO.m_bHProcessLog, attrNodes );
			BHProcessLogImpl result = new BHProcessLogImpl( pobj );
			BHProcessLogState tmpState = new BHProcessLogState();
			// With ignoreNulls set, the fields left unset in tmpState are skipped rather than
			// written as nulls.
			tmpState.setIgnoreNulls(true);
			// Example: if only type and logData are non-null, tmpState carries those two values,
			// updateState becomes true, and result gets one _setState call; if all five optional
			// values are null, no update call is made.
			boolean updateState = false;
			// copy only the non-null optional values into a single state update
			if( state.getType() != null) {
				tmpState.setType( state.getType() );
				updateState = true;
			}
			if( state.getColumnDefintion() != null) {
				tmpState.setColumnDefintion( state.getColumnDefintion() );
				updateState = true;
			}
			if( state.getLogData() != null) {
				tmpState.setLogData( state.getLogData() );
				updateState = true;
			}
			if( state.getDateFirstEntry() != null) {
				tmpState.setDateFirstEntry( state.getDateFirstEntry() );
				updateState = true;
			}
			if( state.getDateLastEntry() != null) {
				tmpState.setDateLastEntry( state.getDateLastEntry() );
				updateState = true;
			}
			if( updateState ) {
				result._setState( tmpState );
			}
			return result;
		} catch ( ContainerException e ) {
			// Same duplicate-key mapping as the two-int _create, applied to failures from either
			// the create call or the optional state update.
			if (
				(e.getCode() == 16005 && e.getCategory() == 10000)
			||  (e.getCode() == 4030 && e.getCategory() == 10300)
			||  (e.getCode() == 12001 && e.getCategory() == 10320)
			||  (e.getCode() == 14021 && e.getCategory() == 10700)
			||  (e.getCode() == 13003 && e.getCategory() == 10000)
			||  (e.getCode() == 13003 && e.getCategory() == 10330)
			) {
				throw new PDODuplicateKeyException( "Duplicate key", e );
			}
			throw new PDOException( "Unable to create object", e );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException( "Unable to create object", exc );
		}
	}

	public Collection create( Collection states ) throws PDOException
	{
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _create( states);
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/**
	 * Creates one object per element by calling the single-state _create directly, so no extra
	 * connection is opened for each element.
	 */
	public Collection _create( Collection states ) throws PDOException
	{
		verifyInit();
		if( states == null ) {
			throw new PDOException("null values not allowed for create parameters");
		}
		try {
			// Results are added in iteration order, so the returned list lines up with the input;
			// an empty input gives an empty list.
			ArrayList results = new ArrayList( states.size() );
			Object obj;
			Iterator iter = states.iterator();
			while( iter.hasNext() ) {
				obj = iter.next();
				// Any element that is not a BHProcessLogState stops the loop with a PDOException
				// naming its class; this method does not remove objects already created for
				// earlier elements.
				if( !(obj instanceof BHProcessLogState) ) {
					throw new PDOException("Invalid state object: " + obj.getClass().getName() );
				}
				results.add( _create( (BHProcessLogState) obj ) );
			}
			return results;
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to create objects", exc );
		}
	}

	/**
	 * Goes through findByPrimaryKeyObject, so the key must be a BHProcessLogKey and the lookup
	 * opens its own connection before remove is called on the result.
	 */
	public  void remove( Object key ) throws PDOException {
		PDO pdo = findByPrimaryKeyObject( key );
		if (pdo != null) {
			pdo.remove();
		} else {
			throw new PDOObjectNotFoundException("Unable to find object for removal");
		}
	}

	public  PDO findByPrimaryKeyObject( Object key ) throws PDOException {
		// The cast means a key of any other type fails with ClassCastException, which is not
		// wrapped in PDOException.
		return findByPrimaryKey( (BHProcessLogKey) key );
	}

	public  BHProcessLog findByPrimaryKey( BHProcessLogKey key ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// Passes findSource 0, the same value the single-argument SQL-where finders use.
			return _findByPrimaryKeyWithSource( key, 0 );
		} catch ( PDOException pe ) {
			throw pe;
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  BHProcessLog findByPrimaryKeyWithSource( BHProcessLogKey key, int findSource ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource( key, findSource );
		} catch ( PDOException pe ) {
			throw pe;
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  BHProcessLog _findByPrimaryKeyWithSource( BHProcessLogKey key, int findSource ) throws PDOException {
		verifyInit();
		if( key == null) {
			throw new PDOException("Null key parameter");
		}
		try {
			// The lookup key is built from the id alone, the one attribute that BHProcessLogKey
			// supplies here.
			NativeAttrNode idNode = new NativeAttrNode( BHProcessLogMDO.m_id, key.getId() );
			NativeAttrNode[] keyAttrs = new NativeAttrNode[] {
				idNode,
			};
			// findSource is passed to the factory unchanged; this class gives it no meaning of its
			// own beyond choosing 0 or 1 in the callers.
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey( BHProcessLogMDO.m_bHProcessLog, keyAttrs, findSource );
			if (pobj == null) {
				// A missing object is reported as an exception rather than a null return, so
				// callers of the find methods never receive null.
				throw new PDOObjectNotFoundException("Object not found");
			}
			// PDOConverter builds the wrapper for the native object, and its result is cast to
			// BHProcessLogImpl.
			return (com.adobe.versioncue.edgextend.BHProcessLogImpl) PDOConverter.getInstance().convertToPDO(pobj);
		} catch ( PDOException pe ) {
			throw pe;
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		}
	}

	public  Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByJoin( pClassAliases, pArcNames, from, where );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/**
	 * The from and where clauses are required, while class aliases and arc names are passed to
	 * queryJoin as given, null included.
	 */
	public  Collection _findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException {
		verifyInit();
		if( where == null) {
			throw new PDOException("Null where clause parameter");
		}
		if( from == null) {
			throw new PDOException("Null from clause parameter");
		}
		try {
			// The factory returns a native enumeration that PDOConverter turns into a Collection
			// of wrapper objects.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoin( BHProcessLogMDO.m_bHProcessLog, pClassAliases, pArcNames, from, where );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by join", exc);
		}
	}

	public  Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedureJoin( pClassAliases, pArcNames, spStatement );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/**
	 * Only the stored procedure statement is checked for null; aliases and arc names go to
	 * queryJoinSP unchanged.
	 */
	public  Collection _findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException {
		verifyInit();
		if( spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryJoinSP( BHProcessLogMDO.m_bHProcessLog, pClassAliases, pArcNames, spStatement );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure join", exc);
		}
	}

	public  Collection findByStoredProcedure( String spStatement ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByStoredProcedure( spStatement );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			// The statement text is included in the message so a failing call can be traced back
			// to its procedure.
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  Collection _findByStoredProcedure( String spStatement ) throws PDOException {
		verifyInit();
		if( spStatement == null) {
			throw new PDOException("Null stored procedure parameter");
		}
		try {
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySP( BHProcessLogMDO.m_bHProcessLog, spStatement );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by stored procedure:" + spStatement, exc);
		}
	}

   /**
    * Maps the flag onto findSource: true passes 1 and false passes 0 to _findAllInstances.
    */
   public Collection findAllInstances( boolean cacheOnly ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances( (cacheOnly ? 1 : 0) );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException( "Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

   public Collection findAllInstances( int findSource ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances( findSource );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException( "Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

   public Collection _findAllInstances( int findSource ) throws PDOException {
		verifyInit();
		try {
			// Queries every instance of the BHProcessLog metadata class, with findSource passed
			// through from the caller.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances( BHProcessLogMDO.m_bHProcessLog, findSource );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException( "Unable to find all instances: ", exc);
		}
	}

	public  Collection findBySQLWhere(String whereClause) throws PDOException {
		// Delegates with findSource 0 through the connection-managing overload, so only one
		// connection is opened.
		return findBySQLWhere( whereClause, 0 );
	}

	public  Collection findBySQLWhere(String whereClause, int findSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhere( whereClause, findSource );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
		verifyInit();
		if( whereClause == null ) {
			throw new PDOException("Null where clause parameter");
		}
		try {
			// The where clause is passed to the factory as given; this class does not parse or
			// check it beyond the null test.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere( BHProcessLogMDO.m_bHProcessLog, whereClause, findSource );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}

	public  Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException {
		// Same as findBySQLWhere but also passes a hints string, again with findSource 0.
		return findBySQLWhereWithHints( whereClause, hints, 0 );
	}

	public  Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findBySQLWhereWithHints( whereClause, hints, findSource );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	public  Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
		verifyInit();
		if( whereClause == null ) {
			throw new PDOException("Null where clause parameter");
		}
		try {
			// Hints are not null-checked and go to querySQLWhereWithHints unchanged.
			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints( BHProcessLogMDO.m_bHProcessLog, whereClause, hints, findSource );
			return PDOConverter.getInstance().convertToPDOCollection( psEnum );
		} catch ( RuntimeException re ) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
		}
	}
	/**
	 * Each of these three notifications does nothing while no clearing algorithm is set.
	 */
	public void registerForCacheClearing(BHProcessLog obj) { if(m_clearingAlgorithm != null ) { m_clearingAlgorithm.register(obj); } }
    public void unregisterForCacheClearing(BHProcessLog obj) { if(m_clearingAlgorithm != null ) { m_clearingAlgorithm.unregister(obj); } }
    public void onAccessForCacheClearing(BHProcessLog obj) { if(m_clearingAlgorithm != null) { m_clearingAlgorithm.onAccess(obj); } }
    /**
     * Stays null until setCacheClearingAlgorithm is called; setting it back to null turns the
     * notifications off again.
     */
    protected CacheClearingAlgorithm m_clearingAlgorithm = null;
	/**
	 * Within this class the flag is only stored and returned by its setter and getter.
	 */
	protected boolean m_onAccessEnabled = false;

    static { PDOConverter.getInstance(); } // forces the PDOConverter class to be loaded

	public void setCacheClearingAlgorithm(CacheClearingAlgorithm clearingAlgorithm) { m_clearingAlgorithm = clearingAlgorithm; }
    public void setOnAccessEnabled(boolean val) { m_onAccessEnabled = val; }
	public boolean getOnAccessEnabled() { return m_onAccessEnabled; }

	public void setState( Collection states ) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			_setState(states);
		} catch ( RuntimeException re ) {
			throw re;
		} catch ( Exception exc ) {
			// Checked failures are wrapped with no message of their own, unlike the other public
			// methods.
			throw new PDOException(exc);
		} finally {
			ConnectionFactoryHolder.closeConnection( conn );
		}
	}

	/**
	 * Applies each state in the collection to the existing object with the same primary key, one
	 * lookup and one setState per element.
	 */
	public void _setState( Collection states ) throws PDOException {
		verifyInit();
		if(states == null) {
			throw new PDOException("Null states parameter");
		}
		try {
			if( states != null ) {
				BHProcessLogState state;
				Iterator iter = states.iterator();
				while( iter.hasNext() ) {
					Object stateobj = iter.next();
					if( !(stateobj instanceof BHProcessLogState) ) {
						throw new PDOException("Invalid state object: " + stateobj.getClass().getName() );
					}
					state = (BHProcessLogState) stateobj;
					// The state's primary key is cast to BHProcessLogKey and looked up with
					// findSource 0; a missing object raises PDOObjectNotFoundException and stops
					// the loop, while states applied to earlier elements stay in place.
					PDO pdo = _findByPrimaryKeyWithSource((BHProcessLogKey) state.getPrimaryKey(), 0);
					pdo.setState(state);
				}
			}
		} catch ( PDOException pe ) {
			throw pe;
		} catch ( RuntimeException re ) {
			throw re;
		} catch ( Exception exc ) {
			throw new PDOException(exc);
		}
	}

	/**
	 * Checks the metadata initialized flag and, when it is false, throws IllegalStateException
	 * with a message that depends on the service manager state.
	 */
	private void verifyInit() throws IllegalStateException{
		if ( !BHProcessLogMDO.m_initialized ) {
			try {
				DDCServiceMgr dbehmgr = DDCServiceMgr.getInstance();
				// A state of 1 selects the class-loader message; a null manager or any other state
				// selects the not-initialized message.
				if (dbehmgr != null && dbehmgr.getState() == 1) {
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				} else {
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
				}
			} catch (IllegalStateException ise) {
				throw ise;
			} catch (Exception e) {
				// Any other failure while reading the service manager state is also turned into
				// IllegalStateException, so callers see one exception type for every
				// initialization problem.
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}

}
