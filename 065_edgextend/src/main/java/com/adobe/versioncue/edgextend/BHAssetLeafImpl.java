/*
 * Implements the leaf asset entity on top of BHAssetImpl, adding cache-clearing registration and
 * state transfer. getState and setState first report the access to the home, then hold a
 * connection from ConnectionFactoryHolder while the underscore variants do the work, and close it
 * in a finally block. _setState turns a BHAssetLeafState into two parallel lists of attribute
 * nodes and null flags, writes them to the native object in one call, and then sets the acl
 * relationship. verifyInit runs before any key or state is built, so missing metadata fails early
 * with an IllegalStateException.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetLeafMDO;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

public class BHAssetLeafImpl extends BHAssetImpl implements com.adobe.versioncue.edgextend.BHAssetLeaf
{

    public void onCreate() {
        super.onCreate();
    }

    public void onDelete() throws Exception {
        super.onDelete();
    }

    public void onPreCommit(int change_type) throws Exception {
        super.onPreCommit(change_type);
    }

    public void onPostCommit(int change_type) {
        super.onPostCommit(change_type);
    }

    public void onRollback(int change_type) {
        super.onRollback(change_type);
    }

    public BHAssetLeafImpl() {}

    public BHAssetLeafImpl(NativePObject pobj) {
        super(pobj);
    }

    /**
     * Casts the shared home instance to BHAssetLeafHomeImpl; if the home is any other subclass,
     * the cast throws ClassCastException.
     */
    protected void register() {
        ( (BHAssetLeafHomeImpl)BHAssetLeafHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister() {
        ( (BHAssetLeafHomeImpl)BHAssetLeafHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Any exception from looking up the home or notifying it is swallowed, so access tracking can
     * never make getState or setState fail.
     */
    protected void onAccess() {
        try {
            BHAssetLeafHomeImpl home = (BHAssetLeafHomeImpl)BHAssetLeafHome.getInstance();
            if (home.getOnAccessEnabled()) {
                // clearing policy 2 is excluded from cache-clearing notification
                if (m_nativeObj.getClearingPolicy() != 2) {
                    home.onAccessForCacheClearing(this);
                }
            }
        } catch (Exception ex) {}
    }
    /**
    * Returns primary key object associated with this PDO.
    */
    public Object getPrimaryKey() throws PDOException {
        // Fails with IllegalStateException before a key is built if the metadata is not
        // initialized.
        verifyInit();
        return new BHAssetLeafKey(getId());
    }

    /**
    * Return a state object for this PDO. A stateFlag of 0 copies the
    * attribute fields; a stateFlag of 1 also copies the acl relationship.
    */
    public EntityState getState(int stateFlag) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            // The connection is held only for the duration of _getState and is released in the
            // finally block, even when the state build throws.
            conn = ConnectionFactoryHolder.getConnection();
            EntityState rc = _getState(stateFlag);
            return(rc);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /* Not in the public interface*/
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();

        // Only flags 0 and 1 are accepted; a flag of 2 or -1 raises PDOException before any state
        // object is created.
        if( (stateFlag < 0) || (stateFlag > 1) )
        {
            throw new PDOException("Invalid state stateFlag");
        }

        return (new BHAssetLeafState(this, stateFlag));
    }

    /**
    * Updates a PDO with the contents of an EntityState object. A non-null id or
    * generation in the state object must match the current value of the PDO.
    */
    public void setState(EntityState state) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /* Not in the public interface*/
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        // Verify assumptions
        if( !(state instanceof BHAssetLeafState) )
        {
            throw new PDOException("State object mismatch");
        }
        try
        {
            BHAssetLeafState st = (BHAssetLeafState)state;

            // Verify primary key values and optimistic control values
            if(st.getId() != null && (st.getId().intValue() != _getId()))
            {
                throw new PDOException("Primary Key attribute mismatch");
            }
            if(st.getGeneration() != null && (st.getGeneration().intValue() != _getGeneration()))
            {
                throw new PDOException("Optimistic control attribute mismatch");
            }
            // The two lists stay index-aligned: each node added to nodeArray gets its null flag at
            // the same position in nullArray.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            int useDefault = 0;
            boolean isNull = false;

            // For unionType, type, name, deleted and hasAcl, a null value is simply left out, so
            // that attribute keeps its current value whatever ignoreNulls says.
            if(st.getUnionType() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_unionType, st.getUnionType()));
                nullArray.add(StateUtil.FALSE);
            }
            if(st.getType() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if(st.getName() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_name, st.getName()));
                nullArray.add(StateUtil.FALSE);
            }
            if(st.getCreationDate() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_creationDate, st.getCreationDate()));
                nullArray.add(StateUtil.FALSE);
            }
            else if(!st.getIgnoreNulls())
            {
                    nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_creationDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            if(st.getModificationDate() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_modificationDate, st.getModificationDate()));
                nullArray.add(StateUtil.FALSE);
            }
            else if(!st.getIgnoreNulls())
            {
                    nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_modificationDate, 0));
                nullArray.add(StateUtil.TRUE);
            }
            if(st.getDeleted() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_deleted, st.getDeleted().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if(st.getHasAcl() != null)
            {
                nodeArray.add(new NativeAttrNode(BHAssetLeafMDO.m_hasAcl, st.getHasAcl().shortValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // All collected attributes are applied in one native call; a state with every field
            // null and ignoreNulls true sends two empty arrays.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
            // Set non-primary level relationships
            if(st.getAcl() != null)
            {
                _setAcl(st.getAcl());
            }
            else if(!st.getIgnoreNulls())
            {
                    _setAcl(null);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new PDOException(e);
        }
        return;
    }

    /**
    * Conventional debugging support.
    */
    public String toString() {
        // Produces the leaf prefix followed by the superclass description.
        StringBuffer sbuff = new StringBuffer("BHAssetLeaf:");
        sbuff.append(" extends ").append(super.toString());
        return sbuff.toString();
    }

    /**
     * Assert that MDO metadata associated with this entity has been properly initialized.
     */
    private void verifyInit() throws IllegalStateException {
        // When metadata is missing, the message depends on whether a service manager exists and
        // reports state 1. Any exception other than IllegalStateException raised while checking is
        // converted into IllegalStateException carrying its message.
        if (!BHAssetLeafMDO.m_initialized) {

            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();

                if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1)) {

                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");

                } else {

                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");

                }

            } catch (IllegalStateException ise) {

                // Rethrows the two messages chosen above, so the general catch below does not
                // rewrap them.
                throw ise;

            }

            catch (Exception e) { 

                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());

            }

        }

    }
}
