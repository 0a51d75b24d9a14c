/*
 * Entity class that reads and writes the attributes of one underlying native persistent object
 * (the inherited m_nativeObj), using the attribute handles held in BHPQEntryMDO. Each public
 * accessor follows the same path: it calls onAccess, takes a connection from
 * ConnectionFactoryHolder, delegates to an underscore-prefixed twin, and closes the connection in
 * a finally block. The twin checks that metadata is initialized and that the native object is
 * still present, then does the native read or write. Lifecycle callbacks are forwarded to the
 * HookManager singleton. Cache-clearing registration goes through the BHPQEntryHomeImpl singleton,
 * and getState/setState move whole-attribute snapshots through BHPQEntryState.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPQEntryMDO;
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
import java.util.Date;

/**
 * Attribute rules kept by the setters below: id and generation have no setter here and are only
 * compared in _setState. typeDesc rejects null. status, scheduledDate and creationDate store null
 * through setNull. The int attributes are always written as plain values.
 */
public class BHPQEntryImpl extends PDOImpl implements BHPQEntry {

    /**
     * Method called on create operations
     */
    public void onCreate()
    {
        // Passes this entity to the HookManager singleton. No checked exception can escape, since
        // the method declares none.
        HookManager.getInstance().onCreate(this);
    }

    /**
     * Method called on delete operations
     */
    public void onDelete()
        throws Exception
    {
        // Declared to throw Exception, so a checked failure raised by the delete hook reaches the
        // caller instead of being swallowed here.
        HookManager.getInstance().onDelete(this);
    }

    /**
     * Method called before commit operations
     *
     * @param state the change type
     */
    public void onPreCommit(int state)
        throws Exception
    {
        // The change-type code is forwarded unchanged, so the hook sees exactly the value the
        // caller received. Like onDelete, it may propagate a checked exception.
        HookManager.getInstance().onPreCommit(this, state);
    }
    /**
     * Method called after commit operations
     *
     * @param state the change type
     */
    public void onPostCommit(int state)
    {
        // Unlike the pre-commit hook, this declares no checked exception, so the post-commit hook
        // cannot report checked failures through it.
        HookManager.getInstance().onPostCommit(this, state);
    }
    /**
     * Method called during rollback operations
     *
     * @param state the change type
     */
    public void onRollback(int state)
    {
        // Forwards the same change-type code that was passed in, with no checked exceptions
        // allowed.
        HookManager.getInstance().onRollback(this, state);
    }
    

    /**
     * Creates an instance with no native object supplied. Every underscore accessor rejects a null
     * m_nativeObj with "Object is no longer valid", so field access needs one set first.
     */
    public BHPQEntryImpl() {
    }

    /**
     * Wraps an existing native object through the PDOImpl constructor. This is the form used when
     * converting native objects to entities.
     */
    public BHPQEntryImpl(NativePObject pobj) {
        super(pobj);
    }

