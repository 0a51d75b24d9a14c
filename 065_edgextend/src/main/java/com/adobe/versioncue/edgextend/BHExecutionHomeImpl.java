package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHExecutionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.Collection;

/**
 * The persistent BHExecutionHomeImpl class provides the database API
 **/
public class BHExecutionHomeImpl extends BHExecutionHome {

	/**
	 * remove an instance from the underlying data store
	 * 
	 * @param key
	 *            the key for the instance to be removed
	 * @throws PDOException
	 *             unable to remove object from data store
	 **/
	@Override
	public void remove(Object key) throws PDOException {
		// Any key other than a BHExecutionKey fails with ClassCastException in
		// findByPrimaryKeyObject, before anything is removed.
		PDO pdo = findByPrimaryKeyObject(key);
		if (pdo != null) {
			pdo.remove();
		} else {
			// A missing object already surfaces as PDOObjectNotFoundException from the lookup
			// itself. This branch reports a null result with the same exception type.
			throw new PDOObjectNotFoundException("Unable to find object for removal");
		}
	}
	
	/**
	 * find an instance by an untyped key object
	 **/
	public PDO findByPrimaryKeyObject(Object key) throws PDOException {
		// The cast accepts null, which then fails in _findByPrimaryKeyWithSource with "Null key
		// parameter". Any other key type throws ClassCastException here.
		return findByPrimaryKey((BHExecutionKey) key);
	}	
	
