/*
 * Wraps one native persistent object that holds an integer id, a version string and a creation
 * date, and reads and writes these through attribute handles on BHSchemaVersionMDO. Each public
 * accessor first calls onAccess, opens a connection through ConnectionFactoryHolder, delegates to
 * its underscore-prefixed twin and closes the connection in a finally block. The underscore
 * methods do the actual work without any connection handling: they call verifyInit, reject a null
 * native object and then touch the native attribute. Whole-object snapshots go through
 * BHSchemaVersionState, and cache bookkeeping goes through the BHSchemaVersionHomeImpl singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHSchemaVersionMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class implements the persistent object interface with support
 * for object caching.
 *
 */
public class BHSchemaVersionImpl extends PDOImpl implements  BHSchemaVersion {

    /**
     * Create instance with no native object.
     */
    public BHSchemaVersionImpl() {
    }

    /**
     * Create from existing native object.
     */
    public BHSchemaVersionImpl(NativePObject pobj) {
        super(pobj);
    }

    /**
     * Get attribute 'id'.
     */
    public int getId() throws PDOException {

        // Starts as null so the finally block can still close it if onAccess or getConnection
        // fails first; in that case closeConnection is passed null.
        Object conn = null;

        try {
            // onAccess swallows its own exceptions, so cache tracking can never abort the read
            // that follows.
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();

            return _getId();

        } catch (RuntimeException re) {
            // Rethrown unchanged so that only checked exceptions are wrapped in a PDOException.
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Get attribute 'id' without connection initialization.
     */
    public int _getId() throws PDOException {

        // Throws IllegalStateException before the native object is touched if the class metadata
        // was never initialized.
        verifyInit();

        // A null native object means this wrapper no longer refers to live data, so every
        // underscore accessor refuses it in the same way.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The MDO field is the attribute handle for id; getInt reads it as a primitive, so
            // there is no null case for the key.
            return m_nativeObj.getInt(BHSchemaVersionMDO.m_id);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Get attribute 'version'.
     */
    public String getVersion() throws PDOException {

        Object conn = null;

        try {
             onAccess();

            conn = ConnectionFactoryHolder.getConnection();

            return _getVersion();

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Get attribute 'version' without connection initialization.
     */
    public String _getVersion() throws PDOException {

        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            return m_nativeObj.getString(BHSchemaVersionMDO.m_version);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Set attribute 'version'.
     */
    public void setVersion(String resultVersion) throws PDOException {

        Object conn = null;

        try {
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();

            // The null check lives in _setVersion, so a null passed here fails with the
            // PDOException thrown there.
            _setVersion(resultVersion);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Set attribute 'version' without connection initialization.
     */
    public void _setVersion(String resultVersion) throws PDOException {

        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // PDOException must be unchecked because getStateCollection in the state class throws
            // it without declaring it, so this exception is rethrown as is by the RuntimeException
            // catch and not wrapped again.
            if (resultVersion == null) {
                 throw new PDOException("Null attribute parameter.");
            }

            m_nativeObj.setString(BHSchemaVersionMDO.m_version, resultVersion);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Get attribute 'creationDate'.
     */
    public Date getCreationDate() throws PDOException {

        Object conn = null;

        try {
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();

            return _getCreationDate();

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Get attribute 'creationDate' without connection initialization.
     */
    public Date _getCreationDate() throws PDOException {

        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // Dates are stored through the native time accessors; getTime and setTime are the
            // matching pair.
            return m_nativeObj.getTime(BHSchemaVersionMDO.m_creationDate);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Set attribute 'creationDate'.
     */
    public void setCreationDate(Date resultCreationDate) throws PDOException {

        Object conn = null;

        try {
            onAccess();

            conn = ConnectionFactoryHolder.getConnection();

            _setCreationDate(resultCreationDate);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Set attribute 'creationDate' without connection initialization.
     */
    public void _setCreationDate(Date resultCreationDate) throws PDOException {

        verifyInit();

        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            // The same null rule as _setVersion applies: a missing date is rejected and never
            // written.
            if (resultCreationDate == null) {
                 throw new PDOException("Null attribute parameter.");
            }

            m_nativeObj.setTime(BHSchemaVersionMDO.m_creationDate, resultCreationDate);

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Register with the cache management service.
     */
    protected void register() {
        // Registration only works when the home singleton is the Impl subclass; any other home
        // type fails this cast with ClassCastException.
        BHSchemaVersionHomeImpl homeImpl = 
                (BHSchemaVersionHomeImpl) BHSchemaVersionHome.getInstance();
        homeImpl.registerForCacheClearing(this);
    }


    /**
     * Unregister from the cache management service. 
     */
    protected void unregister() {
                BHSchemaVersionHomeImpl homeImpl = 
                (BHSchemaVersionHomeImpl) BHSchemaVersionHome.getInstance();
        homeImpl.unregisterForCacheClearing(this);
    }


    /**
     * Override the default implementation of this method in the base
     * class: notifies BHSchemaVersionHomeImpl through
     * onAccessForCacheClearing() when access tracking is enabled and
     * the clearing policy is not 2.
     */
    @Override
    protected void onAccess() {
        try {
            BHSchemaVersionHomeImpl homeImpl = 
            (BHSchemaVersionHomeImpl) BHSchemaVersionHome.getInstance();
            // Notification happens only when the home has access tracking enabled and the native
            // object's clearing policy is not 2. A null native object or a failing home lookup
            // ends up in the empty catch, so access notification never reaches the caller.
            if (homeImpl.getOnAccessEnabled() &&
                m_nativeObj.getClearingPolicy () != 2) {

                homeImpl.onAccessForCacheClearing(this);
            }
        } catch (Exception ignore) {
            // no operation
        }
    }

    /**
     * getId opens and closes its own connection, so this works without an outer connection and
     * fails if the object has been invalidated.
     */
    public Object getPrimaryKey() throws PDOException {

        verifyInit();

        return new BHSchemaVersionKey(getId());
    }


    /**
     * Access the current state of this object.
     */
    public EntityState getState(int stateFlag) throws PDOException {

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
     * Access the current state of this object.
     */
    public EntityState _getState(int stateFlag) throws PDOException {

        verifyInit();

        // Only flags 0 and 1 are accepted; for example, a flag of 2 raises "Invalid state
        // stateFlag".
        if (stateFlag < 0 || stateFlag > 1) {
            throw new PDOException("Invalid state stateFlag");
        } else {
            // The state constructor reads every attribute through the underscore getters, so the
            // whole snapshot is taken inside the one connection opened by getState.
            return new BHSchemaVersionState(this, stateFlag);
        }
    }


    /**
     * Set the state of this object.
     */
    public void setState(EntityState state) throws PDOException {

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
     * Set the state of this object.
     */
    public void _setState(EntityState state) throws PDOException {

        verifyInit();

        // Any other EntityState implementation is rejected, even if it carries the same
        // attributes.
        if (!(state instanceof BHSchemaVersionState)) {
            throw new PDOException("State object mismatch");
        }

        try {
            BHSchemaVersionState st = (BHSchemaVersionState) state;

            // A null id in the state skips the key check. A different id, for example 7 against an
            // entity whose id is 5, throws. The id itself is never written.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }

            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            int useDefault = 0;

            boolean isNull = false;

            // Only non-null attributes are sent, and each node is paired with a FALSE entry so the
            // two arrays stay the same length and index-aligned. For example, a state with only a
            // version yields one node and one flag, and the date is left untouched.
            if (st.getVersion() != null) {
                nodeArray.add(new NativeAttrNode(BHSchemaVersionMDO.m_version, st.getVersion()));
                nullArray.add(StateUtil.FALSE);
            }

            if (st.getCreationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHSchemaVersionMDO.m_creationDate, st.getCreationDate()));
                nullArray.add(StateUtil.FALSE);
            }

            // Both lists are converted to arrays and applied in one native call, so the attributes
            // present in the state are written together.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                                 StateUtil.toBooleanArray(nullArray));

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    @Override
    public String toString() {

        // The public getters are used, so each attribute triggers onAccess and its own connection,
        // and any PDOException they throw escapes toString.
        StringBuffer sbuff = new StringBuffer("BHSchemaVersion:");

        // display key attributes
        sbuff.append(" <id=").append(getId()).append(">");

        // display remaining attributes
        sbuff.append(" <version=").append(getVersion()).append(">");
        sbuff.append(" <creationDate=").append(getCreationDate()).append(">");

        // return string
        return sbuff.toString();
    }


    // private utilities
    private void verifyInit() throws IllegalStateException {
        // The flag is static on the MDO class, so one check covers every instance. The checks
        // below only choose the message; every path throws.
        if (!BHSchemaVersionMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // When the service manager exists and reports state 1, the message points at class
                // loader configuration. A missing manager or any other state gives the generic
                // message.
                if ((ddcServiceMgr != null) &&
                    (ddcServiceMgr.getState() == 1)) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // Rethrown so that the specific messages built above are not replaced by the
                // generic one in the next catch.
                throw ise;
            } catch (Exception e) {
                // Any other failure, such as getInstance itself throwing, is reported as an
                // IllegalStateException that includes the cause's message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
