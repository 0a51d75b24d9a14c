/*
 * Wraps one persisted file-transfer execution record held in a native object, m_nativeObj, and
 * exposes its fields and links as typed Java values. Each public accessor follows the same order:
 * it runs onAccess for cache clearing, opens a connection from ConnectionFactoryHolder, calls the
 * matching underscore method, and releases the connection in finally. The underscore methods do
 * the actual work. They check metadata initialization with verifyInit, reject a null native
 * object, and read or write one attribute through its descriptor in BHFileTransferExecutionMDO.
 * setState applies a whole BHFileTransferExecutionState snapshot in one call, after checking the
 * key and generation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHFileTransferExecutionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Inherits the common execution attributes (id, generation, type, start and end dates, pending and
 * canceled flags) and adds the transfer-specific attributes plus two relationships. getId, _getId
 * and _getGeneration are used here but not declared in this class.
 */
public class BHFileTransferExecutionImpl extends BHExecutionImpl implements BHFileTransferExecution {

	// ***************************************
	// * CRUD Callbacks                      *
	// ***************************************
	
	@Override
	public void onCreate() {
		// All five lifecycle callbacks add no behaviour of their own and pass straight to
		// BHExecutionImpl, so the order of any per-type work relative to the super call is still
		// open.
		super.onCreate();
	}
	
	@Override
	public void onDelete() throws Exception {
		super.onDelete();
	}
	
	@Override
	public void onPreCommit(int operation) throws Exception {
		super.onPreCommit(operation);
	}
	
	@Override
	public void onPostCommit(int operation) {
		super.onPostCommit(operation);
	}
	
	@Override
	public void onRollback(int operation) {
	    super.onRollback(operation);
	}

	
	// ***************************************
	// * Constructor(s)                      *
	// ***************************************
	
	public BHFileTransferExecutionImpl() {
	}

	/**
	 * Wraps a native object supplied by the caller; the no-argument constructor leaves any native
	 * object setup to the superclass.
	 */
	public BHFileTransferExecutionImpl(NativePObject nsRef) {
		super(nsRef);
	}

	// ***************************************
	// * Generated attribute methods         *
	// ***************************************

