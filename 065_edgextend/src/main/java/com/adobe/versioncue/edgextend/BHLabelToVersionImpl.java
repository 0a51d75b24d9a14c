package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLabelToVersionMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 * This class provides the implementation of the BHLabelToVersion persistent object.
 * It is associated with a native persistent object (NativePObject).
 * The PDO delivers the functionality to read the attributes of instances
 * of BHLabelToVersion and to manage their state.
 *
 */
public class BHLabelToVersionImpl extends PDOImpl implements BHLabelToVersion
{
    /** This method is automatically called immediately after this persistent object is created. 
      * It delegates to the HookManager.
      */
    public void onCreate ()
    {
        // Lifecycle callbacks hold no logic of their own. All behavior for this type on create,
        // delete, commit and rollback is decided by the HookManager singleton.
        HookManager.getInstance().onCreate(this);
    }

    /** This method is automatically called before this persistent object is deleted.
      * It delegates to the HookManager.
      */
    public void onDelete ()
    throws Exception
    {
        HookManager.getInstance().onDelete(this);
    }

    /** This method is automatically called to prepare for commit processing
      * for a transaction that will make this persistent object persistent.
      * It delegates to the HookManager.
      */
    public void onPreCommit (int changeType)
    throws Exception
    {
        // Exceptions from the hook propagate to whoever drives the commit. onPostCommit and
        // onRollback declare none, so only unchecked exceptions can escape from those two.
        HookManager.getInstance().onPreCommit(this,changeType);
    }

    /** This method is automatically called during commit processing for a transaction 
      * that has made persistent object persistent.
      * It delegates to the HookManager.
      */
    public void onPostCommit (int changeType)
    {
        HookManager.getInstance().onPostCommit(this,changeType);
    }

    /** This method is automatically called during rollback 
      * processing to undo the effects of persistent object on commit.
      * It delegates to the HookManager.
      */
    public void onRollback (int changeType)
    {
        HookManager.getInstance().onRollback(this,changeType);
    }

  /** For internal container use only.
    */
    public BHLabelToVersionImpl ()
    {
        super();
    }

     /** For internal container use only.
    */
    public BHLabelToVersionImpl (NativePObject pobj)
    {
        super(pobj);
    }

    /** Returns labelId. 
      * @return labelId
      * @throws PDOException An error occurred.
      */
    public int getLabelId ()
    throws PDOException
    {
        Object conn = null;
        try
        {
            // onAccess runs before the connection is taken, so the access is recorded even when
            // getConnection fails. It swallows any Exception itself.
            onAccess();
            // The connection is held only for the read, and the finally block releases it on every
            // exit path. If getConnection throws, conn is still null when closeConnection runs.
            conn = ConnectionFactoryHolder.getConnection();
            return _getLabelId();
        }
        catch ( RuntimeException re )
        {
            // PDOException is unchecked, because getStateCollection throws it undeclared. It
            // therefore passes through here unwrapped, as does the IllegalStateException from
            // verifyInit. Only checked exceptions are wrapped below.
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

  /**
    * DO NOT USE - only for internal use
    * @return labelId
    * @throws PDOException An error occurred.
    */
    public int _getLabelId ()
    throws PDOException
    {
        // Metadata is checked before the native object, so an uninitialized container reports
        // IllegalStateException rather than "no longer valid".
        verifyInit();
        // A null native object means this PDO no longer refers to a stored instance. Every
        // accessor rejects it the same way.
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The underscore accessors skip onAccess and connection handling. They rely on their
            // caller for both, as getLabelId and getState provide.
            return m_nativeObj.getInt(BHLabelToVersionMDO.m_labelId);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
    }

    /** Returns versionId. 
      * @return versionId
      * @throws PDOException An error occurred.
      */
    public int getVersionId ()
    throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersionId();
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

  /**
    * DO NOT USE - only for internal use
    * @return versionId
    * @throws PDOException An error occurred.
    */
    public int _getVersionId ()
    throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            return m_nativeObj.getInt(BHLabelToVersionMDO.m_versionId);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
    }

    /** Returns label. 
      * @return label
      * @throws PDOException An error occurred.
      */
    public BHLabel getLabel ()
    throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getLabel();
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

  /**
    * DO NOT USE - only for internal use
    * @return label
    * @throws PDOException An error occurred.
    */
    public BHLabel _getLabel ()
    throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The related instance is fetched as a native object and wrapped by the converter. The
            // cast requires the converter to return a BHLabel for this relationship.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHLabelToVersionMDO.m_label);
            return (BHLabel)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
    }

    /** Returns version. 
      * @return version
      * @throws PDOException An error occurred.
      */
    public BHAssetVersion getVersion ()
    throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getVersion();
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

