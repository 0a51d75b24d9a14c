/*
 * Implements the persistent BHRole entity on top of a native object held in m_nativeObj, exposing
 * its integer id, its string name and its related SystemUserRoles collection. Each public accessor
 * follows the same path: it reports the access to the BHRoleHomeImpl singleton, opens a connection
 * through ConnectionFactoryHolder, delegates to the matching underscore method and closes the
 * connection in finally. The underscore methods do the real work: they check that metadata is
 * initialized, refuse a missing native object, and read or write attributes through the BHRoleMDO
 * descriptors. Snapshots move in and out as BHRoleState objects, and lifecycle callbacks are
 * forwarded to the HookManager singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHRoleMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 *
 * BHRoleImpl is a class that implements the behavior
 * of the PDO type BHRole.
 * It should be used via the BHRole interface.
 *
 */
public class BHRoleImpl extends PDOImpl implements BHRole
{

    /** called to invoke hook method after object creation. */
    public void onCreate()
    {
        // Each lifecycle callback hands this object, plus the change type where one is given, to
        // the HookManager singleton; the delete and pre-commit forms can throw back to their
        // caller.
        HookManager.getInstance().onCreate(this);
    }
    /**  called to invoke hook method before persistent  object deletion. */
    public void onDelete() throws Exception
    {
        HookManager.getInstance().onDelete(this);
    }
    /**  called to invoke hook method before transaction in which object is involved is committed. */
    public void onPreCommit(int changeType) throws Exception
    {
        HookManager.getInstance().onPreCommit(this,changeType);
    }
    /**  called to invoke hook method after transaction in which object is involved is committed. */
    public void onPostCommit(int changeType)
    {
        HookManager.getInstance().onPostCommit(this,changeType);
    }
    /**  called to invoke hook method after transaction in which object is involved is rolledback. */
    public void onRollback(int changeType)
    {
        HookManager.getInstance().onRollback(this,changeType);
    }
    public BHRoleImpl()
    {
        super();
    }

    /**
     * Wraps an existing native object as a PDO.
     */
    public BHRoleImpl(NativePObject pobj)
    {
        super(pobj);
    }

