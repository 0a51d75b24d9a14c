/*
 * Wraps a persisted backup-execution record so its attributes and its two relations can be read
 * and written through typed Java accessors. Each public accessor runs the cache-clearing hook in
 * onAccess, holds a connection for the duration of the call, and delegates to an underscore twin.
 * The twin first checks that the BHBackupExecutionMDO metadata is initialized and that the native
 * object exists. It then reads or writes one attribute of m_nativeObj by its MDO key. _setState
 * writes many attributes at once from a BHBackupExecutionState, after matching the id and
 * generation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupExecutionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.math.BigDecimal;

/**
 * Adds log and backup ids, comment, asset and container counts, file name, size, a process log and
 * a backup to BHExecutionImpl; every value is held in the inherited m_nativeObj, and this class
 * declares no fields of its own.
 */
public class BHBackupExecutionImpl extends BHExecutionImpl implements BHBackupExecution
{


	/* Callback methods for sub classes */
	public void onCreate() {
		// Each lifecycle hook forwards unchanged to BHExecutionImpl, so create, delete, commit and
		// rollback behave exactly as in the parent.
		super.onCreate();
	}
	public void onDelete() throws Exception {
		super.onDelete();
		
	}
	public void onPreCommit(int changeType) throws Exception {
		super.onPreCommit(changeType);
	}
	public void onPostCommit(int changeType) {
		super.onPostCommit(changeType);
	}
	public void onRollback(int changeType) {
		super.onRollback(changeType);
	}
    public BHBackupExecutionImpl() {
        super();
    }            
	/**
	 * Binds this entity to an existing native persistent object, whose attributes the accessors
	 * below then read and write.
	 */
	public BHBackupExecutionImpl(NativePObject pobj) {
        super(pobj);
    }   