  /**
    * DO NOT USE - only for internal use
    * @return version
    * @throws PDOException An error occurred.
    */
    public BHAssetVersion _getVersion ()
    throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Same pattern as _getLabel. The cast requires a BHAssetVersion for this relationship.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHLabelToVersionMDO.m_version);
            return (BHAssetVersion)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
    }

    /**
     * The home must be a BHLabelToVersionHomeImpl. The cast throws ClassCastException for any
     * other instance returned by BHLabelToVersionHome.getInstance.
     */
    protected void register ()
    {
        ((BHLabelToVersionHomeImpl)BHLabelToVersionHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Counterpart of register. It withdraws this object from the home's cache-clearing tracking.
     */
    protected void unregister ()
    {
        ((BHLabelToVersionHomeImpl)BHLabelToVersionHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Reports an access to the home for cache clearing. Any exception is swallowed so that a read
     * never fails on this bookkeeping, including one from a null native object or an unavailable
     * home.
     */
    protected void onAccess ()
    {
        try
        {
            BHLabelToVersionHomeImpl homeImpl = (BHLabelToVersionHomeImpl)BHLabelToVersionHome.getInstance();
            // clearing policy 2 means accesses are not tracked for cache clearing
            if ( homeImpl.getOnAccessEnabled() && 
                 m_nativeObj.getClearingPolicy() != 2 )
            {
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch ( Exception ex )
        {
            // Could not obtain home instance to invoke hook method so skip.
        }
    }

    /** Returns the primary key of this instance.
      * @return the primary key of this persistent object.
      * @throws PDOException An error occurred.
      */
    public Object getPrimaryKey()
    throws PDOException
    {
        // Each id is read through the public getter. Building a key therefore records two accesses
        // and opens two connections.
        verifyInit();

        return new BHLabelToVersionKey(getLabelId(),getVersionId());
    }

    /** Returns a state object of the specified type that
      * represents this instance.
      * @param stateFlag the type of state desired - must be one of STATE_ALL_ATTRIBUTES, or STATE_ALL_RELATIONSHIPS
      * @return an EntityState instance
      * @throws PDOException Error during state operation, or invalid stateFlag.
      */
    public EntityState getState(int stateFlag)
    throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
      * DO NOT USE - only for internal use
      * @return an EntityState instance
      * @throws PDOException An error occurred.
      */
    public EntityState _getState(int stateFlag)
    throws PDOException
    {
        verifyInit();

        // Only flags 0 and 1 are accepted, matching the two state types listed for getState.
        if ( stateFlag < 0 || stateFlag > 1 )
        {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHLabelToVersionState(this, stateFlag);
    }

    /** Sets the state of this instance, based on the given state object.
      * @param state the state object containing the new state
      * @throws PDOException Error during operation to set state.
      */
    public void setState(EntityState state)
    throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
      * DO NOT USE - only for internal use
      * @throws PDOException An error occurred.
      */
    public void _setState(EntityState state)
    throws PDOException
    {
        verifyInit();

        // The type check comes before the cast, so a foreign state object yields a PDOException
        // rather than a ClassCastException.
        if ( !(state instanceof BHLabelToVersionState) )
        {
            throw new PDOException("State object mismatch");
        }
     
        try
        {
            BHLabelToVersionState st = (BHLabelToVersionState)state;
            // A null id in the state skips its check. A non-null id must equal this object's id,
            // because setState cannot change the primary key. Example: a state with labelId 5
            // applied to an object with labelId 7 is rejected.
            if ( st.getLabelId() != null && st.getLabelId().intValue() != _getLabelId() )
            {
                throw new PDOException("Primary Key attribute mismatch");
            }
           if ( st.getVersionId() != null && st.getVersionId().intValue() != _getVersionId() )
            {
                throw new PDOException("Primary Key attribute mismatch");
            }
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int index = 0;
            boolean isNull = false;
            m_nativeObj.setState(
                StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray) );
        }
        catch ( RuntimeException re )
        {
            throw re;
        }
        catch ( Exception e )
        {
            throw new PDOException(e);
        }
    }

    /** Returns a string representation of this object.
      * @return a primitive String description of this persistent object.
      */
    public String toString ()
    {
        // This uses the public getters, so toString records accesses and opens connections. It can
        // also throw PDOException or IllegalStateException.
        StringBuffer sbuff = new StringBuffer("BHLabelToVersion:");
        sbuff.append(" <labelId=").append(getLabelId()).append(">");
        sbuff.append(" <versionId=").append(getVersionId()).append(">");
        return sbuff.toString();
    }

    private void verifyInit ()
    throws IllegalStateException
    {
        // Checked on every accessor call. The flag is static, so one initialization covers all
        // instances.
        if ( ! BHLabelToVersionMDO.m_initialized ) 
        {
            try 
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // The message depends on the service manager's state. A null manager takes the
                // second branch.
                if ( ddcServiceMgr != null && ddcServiceMgr.getState() == 1 ) 
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else
                {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } 
            catch ( IllegalStateException ise ) 
            {
                // This clause is needed because IllegalStateException is itself an Exception.
                // Without it, the two messages above would be caught below and replaced.
                throw ise;
            } 
            catch ( Exception e )
            {
                // Any other failure while checking, such as from getInstance or getState, is
                // reported as the same exception type.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