	/**
	 * find an instance by the key that uniquely identifies it
	 * 
	 * @param key
	 *            the key for the instance to be found.
	 * @return the instance
	 * @throws PDOException
	 *             the object could not be found or there was an error in
 	 *             accessing the object
 	 **/
	@Override
	public BHExecution findByPrimaryKey(BHExecutionKey key) throws PDOException {
		Object conn = null;
		try {
			// The connection is held only while the lookup runs. The underscore method expects the
			// caller to hold one and does not open its own.
			conn = ConnectionFactoryHolder.getConnection();
			// Source 0 is the same value that findBySQLWhere(whereClause) and
			// findAllInstances(false) pass.
			return _findByPrimaryKeyWithSource(key, 0);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			// This runs on every path, including when getConnection threw and conn is still null.
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * find an instance by the key that uniquely identifies it, and optionally
	 * control where to find it
	 * 
	 * @param key
	 *            the key for the instance to be found.
	 * @param findSource
	 *            Indicates where the object should be found
	 * @return the instance
	 * @throws PDOException
	 *             the object could not be found or there was an error in
   		* accessing the object
   		**/
	@Override
	public BHExecution findByPrimaryKeyWithSource(BHExecutionKey key, int findSource) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findByPrimaryKeyWithSource(key, findSource);
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * find an instance by the key that uniquely identifies it, and optionally
	 * limit it to being found in the local cache or backing data store. The
	 * caller must hold an open connection.
	 * 
	 * @param key
	 *            the key for the instance to be found.
	 * @param findSource
	 *            Indicates where the object should be found
	 * @return the instance
	 * @throws PDOException
	 *             the object could not be found or there was an error in
	 *             accessing the object
	 **/
	public BHExecution _findByPrimaryKeyWithSource(BHExecutionKey key, int findSource) throws PDOException {
		// Initialization is checked first, so an uninitialized system reports
		// IllegalStateException even for a null key.
		verifyInit();
		BHExecutionImpl robj = null;
		if (key == null) {
			throw new PDOException("Null key parameter");
		}
		try {
			// The lookup uses the single id attribute, because a BHExecutionKey carries no other
			// field.
			NativeAttrNode idNode = new NativeAttrNode(BHExecutionMDO.m_id, key.getId());
			NativeAttrNode[] keyAttrs = { idNode };
			NativePObject pobj = NativePObjectFactory.getInstance().queryKey(BHExecutionMDO.m_bHExecution, keyAttrs, findSource);
				 
			if (pobj == null) {
				// An unknown key is reported as an exception, never as a null return.
				throw new PDOObjectNotFoundException("Object not found");
			}
			
			// If the converter yields another PDO type, the ClassCastException leaves through the
			// RuntimeException branch unwrapped.
			robj = (BHExecutionImpl) PDOConverter.getInstance().convertToPDO(pobj);
			return robj;
		} catch (PDOException pe) {
			throw pe;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find object", exc);
		}
	}
	

	/**
 	* find all instances of this class
 	*
 	* @param cacheOnly Indicates if only the cache should be searched
 	* @return the collection of all instances
 	* @throws PDOException Unable to find instances
 	**/
	@Override
	public Collection findAllInstances(boolean cacheOnly) throws PDOException {
		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			// true maps to find source 1 and false maps to 0, the value the other finders default
			// to.
			return _findAllInstances(cacheOnly ? 1 : 0);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
 	* find all instances of this class
 	*
 	* @param findSource Indicates where the object should be found
 	* @return the collection of all instances
 	* @throws PDOException Unable to find instances
 	**/
	@Override
 	public Collection findAllInstances(int findSource) throws PDOException {
 		Object conn = null;
		try {
			conn = ConnectionFactoryHolder.getConnection();
			return _findAllInstances(findSource);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception exc) {
			throw new PDOException("Unable to find all instances: ", exc);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
 	* find all instances of this class. The caller must hold an open
 	* connection.
 	*
 	* @param findSource Indicates where the object should be found
 	* @return the collection of all instances
 	* @throws PDOException Unable to find instances
 	**/
 	public Collection _findAllInstances(int findSource) throws PDOException {
 		verifyInit();
 		try {
 			NativeEnumeration psEnum = NativePObjectFactory.getInstance().queryAllInstances(BHExecutionMDO.m_bHExecution, findSource);
 			Collection ret = PDOConverter.getInstance().convertToPDOCollection(psEnum);
 			return ret;
 		} catch (RuntimeException re) {
 			throw re;
 		} catch (Exception exc) {
 			throw new PDOException("Unable to find all instances: ", exc);
 		} 
 	}
   
	/**
 	* find instances using a SQL where clause relative to the tables and columns
 	* represented by this class
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
	@Override
 	public Collection findBySQLWhere(String whereClause)
 	throws PDOException {
 		return findBySQLWhere(whereClause, 0);
 	}
   
	/**
 	* find instances using a SQL where clause relative to the tables and columns
 	* represented by this class 
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @param findSource Indicates where the object should be found
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
	@Override
 	public Collection findBySQLWhere(String whereClause, int findSource)
 	throws PDOException {
 		Object conn = null;
 		try {
 			conn = ConnectionFactoryHolder.getConnection();
 			return _findBySQLWhere(whereClause, findSource);
 		} catch (RuntimeException re) {
 			throw re;
 		} catch (Exception exc) {
 			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
 		} finally {
 			ConnectionFactoryHolder.closeConnection(conn);
 		}
 	}
   
 	/**
 	* find an instance using a SQL where clause relative to the tables and
 	* columns represented by this class. The caller must hold an open
 	* connection.
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @param findSource Indicates where the object should be found
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
 	public Collection _findBySQLWhere(String whereClause, int findSource)
 	throws PDOException {
 		verifyInit();
 		// Only null is rejected. An empty clause is passed to querySQLWhere as given.
 		if (whereClause == null) {
 			throw new PDOException("Null where clause parameter");
 		}
 		try {
 			NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhere(BHExecutionMDO.m_bHExecution, whereClause, findSource);
 			Collection ret = PDOConverter.getInstance().convertToPDOCollection(psEnum);
 			return ret;
 		} catch (RuntimeException re) {
 			throw re;
 		} catch (Exception exc) {
 			// The message repeats the full where clause text.
 			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
 		}
 	}
   
 	/**
 	* find instances using a SQL where clause relative to the tables and columns
 	* represented by this class and with native optimizer hints.
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @param hints The native optimizer hints to include in the SQL.
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
	@Override
 	public Collection findBySQLWhereWithHints(String whereClause, String hints)
 	throws PDOException {
 		return findBySQLWhereWithHints(whereClause, hints, 0);
 	}
   
	/**
 	* find instances using a SQL where clause relative to the tables and columns
 	* represented by this class and with native optimizer hints.
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @param hints The native optimizer hints to include in the SQL.
 	* @param findSource Indicates where the object should be found
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
	@Override
 	public Collection findBySQLWhereWithHints(String whereClause,
 	String hints, int findSource)
 	throws PDOException {
 		Object conn = null;
 		try {
 			conn = ConnectionFactoryHolder.getConnection();
 			return _findBySQLWhereWithHints(whereClause, hints, findSource);
 		} catch (RuntimeException re) {
 			throw re;
 		} catch (Exception exc) {
 			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
 		} finally {
 			ConnectionFactoryHolder.closeConnection(conn);
 		}
 	}
   
 	/**
 	* find instances using a SQL where clause relative to the tables and columns
 	* represented by this class and with native optimizer hints. The caller must
	* hold an open connection.
 	*
 	* @param whereClause The SQL where clause used to locate instances
 	* @param hints The native optimizer hints to include in the SQL.
 	* @param findSource Indicates where the object should be found
 	* @return the collection of instances that satisfy the SQL where clause
 	* @throws PDOException Unable to find instances
 	**/
 	public Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource)
 	throws PDOException {
 		verifyInit();
 		// hints is not checked and is passed on as given, including null.
 		if (whereClause == null) {
 			throw new PDOException("Null where clause parameter");
 		}
		try {
             NativeEnumeration psEnum = NativePObjectFactory.getInstance().querySQLWhereWithHints(BHExecutionMDO.m_bHExecution, whereClause, hints, findSource);
 			Collection ret = PDOConverter.getInstance().convertToPDOCollection(psEnum);
 			return ret;
 		} catch (RuntimeException re) {
 			throw re;
 		} catch (Exception exc) {
 			throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
 		}
 	} 
    
    
    /**
     * verify that the MDO is initialized
     * 
     * @throws IllegalStateException DataXtend system is not properly started
     **/
	private void verifyInit() throws IllegalStateException {
		// When the flag is unset this method always throws. The branches only decide which message
		// is used.
		if (!BHExecutionMDO.m_initialized) {
   			try {
	   			DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
   	   			// Any manager state other than 1 is reported as not initialized. A manager in
   	   			// state 1 with the flag still unset is reported as a class loader problem.
   	   			if ((ddcServiceMgr == null) || (ddcServiceMgr.getState() != 1)) {
   	   				throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
   	   			} else {
   	   				throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
   	   			}
   	   		} catch (IllegalStateException ise) {
   	   			// This is rethrown as is, so the two specific messages above are not replaced by
   	   			// the generic one below.
   	   			throw ise;
   	   		} catch (Exception e) {
   	   			// Only the cause's message is kept. The cause itself is not attached.
   	   			throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
   	   		}
   		}
   	}
}
