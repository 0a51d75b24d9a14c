/*
 * Exposes one persistent settings record, backed by a native object in m_nativeObj, as a PDO. The
 * record has an int id, an int generation, a single asset relationship and a settingsSections
 * collection relationship. Each public getter or setter calls onAccess, takes a connection from
 * ConnectionFactoryHolder, delegates to its underscore twin and releases the connection in
 * finally, so the underscore methods carry no connection handling. The underscore methods call
 * verifyInit, reject a null native object, and read or write through the descriptors in
 * BHSettingsMDO. The lifecycle callbacks pass this instance straight to the HookManager singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSettingsMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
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
 * Persistent PDO implementation class for <code>BHSettings.</code>
 */
public class BHSettingsImpl
    extends PDOImpl
    implements BHSettings
{

    /**
     * Called after this object has been created.
     */
    public void onCreate()
    {
       // The hook receives the fully constructed instance, so it may already call its getters.
       HookManager.getInstance().onCreate(this);
    }

    /**
     * Called before this object is deleted.
     */
    public void onDelete() throws Exception
    {
       HookManager.getInstance().onDelete(this);
    }

    /**
     * Called before this object is committed.
     */
    public void onPreCommit(int changeType) throws Exception
    {
       // onPreCommit and onDelete declare Exception, so anything the hook throws reaches the
       // caller unchanged.
       HookManager.getInstance().onPreCommit(this, changeType);
    }

    /**
     * Called after this object is committed.
     */
    public void onPostCommit(int changeType)
    {
       HookManager.getInstance().onPostCommit(this, changeType);
    }

    /**
     * Called when this object is rolled back.
     */
    public void onRollback(int changeType)
    {
       HookManager.getInstance().onRollback(this, changeType);
    }

    /**
     * Default constructor
     */
    public BHSettingsImpl()
    {
        super();
    }

    /**
     * Native object constructor
     */
    public BHSettingsImpl(NativePObject pobj)
    {
        // The native object is handed to PDOImpl, and the underscore methods later reach it
        // through m_nativeObj.
        super(pobj);
    }

    /**
     * Getter for the managed field <code>id</code> in the DataXtend object model.
     *
     */
    public int getId() throws PDOException
    {
        // conn starts as null so the finally block still has a value to pass when onAccess or
        // getConnection fails before assignment.
        Object conn = null;
        try
        {
            // onAccess runs before the connection is taken, and it swallows its own exceptions, so
            // it can never stop the read.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re)
        {
            // Unchecked exceptions, including the IllegalStateException from verifyInit, pass
            // through as they are, and only checked exceptions are wrapped.
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            // The connection is released on every path, both normal return and exception.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * This variant skips onAccess and any connection handling, so _setState can compare against
     * stored values inside the wrapper that setState already opened.
     */
    public int _getId() throws PDOException
    {
        // This must run first, so an uninitialized metadata layer fails with IllegalStateException
        // before m_nativeObj is touched.
        verifyInit();
        // A missing native object is reported as PDOException instead of surfacing as a
        // NullPointerException.
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            return m_nativeObj.getInt(BHSettingsMDO.m_id);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Getter for the managed field <code>generation</code> in the DataXtend object model.
     *
     */
    public int getGeneration() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getGeneration() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            // _setState compares against this value as the optimistic control attribute.
            return m_nativeObj.getInt(BHSettingsMDO.m_generation);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Getter for the managed relationship <code>asset</code> in the DataXtend object model.
     *
     */
    public BHAsset getAsset() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAsset();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHAsset _getAsset() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            // The relationship comes back as a native object, and PDOConverter maps it to its PDO;
            // the cast expects a BHAsset.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHSettingsMDO.m_asset);
            return (BHAsset) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Setter for the managed relationship <code>asset</code> in the DataXtend object model.
     *
     */
    public void setAsset(BHAsset pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAsset(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setAsset(BHAsset pdo) throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            NativePObject pobj = null;
            // A null argument stores null, which clears the relationship. A non-null value must be
            // a BHAssetImpl, otherwise the ClassCastException propagates unwrapped.
            if (pdo != null)
                pobj = ((BHAssetImpl) pdo).getPObject();
            m_nativeObj.setRelatedInstance(BHSettingsMDO.m_asset, pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Getter for the managed relationship <code>settingsSections</code> in the DataXtend object model.
     *
     */
    public Collection getSettingsSections() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getSettingsSections();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public Collection _getSettingsSections() throws PDOException
    {
        verifyInit();
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHSettingsMDO.m_settingsSections);
            // The native enumeration is turned into a Collection of PDOs by PDOConverter.
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Setter for the managed relationship <code>settingsSections</code> in the DataXtend object model.
     *
     */
    public void setSettingsSections(Collection relCltn) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setSettingsSections(relCltn);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setSettingsSections(Collection relCltn) throws PDOException
    {
        verifyInit();
        // A null collection is rejected here, whereas _setAsset accepts null. An empty collection
        // passes the check and is handed on.
        if (relCltn == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            // The whole collection is converted to one native array and stored in a single
            // setRelatedCollection call, rather than added element by element.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHSettingsMDO.m_settingsSections, pobjs);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Adds one section to the relationship without passing the rest of the collection.
     */
    public void addToSettingsSections(BHSettingsSection pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToSettingsSections(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _addToSettingsSections(BHSettingsSection pdo) throws PDOException
    {
        verifyInit();
        // Null is rejected here, whereas _setAsset treats null as clearing the relationship.
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            // The argument must be a BHSettingsSectionImpl so that its native object can be
            // obtained.
            NativePObject pobj = ((BHSettingsSectionImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHSettingsMDO.m_settingsSections, pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * This is the counterpart of addToSettingsSections, with the same connection wrapper and the
     * same null and type checks.
     */
    public void removeFromSettingsSections(BHSettingsSection pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromSettingsSections(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _removeFromSettingsSections(BHSettingsSection pdo) throws PDOException
    {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null)
            throw new PDOException("Object is no longer valid");
        try
        {
            NativePObject pobj = ((BHSettingsSectionImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHSettingsMDO.m_settingsSections, pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }

    /**
     * Both register and unregister cast the home singleton to BHSettingsHomeImpl and add this
     * instance to, or remove it from, that home's cache clearing set.
     */
    protected void register()
    {
        ((BHSettingsHomeImpl) BHSettingsHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister()
    {
        ((BHSettingsHomeImpl) BHSettingsHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * The home is notified only when its on-access flag is set and the native clearing policy is
     * not 2. Any failure is swallowed, including a null m_nativeObj or a failed home lookup.
     */
    protected void onAccess()
    {
        try
        {
            BHSettingsHomeImpl homeImpl = (BHSettingsHomeImpl) BHSettingsHome.getInstance();
            if (homeImpl.getOnAccessEnabled() &&
                m_nativeObj.getClearingPolicy() != 2)
                homeImpl.onAccessForCacheClearing(this);
        }
        catch (Exception ex)
        {
            /* Don't bother handling - implies that Home has not been instantiated. */
        }
    }

    /**
     * Returns the primary key for this PDO object.
     */
    public Object getPrimaryKey() throws PDOException
    {
       // getId is the public getter, so building the key also runs onAccess and takes a
       // connection. The key holds only the id.
       verifyInit();
       return new BHSettingsKey(getId());
    }

    /**
     * Returns an EntityState object containing the states of this PDO instance.
     */
    public EntityState getState(int stateFlag) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Only flags 0 and 1 are accepted. For example, a flag of 2 or -1 throws PDOException before
     * any state object is built.
     */
    public EntityState _getState(int stateFlag) throws PDOException
    {
        verifyInit();
        if ((stateFlag < 0) ||
            (stateFlag > 1))
            throw new PDOException("Invalid state stateFlag");
        return new BHSettingsState(this, stateFlag);
    }

    /**
     * Sets this PDO instance using the passed EntityState.
     */
    public void setState(EntityState state) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public void _setState(EntityState state) throws PDOException
    {
        verifyInit();
        // A null state also fails the instanceof test, so it is reported as a mismatch.
        if (state instanceof BHSettingsState == false)
            throw new PDOException("State object mismatch");

        try
        {
            // A null id or generation in the state skips that check. For example, if the state
            // carries generation 4 while the stored value is 5, PDOException is thrown and nothing
            // is written.
            BHSettingsState st = (BHSettingsState) state;
            // Check primary key
            if (st.getId() != null)
                if (st.getId().intValue() != _getId())
                    throw new PDOException("Primary Key attribute mismatch");
            // Check optimistic control attributes
            if (st.getGeneration() != null)
                if (st.getGeneration().intValue() != _getGeneration())
                    throw new PDOException("Optimistic control attribute mismatch");

            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0; boolean isNull = false;

            // StateUtil converts the attribute node list and the null flag list to arrays, and
            // they are passed to the native object as one pair.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    /**
     * Produces text such as "BHSettings: <id=7> <generation=3>". Each public getter runs onAccess
     * and its own connection cycle. toString declares no exception while those getters throw
     * PDOException, so PDOException must be unchecked.
     */
    public String toString()
    {
        StringBuffer sbuff = new StringBuffer("BHSettings:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }

    /**
     * Does nothing once BHSettingsMDO reports that it is initialized. Otherwise it always throws,
     * and when the service manager reports state 1 it picks a class loader message instead of a
     * general initialization failure message.
     */
    private void verifyInit() throws IllegalStateException
    {
        if (!BHSettingsMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();

                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                else
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch (IllegalStateException ise)
            {
                // This rethrows the chosen message as it is. Without it, the generic catch below
                // would rewrap the message as "unable to determine initialization state".
                throw ise;
            }
            catch (Exception e)
            {
                // This is reached when DDCServiceMgr.getInstance or getState itself throws a
                // non-IllegalStateException.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
