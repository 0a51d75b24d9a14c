/*
 * Reads the attributes of a persistent collection view entity from its wrapped native object, and
 * writes them back from a state snapshot. Each public getter follows the same path: onAccess lets
 * the home singleton track the object for cache clearing, a connection is taken from the holder,
 * the matching underscore method checks metadata initialization and reads the attribute by its
 * metadata field, and the connection is closed in finally. getState and setState move all
 * attributes at once through BHCollectionViewState. register and unregister add this object to, or
 * remove it from, the home's cache-clearing registry.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO;
import com.melmera.ddc.bootstrap.DDCServiceMgr;

public class BHCollectionViewImpl
    extends com.melmera.ddc.pdo.PDOImpl
    implements com.adobe.versioncue.edgextend.BHCollectionView
{

/**
 * Leaves the native object to the base class, so each read fails until a native object is present.
 */
public BHCollectionViewImpl() {
    super();

    
}

// Wraps an existing native persistent object
public BHCollectionViewImpl(com.melmera.container.internal.NativePObject pobj) {
    super(pobj);
}

/**
 * Runtime exceptions pass through unchanged and checked ones are wrapped in PDOException.
 * closeConnection also runs when getConnection failed, with conn still null.
 */
public int getId() throws com.melmera.ddc.pdo.PDOException  {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getId( );
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
/**
 * Does no onAccess call and takes no connection, so the caller must manage the connection;
 * getState uses these methods that way. verifyInit runs before the null check, so missing metadata
 * raises IllegalStateException rather than PDOException.
 */
public int _getId( ) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (m_nativeObj == null) throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    try {
        return m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_id);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}
/**
 * Same wrapper pattern as getId, around the string collectionSize attribute.
 */
public String getCollectionSize( ) throws com.melmera.ddc.pdo.PDOException  {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getCollectionSize( );
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
public String _getCollectionSize( ) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (m_nativeObj == null) throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    try {
        return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collectionSize);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}
/**
 * Same wrapper pattern as getId, around the string isPreferred attribute.
 */
public String getIsPreferred( ) throws com.melmera.ddc.pdo.PDOException  {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getIsPreferred( );
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
public String _getIsPreferred( ) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (m_nativeObj == null) throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    try {
        return m_nativeObj.getString(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_isPreferred);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}
/**
 * Same wrapper pattern as getId, around the int collID attribute.
 */
public int getCollID( ) throws com.melmera.ddc.pdo.PDOException  {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getCollID( );
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
public int _getCollID( ) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (m_nativeObj == null) throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    try {
        return m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collID);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}
/**
 * Same wrapper pattern as getId, around the int collGeneration attribute.
 */
public int getCollGeneration( ) throws com.melmera.ddc.pdo.PDOException  {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getCollGeneration( );
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
public int _getCollGeneration( ) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (m_nativeObj == null) throw new com.melmera.ddc.pdo.PDOException("Object is no longer valid");
    try {
        return m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collGeneration);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}


/**
 * Casts the home singleton to its implementation class, because the cache-clearing registry
 * methods are called on that class.
 */
protected void register() {
    BHCollectionViewHomeImpl homeImpl = (BHCollectionViewHomeImpl)BHCollectionViewHome.getInstance();
    homeImpl.registerForCacheClearing(this);
}

protected void unregister() {
    BHCollectionViewHomeImpl homeImpl = (BHCollectionViewHomeImpl)BHCollectionViewHome.getInstance();
    homeImpl.unregisterForCacheClearing(this);
}

protected void onAccess() {
    try {
        BHCollectionViewHomeImpl homeImpl = (BHCollectionViewHomeImpl)BHCollectionViewHome.getInstance();
        // Tracking is skipped when the home turns on-access tracking off, or when the native
        // object's clearing policy is 2.
        if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
            homeImpl.onAccessForCacheClearing(this);
        }
    }
    catch (Exception ex) {
        // Ignore here
    }
}

/**
 * Calls the public getId, so building the key goes through its own onAccess and connection cycle.
 */
