/*
 * Entity class for a backup log record that reads and writes its attributes through a native
 * persistent object held by the parent class. Public getState and setState report the access for
 * cache clearing, hold a connection while they delegate to _getState or _setState, close it in a
 * finally block, and wrap checked exceptions in PDOException. _setState checks the incoming
 * state's key and generation against this entity, then pushes the scalar attributes in one native
 * call before writing the log data separately. Every read or write path first calls verifyInit,
 * which throws unless the shared metadata has been initialized.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHBackupLogMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHBackupLogImpl extends BHAbstractProcessLogImpl implements com.adobe.versioncue.edgextend.BHBackupLog
{

    /**
     * Each lifecycle hook below only delegates to the parent implementation; nothing specific to
     * backup logs happens at create, delete, commit or rollback.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDelete() throws Exception
    {
        super.onDelete();
    }

    @Override
    public void onPreCommit(int changeType) throws Exception
    {
        super.onPreCommit(changeType);
    }

    @Override
    public void onPostCommit(int changeType)
    {
        super.onPostCommit(changeType);
    }

    @Override
    public void onRollback(int changeType)
    {
        super.onRollback(changeType);
    }

    public BHBackupLogImpl()
    {
    }

    public BHBackupLogImpl(NativePObject pobj)
    {
        super(pobj);
    }

    /**
     * The cast assumes the home singleton is a BHBackupLogHomeImpl; any other implementation makes
     * this throw ClassCastException.
     */
    protected void register()
    {
        ((BHBackupLogHomeImpl)BHBackupLogHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister()
    {
        ((BHBackupLogHomeImpl)BHBackupLogHome.getInstance()).unregisterForCacheClearing(this);
    }

    protected void onAccess()
    {
        // Any exception here, including a failed cast of the home, is swallowed, so cache
        // bookkeeping can never make getState or setState fail.
        try {
            BHBackupLogHomeImpl homeImpl = (BHBackupLogHomeImpl)BHBackupLogHome.getInstance();

            if (homeImpl.getOnAccessEnabled()) {
                // The home is notified only when its access tracking is enabled and the native
                // object's clearing policy is anything other than 2.
                if (m_nativeObj.getClearingPolicy() != 2) {
                    homeImpl.onAccessForCacheClearing(this);
                }
            }
        }
        catch (Exception ex){}

    }

    public Object getPrimaryKey() throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        return new BHBackupLogKey(this.getId());
    }

    public com.melmera.ddc.state.EntityState getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException
    {

        // conn stays null if getConnection throws, so the finally block may pass null to
        // closeConnection.
        Object conn = null;

        try {
            onAccess();
            // The connection is not used directly here; it is held open while _getState reads and
            // released in the finally block even when reading throws.
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

            return _getState(stateFlag);
        }
        catch(RuntimeException re){
            // Runtime exceptions, such as IllegalStateException from verifyInit, pass through
            // unchanged; only checked exceptions are wrapped below.
            throw re;
        }
        catch(Exception e){
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    public com.melmera.ddc.state.EntityState _getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();
        // Flag 0 yields a snapshot without log data and 1 one that includes it, as the
        // BHBackupLogState constructor shows; any other value, for example 2, is rejected before a
        // snapshot is built.
        if (stateFlag < 0 || stateFlag > 1)
        {
            throw new com.melmera.ddc.pdo.PDOException("Invalid state stateFlag");
        }
        return new BHBackupLogState(this, stateFlag);
    }

    public void setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException
    {

        Object conn = null;

        try {
            onAccess();
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch(RuntimeException re){
            throw re;
        }
        catch(Exception e){
            throw new com.melmera.ddc.pdo.PDOException(e);
        }
        finally {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException
    {
        verifyInit();

        // A null id or generation in the state skips the matching check. For example, a state with
        // id 7 applied to the entity with id 8 throws, and a snapshot taken at generation 3 fails
        // once the entity is at generation 4.
        if (!(state instanceof BHBackupLogState))
        {
            throw new com.melmera.ddc.pdo.PDOException("State object mismatch");
        }

        try {

            BHBackupLogState st = (BHBackupLogState)state;
            if (st.getId() != null && st.getId().intValue() != this._getId())
            {
                throw new com.melmera.ddc.pdo.PDOException("Primary Key attribute mismatch");
            }
            if (st.getGeneration() != null && st.getGeneration().intValue() != this._getGeneration())
            {
                throw new com.melmera.ddc.pdo.PDOException("Optimistic control attribute mismatch");
            }

            // nodeArray and nullArray grow in step: entry i of nullArray marks node i as a real
            // value (FALSE) or as a null written with a 0 placeholder (TRUE).
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            
            
            
            int useDefault = 0;
            boolean isNull = false;
                
            // A present value is written; a null one is written as null when ignoreNulls is false
            // and left out, keeping the stored value, when it is true. With only type 3 set,
            // ignoreNulls true gives one node and flags [FALSE]; false gives type, column
            // definition and both dates with flags [FALSE, TRUE, TRUE, TRUE], and clears the log
            // data.
            if (st.getType() != null)
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_type,st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_type, 0));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getColumnDefintion() != null)
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_columnDefintion,st.getColumnDefintion()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_columnDefintion, 0));
                nullArray.add(StateUtil.TRUE);
            }
            // numRows is written only when present; a null numRows leaves the stored value
            // unchanged whatever ignoreNulls says.
            if ( st.getNumRows() != null)
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_numRows, st.getNumRows().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if ( st.getDateFirstEntry() != null)
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_dateFirstEntry, st.getDateFirstEntry()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_dateFirstEntry, 0));
                nullArray.add(StateUtil.TRUE);
            }
            if ( st.getDateLastEntry() != null)
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_dateLastEntry, st.getDateLastEntry()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(new NativeAttrNode(BHBackupLogMDO.m_dateLastEntry, 0));
                nullArray.add(StateUtil.TRUE);
            }

            // All collected scalars go to the native object in one call; the log data is not in
            // these arrays and is written afterward through _setLogData.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
            if (st.getLogData() != null)
            {
                _setLogData(st.getLogData());
            }
            else if (!st.getIgnoreNulls())
            {
                _setLogData(null);
            }

        }
        catch(RuntimeException re){
            throw re;
        }
        catch(Exception e){
            throw new com.melmera.ddc.pdo.PDOException(e);
        }

    }


    public String toString()
    {
        StringBuffer sbuff = new StringBuffer("BHBackupLog:");
        
        
        sbuff.append(" extends ").append(super.toString());
        
        return(sbuff.toString());
    }

    /**
     * Does nothing once the metadata flag is set; otherwise it always throws, with the class
     * loader message when the service manager reports state 1 and the not-initialized message when
     * the manager is null or in any other state.
     */
    private void verifyInit() throws IllegalStateException
    {
        if (!BHBackupLogMDO.m_initialized)
        {
            try{
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1)){
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else{
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
			}
			catch(IllegalStateException ise){
				// The specific IllegalStateException is rethrown as is so the catch-all below does
				// not replace its message.
				throw ise;
			}
            catch (Exception e){
                // Any other failure while querying the service manager becomes an
                // IllegalStateException that carries the original message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
		}
	}

}