    public int getId()throws PDOException
    {
        // conn stays null until getConnection succeeds, and the finally block closes it on every
        // path, including failures. PDOException is unchecked, since getStateCollection throws it
        // without declaring it, so it leaves these catch blocks unwrapped; checked exceptions are
        // wrapped in a PDOException.
        Object conn = null;
        try
        {
            // onAccess runs before the connection is taken, so the home records the access even if
            // getting the connection then fails; onAccess itself never throws.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getId()throws PDOException
    {
        // Every underscore method starts with these guards in this order: verifyInit throws
        // IllegalStateException when metadata is not ready, then a null native object is refused.
        verifyInit();
        if(m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try
        {
            // The underscore form skips onAccess and the connection, so it suits callers such as
            // the BHRoleState snapshot constructor, which read attributes directly.
            int tmp = m_nativeObj.getInt(BHRoleMDO.m_id);
            return (tmp);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
    }

    public String getName()throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getName();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public String _getName()throws PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try
        {
            String tmp = m_nativeObj.getString(BHRoleMDO.m_name);
            return (tmp);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
    }

    public void setName(String resultName)throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setName(resultName);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setName(String resultName)throws PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try
        {
            // A null name is rejected before anything is written, so the stored name stays as it
            // was; being unchecked, this PDOException is not wrapped again by the catch blocks
            // below.
            if(resultName == null)
                throw new PDOException("Null attribute parameter.");

            String tmp = resultName;

            m_nativeObj.setString(BHRoleMDO.m_name,tmp);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
    }

    /**
     * Get the related collection of SystemUserRole objects.
     * The name of this collection is SystemUserRoles
     *
     * @return   Collection of SystemUserRole objects
     *
     * @throws  PDOException	if the related collection cannot be read
     */

    public Collection getSystemUserRoles() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getSystemUserRoles();
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _getSystemUserRoles() throws PDOException
    {
        verifyInit();
        if(m_nativeObj == null)
            throw new PDOException("Object is no longer valid");

        try
        {
            // The native object supplies the related enumeration, and the PDOConverter singleton
            // turns it into the returned Collection of PDOs.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHRoleMDO.m_systemUserRoles);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
    }

    /**
     * Registers this object with the containment Home for cache clearing.
     */
    protected void register()
    {
        ((BHRoleHomeImpl)BHRoleHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Unregisters this object from the containment Home for cache clearing.
     */
    protected void unregister()
    {
        ((BHRoleHomeImpl)BHRoleHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Reports an access to this object to the containment Home.
     */
    @Override
    protected void onAccess()
    {
        try
        {
            BHRoleHomeImpl homeImpl = (BHRoleHomeImpl)BHRoleHome.getInstance();

            // The access is only reported when tracking is on and the native object's clearing
            // policy is not 2. Any exception, including a failed cast or a null m_nativeObj, is
            // swallowed, so the public accessors that call this first never fail here.
            if(homeImpl.getOnAccessEnabled() && (m_nativeObj.getClearingPolicy()!=2))
            {
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        // No exceptions should be propagated by this call.
        catch (Exception ex)
        {
        }
    }

    /**
     * Builds the key from the public getId, so this also reports an access and takes a connection;
     * keys built from the same id compare equal.
     */
    public Object getPrimaryKey()throws PDOException
        {
        verifyInit();
        return new BHRoleKey(getId());
        }

    public EntityState getState(int stateFlag)throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public EntityState _getState(int stateFlag)throws PDOException
    {
        verifyInit();
        // Only flags 0 and 1 are accepted. The snapshot copies id and name at this moment and does
        // not follow later changes to the entity.
        if(stateFlag < 0 || stateFlag > 1)
            throw new PDOException("Invalid state stateFlag");

        return new BHRoleState(this,stateFlag);
    }

    public void setState(EntityState state)throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(EntityState state)throws PDOException
    {
        verifyInit();
        // The id is the key and cannot be changed this way: a state with id 5 applied to an entity
        // with id 3 fails, while a state with a null id skips the check.
        if(!(state instanceof BHRoleState))
            throw new PDOException("State object mismatch");

        try
        {
            BHRoleState st = (BHRoleState) state;
            if(st.getId() != null && st.getId().intValue() != _getId())
                throw new PDOException("Primary Key attribute mismatch");

            // nodeArray and nullArray are parallel, so each node added gets a StateUtil.FALSE at
            // the same index before both go to one native setState call. A null name adds nothing:
            // a state holding only the name "admin" yields one node and one flag, while an
            // all-null state sends two empty arrays.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            int useDefault = 0;
            boolean isNull = false;

            if(st.getName() != null)
            {
                nodeArray.add(new NativeAttrNode(BHRoleMDO.m_name, st.getName()));
                nullArray.add(StateUtil.FALSE);
            }

            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),StateUtil.toBooleanArray(nullArray));
        }
        catch(RuntimeException re)
        {
            throw re;
        }
        catch(Exception e)
        {
            throw new PDOException(e);
        }
    }

    public String toString()
    {
        // Uses the public getters, so printing reports two accesses, opens two connections and
        // throws their PDOException if the object is no longer valid.
        StringBuffer sbuff = new StringBuffer("BHRole:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <name=").append(getName()).append(">");

        return sbuff.toString();
    }

    private void verifyInit()throws IllegalStateException
    {
        // When metadata is not initialized this always throws IllegalStateException, and only the
        // message changes depending on whether DDCServiceMgr is missing or its state is not 1.
        // Other exceptions from DDCServiceMgr become an IllegalStateException carrying their
        // message, while the ones thrown here pass through unchanged.
        if(!BHRoleMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if(ddcServiceMgr == null || ddcServiceMgr.getState()!=1)
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");

                throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
            }
            catch(IllegalStateException ise)
            {
                // pass through
                throw ise;
            }
            catch(Exception e)
            {
                // catch any other initialization / verification exceptions from DDCServiceMgr
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