public Object getPrimaryKey() throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    return new BHCollectionViewKey(getId());
}
public com.melmera.ddc.state.EntityState getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        return _getState(stateFlag);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
/**
 * Only flags 0 and 1 are accepted; for example, 2 or -1 throws before any attribute is read.
 */
public com.melmera.ddc.state.EntityState _getState(int stateFlag) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (stateFlag < 0 || stateFlag > 1)
        throw new com.melmera.ddc.pdo.PDOException("Invalid state stateFlag");
    return new BHCollectionViewState(this, stateFlag);
}
public void setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException {
    Object conn = null;
    try {
        this.onAccess();
        conn = com.melmera.ddc.ra.ConnectionFactoryHolder.getConnection();
        _setState(state);
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
    finally {
        com.melmera.ddc.ra.ConnectionFactoryHolder.closeConnection(conn);
    }
}
/**
 * Only non-null snapshot fields are written; null fields are left out rather than cleared. Each
 * written field adds one attribute node and one FALSE to the null-flag list, so the two lists stay
 * index-aligned. For example, a state holding only isPreferred and collID=7 gives nodes
 * [isPreferred, collID] and flags [FALSE, FALSE].
 */
public void _setState(com.melmera.ddc.state.EntityState state) throws com.melmera.ddc.pdo.PDOException {
    verifyInit();
    if (! (state instanceof BHCollectionViewState))
        throw new com.melmera.ddc.pdo.PDOException("State object mismatch");
    try {
        BHCollectionViewState st = (BHCollectionViewState)state;
        // The id is never written. A snapshot whose id is set must match the current id; for
        // example, id 5 against an entity with id 9 throws, while a null id skips the check.
        if (st.getId() != null && st.getId().intValue() != _getId())
            throw new com.melmera.ddc.pdo.PDOException("Primary Key attribute mismatch");
        java.util.ArrayList nodeArray = new java.util.ArrayList();
        java.util.ArrayList nullArray = new java.util.ArrayList();

        int useDefault = 0;
        boolean isNull = false;

        if (st.getCollectionSize() != null) {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collectionSize, st.getCollectionSize()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getIsPreferred() != null) {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_isPreferred, st.getIsPreferred()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getCollID() != null) {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collID, st.getCollID().intValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        if (st.getCollGeneration() != null) {
            nodeArray.add(new com.melmera.container.internal.NativeAttrNode(com.adobe.versioncue.edgextend.internal.BHCollectionViewMDO.m_collGeneration, st.getCollGeneration().intValue()));
            nullArray.add(com.melmera.ddc.state.StateUtil.FALSE);
        }
        // All collected attributes go to the native object in one call, in the order
        // collectionSize, isPreferred, collID, collGeneration.
        m_nativeObj.setState(com.melmera.ddc.state.StateUtil.toNativeAttrNodeArray(nodeArray), com.melmera.ddc.state.StateUtil.toBooleanArray(nullArray));
    }
    catch (RuntimeException re) {
        throw re;
    }
    catch (Exception e) {
        throw new com.melmera.ddc.pdo.PDOException(e);
    }
}

/**
 * Calls each public getter, so building the string runs five separate onAccess and connection
 * cycles. Any exception from a getter propagates out of toString.
 */
public String toString() {
    StringBuffer sbuff = new StringBuffer("BHCollectionView:");
    sbuff.append(" <id=").append(getId()).append(">");
    sbuff.append(" <collectionSize=").append(getCollectionSize()).append(">");
    sbuff.append(" <isPreferred=").append(getIsPreferred()).append(">");
    sbuff.append(" <collID=").append(getCollID()).append(">");
    sbuff.append(" <collGeneration=").append(getCollGeneration()).append(">");
    return sbuff.toString();
}

    /**
     * Throws whenever the metadata flag is unset; the message depends on whether the service
     * manager reports state 1. The IllegalStateException catch rethrows those two messages as they
     * are, so the generic catch wraps only other failures, such as one from getInstance.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHCollectionViewMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if (ddcServiceMgr != null &&
                    ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: " +
                                                     "check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or " +
                                                    "initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                throw new IllegalStateException("DataXtend unable to determine initialization state: " +
                                                 e.getMessage());
            }
        }
    }

}
