/*
 * Exposes one publish-state record as a typed object backed by the native persistent object held
 * in m_nativeObj. Each public accessor runs the same sequence: it reports the access to the home's
 * cache-clearing tracker through onAccess, takes a connection from ConnectionFactoryHolder,
 * delegates to its underscore twin, and closes the connection in finally. The underscore twins do
 * the real read or write, after checking that the metadata is initialized and that the native
 * object is still present. Lifecycle callbacks are forwarded to the HookManager singleton. Bulk
 * reads and writes go through state snapshots, and the primary key wraps the integer id.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPublishStateItemMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

import java.util.ArrayList;

/**
 * Getters and setters come in pairs. The underscore form opens no connection and records no
 * access, so code that is already inside a connected call, such as _setState, calls the underscore
 * form directly.
 */
public class BHPublishStateItemImpl extends PDOImpl implements BHPublishStateItem
{
    /**
     * Creation is handed to the HookManager singleton along with this instance, so all
     * creation-time behaviour comes from HookManager.
     */
    public void onCreate() {
        HookManager.getInstance().onCreate( this );
    }

    /**
     * Any exception thrown by HookManager.onDelete propagates to the caller unchanged.
     */
    public void onDelete() throws Exception {
        HookManager.getInstance().onDelete( this );
    }

    /**
     * The commit state is passed through unchanged, and exceptions propagate. onPostCommit and
     * onRollback below declare no checked exceptions.
     */
    public void onPreCommit( int state ) throws Exception {
        HookManager.getInstance().onPreCommit( this, state );
    }

    public void onPostCommit( int state ) {
        HookManager.getInstance().onPostCommit( this, state );
    }

    public void onRollback( int state ) {
        HookManager.getInstance().onRollback( this, state );
    }

    public BHPublishStateItemImpl() {
    }

    /**
     * Binds this wrapper to an existing native object through the superclass constructor.
     */
    public BHPublishStateItemImpl(final NativePObject pobj) {
        super(pobj);
    }