    public int getId() throws PDOException {
        // conn starts as null, so the finally block still passes a defined value to
        // closeConnection if onAccess or getConnection fails.
        Object conn = null;
        try {
            // The cache-access notification runs before the connection is taken. onAccess swallows
            // its own exceptions, so it never stops the read.
            onAccess();
            // The returned handle is never used directly. It only brackets the native access, and
            // every public accessor below opens and closes one the same way.
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch (RuntimeException re) {
            // Runtime exceptions, including the IllegalStateException from verifyInit, are
            // rethrown as they are rather than wrapped.
            throw re;
        }
        catch (Exception e) {
            // Only checked exceptions reach this branch, and each is wrapped so callers deal with
            // a single exception type.
            throw new PDOException(e);
        }
        finally {
            // Runs on success and on every failure path, so each getConnection here is paired with
            // one closeConnection.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public int _getId() throws PDOException {
        // Checked before touching m_nativeObj, so using the entity before metadata is loaded fails
        // with an IllegalStateException that describes the initialization problem.
        verifyInit();
        // A null native object means the entity has been detached from its storage. Reads and
        // writes are refused rather than failing on a null dereference.
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Reads the key attribute straight from the native object. There is no getNull check
            // because id is treated as always present.
            return m_nativeObj.getInt(BHPQEntryMDO.m_id);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Same connection-bracketed pattern as getId, delegating to _getAssetVersionId.
     */
    public int getAssetVersionId() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersionId();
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

    public int _getAssetVersionId() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Plain int read with no null check, unlike the nullable status and date attributes.
            return m_nativeObj.getInt(BHPQEntryMDO.m_assetVersionId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter. It writes only to the in-memory native object through _setAssetVersionId;
     * when that write is persisted is left to the surrounding transaction.
     */
    public void setAssetVersionId(int resultAssetVersionId) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersionId(resultAssetVersionId);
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

    public void _setAssetVersionId(int resultAssetVersionId) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Writes the primitive value as is. No range check is applied, so any int, including
            // negatives, is accepted.
            m_nativeObj.setInt(BHPQEntryMDO.m_assetVersionId, resultAssetVersionId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Same pattern: onAccess, connection, then the underscore read of the type code.
     */
    public int getType() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getType();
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

    public int _getType() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Returns the stored type code as an int. This class places no meaning or range on the
            // value.
            return m_nativeObj.getInt(BHPQEntryMDO.m_type);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter for the type code, bracketed by a connection like the others.
     */
    public void setType(int resultType) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setType(resultType);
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

    public void _setType(int resultType) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Any int is stored unchanged.
            m_nativeObj.setInt(BHPQEntryMDO.m_type, resultType);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the type description, delegating to _getTypeDesc.
     */
    public String getTypeDesc() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getTypeDesc();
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

    public String _getTypeDesc() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Unlike _getStatus, there is no getNull check here, because _setTypeDesc never stores
            // null.
            return m_nativeObj.getString(BHPQEntryMDO.m_typeDesc);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter. A null description is rejected inside _setTypeDesc with a PDOException.
     */
    public void setTypeDesc(String resultTypeDesc) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setTypeDesc(resultTypeDesc);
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

    public void _setTypeDesc(String resultTypeDesc) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // typeDesc is required. Null raises a PDOException, which the RuntimeException catch
            // below rethrows as is; no setNull path exists for it.
            if (resultTypeDesc == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setString(BHPQEntryMDO.m_typeDesc, resultTypeDesc);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the nullable status attribute.
     */
    public String getStatus() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getStatus();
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

    public String _getStatus() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Checks the null flag first, so a stored null comes back as Java null without calling
            // getString on it.
            if (m_nativeObj.getNull(BHPQEntryMDO.m_status)) {
                return null;
            }
            return m_nativeObj.getString(BHPQEntryMDO.m_status);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter. Passing null clears the status instead of failing.
     */
    public void setStatus(String resultStatus) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setStatus(resultStatus);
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

    public void _setStatus(String resultStatus) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // A null argument is mapped to setNull, so getStatus later returns null through the
            // getNull check.
            if (resultStatus == null) {
                m_nativeObj.setNull(BHPQEntryMDO.m_status);
            } else {
                m_nativeObj.setString(BHPQEntryMDO.m_status, resultStatus);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the nullable scheduled date.
     */
    public Date getScheduledDate() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getScheduledDate();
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

    public Date _getScheduledDate() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Null check first. When the flag is clear, getTime supplies the Date value.
            if (m_nativeObj.getNull(BHPQEntryMDO.m_scheduledDate)) {
                return null;
            }
            return m_nativeObj.getTime(BHPQEntryMDO.m_scheduledDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter. A null Date clears the attribute.
     */
    public void setScheduledDate(Date resultScheduledDate) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setScheduledDate(resultScheduledDate);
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

    public void _setScheduledDate(Date resultScheduledDate) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Same null-to-setNull mapping as status, keeping the getter's getNull test in step
            // with what was written.
            if (resultScheduledDate == null) {
                m_nativeObj.setNull(BHPQEntryMDO.m_scheduledDate);
            } else {
                m_nativeObj.setTime(BHPQEntryMDO.m_scheduledDate, resultScheduledDate);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the nullable creation date, delegating to _getCreationDate.
     */
    public Date getCreationDate() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getCreationDate();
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

    public Date _getCreationDate() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Returns null when the stored flag is set, otherwise the time value read back as a
            // Date.
            if (m_nativeObj.getNull(BHPQEntryMDO.m_creationDate)) {
                return null;
            }
            return m_nativeObj.getTime(BHPQEntryMDO.m_creationDate);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * A public setter exists, so creation date is not read-only at this level and a caller can
     * overwrite it.
     */
    public void setCreationDate(Date resultCreationDate) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setCreationDate(resultCreationDate);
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

    public void _setCreationDate(Date resultCreationDate) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // null clears the attribute through setNull, and any other Date is stored with
            // setTime.
            if (resultCreationDate == null) {
                m_nativeObj.setNull(BHPQEntryMDO.m_creationDate);
            } else {
                m_nativeObj.setTime(BHPQEntryMDO.m_creationDate, resultCreationDate);
            }
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Read-only here. There is no setter for generation in this class, and _setState compares it
     * with a snapshot's value as an optimistic check.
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
            // Plain int read. The value is only compared in this class, never incremented.
            return m_nativeObj.getInt(BHPQEntryMDO.m_generation);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the project id, bracketed by a connection.
     */
    public int getProjectId() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProjectId();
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

    public int _getProjectId() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt(BHPQEntryMDO.m_projectId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public setter for the project id. Any int is accepted.
     */
    public void setProjectId(int resultProjectId) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setProjectId(resultProjectId);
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

    public void _setProjectId(int resultProjectId) throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            m_nativeObj.setInt(BHPQEntryMDO.m_projectId, resultProjectId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Public read of the related property entities as a Collection.
     */
    public java.util.Collection getProperties() throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getProperties();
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

    public java.util.Collection _getProperties() throws PDOException {
        verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Fetches the related native objects as an enumeration, then converts them into entity
            // objects through the PDOConverter singleton.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHPQEntryMDO.m_properties);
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
     * Replaces the whole related property set. A null collection is rejected in _setProperties.
     */
    public void setProperties(java.util.Collection relCltn) throws PDOException {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setProperties(relCltn);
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

    public void _setProperties(java.util.Collection relCltn) throws PDOException {
        verifyInit();
        // Here the null-argument check comes before the m_nativeObj check, so a null collection is
        // reported first even on a detached entity.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Converts the entities to native objects and hands the whole array to
            // setRelatedCollection, so the new set replaces the old one in a single call.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHPQEntryMDO.m_properties, pobjs);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Adds one property to the relation without replacing the rest.
     */
    public void addToProperties(BHPQProperty pdo) throws PDOException  {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToProperties(pdo);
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

    public void _addToProperties(BHPQProperty pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The argument must be a BHPQPropertyImpl. Any other BHPQProperty implementation
            // causes a ClassCastException, which passes through unwrapped as a runtime exception.
            NativePObject pobj = ((BHPQPropertyImpl) pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHPQEntryMDO.m_properties, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Removes one property from the relation, with the same connection bracketing as the other
     * accessors.
     */
    public void removeFromProperties(BHPQProperty pdo) throws PDOException  {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromProperties(pdo);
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

    public void _removeFromProperties(BHPQProperty pdo) throws PDOException {
        verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            NativePObject pobj = ((BHPQPropertyImpl) pdo).getPObject();
            // Uses the same cast and native-object lookup as _addToProperties, so the property
            // must be a BHPQPropertyImpl here too.
            m_nativeObj.removeRelatedInstance(BHPQEntryMDO.m_properties, pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Adds this entity to the home singleton's cache-clearing registry. The cast requires
     * BHPQEntryHome.getInstance to return a BHPQEntryHomeImpl.
     */
    protected void register() {
        ((BHPQEntryHomeImpl) BHPQEntryHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * The counterpart of register, taking this entity back out of the same registry.
     */
    protected void unregister() {
        ((BHPQEntryHomeImpl) BHPQEntryHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Tells the home about an access, for cache clearing, before every public accessor runs. Every
     * exception is swallowed, including a NullPointerException from a null m_nativeObj, so the
     * error for a detached entity comes from the underscore method instead.
     */
    protected void onAccess() {
        try {
            BHPQEntryHomeImpl homeImpl = (BHPQEntryHomeImpl) BHPQEntryHome.getInstance();

            // Notifies only when the home has on-access tracking enabled and the native object's
            // clearing policy is anything other than 2.
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Builds the key from the public getId, so it goes through onAccess and a connection. Two
     * entities with the same id give keys built from the same int.
     */
    public Object getPrimaryKey() throws PDOException {
        verifyInit();
        return new BHPQEntryKey(getId()); 
    }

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
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Takes a snapshot of this entity as a BHPQEntryState for the given flag.
     */
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted. For example, 2 or -1 throws "Invalid state stateFlag"
        // before any snapshot is built.
        if (stateFlag < 0 || stateFlag > 1) {
            throw new PDOException("Invalid state stateFlag");
        }
        return new BHPQEntryState(this, stateFlag);
    }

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
        finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Applies a snapshot to the native object in one setState call, after checking the key and the
     * generation. Fields left null in the snapshot are skipped or nulled, depending on
     * getIgnoreNulls.
     */
    public void _setState(EntityState state) throws PDOException {
        verifyInit();
        // instanceof is also false for null, so a null state is rejected here with "State object
        // mismatch" rather than failing on a null pointer.
        if ( ! (state instanceof BHPQEntryState)) {
            throw new PDOException("State object mismatch");
        }
        try {
            BHPQEntryState st = (BHPQEntryState)state;
            // A snapshot that carries an id must match this entity's id. A null id skips the
            // check, so the snapshot is treated as belonging to this entity.
            if (st.getId() != null && st.getId().intValue() != _getId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            // Optimistic concurrency check. If the snapshot records generation 3 but the stored
            // value is now 4, the update is refused. A null generation skips the check.
            if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration()) {
                throw new PDOException("Optimistic control attribute mismatch");
            }
            // nodeArray and nullArray are kept in parallel: entry i of nullArray says whether node
            // i should be stored as null. Each branch below adds to both so their indexes stay
            // aligned.
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            // Non-nullable attributes are written only when the snapshot has a value. A null asset
            // version id, type, type description or project id leaves the stored value untouched,
            // whatever getIgnoreNulls returns.
            if (st.getAssetVersionId() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_assetVersionId, st.getAssetVersionId().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getType() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_type, st.getType().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getTypeDesc() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_typeDesc, st.getTypeDesc()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getStatus() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_status, st.getStatus()));
                nullArray.add(StateUtil.FALSE);
            } else
            if (!st.getIgnoreNulls()) {
                // When status is null and nulls are not ignored, a placeholder node with
                // useDefault 0 is added and flagged TRUE, so the attribute is cleared. For
                // example, a snapshot with only assetVersionId 5 set gives four nodes flagged
                // FALSE, TRUE, TRUE, TRUE.
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_status, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getScheduledDate() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_scheduledDate, st.getScheduledDate()));
                nullArray.add(StateUtil.FALSE);
            } else
            if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_scheduledDate, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
            if (st.getCreationDate() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_creationDate, st.getCreationDate()));
                nullArray.add(StateUtil.FALSE);
            } else
            if (!st.getIgnoreNulls()) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_creationDate, useDefault));
                nullArray.add(StateUtil.TRUE);
            }
            // Project id follows the non-nullable rule: it is added only when present. id and
            // generation never get a node, so _setState cannot change them.
            if (st.getProjectId() != null) {
                nodeArray.add(new NativeAttrNode(BHPQEntryMDO.m_projectId, st.getProjectId().intValue()));
                nullArray.add(StateUtil.FALSE);
            }
            // Both lists are converted to arrays and passed together, so every collected attribute
            // is applied in one native call in matching order.
            m_nativeObj.setState(
                StateUtil.toNativeAttrNodeArray(nodeArray),
                StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    /**
     * Calls each public getter, so every field costs its own onAccess and connection round trip.
     * toString declares no checked exceptions yet calls getters that declare PDOException, so
     * PDOException must be unchecked, and a failing getter makes toString itself throw.
     */
    public String toString() {
        StringBuffer sbuff = new StringBuffer("BHPQEntry:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <assetVersionId=").append(getAssetVersionId()).append(">");
        sbuff.append(" <type=").append(getType()).append(">");
        sbuff.append(" <typeDesc=").append(getTypeDesc()).append(">");
        sbuff.append(" <status=").append(getStatus()).append(">");
        sbuff.append(" <scheduledDate=").append(getScheduledDate()).append(">");
        sbuff.append(" <creationDate=").append(getCreationDate()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        sbuff.append(" <projectId=").append(getProjectId()).append(">");
        return sbuff.toString();
    }

    /**
     * Returns at once once the BHPQEntryMDO metadata flag is set. Otherwise it always throws an
     * IllegalStateException whose message depends on the service manager's state.
     */
    private void verifyInit() throws IllegalStateException {
        if(BHPQEntryMDO.m_initialized) {
            return;
        }
        
        try {
            DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
            // A non-null manager in state 1 leads to the class-loader message. A null manager or
            // any other state leads to the not-initialized message.
            if(ddcServiceMgr != null &&  ddcServiceMgr.getState() == 1) {
                throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
            }
            else {
                throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
        } 
        catch(IllegalStateException ise) {
            throw ise;
        }
        catch(Exception e) {
            // If querying the service manager throws, the cause's message is folded into a new
            // IllegalStateException, so callers still see one exception type.
            throw new IllegalStateException("DataXtend unable to determine initialization state: "+e.getMessage());
        }
    }

}
