/*
 * Implements the publish-log entity on top of a native persistent object. getState and setState
 * call onAccess, hold a connection from ConnectionFactoryHolder for the duration and close it in
 * finally, and delegate to the underscore variants. _getState snapshots attributes into a
 * BHPublishLogState. _setState checks the key and generation, writes the plain attributes to the
 * native object in one batch, then sets the log data. Every state operation first passes
 * verifyInit, which throws while the metadata class is uninitialized.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishLogMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHPublishLogImpl
	extends BHAbstractProcessLogImpl
    implements BHPublishLog
{  
    
    /**
     * These lifecycle hooks add no behaviour of their own and simply defer to the abstract
     * process-log base class.
     */
    @Override
    public void onCreate() {       
        super.onCreate();
    }
    
    @Override
    public void onDelete() throws Exception {
        super.onDelete();
    }

    @Override
    public void onPreCommit(int changeType) throws Exception {     
        super.onPreCommit(changeType);
    }
    
    @Override
    public void onPostCommit(int changeType) {
        super.onPostCommit(changeType);
    }

    @Override
    public void onRollback(int changeType) {      
        super.onRollback(changeType);
    }


	/**
	 *  Default Constructor
	 */
	public BHPublishLogImpl ()
	{
		super();
	}


	/**
	 *  Constructor wrapping an existing native persistent object
	 */
	public BHPublishLogImpl (NativePObject pobj)
	{
		super(pobj);
	}

	
	/**
	 * Registers this object with its home so that it is placed
	 * in the home's cache clearing.
	 */
	protected void register() {
		((BHPublishLogHomeImpl)BHPublishLogHome.getInstance()).registerForCacheClearing(this);
	}

	
    /**
     * Removes this object from its home's cache clearing.
     */
    protected void unregister() {
    	((BHPublishLogHomeImpl)BHPublishLogHome.getInstance()).unregisterForCacheClearing(this);
    	}
    
    /**
     * Indicates that the object is being used, notifying the home
     * when access support is enabled
     */
    @Override
    protected void onAccess() {
    	// Any exception, including a failing home lookup or cast, is discarded, so access tracking
    	// can never make a read or write fail.
    	try {
    		BHPublishLogHomeImpl homeImpl = (BHPublishLogHomeImpl) BHPublishLogHome.getInstance();
    		if (homeImpl.getOnAccessEnabled()) {
    			// Objects whose native clearing policy is 2 are not reported to the home for cache
    			// clearing.
    			if(this.m_nativeObj.getClearingPolicy() != 2) {
    				homeImpl.onAccessForCacheClearing(this);
    			}
    		}
    	}  catch(Exception e) {
    	}
    }

	
   	public Object getPrimaryKey() throws PDOException
	{
		verifyInit();
		// The key holds only the id; the generation is not part of identity.
		return new BHPublishLogKey(this.getId());
	}


	public EntityState getState (int stateFlag)
		throws PDOException
	{
		Object conn = null;
		try {
		    onAccess();
			// The connection is not passed on; it is opened so the state call runs while one is
			// held. If getConnection throws, conn stays null and closeConnection is still called
			// with null.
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


	public EntityState _getState (int stateFlag)
		throws PDOException
	{
		verifyInit();
        // Only 0 and 1 are accepted; BHPublishLogState copies the log data object only for flag 1,
        // so flag 0 yields a state whose logData is null.
        if (stateFlag < 0 || stateFlag > 1)
			throw new PDOException("Invalid state stateFlag");

		return new BHPublishLogState(this, stateFlag);
	}


	public void setState (EntityState state)
		throws PDOException
	{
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


	public void _setState (EntityState state)
		throws PDOException
	{
		verifyInit();

		if (!(state instanceof BHPublishLogState))
			throw new PDOException("State object mismatch");

		try {

			BHPublishLogState st = (BHPublishLogState) state;

			// Check for key updates
			if (st.getId() != null && st.getId().intValue() != this._getId())
				throw new PDOException("Primary Key attribute mismatch");

			if (st.getGeneration() != null && st.getGeneration().intValue() != this._getGeneration())
				throw new PDOException("Optimistic control attribute mismatch");

			// The two lists stay index-aligned: every node added is paired with a flag saying
			// whether the column is to be stored as null.
			java.util.ArrayList nodeArray = new java.util.ArrayList();
			java.util.ArrayList nullArray = new java.util.ArrayList();
			int useDefault = 0;
			boolean isNull = false;

			if (st.getType() != null)
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_type, st.getType().intValue()));
				nullArray.add (StateUtil.FALSE);
			}
			else if ( !st.getIgnoreNulls() )
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_type, 0));
				nullArray.add (StateUtil.TRUE);
			}

			if (st.getColumnDefintion() != null)
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_columnDefintion, st.getColumnDefintion()));
				nullArray.add (StateUtil.FALSE);
			}
			else if ( !st.getIgnoreNulls() )
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_columnDefintion, 0));
				nullArray.add (StateUtil.TRUE);
			}

			// numRows has no null branch, so a null numRows is always skipped, even when
			// ignoreNulls is false.
			if (st.getNumRows() != null)
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_numRows, st.getNumRows().intValue()));
				nullArray.add (StateUtil.FALSE);
			}

			if (st.getDateFirstEntry() != null)
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_dateFirstEntry, st.getDateFirstEntry()));
				nullArray.add (StateUtil.FALSE);
			}
			else if ( !st.getIgnoreNulls() )
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_dateFirstEntry, 0));
				nullArray.add (StateUtil.TRUE);
			}

			if (st.getDateLastEntry() != null)
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_dateLastEntry, st.getDateLastEntry()));
				nullArray.add (StateUtil.FALSE);
			}
			else if ( !st.getIgnoreNulls() )
			{
				nodeArray.add (new NativeAttrNode(BHPublishLogMDO.m_dateLastEntry, 0));
				nullArray.add (StateUtil.TRUE);
			}

			// All plain attributes are written in a single native call; log data is a reference
			// and is handled separately afterwards.
			m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));


			// handle refs
			if (st.getLogData() != null)
				_setLogData(st.getLogData());
			else if ( !st.getIgnoreNulls() )
				_setLogData (null);
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw new PDOException(e);
		}
	}


	public String toString()
	{
		StringBuffer sbuff = new StringBuffer("BHPublishLog:");
		sbuff.append (" extends ").append(super.toString());
		return sbuff.toString();
	}

    private void verifyInit() throws IllegalStateException {
        // When metadata is uninitialized, the message tells apart a service manager that is
        // missing or in a state other than 1 from one that is running but whose metadata cannot be
        // reached.
        if (BHPublishLogMDO.m_initialized == false) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr == null || ddcServiceMgr.getState() != 1) {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                } else {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
