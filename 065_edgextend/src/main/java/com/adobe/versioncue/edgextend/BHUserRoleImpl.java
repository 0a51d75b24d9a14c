/*
 * Wraps a native persistent object for one user-role link, keyed by a role id and a user id, and
 * exposes those ids plus the related role and user objects. Each public accessor runs onAccess for
 * cache-clearing bookkeeping, takes a connection from ConnectionFactoryHolder, delegates to its
 * underscore-prefixed variant and closes the connection in finally. The underscore variants do the
 * actual read or write after checking that the metadata is initialized and that a native object
 * exists. Lifecycle callbacks go to the HookManager singleton, and state is exchanged as
 * BHUserRoleState objects.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHUserRoleMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public  class BHUserRoleImpl
    extends PDOImpl
    implements BHUserRole
{
    /**
     * The lifecycle callbacks pass this entity, and the change type where there is one, straight
     * to the shared HookManager; exceptions from the delete and pre-commit hooks reach the caller.
     */
    public void onCreate() {
        HookManager.getInstance().onCreate(this);
    }
    
    public void onDelete() throws Exception {
        HookManager.getInstance().onDelete(this);
    }
    
    public void onPreCommit(int changeType)throws Exception {
        HookManager.getInstance().onPreCommit(this,changeType);
    }
    
    public void onPostCommit(int changeType) {
        HookManager.getInstance().onPostCommit(this,changeType);
    }
    
    public void onRollback(int changeType) {
        HookManager.getInstance().onRollback(this,changeType);
    }

    public BHUserRoleImpl()
    {
    }

    public BHUserRoleImpl(NativePObject pobj)
    {
        super(pobj);
    }

    public int getRoleId()
        throws PDOException
    {
        // conn stays null if getConnection throws, and that null is what finally hands to
        // closeConnection. PDOException is unchecked, because getStateCollection throws it without
        // declaring it, so the RuntimeException branch passes it through unwrapped; only checked
        // exceptions get wrapped.
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getRoleId();
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getRoleId()
        throws PDOException
    {
        // Throws IllegalStateException when the metadata is not initialized, and PDOException when
        // there is no native object; _getUserId, _getRole and _getUser make the same two checks.
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt
                (BHUserRoleMDO.m_roleId);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public int getUserId()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getUserId();
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getUserId()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt
                (BHUserRoleMDO.m_userId);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public BHRole getRole()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getRole();
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHRole _getRole()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Follows the relation to the linked native object and lets PDOConverter wrap it as an
            // entity; the cast expects a BHRole for this relation, and _getUser expects a BHUser
            // in the same way.
            NativePObject pobj = m_nativeObj.getRelatedInstance
                (BHUserRoleMDO.m_role);
            return (BHRole)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public BHUser getUser()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getUser();
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHUser _getUser()
        throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance
                (BHUserRoleMDO.m_user);
            return (BHUser)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * register and unregister add this instance to, or remove it from, the home's cache clearing,
     * which onAccess then reports accesses to.
     */
    protected void register()
    {
        ((BHUserRoleHomeImpl)BHUserRoleHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister()
    {
        ((BHUserRoleHomeImpl)BHUserRoleHome.getInstance()).unregisterForCacheClearing(this);
    }

    protected void onAccess()
    {
        // An access is reported only when the home has on-access tracking enabled and the native
        // object's clearing policy is not 2. Any exception, such as a null m_nativeObj or a failed
        // cast, is swallowed, so this bookkeeping never stops the accessor that called it.
        try {
            BHUserRoleHomeImpl homeImpl = (BHUserRoleHomeImpl)BHUserRoleHome.getInstance();
            if (homeImpl.getOnAccessEnabled()) {
                if (m_nativeObj.getClearingPolicy() != 2) {
                    homeImpl.onAccessForCacheClearing(this);
                }
            }
        } catch(Exception ex) {
            /* Do nothing */
        }
    }

    public Object getPrimaryKey()
        throws PDOException
    {
        // Builds the key through the public getters, so each id read runs onAccess and takes its
        // own connection; the key for roleId 3 and userId 5 equals any other key with those two
        // ids.
        verifyInit();
        return new BHUserRoleKey(this.getRoleId(),
                                 this.getUserId());
    }

    public EntityState getState(int stateFlag)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public EntityState _getState(int stateFlag)
        throws PDOException
    {
        //throws IllegalStateException
        verifyInit();
        // Only flags 0 and 1 are accepted, so 2 or -1 gives PDOException before any state is
        // built; the state constructor reads both ids under the connection that getState holds.
        if ((stateFlag < 0) || (stateFlag > 1)) {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHUserRoleState(this, stateFlag);
    }

    public void setState(EntityState state)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(EntityState state)
        throws PDOException
    {
        verifyInit();
        // A state of any other class, or null, is rejected.
        if (!(state instanceof BHUserRoleState)) {
            throw new PDOException("State object mismatch");
        }
        try {
            BHUserRoleState st = (BHUserRoleState)state;
            // A null id in the state counts as not given and skips the check, but a given id must
            // match the entity's own, so a state cannot change the key; a state with roleId 4
            // applied to the entity with roleId 3 throws.
            if (st.getRoleId() != null) {
                if (st.getRoleId().intValue() != _getRoleId()) {
                    throw new PDOException("Primary Key attribute mismatch");
                }
            }
            if (st.getUserId() != null) {
                if (st.getUserId().intValue() != _getUserId()) {
                    throw new PDOException("Primary Key attribute mismatch");
                }
            }

            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                                 StateUtil.toBooleanArray(nullArray));
        } catch (RuntimeException re) {
            throw re;
        }catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public String toString()
    {
        // Uses the public getters, so printing runs onAccess, takes connections and can throw
        // PDOException; the output reads like "BHUserRole: <roleId=3> <userId=5>".
        StringBuffer sbuff = new StringBuffer("BHUserRole:");
        sbuff.append(" <roleId=").append(getRoleId()).append(">") ;
        sbuff.append(" <userId=").append(getUserId()).append(">") ;
        return sbuff.toString();
    }

    private void verifyInit() throws IllegalStateException
    {
	// Throws whenever the metadata is uninitialized; the message names class loader configuration
	// when the service manager exists and reports state 1, and missing or failed initialization
	// otherwise.
	if (!BHUserRoleMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException ("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException ("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                throw new IllegalStateException ("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