	/**
	 * Return the value for Attribute logId
	 * @return Integer
	 */
	public Integer getLogId() throws PDOException {
		// conn starts as null so the finally block can always call closeConnection, even when
		// getConnection itself throws.
		Object conn = null;
		try {
			// onAccess runs before the connection is opened and swallows its own exceptions, so a
			// cache-clearing failure never blocks the read.
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getLogId();
		} catch (RuntimeException re) {
			// PDOException must be unchecked, because toString calls these getters without
			// declaring any exceptions. It is therefore rethrown here unchanged, just like
			// IllegalStateException from verifyInit; only checked exceptions are wrapped.
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			// Receives null when getConnection failed before assigning conn.
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute logId
	 * @return Integer
	 */
	public Integer _getLogId() throws PDOException {
		// Throws IllegalStateException, not PDOException, when the attribute descriptors were
		// never initialized.
		verifyInit();
		// A missing native object is reported as an invalid object rather than as a
		// NullPointerException from the read below.
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// The null flag is checked first because getInt alone cannot express absence. A stored
			// null gives null, and a stored 42 gives Integer 42.
			if (m_nativeObj.getNull(BHFileTransferExecutionMDO.m_logId)) {
				return null;
			} else {
				return new Integer(m_nativeObj.getInt(BHFileTransferExecutionMDO.m_logId));
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute projectId
	 * @return Integer
	 */
	public Integer getProjectId() throws PDOException {
		// Same connection-wrapping sequence as getLogId, delegating to _getProjectId.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProjectId();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute projectId
	 * @return Integer
	 */
	public Integer _getProjectId() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Same null-aware read as logId: a null column gives a null Integer instead of a
			// number.
			if (m_nativeObj.getNull(BHFileTransferExecutionMDO.m_projectId)) {
				return null;
			} else {
				return new Integer(m_nativeObj.getInt(BHFileTransferExecutionMDO.m_projectId));
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute transferDirection
	 * @return Integer
	 */
	public Integer getTransferDirection() throws PDOException {
		// Same wrapping as the other getters; the value comes from _getTransferDirection.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getTransferDirection();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute transferDirection
	 * @return Integer
	 */
	public Integer _getTransferDirection() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// A null stored direction returns null rather than any default integer.
			if (m_nativeObj.getNull(BHFileTransferExecutionMDO.m_transferDirection)) {
				return null;
			} else {
				return new Integer(m_nativeObj.getInt(BHFileTransferExecutionMDO.m_transferDirection));
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute transferDirection
	 * @param Integer resultTransferDirection
	 */
	public void setTransferDirection(Integer resultTransferDirection) throws PDOException {
		// Write counterpart of getTransferDirection, with the same acquire, delegate and release
		// order.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setTransferDirection(resultTransferDirection);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute transferDirection
	 * @param Integer resultTransferDirection
	 */
	public void _setTransferDirection(Integer resultTransferDirection) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Null is allowed here and stored as an explicit null marker. For example, null calls
			// setNull, while Integer 3 calls setInt with 3.
			if (resultTransferDirection == null) {
				m_nativeObj.setNull(BHFileTransferExecutionMDO.m_transferDirection);
			} else {
				m_nativeObj.setInt(BHFileTransferExecutionMDO.m_transferDirection, resultTransferDirection.intValue());
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute connectionInfo
	 * @return String
	 */
	public String getConnectionInfo() throws PDOException {
		// Connection-wrapped read of connectionInfo.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getConnectionInfo();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute connectionInfo
	 * @return String
	 */
	public String _getConnectionInfo() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// No null-flag check is done for this string; whatever getString yields for the
			// attribute is returned as is.
			return m_nativeObj.getString(BHFileTransferExecutionMDO.m_connectionInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute connectionInfo
	 * @param String resultConnectionInfo
	 */
	public void setConnectionInfo(String resultConnectionInfo) throws PDOException {
		// Connection-wrapped write of connectionInfo.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setConnectionInfo(resultConnectionInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute connectionInfo
	 * @param String resultConnectionInfo
	 */
	public void _setConnectionInfo(String resultConnectionInfo) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Unlike transferDirection, null is refused. The unchecked PDOException leaves through
			// the RuntimeException branch unwrapped, and nothing is written.
			if (resultConnectionInfo == null) throw new PDOException("Null attribute parameter.");
			m_nativeObj.setString(BHFileTransferExecutionMDO.m_connectionInfo, resultConnectionInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute connectionAddInfo
	 * @return String
	 */
	public String getConnectionAddInfo() throws PDOException {
		// Connection-wrapped read of connectionAddInfo.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getConnectionAddInfo();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute connectionAddInfo
	 * @return String
	 */
	public String _getConnectionAddInfo() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Returned straight from getString without a separate null-flag check.
			return m_nativeObj.getString(BHFileTransferExecutionMDO.m_connectionAddInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute connectionAddInfo
	 * @param String resultConnectionAddInfo
	 */
	public void setConnectionAddInfo(String resultConnectionAddInfo) throws PDOException {
		// Connection-wrapped write of connectionAddInfo.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setConnectionAddInfo(resultConnectionAddInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute connectionAddInfo
	 * @param String resultConnectionAddInfo
	 */
	public void _setConnectionAddInfo(String resultConnectionAddInfo) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Null is refused, the same as for connectionInfo, so this attribute cannot be cleared
			// through the setter.
			if (resultConnectionAddInfo == null) throw new PDOException("Null attribute parameter.");
			m_nativeObj.setString(BHFileTransferExecutionMDO.m_connectionAddInfo, resultConnectionAddInfo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute bytesTransferred
	 * @return BigDecimal
	 */
	public BigDecimal getBytesTransferred() throws PDOException {
		// Connection-wrapped read of bytesTransferred.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getBytesTransferred();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute bytesTransferred
	 * @return BigDecimal
	 */
	public BigDecimal _getBytesTransferred() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// The count comes back as a BigDecimal, so byte totals are not bounded by int or long
			// range.
			return m_nativeObj.getDecimal(BHFileTransferExecutionMDO.m_bytesTransferred);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute bytesTransferred
	 * @param BigDecimal resultBytesTransferred
	 */
	public void setBytesTransferred(BigDecimal resultBytesTransferred) throws PDOException {
		// Connection-wrapped write of bytesTransferred.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setBytesTransferred(resultBytesTransferred);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute bytesTransferred
	 * @param BigDecimal resultBytesTransferred
	 */
	public void _setBytesTransferred(BigDecimal resultBytesTransferred) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Null is refused; callers record zero bytes with a BigDecimal zero instead.
			if (resultBytesTransferred == null) throw new PDOException("Null attribute parameter.");
			m_nativeObj.setDecimal(BHFileTransferExecutionMDO.m_bytesTransferred, resultBytesTransferred);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute filesTransferredOk
	 * @return int
	 */
	public int getFilesTransferredOk() throws PDOException {
		// Connection-wrapped read of filesTransferredOk, returning a primitive.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getFilesTransferredOk();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute filesTransferredOk
	 * @return int
	 */
	public int _getFilesTransferredOk() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Returns a primitive int with no null check; how a stored null reads is left to
			// getInt.
			return m_nativeObj.getInt(BHFileTransferExecutionMDO.m_filesTransferredOk);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute filesTransferredOk
	 * @param int resultFilesTransferredOk
	 */
	public void setFilesTransferredOk(int resultFilesTransferredOk) throws PDOException {
		// Connection-wrapped write of filesTransferredOk.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setFilesTransferredOk(resultFilesTransferredOk);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute filesTransferredOk
	 * @param int resultFilesTransferredOk
	 */
	public void _setFilesTransferredOk(int resultFilesTransferredOk) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// The primitive parameter cannot be null, so there is no null branch; any int,
			// including negative values, is passed on unchecked.
			m_nativeObj.setInt(BHFileTransferExecutionMDO.m_filesTransferredOk, resultFilesTransferredOk);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Return the value for Attribute filesTransferredErr
	 * @return int
	 */
	public int getFilesTransferredErr() throws PDOException {
		// Connection-wrapped read of filesTransferredErr.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getFilesTransferredErr();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the value for Attribute filesTransferredErr
	 * @return int
	 */
	public int _getFilesTransferredErr() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Primitive read with no null-flag check, the same as filesTransferredOk.
			return m_nativeObj.getInt(BHFileTransferExecutionMDO.m_filesTransferredErr);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	
	/**
	 * Set the value for Attribute filesTransferredErr
	 * @param int resultFilesTransferredErr
	 */
	public void setFilesTransferredErr(int resultFilesTransferredErr) throws PDOException {
		// Connection-wrapped write of filesTransferredErr.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setFilesTransferredErr(resultFilesTransferredErr);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the value for Attribute filesTransferredErr
	 * @param int resultFilesTransferredErr
	 */
	public void _setFilesTransferredErr(int resultFilesTransferredErr) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Stored without range checks, the same as filesTransferredOk.
			m_nativeObj.setInt(BHFileTransferExecutionMDO.m_filesTransferredErr, resultFilesTransferredErr);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	

	// ***************************************
	// * Generated relationship methods      *
	// ***************************************

	/**
	 * Return the BHAbstractProcessLog instance related through the processLog relationship
	 * @return BHAbstractProcessLog
	 */
	public BHAbstractProcessLog getProcessLog() throws PDOException {
		// Connection-wrapped navigation of the processLog relationship.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProcessLog();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the BHAbstractProcessLog instance related through the processLog relationship
	 * @return BHAbstractProcessLog
	 */
	public BHAbstractProcessLog _getProcessLog() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Gets the linked native object, and PDOConverter turns it into the matching domain
			// object. A converter result of another type fails the cast with an unwrapped
			// ClassCastException.
			NativePObject nsTmp = m_nativeObj.getRelatedInstance(BHFileTransferExecutionMDO.m_processLog);
			return (BHAbstractProcessLog) PDOConverter.getInstance().convertToPDO(nsTmp);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	

	/**
	 * Set the incoming BHAbstractProcessLog instance to be related through the processLog relationship
	 * @param BHAbstractProcessLog
	 */
	public void setProcessLog(BHAbstractProcessLog pdo) throws PDOException {
		// Connection-wrapped update of the processLog link.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setProcessLog(pdo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the incoming BHAbstractProcessLog instance to be related through the processLog relationship
	 * @param BHAbstractProcessLog
	 */
	public void _setProcessLog(BHAbstractProcessLog pdo) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			NativePObject nsTmp = null;
			// A null argument leaves nsTmp null, which is passed on to clear the link.
			if (pdo != null) {
				// The argument must be a BHAbstractProcessLogImpl, or a subclass of it, to reach
				// its native object; any other implementation fails with ClassCastException.
				nsTmp = ((BHAbstractProcessLogImpl)pdo).getPObject();
			}
			m_nativeObj.setRelatedInstance(BHFileTransferExecutionMDO.m_processLog, nsTmp);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	

	/**
	 * Return the BHProject instance related through the project relationship
	 * @return BHProject
	 */
	public BHProject getProject() throws PDOException {
		// Connection-wrapped navigation of the project relationship.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getProject();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Return the BHProject instance related through the project relationship
	 * @return BHProject
	 */
	public BHProject _getProject() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			// Same lookup-and-convert path as processLog, cast to BHProject.
			NativePObject nsTmp = m_nativeObj.getRelatedInstance(BHFileTransferExecutionMDO.m_project);
			return (BHProject) PDOConverter.getInstance().convertToPDO(nsTmp);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	

	/**
	 * Set the incoming BHProject instance to be related through the project relationship
	 * @param BHProject
	 */
	public void setProject(BHProject pdo) throws PDOException {
		// Connection-wrapped update of the project link.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setProject(pdo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set the incoming BHProject instance to be related through the project relationship
	 * @param BHProject
	 */
	public void _setProject(BHProject pdo) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) throw new PDOException("Object is no longer valid");
		try {
			NativePObject nsTmp = null;
			if (pdo != null) {
				// Requires a BHProjectImpl; passing null instead clears the project link through
				// setRelatedInstance.
				nsTmp = ((BHProjectImpl)pdo).getPObject();
			}
			m_nativeObj.setRelatedInstance(BHFileTransferExecutionMDO.m_project, nsTmp);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}	

	// ***************************************
	// * Clearing Policy methods             *
	// ***************************************

	protected void register() {
		// Looks up the home singleton and adds this instance to its cache-clearing registry; the
		// cast assumes getInstance returns BHFileTransferExecutionHomeImpl.
		BHFileTransferExecutionHomeImpl homeImpl = (BHFileTransferExecutionHomeImpl)BHFileTransferExecutionHome.getInstance();
		homeImpl.registerForCacheClearing(this);
	}

	protected void unregister() {
		// Removes this instance from the same registry that register adds it to.
		BHFileTransferExecutionHomeImpl homeImpl = (BHFileTransferExecutionHomeImpl)BHFileTransferExecutionHome.getInstance();
		homeImpl.unregisterForCacheClearing(this);
	}

	@Override
	protected void onAccess() {
		// Reports each access to the home only when access tracking is on and the object's
		// clearing policy is not 2. Every exception is swallowed here, including a null
		// m_nativeObj, so the underscore methods' own null check still reports the invalid object.
		try {
			BHFileTransferExecutionHomeImpl homeImpl = (BHFileTransferExecutionHomeImpl)BHFileTransferExecutionHome.getInstance();
			if (homeImpl.getOnAccessEnabled()) {
				if (m_nativeObj.getClearingPolicy() != 2) {
					homeImpl.onAccessForCacheClearing(this);
				}
			}
		} catch (Exception ex) {
		}
	}

	// ***************************************
	// * primary key methods                 *
	// ***************************************

	public Object getPrimaryKey() throws PDOException {
		// Builds the key from the inherited id, with no onAccess call and no connection; only
		// initialization is checked.
		verifyInit();
		return new BHFileTransferExecutionKey(this.getId());
	}

	// ***************************************
	// * States methods                      *
	// ***************************************

	/**
	 * Get the specified state of this entity
	 * @param int stateFlag
	 * @return EntityState
	 */
	public EntityState getState(int stateFlag) throws PDOException {
		// Connection-wrapped creation of a state snapshot.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getState(stateFlag);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Get the specified state of this entity
	 * @param int stateFlag
	 * @return EntityState
	 */
	public EntityState _getState(int stateFlag) throws PDOException {
		verifyInit();
		// Only flags 0 and 1 are accepted. For example, 2 or -1 throws before any state object is
		// built.
		if (stateFlag < 0 || stateFlag > 1) {
			throw new PDOException("Invalid state stateFlag");
		}
		// The snapshot is built from this entity and the flag; what each flag selects is decided
		// inside BHFileTransferExecutionState.
		return new BHFileTransferExecutionState(this, stateFlag);
	}	
	
	/**
	 * Set this entity to the specified state
	 * @param EntityState state
	 */
	public void setState(EntityState state) throws PDOException {
		// Connection-wrapped bulk update from a state snapshot.
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setState(state);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}
	
	/**
	 * Set this entity to the specified state
	 * @param EntityState state
	 */
	public void _setState(EntityState state) throws PDOException {
		verifyInit();
		// instanceof is also false for null, so a null state is reported as a mismatch.
		if (!(state instanceof BHFileTransferExecutionState)) {
			throw new PDOException("State object mismatch");
		}
		try {
			BHFileTransferExecutionState st = (BHFileTransferExecutionState) state;
			// Only a state that carries an id is checked. For example, a state id of 7 against an
			// entity id of 9 is rejected, while a null id skips the check.
			if (st.getId() != null && st.getId().intValue() != this._getId()) {
				throw new PDOException("Primary Key attribute mismatch");
			}
			// Optimistic concurrency guard: a snapshot taken at an older generation is refused, so
			// a stale update cannot overwrite newer data.
			if (st.getGeneration() != null && st.getGeneration().intValue() != this._getGeneration()) {
				throw new PDOException("Optimistic control attribute mismatch");
			}
			// The two lists run in parallel, so each node at index i must have its null flag at
			// the same i; every branch below adds to both, or to neither.
			ArrayList nodeArray = new ArrayList();
			ArrayList nullArray = new ArrayList();	
			int useDefault = 0;
			boolean isNull = false;
    
			// A null type is never written, whatever getIgnoreNulls says, so bulk updates cannot
			// clear type.
			if (st.getType() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_type, st.getType().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getStartDate() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_startDate, st.getStartDate()));
				nullArray.add(StateUtil.FALSE);
			} else if (!st.getIgnoreNulls()) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_startDate, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getEndDate() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_endDate, st.getEndDate()));
				nullArray.add(StateUtil.FALSE);
			} else if (!st.getIgnoreNulls()) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_endDate, 0));
				nullArray.add(StateUtil.TRUE);
			}
			if (st.getIsPending() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_isPending, st.getIsPending().shortValue()));
				nullArray.add(StateUtil.FALSE);
			} else if (!st.getIgnoreNulls()) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_isPending, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// Handled like type: a null wasCanceled is skipped even when nulls are not ignored.
			if (st.getWasCanceled() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_wasCanceled, st.getWasCanceled().shortValue()));
				nullArray.add(StateUtil.FALSE);
			}
			// transferDirection can be nulled through state, matching its setter, which also
			// accepts null.
			if (st.getTransferDirection() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_transferDirection, st.getTransferDirection().intValue()));
				nullArray.add(StateUtil.FALSE);
			} else if (!st.getIgnoreNulls()) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_transferDirection, 0));
				nullArray.add(StateUtil.TRUE);
			}
			// From here on, a null in the snapshot always leaves the stored value untouched. This
			// matches the setters that refuse null for these attributes, and the primitive
			// counters.
			if (st.getConnectionInfo() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionInfo, st.getConnectionInfo()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getConnectionAddInfo() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_connectionAddInfo, st.getConnectionAddInfo()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getBytesTransferred() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_bytesTransferred, st.getBytesTransferred()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getFilesTransferredOk() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_filesTransferredOk, st.getFilesTransferredOk().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			if (st.getFilesTransferredErr() != null) {
				nodeArray.add(new NativeAttrNode(BHFileTransferExecutionMDO.m_filesTransferredErr, st.getFilesTransferredErr().intValue()));
				nullArray.add(StateUtil.FALSE);
			}
			// Every collected attribute is applied in one call, with the node and flag lists
			// converted to arrays of equal length.
			m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) { 
			throw new PDOException(e); 
		}
	}

	// ***************************************
	// * Other methods                       *
	// ***************************************

	/**
	 * Returns a String representing this instance
	 * @return String
	 */
	@Override
	public String toString() {
		// Each value below goes through the public getter, so toString opens and closes one
		// connection per attribute. It also triggers onAccess, and it throws if the object is no
		// longer valid.
		StringBuffer sbuff = new StringBuffer("BHFileTransferExecution:");
		sbuff.append(" <logId=").append(this.getLogId()).append(">");
		sbuff.append(" <projectId=").append(this.getProjectId()).append(">");
		sbuff.append(" <transferDirection=").append(this.getTransferDirection()).append(">");
		sbuff.append(" <connectionInfo=").append(this.getConnectionInfo()).append(">");
		sbuff.append(" <connectionAddInfo=").append(this.getConnectionAddInfo()).append(">");
		sbuff.append(" <bytesTransferred=").append(this.getBytesTransferred()).append(">");
		sbuff.append(" <filesTransferredOk=").append(this.getFilesTransferredOk()).append(">");
		sbuff.append(" <filesTransferredErr=").append(this.getFilesTransferredErr()).append(">");
		// The superclass text is appended last, so the inherited attributes follow the
		// transfer-specific ones.
		sbuff.append(" extends ").append(super.toString());
		return sbuff.toString();
	}
	
	private void verifyInit() throws IllegalStateException {
		// This is the normal path: once the descriptors are initialized, the method returns at
		// once without consulting the service manager.
		if (BHFileTransferExecutionMDO.m_initialized) {
			return;
		} else {
			try {
				// figure out what state we're in
				DDCServiceMgr  ddcMgr = DDCServiceMgr.getInstance();
				// A manager state of 1 gets a message pointing at class loader configuration; any
				// other state, or a missing manager, gets a message saying initialization never
				// happened or failed.
				if (ddcMgr != null && ddcMgr.getState() == 1) {
					throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				} else {
					throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
				} 
			} catch (IllegalStateException ise) {
				// This rethrow keeps the specific messages above from being replaced by the
				// generic wrapper below.
				throw ise;
			} catch (Exception e) {
				// Any other failure while checking the manager, such as an exception from
				// getInstance, becomes an IllegalStateException carrying the cause's message text.
				throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
	}
	
}
