package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHProjectSizeMDO;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDOException;

/**
 * BHProjectSizeImpl
 * Persistent data object implementation class
 */


public class BHProjectSizeImpl 
 extends com.melmera.ddc.pdo.PDOImpl 
  
      implements BHProjectSize {



    /**
     * Constructs a new BHProjectSize.
     */
    public BHProjectSizeImpl() {
        super();
    }

    /**
     * Constructs a new BHProjectSize from
     * the provided native persistent object.
     */
    public BHProjectSizeImpl(NativePObject pobj) {
        super(pobj);
    }

    /**
     * Gets field 'id'.
     *
     * @return    Field 'id'
     * @throws PDOException
     */
    public int getId() throws PDOException {
        // The connection is opened after onAccess and held while _getId runs; conn starts null, so
        // the finally block still calls closeConnection, with null, when getConnection throws.
        Object conn = null;
        try {
            // do housekeeping
            onAccess();

            // connect to server
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

            return _getId();
        } catch (RuntimeException re) {
            // PDOException is unchecked (getStateCollection throws it with no throws clause), so a
            // PDOException from _getId leaves through this branch unchanged; only checked
            // exceptions get wrapped below.
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Guts of <code>getId</code>.
     */
    public int _getId() throws PDOException {
        // sanity check
        verifyInit();
        // A null native object means the entity is no longer valid; this is checked only after
        // verifyInit, so an uninitialized MDO reports that first.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            return m_nativeObj.getInt(BHProjectSizeMDO.m_id);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Gets field 'contentSize'.
     *
     * @return    Field 'contentSize'
     * @throws PDOException
     */
    public String getContentSize() throws PDOException {
        Object conn = null;
        try {
            // do housekeeping
            onAccess();

            // connect to server
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

            return _getContentSize();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Guts of <code>getContentSize</code>.
     */
    public String _getContentSize() throws PDOException {
        // sanity check
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }

        try {
            return m_nativeObj.getString(BHProjectSizeMDO.m_contentSize);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Registers with factory for cache clearing.
     */
    protected void register() {
        ((com.adobe.versioncue.edgextend.BHProjectSizeHomeImpl)com.adobe.versioncue.edgextend.BHProjectSizeHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Unregisters with factory for cache clearing.
     */
    protected void unregister() {
        ((com.adobe.versioncue.edgextend.BHProjectSizeHomeImpl)com.adobe.versioncue.edgextend.BHProjectSizeHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Tells factory that we're being accessed.
     */
    protected void onAccess() {
        // if something goes wrong and exception is thrown, we need to
        // ignore it and hope for the best.
        try {
            // Any failure here, including a NullPointerException from a null native object, is
            // swallowed, so reading a field never fails because of cache bookkeeping.
            BHProjectSizeHomeImpl homeImpl = (com.adobe.versioncue.edgextend.BHProjectSizeHomeImpl)com.adobe.versioncue.edgextend.BHProjectSizeHome.getInstance();
            // Cache clearing is told of the access only while enabled and when the native object's
            // clearing policy is not 2.
            if (homeImpl.getOnAccessEnabled() &&
                    m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        } catch (Exception e) {
            ;   // ignore this.
        }

    }

    /**
     * Returns corresponding BHProjectSizeKey.
     */
    public Object getPrimaryKey() throws PDOException {
        // sanity check
        verifyInit();

        // Goes through the public getId, so building a key also runs onAccess and opens a
        // connection.
        return new com.adobe.versioncue.edgextend.BHProjectSizeKey(getId());
    }




    /**
     * Returns default state.
     *
     * @param stateFlag one of STATE_PRIMARY or STATE_FULL
     */
    public com.melmera.ddc.state.EntityState getState(int stateFlag) throws PDOException {
        Object conn = null;
        try {
            // do housekeeping
            onAccess();

            // create a temp connection
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

            // the actual work
            return _getState(stateFlag);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            // close down our temp connection, if needed
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Guts of <code>getState</code>.
     */
    public com.melmera.ddc.state.EntityState _getState(int stateFlag) throws PDOException {
        // sanity check
        verifyInit();
        // Only 0 and 1 are accepted, matching STATE_PRIMARY and STATE_FULL in the doc above.
        if (stateFlag < 0 ||
                stateFlag > 1) {
            throw new PDOException("Invalid state stateFlag");
        }

        return new com.adobe.versioncue.edgextend.BHProjectSizeState(this, stateFlag);
    }


    /**
     * Sets current state from given EntityState object.
     *
     * @param state <code>EntityState</code> object to apply
     */
    public void setState(com.melmera.ddc.state.EntityState state) throws PDOException {
        Object conn = null;
        try {
            // do housekeeping
            onAccess();

            // create a temp connection
            conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();

            // the actual work
            _setState(state);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            // close down our temp connection, if needed
            com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Guts of <code>setState</code>.
     */
    public void _setState(com.melmera.ddc.state.EntityState state) throws PDOException {
        // sanity check
        verifyInit();
        // Any other EntityState, including null, is rejected before anything is written.
        if (! (state instanceof com.adobe.versioncue.edgextend.BHProjectSizeState)) {
            throw new PDOException("State object mismatch");
        }
        try {
            com.adobe.versioncue.edgextend.BHProjectSizeState st = (com.adobe.versioncue.edgextend.BHProjectSizeState) state;
            // A null id in the state skips the key check, and the id is never written, so setState
            // cannot change the primary key.
            if ((st.getId() != null && st.getId().intValue() != _getId())) {
                throw new PDOException("Primary Key attribute mismatch");
            }

            // copy
            java.util.ArrayList nodeArray = new java.util.ArrayList();
            java.util.ArrayList nullArray = new java.util.ArrayList();
            int useDefault = 0;
            boolean isNull = false;


            // A null contentSize is left out, so it leaves the stored value as is rather than
            // clearing it; each node added must get a matching entry in nullArray.
            if (st.getContentSize() != null) {
                nodeArray.add(new com.melmera.container.internal.NativeAttrNode(BHProjectSizeMDO.m_contentSize, st.getContentSize()));
                nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
            }

            // With a null contentSize both arrays are empty and the native object receives no
            // attributes.
            m_nativeObj.setState(com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodeArray),
                                 com.melmera.ddc.state.StateUtil.toBooleanArray(nullArray));
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Gets the string representation of this object.
     *
     * @return <I>PDOName</I>:
     *         &lt;attributes&gt;;
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHProjectSize:");

        // The public getters each run onAccess and open a connection, and a PDOException from them
        // escapes toString.
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <contentSize=").append(getContentSize()).append(">");

        return sbuff.toString();
    }
    

    /**
     * Insures that the static initializer has been run before any method is executed.
     */
    private void verifyInit() throws IllegalStateException {
        // Every field accessor calls this first, so no field is read before the MDO reports itself
        // initialized.
        if (!BHProjectSizeMDO.m_initialized) {
            try {
                com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
                // A service manager in state 1 gets the class-loader message; a missing manager or
                // any other state gets the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // Rethrown so the messages above are not rewrapped by the general catch below.
                throw ise;
            } catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