    /**
     * Public pattern shared by every accessor: onAccess runs before the connection is taken, and
     * the finally block releases the connection whether the read returns or throws. Runtime
     * exceptions pass through unchanged; checked ones are wrapped in PDOException.
     */
    public Integer getLogId() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getLogId(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	// conn is still null here if getConnection itself threw; closeConnection is called in
        	// that case too.
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Underscore forms do the real work without touching onAccess or connections, so the public
     * form is the one that manages both.
     */
    public Integer _getLogId() throws PDOException {
    	verifyInit();
        // A missing native object fails with this PDOException rather than with a
        // NullPointerException on the calls below.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // The null flag is read before getInt because a primitive int cannot express an unset
            // value; for example, a stored null yields null and a stored 7 yields Integer 7.
            if (m_nativeObj.getNull(BHBackupExecutionMDO.m_logId)) {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHBackupExecutionMDO.m_logId));
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public Integer getBackupId() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getBackupId(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Uses the same null-aware read as _getLogId, keyed by the backup id attribute.
     */
    public Integer _getBackupId() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            if (m_nativeObj.getNull(BHBackupExecutionMDO.m_backupId)) {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHBackupExecutionMDO.m_backupId));
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public String getComment() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getComment(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public String _getComment() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Returns the string as stored, without the null check that _setComment applies.
            return (String)m_nativeObj.getString(BHBackupExecutionMDO.m_comment);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    public void setComment(String resultComment) throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setComment(resultComment);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setComment(String resultComment) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // PDOException must be unchecked, since toString calls throwing getters without
            // declaring anything. This exception therefore leaves through the RuntimeException
            // catch unwrapped. Neither this setter nor _setState ever writes null into the
            // comment.
            if (resultComment == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setString(BHBackupExecutionMDO.m_comment, resultComment);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public int getAssetsInBackup() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getAssetsInBackup(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Returns a primitive, so no null flag is consulted; whatever getInt yields for the column is
     * returned as is.
     */
    public int _getAssetsInBackup() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            return m_nativeObj.getInt(BHBackupExecutionMDO.m_assetsInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    public void setAssetsInBackup(int resultAssetsInBackup) throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setAssetsInBackup(resultAssetsInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * An int parameter needs no null guard, and any value, including 0 or a negative one, is
     * stored.
     */
    public void _setAssetsInBackup(int resultAssetsInBackup) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            m_nativeObj.setInt(BHBackupExecutionMDO.m_assetsInBackup, resultAssetsInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public int getContainersInBackup() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getContainersInBackup(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public int _getContainersInBackup() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Uses the same primitive read as _getAssetsInBackup, keyed by the container count.
            return m_nativeObj.getInt(BHBackupExecutionMDO.m_containersInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    public void setContainersInBackup(int resultContainersInBackup) throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setContainersInBackup(resultContainersInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setContainersInBackup(int resultContainersInBackup) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            m_nativeObj.setInt(BHBackupExecutionMDO.m_containersInBackup, resultContainersInBackup);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public String getBackupFileName() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getBackupFileName(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public String _getBackupFileName() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            return (String)m_nativeObj.getString(BHBackupExecutionMDO.m_backupFileName);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    public void setBackupFileName(String resultBackupFileName) throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setBackupFileName(resultBackupFileName);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setBackupFileName(String resultBackupFileName) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Applies the same rule as the comment: a null file name is refused with a
            // PDOException before anything is written.
            if (resultBackupFileName == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setString(BHBackupExecutionMDO.m_backupFileName, resultBackupFileName);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    public BigDecimal getBackupSize() throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		return _getBackupSize(); 
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public BigDecimal _getBackupSize() throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // Reads the decimal attribute and casts it to BigDecimal, returning it as stored.
            return (BigDecimal)m_nativeObj.getDecimal(BHBackupExecutionMDO.m_backupSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    public void setBackupSize(BigDecimal resultBackupSize) throws PDOException {
    	java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setBackupSize(resultBackupSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setBackupSize(BigDecimal resultBackupSize) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            // A null size is refused, while a zero BigDecimal passes this check and is stored.
            if (resultBackupSize == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setDecimal(BHBackupExecutionMDO.m_backupSize, resultBackupSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
	public BHAbstractProcessLog getProcessLog() throws PDOException {
		java.lang.Object conn = null;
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
	public BHAbstractProcessLog _getProcessLog() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// Fetches the related native object, and PDOConverter maps it to its entity class. The
			// cast means a related object of another type fails with ClassCastException, which is
			// rethrown as a runtime exception.
			NativePObject pobj = m_nativeObj
					.getRelatedInstance(BHBackupExecutionMDO.m_processLog);
            return (BHAbstractProcessLog)PDOConverter.getInstance().convertToPDO(pobj);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}
	public void setProcessLog(BHAbstractProcessLog pdo) throws PDOException {
        java.lang.Object conn = null;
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
    public void _setProcessLog(BHAbstractProcessLog pdo) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            com.melmera.container.internal.NativePObject pobj = null;
            // A null pdo is forwarded as a null native object rather than rejected, unlike the
            // string setters. A non-null pdo must be a BHAbstractProcessLogImpl or the cast
            // throws.
            if (pdo != null) {
                pobj = ((BHAbstractProcessLogImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHBackupExecutionMDO.m_processLog, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
	public BHBackup getBackup() throws PDOException {
		java.lang.Object conn = null;
		try {
			onAccess();
			conn = ConnectionFactoryHolder.getConnection();
            return _getBackup();
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		} finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
	}
	public BHBackup _getBackup() throws PDOException {
		verifyInit();
		if (m_nativeObj == null) {
			throw new PDOException("Object is no longer valid");
		}
		try {
			// Follows the same lookup-and-convert path as _getProcessLog, for the backup relation.
			NativePObject pobj = m_nativeObj
					.getRelatedInstance(BHBackupExecutionMDO.m_backup);
            return (BHBackup)PDOConverter.getInstance().convertToPDO(pobj);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}
	public void setBackup(BHBackup pdo) throws PDOException {
        java.lang.Object conn = null;
        try { 
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
    		_setBackup(pdo);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
        	ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setBackup(BHBackup pdo) throws PDOException {
    	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try { 
            com.melmera.container.internal.NativePObject pobj = null;
            // A null backup is passed through as a null native object, and a non-null one must be
            // a BHBackupImpl for the cast to succeed.
            if (pdo != null) {
                pobj = ((BHBackupImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHBackupExecutionMDO.m_backup, pobj);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
	
	/**
	 * Adds this entity to the home singleton's cache-clearing registry; unregister removes it.
	 * Both casts require BHBackupExecutionHome.getInstance to return a BHBackupExecutionHomeImpl.
	 */
	protected void register()
    {
		((BHBackupExecutionHomeImpl)BHBackupExecutionHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister()
    {
    	((BHBackupExecutionHomeImpl)BHBackupExecutionHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Runs first in every public accessor. It reports the access only when the home has on-access
     * tracking enabled and the native object's clearing policy is not 2. Any exception, including
     * one from a null m_nativeObj, is swallowed, so the accessor goes on and its underscore form
     * reports the invalid object.
     */
    protected void onAccess()
    {
		try
		{
			BHBackupExecutionHomeImpl homeImpl = (BHBackupExecutionHomeImpl) BHBackupExecutionHome.getInstance();
			if((homeImpl.getOnAccessEnabled()) && (m_nativeObj.getClearingPolicy() != 2))
			{
				homeImpl.onAccessForCacheClearing(this);
			}
		}
		catch(Exception ex)
		{
		}
    }
    
    /**
     * verifyInit runs before getId, so missing metadata surfaces as IllegalStateException, and the
     * returned key carries only the id.
     */
    public java.lang.Object getPrimaryKey() throws PDOException
    {
	verifyInit();
    return new BHBackupExecutionKey(getId());
    }
	
	
    public EntityState getState(int stateFlag) throws PDOException {
    	java.lang.Object conn = null;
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
    public EntityState _getState(int stateFlag) throws PDOException {
    	verifyInit();
        // Only flags 0 and 1 are accepted; for example, 2 or -1 throws before
        // BHBackupExecutionState is constructed with this entity and the flag.
        if (stateFlag < 0 || stateFlag > 1) {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHBackupExecutionState(this, stateFlag);
    }

    public void setState(EntityState state) throws PDOException {
	   	java.lang.Object conn = null;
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
    public void _setState(EntityState state) throws PDOException {
    	verifyInit();
        // A state of another entity type is refused up front, so the cast on the next lines cannot
        // fail.
        if (!(state instanceof BHBackupExecutionState)) {
            throw new PDOException("State object mismatch");
        }
        try { 
            BHBackupExecutionState st = (BHBackupExecutionState)state;
		  			  			  			  		  			  			    			                                    
            // A null id in the state skips this check, while a non-null id must equal this
            // entity's id. This keeps a state taken from one record from being applied to another,
            // and it throws before anything is written.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
				throw new PDOException("Primary Key attribute mismatch");
			} 
		
			// The generation follows the same rule: state generation 4 against a current value of
			// 5 throws, so a stale snapshot is refused.
			if(st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration())
			{
				throw new PDOException("Optimistic control attribute mismatch");
			}
        
            // The two lists grow in step, one entry each per written attribute, so the null flag
            // at index i describes the node at index i.
            java.util.ArrayList nodeArray = new java.util.ArrayList();
            java.util.ArrayList nullArray = new java.util.ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            
            // Type, wasCanceled, comment, both counts, file name and size are written only when
            // present; a null leaves the stored value untouched.
            if (st.getType() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            // startDate, endDate and isPending can also be cleared: when null and getIgnoreNulls
            // is false, a placeholder 0 is written with flag TRUE. For example, with only comment
            // "x" set and ignoreNulls false, the nodes are startDate, endDate, isPending and
            // comment, with flags TRUE, TRUE, TRUE and FALSE.
            if (st.getStartDate() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_startDate, st.getStartDate()));
                nullArray.add(StateUtil.FALSE);
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_startDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            
            if (st.getEndDate() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_endDate, st.getEndDate()));
                nullArray.add(StateUtil.FALSE);
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_endDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            
            if (st.getIsPending() != null) {
                // isPending and wasCanceled are narrowed to short for the native attribute node.
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_isPending, st.getIsPending().shortValue()));
                nullArray.add(StateUtil.FALSE);
            } else if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_isPending, 0));
                nullArray.add(StateUtil.TRUE);
            }
            
            
            if (st.getWasCanceled() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_wasCanceled, st.getWasCanceled().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            if (st.getComment() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_comment, st.getComment()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            if (st.getAssetsInBackup() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_assetsInBackup, st.getAssetsInBackup().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            if (st.getContainersInBackup() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_containersInBackup, st.getContainersInBackup().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            if (st.getBackupFileName() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_backupFileName, st.getBackupFileName()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            if (st.getBackupSize() != null) {
                nodeArray.add(new NativeAttrNode(BHBackupExecutionMDO.m_backupSize, st.getBackupSize()));
                nullArray.add(StateUtil.FALSE);
            }
            
            
            
            
            // Both lists are converted to arrays in the same order and applied in a single native
            // setState call.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }
	

    /**
     * Each getter takes the public path, so building the string runs onAccess and opens and closes
     * a connection once per attribute, seven times, before the parent's text is appended. A
     * PDOException from any getter propagates out of toString.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHBackupExecution:");
        
        
        
        sbuff.append(" <logId=").append(getLogId()).append(">");
        
        
        sbuff.append(" <backupId=").append(getBackupId()).append(">");
        
        
        sbuff.append(" <comment=").append(getComment()).append(">");
        
        
        sbuff.append(" <assetsInBackup=").append(getAssetsInBackup()).append(">");
        
        
        sbuff.append(" <containersInBackup=").append(getContainersInBackup()).append(">");
        
        
        sbuff.append(" <backupFileName=").append(getBackupFileName()).append(">");
        
        
        sbuff.append(" <backupSize=").append(getBackupSize()).append(">");
        
        
        sbuff.append(" extends ").append(super.toString());
        
        return sbuff.toString(); 
    }
    
    /**
     * Whenever the metadata is not flagged as initialized, this always throws and never returns.
     * The message separates a service manager in state 1 from any other state or an absent
     * manager.
     */
    private void verifyInit() throws java.lang.IllegalStateException
    {
		if(!BHBackupExecutionMDO.m_initialized)
		{
			try
			{
				DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
				if((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1))
				{
					throw new java.lang.IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
				}
				else
				{
					throw new java.lang.IllegalStateException("DataXtend has not been initialized or initialization has failed");			
				}
			}
			catch(java.lang.IllegalStateException ise)
			{				
				// The IllegalStateException built above is rethrown as is, so the generic catch
				// below cannot replace its message. That catch only covers failures from
				// getInstance or getState.
				throw ise;
			}
			catch(Exception e)
			{
				throw new java.lang.IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
			}
		}
    }
}
