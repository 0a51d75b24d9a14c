package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHExecutionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.Date;

/**
 * The persistent BHExecutionImpl class represents an instance
 **/
public abstract class BHExecutionImpl extends PDOImpl implements BHExecution {
	/**
	 * Program a hook for the action
	 **/
	public void onCreate() {
		// Every hook delegates to the shared HookManager instance with this object as the subject.
		HookManager.getInstance().onCreate(this);
	}

	/**
	 * Program a hook for the action
	 *
	 * @throws Exception Abort the request by indicating a
	 *           violation or other exceptional condition
	 **/
	public void onDelete() throws Exception {
		// onDelete and onPreCommit can abort by throwing. onCreate, onPostCommit and onRollback
		// declare no checked exceptions.
		HookManager.getInstance().onDelete(this);
	}

	/**
	 * Program a hook for the action
	 *
	 * @param changeType Indicates the type of change
	 * @throws Exception Abort the request by indicating a
	 *           violation or other exceptional condition
	 **/
	public void onPreCommit(int changeType) throws Exception {
		HookManager.getInstance().onPreCommit(this, changeType);
	}

	/**
	 * Program a hook for the action
	 *
	 * @param changeType Indicates the type of change
	 **/
	public void onPostCommit(int changeType) {
		HookManager.getInstance().onPostCommit(this, changeType);
	}

	/**
	 * Program a hook for a rollback action.
	 *
	 * @param changeType Indicates the type of change
	 **/
	public void onRollback(int changeType) {
		HookManager.getInstance().onRollback(this, changeType);
	}

	/**
	 * BHExecution constructor that provides the implementation
	 * for use by the persistent BHExecution class.
	 **/
	public BHExecutionImpl() {
	   super();
	}

	/**
    * BHExecution constructor that wraps an existing native object
    * for use by derived classes.
    **/
	public BHExecutionImpl(NativePObject pobj) {
		super(pobj);
	}