    /**
     * getId
     *
     * @return A int value
     */
    public int getId() throws PDOException {
        // conn starts as null so the finally block can always run. If onAccess or getConnection
        // throws first, closeConnection receives null.
        Object conn = null;
        try {
                // The access is recorded before a connection is requested, so cache-clearing
                // bookkeeping happens even when getting the connection fails.
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            // The connection is not passed to _getId. It is only held while the read runs and is
            // released in finally, even after this return.
            return _getId();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            // A checked exception is wrapped in a PDOException built from the original.
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getId
     *
     * @return A int value
     */
    public int _getId() throws PDOException {
        // Throws IllegalStateException before the object is touched if the metadata was never
        // initialized.
        verifyInit();

        // While the native object is null, every read and write fails with this message.
        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // The id is read as a primitive int with no null check, unlike the nullable Integer
            // getters.
            return m_nativeObj.getInt( BHPublishStateItemMDO.m_id );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getProjectToPublishServerId
     *
     * @return A Integer value
     */
    public Integer getProjectToPublishServerId() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getProjectToPublishServerId();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getProjectToPublishServerId
     *
     * @return A Integer value
     */
    public Integer _getProjectToPublishServerId() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // The null flag is checked first, so a missing value is reported as null rather than
            // read as a primitive int.
            if ( m_nativeObj.getNull( BHPublishStateItemMDO.m_projectToPublishServerId ) )
                return null;

            // The int is boxed only when the value is present.
            return new Integer( m_nativeObj.getInt( BHPublishStateItemMDO.m_projectToPublishServerId ) );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getAssetVersionId
     *
     * @return A Integer value
     */
    public Integer getAssetVersionId() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionId();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getAssetVersionId
     *
     * @return A Integer value
     */
    public Integer _getAssetVersionId() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Same null-first handling as the project-to-publish-server id.
            if ( m_nativeObj.getNull( BHPublishStateItemMDO.m_assetVersionId ) )
                return null;

            return new Integer( m_nativeObj.getInt( BHPublishStateItemMDO.m_assetVersionId ) );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getAssetVersionGeneration
     *
     * @return A int value
     */
    public int getAssetVersionGeneration() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionGeneration();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getAssetVersionGeneration
     *
     * @return A int value
     */
    public int _getAssetVersionGeneration() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Read without a null check, like id and generation.
            return m_nativeObj.getInt( BHPublishStateItemMDO.m_assetVersionGeneration );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * setAssetVersionGeneration
     *
     * @param resultAssetVersionGeneration A int value
     */
    public void setAssetVersionGeneration(int resultAssetVersionGeneration) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            // Setters use the same sequence as the getters: record the access, connect, delegate,
            // then close.
            _setAssetVersionGeneration(resultAssetVersionGeneration);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setAssetVersionGeneration
     *
     * @param resultAssetVersionGeneration A int value
     */
    public void _setAssetVersionGeneration(int resultAssetVersionGeneration) throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // The value is only written to the native object. Nothing in this method commits it.
            m_nativeObj.setInt( BHPublishStateItemMDO.m_assetVersionGeneration, resultAssetVersionGeneration );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getAssetVersionUrl
     *
     * @return A String value
     */
    public String getAssetVersionUrl() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionUrl();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getAssetVersionUrl
     *
     * @return A String value
     */
    public String _getAssetVersionUrl() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Returned without a null-flag check, unlike _getDeployUrl.
            return m_nativeObj.getString( BHPublishStateItemMDO.m_assetVersionUrl );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * setAssetVersionUrl
     *
     * @param resultAssetVersionUrl A String value
     */
    public void setAssetVersionUrl(String resultAssetVersionUrl) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersionUrl(resultAssetVersionUrl);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setAssetVersionUrl
     *
     * @param resultAssetVersionUrl A String value
     */
    public void _setAssetVersionUrl(String resultAssetVersionUrl) throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Null is refused with a PDOException instead of being stored, so this attribute
            // cannot be cleared. setDeployUrl, by contrast, stores null.
            if ( resultAssetVersionUrl == null ) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setString( BHPublishStateItemMDO.m_assetVersionUrl, resultAssetVersionUrl );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getDeployUrl
     *
     * @return A String value
     */
    public String getDeployUrl() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getDeployUrl();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getDeployUrl
     *
     * @return A String value
     */
    public String _getDeployUrl() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // deployUrl is nullable, so the null flag decides the result before the string is
            // read.
            if ( m_nativeObj.getNull( BHPublishStateItemMDO.m_deployUrl ) )
                return null;

            return m_nativeObj.getString( BHPublishStateItemMDO.m_deployUrl );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * setDeployUrl
     *
     * @param resultDeployUrl A String value
     */
    public void setDeployUrl(String resultDeployUrl) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            _setDeployUrl(resultDeployUrl);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setDeployUrl
     *
     * @param resultDeployUrl A String value
     */
    public void _setDeployUrl(String resultDeployUrl) throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Null clears the attribute with setNull rather than storing a null string. This
            // mirrors the null check in _getDeployUrl.
            if ( resultDeployUrl == null )
                m_nativeObj.setNull( BHPublishStateItemMDO.m_deployUrl );
            else
                m_nativeObj.setString( BHPublishStateItemMDO.m_deployUrl, resultDeployUrl );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getGeneration
     *
     * @return A int value
     */
    public int getGeneration() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getGeneration
     *
     * @return A int value
     */
    public int _getGeneration() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // generation has only a getter. _setState compares it with the snapshot's generation
            // for an optimistic check and never writes it.
            return m_nativeObj.getInt( BHPublishStateItemMDO.m_generation );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getProjectToPublishServer
     *
     * @return A BHProjectToPublishServer value
     */
    public BHProjectToPublishServer getProjectToPublishServer() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getProjectToPublishServer();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getProjectToPublishServer
     *
     * @return A BHProjectToPublishServer value
     */
    public BHProjectToPublishServer _getProjectToPublishServer() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // The relation is fetched as a native object and turned into its typed wrapper by the
            // PDOConverter singleton. The cast expects the converter to return a
            // BHProjectToPublishServer for this relation.
            NativePObject pobj = m_nativeObj.getRelatedInstance( BHPublishStateItemMDO.m_projectToPublishServer );
            return (BHProjectToPublishServer)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * setProjectToPublishServer
     *
     * @param pdo A BHProjectToPublishServer value
     */
    public void setProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            _setProjectToPublishServer(pdo);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setProjectToPublishServer
     *
     * @param pdo A BHProjectToPublishServer value
     */
    public void _setProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            NativePObject pobj = null;
            // Null clears the relation. Any other argument must be a BHProjectToPublishServerImpl,
            // because another implementation of the interface makes this cast throw
            // ClassCastException.
            if ( pdo != null )
                pobj = ((BHProjectToPublishServerImpl)pdo).getPObject();
            m_nativeObj.setRelatedInstance( BHPublishStateItemMDO.m_projectToPublishServer, pobj );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * getAssetVersion
     *
     * @return A BHAssetVersion value
     */
    public BHAssetVersion getAssetVersion() throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersion();

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getAssetVersion
     *
     * @return A BHAssetVersion value
     */
    public BHAssetVersion _getAssetVersion() throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            // Same conversion path as _getProjectToPublishServer, applied to the asset version
            // relation.
            NativePObject pobj = m_nativeObj.getRelatedInstance( BHPublishStateItemMDO.m_assetVersion );
            return (BHAssetVersion)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * setAssetVersion
     *
     * @param pdo A BHAssetVersion value
     */
    public void setAssetVersion(BHAssetVersion pdo) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersion(pdo);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setAssetVersion
     *
     * @param pdo A BHAssetVersion value
     */
    public void _setAssetVersion(BHAssetVersion pdo) throws PDOException {
        verifyInit();

        if ( m_nativeObj == null )
            throw new PDOException("Object is no longer valid");

        try {
            NativePObject pobj = null;
            // Null unsets the relation. A non-null argument must be a BHAssetVersionImpl, or the
            // cast throws ClassCastException.
            if ( pdo != null )
                pobj = ((BHAssetVersionImpl)pdo).getPObject();
            m_nativeObj.setRelatedInstance( BHPublishStateItemMDO.m_assetVersion, pobj );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    /**
     * Adds this instance to the home's cache-clearing registry. The home singleton is cast to its
     * implementation class to reach that method.
     */
    protected void register() {
        ((BHPublishStateItemHomeImpl)BHPublishStateItemHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Counterpart of register: removes this instance from the same registry.
     */
    protected void unregister() {
        ((BHPublishStateItemHomeImpl)BHPublishStateItemHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Called at the start of every public accessor to report the access to the home.
     */
    protected void onAccess() {
        // Any failure here is swallowed, including the exception raised when m_nativeObj is null,
        // so access tracking cannot make an accessor fail.
        try {
            BHPublishStateItemHomeImpl homeImpl = (BHPublishStateItemHomeImpl)BHPublishStateItemHome.getInstance();
            // Tracking is skipped when the home has access tracking turned off, or when the native
            // object's clearing policy equals 2.
            if ( homeImpl.getOnAccessEnabled() &&
                 m_nativeObj.getClearingPolicy() != 2 )
                homeImpl.onAccessForCacheClearing(this);
        }
        catch ( Exception ex ) {
            // errors here are ignored
        }
    }

    /**
     * getPrimaryKey
     *
     * @return An Object that implements the Key interface.
     */
    public Object getPrimaryKey() throws PDOException {
        // Checks initialization, then builds the key from the public getId. That call opens and
        // closes its own connection and records an access.
        verifyInit();
        // A new key is created on every call. Keys compare by id, so two keys for the same row are
        // equal.
        return new BHPublishStateItemKey( getId() );
    }

    /**
     * getState
     *
     * @return An BHPublishStateItemState object.
     */
    public EntityState getState( int level ) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            return _getState( level );

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _getState
     *
     * @return An BHPublishStateItemState object.
     */
    public EntityState _getState( int level ) throws PDOException {
        verifyInit();
        // Only levels 0 and 1 are accepted. A level of 2 or -1 fails with a PDOException before
        // any snapshot is built.
        if ( level < 0 ||
             level > 1 )

            throw new PDOException("Invalid state stateFlag");

        // The snapshot is built from this instance, and BHPublishStateItemState decides what each
        // level contains.
        return new BHPublishStateItemState( this, level );
    }

    /**
     * setState
     *
     * @param state An BHPublishStateItemState object.
     */
    public void setState(EntityState state) throws PDOException {
        Object conn = null;
        try {
                onAccess();
                conn = ConnectionFactoryHolder.getConnection();
            _setState(state);

        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }

    }

    /**
     * _setState
     *
     * @param state An BHPublishStateItemState object.
     */
    public void _setState(EntityState state )
                                                                            throws PDOException {
        verifyInit();
        // instanceof is false for null, so this rejects both a null state and a snapshot of any
        // other entity type.
        if ( !(state instanceof BHPublishStateItemState) )
            throw new PDOException("State object mismatch");

        try {
            BHPublishStateItemState st = (BHPublishStateItemState)state;

            // A null id in the snapshot skips the key check. A non-null id must match this row's
            // id: for example, a snapshot id of 7 against row 12 fails.
            if ( st.getId() != null &&
                 st.getId().intValue() != _getId() )

                throw new PDOException("Primary Key attribute mismatch");

            // Optimistic concurrency check: a snapshot carrying generation 3 is refused once the
            // row's generation is 4. A null generation skips the check.
            if ( st.getGeneration() != null &&
                 st.getGeneration().intValue() != _getGeneration() )

                throw new PDOException("Optimistic control attribute mismatch");

            // nodeArray holds attribute values and nullArray holds the matching null flags. The
            // two lists are filled in lockstep, so index i of one describes index i of the other.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();

            // The value given to the deployUrl node when that node is flagged as null.
            int useDefault = 0;
            boolean isNull = false;

            // A null snapshot field is left out entirely, so the attribute keeps its current
            // value. For assetVersionGeneration and assetVersionUrl this happens whatever
            // getIgnoreNulls returns.
            if ( st.getAssetVersionGeneration() != null ) {
                nodeArray.add( new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionGeneration,
                                                  st.getAssetVersionGeneration().intValue()) );
                nullArray.add(StateUtil.FALSE);
            }
            if ( st.getAssetVersionUrl() != null ) {
                nodeArray.add( new NativeAttrNode(BHPublishStateItemMDO.m_assetVersionUrl,
                                                  st.getAssetVersionUrl()) );
                nullArray.add(StateUtil.FALSE);
            }
            // deployUrl is the only attribute here that can be nulled. A value is written
            // normally, while a null with ignoreNulls off sends the placeholder with a true null
            // flag, which clears the column.
            if ( st.getDeployUrl() != null ) {
                nodeArray.add( new NativeAttrNode(BHPublishStateItemMDO.m_deployUrl,
                                                  st.getDeployUrl()) );
                nullArray.add(StateUtil.FALSE);
            }
            else if ( !st.getIgnoreNulls()) {
                nodeArray.add( new NativeAttrNode(BHPublishStateItemMDO.m_deployUrl,
                                                  useDefault) );
                nullArray.add(StateUtil.TRUE);
            }

            // All collected attributes are applied in one call. If every field was null and nulls
            // are ignored, both arrays passed are empty.
            m_nativeObj.setState
                ( StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray) );
        }
        catch ( RuntimeException re ) {
            throw re;
        }

        catch ( Exception e ) {
            throw new PDOException(e);
        }

    }

    public String toString() {
        // Each value comes from a public getter, so building the string records an access and
        // opens and closes a connection seven times. A missing nullable id prints as null, for
        // example <assetVersionId=null>.
        StringBuffer sbuff = new StringBuffer("BHPublishStateItem:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <projectToPublishServerId=").append(getProjectToPublishServerId()).append(">");
        sbuff.append(" <assetVersionId=").append(getAssetVersionId()).append(">");
        sbuff.append(" <assetVersionGeneration=").append(getAssetVersionGeneration()).append(">");
        sbuff.append(" <assetVersionUrl=").append(getAssetVersionUrl()).append(">");
        sbuff.append(" <deployUrl=").append(getDeployUrl()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }

    /**
     * Signals an uninitialized metadata flag with IllegalStateException rather than PDOException,
     * and picks the message from the service manager's state.
     */
    private void verifyInit() throws IllegalStateException {
        if ( !BHPublishStateItemMDO.m_initialized ) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // If the manager exists and is in state 1 while the flag is still false, the
                // class-loader message is thrown. With any other state, or with no manager, the
                // not-initialized message is thrown.
                if ( ddcServiceMgr != null       &&
                     ddcServiceMgr.getState() == 1 )

                {
                    throw new IllegalStateException
                        ("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                throw new IllegalStateException
                    ("DataXtend has not been initialized or initialization has failed");
            }
            catch ( IllegalStateException ise ) {
                // The two messages thrown above are rethrown unchanged, so the generic handler
                // below does not rewrap them.
                throw ise;
            }
            catch ( Exception e ) {
                // A failure while querying the manager becomes a third IllegalStateException, with
                // that failure's message appended.
                throw new IllegalStateException
                    ("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
