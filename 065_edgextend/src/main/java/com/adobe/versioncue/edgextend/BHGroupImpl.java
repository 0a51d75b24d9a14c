/*
 * Exposes one persistent group record as a PDO whose attributes live in a native object,
 * m_nativeObj. Each public accessor reports the access to the group home and opens a connection
 * through ConnectionFactoryHolder. It then hands the work to an underscore-prefixed twin and
 * closes the connection in a finally block. The twins check metadata initialization and that the
 * native object is still present, then read or write attributes through BHGroupMDO descriptors, or
 * convert related collections with PDOConverter. Whole-record snapshots go through BHGroupState:
 * getState builds one from current values, and setState writes one back after optimistic checks on
 * id and generation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHGroupMDO;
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
 * Implementation class for <code>BHGroup</code>.
 *
 */
public class BHGroupImpl extends PDOImpl implements BHGroup
{
    /* Getter and setter methods for persistent attributes */

    /**
     * This getter method gets the IDattribute attribute.
     *
     * @return The IDattribute attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public int getId() throws PDOException {
        // Starts as null so the finally block still has a value to pass when onAccess or
        // getConnection fails before a connection is obtained.
        Object conn = null;
        try {
            // Runs before the connection is taken; onAccess swallows its own exceptions, so access
            // tracking cannot stop the read.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The connection handle is kept only so it can be closed; the underscore method works
            // on m_nativeObj while the connection is held.
            return _getId();
        }
        catch (RuntimeException re) {
            // Runtime exceptions pass through unchanged, including PDOException, which is
            // unchecked because BHGroupState throws it from a method with no throws clause; only
            // checked exceptions are wrapped in a new PDOException.
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            // Releases the connection on success and on every failure path, so a thrown accessor
            // does not leave a connection held.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    /**
     * Does no access tracking or connection handling; BHGroupState's PDO constructor calls this
     * and the other underscore getters directly so a snapshot does not open one connection per
     * attribute.
     */
    public int _getId() throws PDOException {
        // verifyInit throws IllegalStateException when the metadata is uninitialized, before any
        // BHGroupMDO descriptor is used.
        verifyInit();
        // A null native object marks this PDO as no longer usable, so every underscore method
        // refuses it with the same message.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt(BHGroupMDO.m_id);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This getter method gets the Name attribute.
     *
     * @return The Name attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public String getName() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getName();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public String _getName() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getString(BHGroupMDO.m_name);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This setter method sets the Name attribute.
     *
     * @param name the Name attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public void setName(String name) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setName(name);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setName(String name) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // A null name is rejected, unlike the comment; this PDOException is unchecked, so the
            // RuntimeException branch below rethrows it as-is instead of wrapping it a second
            // time.
            if (name == null)
               throw new PDOException("Null attribute parameter.");
            m_nativeObj.setString(BHGroupMDO.m_name, name);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This getter method gets the Comment attribute.
     *
     * @return The Comment attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public String getComment() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getComment();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public String _getComment() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Checks the null flag first so a stored null comes back as Java null rather than
            // going through getString; this mirrors _setComment, so a null set is read back as
            // null.
            if (m_nativeObj.getNull(BHGroupMDO.m_comment))
                return null;
            return m_nativeObj.getString(BHGroupMDO.m_comment);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This setter method sets the Comment attribute.
     *
     * @param comment the Comment attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public void setComment(String comment) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setComment(comment);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setComment(String comment) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // A null comment clears the attribute through setNull instead of storing a value,
            // keeping the round trip with _getComment symmetric.
            if (comment == null)
               m_nativeObj.setNull(BHGroupMDO.m_comment);
            else
               m_nativeObj.setString(BHGroupMDO.m_comment, comment);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This getter method gets the Generation attribute.
     *
     * @return The Generation attribute.
     *
     * @throws PDOException If an error occurs.
     *
     */
    public int getGeneration() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public int _getGeneration() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Generation has a getter but no setter here; _setState compares it against a snapshot
            // to detect a concurrent change.
            return m_nativeObj.getInt(BHGroupMDO.m_generation);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    

    /* Implementation of BHGroup Methods. */

    /**
     * This method gets the GroupToUser attribute.
     *
     * @return The GroupToUser attribute.
     * @throws com.melmera.ddc.pdo.PDOException.
     */
    public Collection getGroupToUser()
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGroupToUser();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _getGroupToUser()
            throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The relation is read as a native enumeration and converted into PDO objects, so
            // callers get PDOs rather than native objects.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHGroupMDO.m_groupToUser);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This method gets the Assets attribute.
     *
     * @return The Assets attribute.
     * @throws com.melmera.ddc.pdo.PDOException.
     */
    public Collection getAssets()
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssets();
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public Collection _getAssets()
            throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Same read path as the group-to-user relation, using the assets descriptor.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHGroupMDO.m_assets);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This method sets the Assets attribute.
     *
     * @param relatedCollection The Assets attribute to set.
     * @throws com.melmera.ddc.pdo.PDOException.
     */
    public void setAssets(Collection relatedCollection)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssets(relatedCollection);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setAssets(Collection relatedCollection)
            throws PDOException {
        verifyInit();
        // The null argument is checked before object validity, so a null collection passed to an
        // invalid object reports the null parameter.
        if (relatedCollection == null)
            throw new PDOException("Null Collection parameter");
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Converts the whole collection to native objects and replaces the relation in one
            // setRelatedCollection call, rather than adding or removing elements one at a time.
            NativePObject pobjs[] = PDOConverter.getInstance().convertToPObjectArray(relatedCollection);
            m_nativeObj.setRelatedCollection(BHGroupMDO.m_assets, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This method adds a relationship instance to the Assets attribute.
     *
     * @param pdo The relationship instance to add.
     * @throws com.melmera.ddc.pdo.PDOException.
     */
    public void addToAssets(BHAsset pdo)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _addToAssets(BHAsset pdo)
            throws PDOException {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The cast requires the BHAssetImpl implementation; any other BHAsset raises
            // ClassCastException, which the RuntimeException branch rethrows unwrapped.
            NativePObject pobj = ((BHAssetImpl) pdo).getPObject();
            // Adds one related instance and leaves the rest of the relation as it was, unlike
            // _setAssets.
            m_nativeObj.addRelatedInstance(BHGroupMDO.m_assets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    
    /**
     * This method removes a relationship instance from the Assets attribute.
     *
     * @param pdo The relationship instance to remove.
     * @throws com.melmera.ddc.pdo.PDOException.
     */
    public void removeFromAssets(BHAsset pdo)
            throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromAssets(pdo);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _removeFromAssets(BHAsset pdo)
            throws PDOException {
        verifyInit();
        if (pdo == null)
            throw new PDOException("Null pdo parameter");
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            NativePObject pobj = ((BHAssetImpl) pdo).getPObject();
            // Removes only the given asset's native object from the relation; other members stay.
            m_nativeObj.removeRelatedInstance(BHGroupMDO.m_assets, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }
    

    /* Implementation of hook method wrappers. */

    public void onCreate() {
        // Each hook forwards this PDO to the HookManager singleton; onDelete and onPreCommit
        // declare Exception, so a hook failure there propagates to the caller.
        HookManager.getInstance().onCreate(this);
    }

    public void onDelete() throws Exception {
        HookManager.getInstance().onDelete(this);
    }

    public void onPreCommit(int changeType) throws Exception {
        // The change type is passed through unchanged to the hook manager.
        HookManager.getInstance().onPreCommit(this, changeType);
    }

    public void onPostCommit(int changeType) {
        HookManager.getInstance().onPostCommit(this, changeType);
    }

    public void onRollback(int changeType) {
        HookManager.getInstance().onRollback(this, changeType);
    }

    /* Implementation of PDOImpl methods. */

    /**
     * Constructor.
     */
    public BHGroupImpl() {
        super();
    }

    /**
     * Construct a PDO for the given PObject.
     *
     * @param pobj The PObject.
     */
    public BHGroupImpl(NativePObject pobj) {
        // Wraps an existing native object instead of starting with none.
        super(pobj);
    }

    /**
     * Registers this object with BHGroupHome for lifecycle management. 
     */
    protected void register() {
        ((BHGroupHomeImpl) BHGroupHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Unregisters this object with BHGroupHome for lifecycle 
     * management. 
     */
    protected void unregister() {
        ((BHGroupHomeImpl) BHGroupHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Invokes BHGroupHome callback to indicate entity access.
     */ 
    protected void onAccess() {
        // Every exception in this block is swallowed, including the one raised when m_nativeObj is
        // null, so the underscore method reports the invalid object afterwards.
        try {
            // The home is looked up through its singleton on each call and cast to BHGroupHomeImpl
            // to reach the cache-clearing callbacks.
            BHGroupHomeImpl homeImpl = ((BHGroupHomeImpl) BHGroupHome.getInstance());
            if (homeImpl.getOnAccessEnabled()) {
                // Access is reported only when the home enables it and the native object's
                // clearing policy differs from 2.
                if (m_nativeObj.getClearingPolicy() != 2) {
                    homeImpl.onAccessForCacheClearing(this);
                }
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Return the PDO's primary key.
     *
     * @return The primary key for the PDO.
     * @throws PDOException if there is a problem with the operation.    
     */
    public Object getPrimaryKey() throws PDOException {
        // getId runs its own access callback and connection; the key carries only the id, so two
        // PDOs with the same id yield equal keys.
        verifyInit();
        // For example, an id of 42 gives a BHGroupKey(42) that equals any other key built from 42.
        return new BHGroupKey(getId());
    }

    /**
     * Return the entity state object for this PDO.
     *
     * @param stateFlag A state flag specifying whether prior state or current state values
     *                  are to be retrieved.
     * @return The entity state object.
     * @throws PDOException if there is a problem with the operation.
     */
    public EntityState getState(int stateFlag) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted; anything else fails before a snapshot is built.
        if (stateFlag < 0 || stateFlag > 1)
            throw new PDOException("Invalid state stateFlag");
        // The snapshot constructor reads id, name, comment and generation through the underscore
        // getters while this method's caller holds the connection.
        return new BHGroupState(this, stateFlag);
    }

    /**
     * Set the PDO's state.
     *
     * @param state The entity state object to use.
     * @throws PDOException if there is a problem with the operation.
     */
    public void setState(EntityState state) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
        finally{
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        // Also rejects null, since null is never an instance of BHGroupState.
        if (!(state instanceof BHGroupState))
            throw new PDOException("State object mismatch");
        try {
            BHGroupState st = (BHGroupState) state;
            /* Check for optimistic control mismatches. */
            if (st.getId() != null && st.getId().intValue() != _getId())
                throw new PDOException("Primary Key attribute mismatch");
            // A null id or generation in the snapshot skips that check; the public BHGroupState
            // constructors leave generation null, while a snapshot from getState carries it. For
            // example, a snapshot with generation 3 against a stored 4 is rejected.
            if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration())
                throw new PDOException("Optimistic control attribute mismatch");
            /* Generate the native attribute node and native boolean arrays. */
            ArrayList nodeArray = new ArrayList();
            // Kept parallel to nodeArray: entry i tells whether node i sets a null instead of a
            // value.
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            /* Generate the node and null value arrays for the update. */
            if (st.getName() != null) {
                // A name is written only when the snapshot holds one; no path here sets the name
                // to null, matching _setName's refusal of null.
                nodeArray.add(new NativeAttrNode(BHGroupMDO.m_name, st.getName()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getComment() != null) {
                // A non-null comment is written as a value with its null flag false.
                nodeArray.add(new NativeAttrNode(BHGroupMDO.m_comment, st.getComment()));
                nullArray.add(StateUtil.FALSE);
            }
            else if (!st.getIgnoreNulls()) {
                // With ignoreNulls false, a null comment becomes a node with the placeholder value
                // 0 and a TRUE null flag, which clears it. For example, name "A" with a null
                // comment gives two nodes: name/FALSE and comment/TRUE. With ignoreNulls true the
                // stored comment is left as it was. Id and generation are never added, so this
                // method cannot change them.
                nodeArray.add(new NativeAttrNode(BHGroupMDO.m_comment, 0));
                nullArray.add(StateUtil.TRUE);
            }
            /* Set the attributes in the native object. */
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Returns a String representation of this PDO.
     */
    public String toString() {
        // Builds the text from the public getters, so each of the four values opens its own
        // connection and access callback, and any exception from them escapes toString.
        StringBuffer sbuff = new StringBuffer("BHGroup:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <name=").append(getName()).append(">");
        sbuff.append(" <comment=").append(getComment()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }

    /**
     * Verifies that metadata initialization has taken place
     * and the PDO can be used.
     */
    private void verifyInit() throws IllegalStateException {
        // Does nothing once the metadata flag is set; otherwise it always throws.
        if (BHGroupMDO.m_initialized == false) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // The message depends on the service manager: state 1 gives the class-loader
                // message, while a null manager or any other state gives the not-initialized
                // message.
                if (ddcServiceMgr != null &&
                     ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException(
                        "DataXtend unable to access initialized metadata: check class loader configuration");
                }
                else {
                    throw new IllegalStateException(
                        "DataXtend has not been initialized or initialization has failed");
                }
            }
            catch (IllegalStateException ise) {
                // Rethrows the two messages above unchanged so the generic handler below does not
                // replace them.
                throw ise;
            }
            catch (Exception e) {
                // Other failures while querying the service manager become an
                // IllegalStateException carrying the original exception's message.
                throw new IllegalStateException(
                    "DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