	/**
	 * get the id property
	 * 
	 * @return the id property
	 **/
	public int getId() throws PDOException {
		Object conn = null;
		try {
			// onAccess runs before the connection is opened, so if it throws no connection is
			// taken. The finally block still calls closeConnection, with null.
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			// PDOException is unchecked, so it leaves through the RuntimeException branch
			// unwrapped. Only checked exceptions become new PDOException(e).
			return _getId();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the id property. The caller must hold an open connection.
	 *
	 * @return the id property
	 **/
	public int _getId() throws PDOException {
		// Every underscore accessor checks initialization first and then the native object. A null
		// native object means the instance can no longer be read or written.
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// The primitive getters for id, type, wasCanceled and generation make no getNull
			// check, unlike the nullable properties.
			int id = m_nativeObj.getInt(BHExecutionMDO.m_id);
			return id;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the type property
	 * 
	 * @return the type property
	 **/
	public int getType() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getType();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the type property. The caller must hold an open connection.
	 *
	 * @return the type property
	 **/
	public int _getType() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			int type = m_nativeObj.getInt(BHExecutionMDO.m_type);
			return type;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * set the type property
	 * 
	 * @param resultType the value for the type property
	 **/
	public void setType(int resultType) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setType(resultType);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * set the type property. The caller must hold an open connection.
	 *
	 * @param resultType the value for the type property
	 **/
	public void _setType(int resultType) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// No range check is made, so any int is stored.
			m_nativeObj.setInt(BHExecutionMDO.m_type, resultType);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the ownerId property
	 * 
	 * @return the ownerId property
	 **/
	public Integer getOwnerId() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getOwnerId();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the ownerId property. The caller must hold an open connection.
	 *
	 * @return the ownerId property
	 **/
	public Integer _getOwnerId() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// A null column yields null rather than a number, so callers must handle a missing
			// owner id.
			if (m_nativeObj.getNull(BHExecutionMDO.m_ownerId)) {
				return null;
			}
			Integer ownerId = new Integer(m_nativeObj.getInt(BHExecutionMDO.m_ownerId));
			return ownerId;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the startDate property
	 * 
	 * @return the startDate property
	 **/
	public Date getStartDate() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getStartDate();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the startDate property. The caller must hold an open connection.
	 *
	 * @return the startDate property
	 **/
	public Date _getStartDate() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// A null column yields null instead of calling getTime.
			if (m_nativeObj.getNull(BHExecutionMDO.m_startDate)) {
				return null;
			}
			Date startDate = m_nativeObj.getTime(BHExecutionMDO.m_startDate);
			return startDate;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * set the startDate property
	 * 
	 * @param resultStartDate the value for the startDate property
	 **/
	public void setStartDate(Date resultStartDate) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setStartDate(resultStartDate);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * set the startDate property. The caller must hold an open connection.
	 *
	 * @param resultStartDate the value for the startDate property
	 **/
	public void _setStartDate(Date resultStartDate) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// null clears the column with setNull, so _getStartDate reads it back as null.
			if (resultStartDate == null) {
				m_nativeObj.setNull(BHExecutionMDO.m_startDate);
			} else {
				m_nativeObj.setTime(BHExecutionMDO.m_startDate, resultStartDate);
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the endDate property
	 * 
	 * @return the endDate property
	 **/
	public Date getEndDate() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getEndDate();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the endDate property. The caller must hold an open connection.
	 *
	 * @return the endDate property
	 **/
	public Date _getEndDate() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			if (m_nativeObj.getNull(BHExecutionMDO.m_endDate)) {
				return null;
			}
			Date endDate = m_nativeObj.getTime(BHExecutionMDO.m_endDate);
			return endDate;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * set the endDate property
	 * 
	 * @param resultEndDate the value for the endDate property
	 **/
	public void setEndDate(Date resultEndDate) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setEndDate(resultEndDate);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * set the endDate property. The caller must hold an open connection.
	 *
	 * @param resultEndDate the value for the endDate property
	 **/
	public void _setEndDate(Date resultEndDate) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// null clears the column with setNull, so _getEndDate reads it back as null.
			if (resultEndDate == null) {
				m_nativeObj.setNull(BHExecutionMDO.m_endDate);
			} else {
				m_nativeObj.setTime(BHExecutionMDO.m_endDate, resultEndDate);
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the isPending property
	 * 
	 * @return the isPending property
	 **/
	public Short getIsPending() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getIsPending();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the isPending property. The caller must hold an open connection.
	 *
	 * @return the isPending property
	 **/
	public Short _getIsPending() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// A null column yields null, so the Short return type can carry a missing value that a
			// primitive could not.
			if (m_nativeObj.getNull(BHExecutionMDO.m_isPending)) {
				return null;
			}
			Short isPending = new Short(m_nativeObj.getShort(BHExecutionMDO.m_isPending));
			return isPending;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * set the isPending property
	 * 
	 * @param resultIsPending the value for the isPending property
	 **/
	public void setIsPending(Short resultIsPending) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setIsPending(resultIsPending);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * set the isPending property. The caller must hold an open connection.
	 *
	 * @param resultIsPending the value for the isPending property
	 **/
	public void _setIsPending(Short resultIsPending) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// null maps to setNull, and a value is written as a short. A round trip through
			// _getIsPending therefore returns null or an equal Short.
			if (resultIsPending == null) {
				m_nativeObj.setNull(BHExecutionMDO.m_isPending);
			} else {
				m_nativeObj.setShort(BHExecutionMDO.m_isPending, resultIsPending);
			}
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the wasCanceled property
	 * 
	 * @return the wasCanceled property
	 **/
	public short getWasCanceled() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getWasCanceled();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the wasCanceled property. The caller must hold an open connection.
	 *
	 * @return the wasCanceled property
	 **/
	public short _getWasCanceled() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// There is no getNull check here, unlike isPending, which uses a nullable Short.
			short wasCanceled = m_nativeObj.getShort(BHExecutionMDO.m_wasCanceled);
			return wasCanceled;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * set the wasCanceled property
	 * 
	 * @param resultWasCanceled the value for the wasCanceled property
	 **/
	public void setWasCanceled(short resultWasCanceled) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setWasCanceled(resultWasCanceled);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * set the wasCanceled property. The caller must hold an open connection.
	 *
	 * @param resultWasCanceled the value for the wasCanceled property
	 **/
	public void _setWasCanceled(short resultWasCanceled) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			m_nativeObj.setShort(BHExecutionMDO.m_wasCanceled, resultWasCanceled);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the generation property
	 * 
	 * @return the generation property
	 **/
	public int getGeneration() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getGeneration();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/**
	 * get the generation property. The caller must hold an open connection.
	 *
	 * @return the generation property
	 **/
	public int _getGeneration() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			int generation = m_nativeObj.getInt(BHExecutionMDO.m_generation);
			return generation;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * get the owner property
	 * 
	 * @return the owner property
	 **/
	public BHUser getOwner() throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			return _getOwner();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/** 
	 * get the owner property. The caller must hold an open connection.
	 *
	 * @return the owner property
	 **/
	public BHUser _getOwner() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// The owner is read through the relation, independently of the ownerId column returned
			// by _getOwnerId.
			NativePObject pobj = m_nativeObj.getRelatedInstance(BHExecutionMDO.m_owner);
			// If the related object converts to a type other than BHUser, the ClassCastException
			// passes through unwrapped.
			BHUser pdo = (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
			return pdo;
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/** 
	 * set the owner property
	 * 
	 * @param pdo the instance that is the new value for
	 *        the owner property
	 **/
	public void setOwner(BHUser pdo) throws PDOException {
		Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
			_setOwner(pdo);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
			ConnectionFactoryHolder.closeConnection(conn);
		}
	}

	/** 
	 * set the owner property. The caller must hold an open connection.
	 *
	 * @param pdo the instance that is the new value for the owner property
	 **/
	public void _setOwner(BHUser pdo) throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			NativePObject pobj = null;
			// null clears the relation by passing a null native object.
			if (pdo != null) {
 				// A non-null owner must be a BHUserImpl. Any other BHUser implementation throws
 				// ClassCastException.
 				pobj = ((BHUserImpl) pdo).getPObject();
			}
			m_nativeObj.setRelatedInstance(BHExecutionMDO.m_owner, pobj);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}

	/**
	 * override toString() method to provide debugging info
	 **/
	@Override
	public String toString() {
		// Each getter calls onAccess and opens and closes its own connection, so printing makes
		// eight separate accesses. Any failure, including an object whose native object is gone,
		// propagates out of toString as an unchecked exception.
		StringBuffer sbuff = new StringBuffer("BHExecution:");
		sbuff.append(" <id=").append(getId()).append(">");
		sbuff.append(" <type=").append(getType()).append(">");
		sbuff.append(" <ownerId=").append(getOwnerId()).append(">");
		sbuff.append(" <startDate=").append(getStartDate()).append(">");
		sbuff.append(" <endDate=").append(getEndDate()).append(">");
		sbuff.append(" <isPending=").append(getIsPending()).append(">");
		sbuff.append(" <wasCanceled=").append(getWasCanceled()).append(">");
		sbuff.append(" <generation=").append(getGeneration()).append(">");
		return sbuff.toString();
	}

	/** 
	 * verify that the MDO is initialized
	 * 
	 * @throws IllegalStateException DataXtend system is not properly started
	 **/
	private void verifyInit() throws IllegalStateException {
		// This repeats the check in BHExecutionHomeImpl with the same flag and messages. When the
		// flag is unset it always throws.
		if (!BHExecutionMDO.m_initialized) {
	   			try {
		   			DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
	   	   			// Any manager state other than 1 is reported as not initialized. State 1 with
	   	   			// the flag unset is reported as a class loader problem.
	   	   			if ((ddcServiceMgr == null) || (ddcServiceMgr.getState() != 1)) {
	   	   				throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
	   	   			} else {
	   	   				throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
	   	   			}
	   	   		} catch (IllegalStateException ise) {
	   	   			// This is rethrown as is, so the specific messages are not replaced by the
	   	   			// generic one below.
	   	   			throw ise;
	   	   		} catch (Exception e) {
	   	   			throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
	   	   		}
	   		}
	   	}
}
