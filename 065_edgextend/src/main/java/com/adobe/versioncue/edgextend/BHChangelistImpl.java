/*
 * Wraps one persisted changelist record, reading and writing its attributes and its owner and
 * asset-version relationships through the native persistent object in m_nativeObj. Each public
 * accessor follows the same sequence: onAccess() reports the access for cache clearing, a
 * connection is taken from ConnectionFactoryHolder and released in finally, and the work is
 * delegated to the underscore-prefixed twin. That twin checks metadata initialization and that
 * m_nativeObj is still present before touching it. Lifecycle callbacks are forwarded to the
 * HookManager singleton, and whole-object state is read or applied through BHChangelistState
 * snapshots guarded by id and generation checks.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHChangelistMDO;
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
import java.util.Date;

/**
 * A null m_nativeObj means the wrapper is no longer valid, and every underscore accessor that
 * reads or writes it then throws PDOException instead of reaching the native layer.
 */
public class BHChangelistImpl extends PDOImpl
    implements BHChangelist
{
    
    // hooks for callbacks
    // method calls for each hook are below
    public void onCreate() {
	// Hands this instance to the HookManager singleton; the four hooks below do the same, passing
	// changeType through unchanged for commit and rollback.
	HookManager.getInstance().onCreate(this);
    }
    public void onDelete() throws Exception {
	// onDelete and onPreCommit declare throws Exception, so a failure raised by the hook
	// propagates to whoever fired it, unlike onCreate, onPostCommit and onRollback.
	HookManager.getInstance().onDelete(this);
    }
    public void onPreCommit(int changeType) throws Exception {
	HookManager.getInstance().onPreCommit(this, changeType);
    }
    public void onPostCommit(int changeType) {
	HookManager.getInstance().onPostCommit(this, changeType);
    }
    public void onRollback(int changeType) {
	HookManager.getInstance().onRollback(this, changeType);
    }
    
    // required no-arg constructor
    public BHChangelistImpl()
    {
        super();
    }
    
    // constructor from NativePObject
    public BHChangelistImpl(NativePObject pobj)
    {
        super(pobj);
    }
    
    
    
    // attr accessors
    public int getId()
        throws PDOException
    {
        // Declared outside the try so the finally block can close it; if getConnection fails, conn
        // stays null and closeConnection receives null.
        Object conn = null;
        try {
            // Cache bookkeeping runs before the connection is taken; onAccess swallows its own
            // exceptions, so it cannot stop the read.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getId();
        }
        catch ( RuntimeException re)
        {
          // PDOException must be unchecked (toString calls these getters without declaring it), so
          // PDOExceptions from _getId land here and are rethrown as they are rather than
          // double-wrapped.
          throw re;
        }
        catch ( Exception e)
        {
          // Only checked exceptions reach this clause, for example from getConnection, and are
          // wrapped with the cause kept.
          throw new PDOException(e);
        }
        finally
        {
            // Runs on success and on every exception path, so the connection is released even when
            // _getId throws.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Does the read without acquiring a connection; _setState calls this form directly because its
     * public caller already holds one.
     */
    public int _getId()
        throws PDOException
    {
	// verifyInit throws IllegalStateException, a RuntimeException, so callers see it unwrapped.
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt(BHChangelistMDO.m_id);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public String getComment()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getComment();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public String _getComment()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getString(BHChangelistMDO.m_comment);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void setComment(String resultComment)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setComment(resultComment);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Only the public setComment adds onAccess and connection handling; this form assumes the
     * caller has arranged both.
     */
    public void _setComment(String resultComment)
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Null is rejected rather than stored, so the comment cannot be cleared through this
            // setter; being unchecked, this PDOException passes through the RuntimeException
            // clause unchanged.
            if (resultComment == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setString(BHChangelistMDO.m_comment, resultComment);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public Integer getOwnerId()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getOwnerId();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Unlike the int getters, this one returns Integer so an unset owner id can be reported as
     * null.
     */
    public Integer _getOwnerId()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // getNull is tested first so an empty column yields null rather than whatever getInt
            // would return for it.
            if (m_nativeObj.getNull(BHChangelistMDO.m_ownerId)) {
                return null;
            }
            return new Integer(m_nativeObj.getInt(BHChangelistMDO.m_ownerId));
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public Date getSubmissionDate()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getSubmissionDate();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Read-side counterpart of _setSubmissionDate; the value comes straight from the native
     * getTime call.
     */
    public Date _getSubmissionDate()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getTime(BHChangelistMDO.m_submissionDate);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void setSubmissionDate(Date resultSubmissionDate)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setSubmissionDate(resultSubmissionDate);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _setSubmissionDate(Date resultSubmissionDate)
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Same null rule as _setComment: a missing date is an error, not a request to clear
            // the attribute.
            if (resultSubmissionDate == null) {
                throw new PDOException("Null attribute parameter.");
            }
            m_nativeObj.setTime(BHChangelistMDO.m_submissionDate, resultSubmissionDate);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public int getGeneration()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Generation has no setter here; _setState compares it with the snapshot's generation as an
     * optimistic concurrency check.
     */
    public int _getGeneration()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt(BHChangelistMDO.m_generation);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    // relationship accessors
    public Collection getAssetVersions()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getAssetVersions();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public Collection _getAssetVersions()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The relationship is fetched as a native enumeration and then converted by
            // PDOConverter into a collection of entity wrappers.
            NativeEnumeration psEnum =  m_nativeObj.getRelatedCollection(BHChangelistMDO.m_assetVersions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void setAssetVersions(java.util.Collection relCltn)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setAssetVersions(relCltn);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _setAssetVersions(java.util.Collection relCltn)
        throws PDOException
    {
	verifyInit();
        // Checked before validity, so a null collection reports this message even when the object
        // is no longer valid.
        if (relCltn == null) {
            throw new PDOException("Null Collection parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The wrappers are turned back into native objects and the whole array goes to
            // setRelatedCollection, whereas addToAssetVersions passes a single instance.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHChangelistMDO.m_assetVersions, pobjs);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void addToAssetVersions(BHAssetVersion pdo)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToAssetVersions(pdo);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _addToAssetVersions(BHAssetVersion pdo)
        throws PDOException
    {
	verifyInit();
        // A null argument is rejected before the validity check, as in the collection setter.
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // The cast needs the concrete BHAssetVersionImpl; any other BHAssetVersion
            // implementation fails with ClassCastException, which passes through unwrapped.
            NativePObject pobj = ((com.adobe.versioncue.edgextend.BHAssetVersionImpl)pdo).getPObject();
            m_nativeObj.addRelatedInstance(BHChangelistMDO.m_assetVersions, pobj);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void removeFromAssetVersions(BHAssetVersion pdo)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromAssetVersions(pdo);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _removeFromAssetVersions(BHAssetVersion pdo)
        throws PDOException
    {
	verifyInit();
        if (pdo == null) {
            throw new PDOException("Null pdo parameter");
        }
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Uses the same cast and native unwrapping as _addToAssetVersions, so an add and a
            // remove with one wrapper refer to the same native object.
            NativePObject pobj = ((com.adobe.versioncue.edgextend.BHAssetVersionImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHChangelistMDO.m_assetVersions, pobj);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public BHUser getOwner()
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getOwner();
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public BHUser _getOwner()
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            NativePObject pobj =  m_nativeObj.getRelatedInstance(BHChangelistMDO.m_owner);
            // PDOConverter returns a generic wrapper; the cast to BHUser relies on the owner
            // relationship holding user objects.
            return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    public void setOwner(BHUser pdo)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setOwner(pdo);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _setOwner(BHUser pdo)
        throws PDOException
    {
	verifyInit();
        if (m_nativeObj == null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Starts as null and stays null when pdo is null, so a null owner is handed to
            // setRelatedInstance instead of being rejected as the collection methods do.
            NativePObject pobj = null;
            if (pdo != null) {
                pobj = ((com.adobe.versioncue.edgextend.BHUserImpl)pdo).getPObject();
            }
            m_nativeObj.setRelatedInstance(BHChangelistMDO.m_owner, pobj);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    // register for cache management
    protected void register()
    {
        ((BHChangelistHomeImpl)BHChangelistHome.getInstance()).registerForCacheClearing(this);
    }
    
    /**
     * Like register(), this casts the home singleton to BHChangelistHomeImpl, so a home of any
     * other type causes ClassCastException here.
     */
    protected void unregister()
    {
        ((BHChangelistHomeImpl)BHChangelistHome.getInstance()).unregisterForCacheClearing(this);
    }
    
    protected void onAccess()
    {
	// Every exception is swallowed, including a NullPointerException when m_nativeObj is null or a
	// failed cast, so onAccess never throws into the accessors.
	try {
	    BHChangelistHomeImpl homeImpl = (BHChangelistHomeImpl)BHChangelistHome.getInstance();
	    // avoid adding to cacheManage queue if homeImpl.getOnAccessEnabled() == false
	    // or if the object's clearing policy is 2
	    if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
		// Queues this object with the home for cache clearing only when access tracking is on and
		// its clearing policy is not 2.
		homeImpl.onAccessForCacheClearing(this);
	    }
	} catch (Exception ex) {
	    // ignore
	}
    }
    
    // bean methods
    public Object getPrimaryKey()
        throws PDOException
    {
        // getId is the public form, so building the key takes its own connection and access
        // record; an id of 42 gives BHChangelistKey(42).
        verifyInit();
        BHChangelistKey key = new BHChangelistKey(getId());
        return key;
    }
    
    public EntityState getState(final int stateFlag)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getState(stateFlag);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public EntityState _getState(final int stateFlag)
        throws PDOException
    {
	verifyInit();
        // Only flags 0 and 1 are accepted; -1 or 2 throws before any snapshot is built.
        if ((stateFlag < 0) || (stateFlag > 1)) {
            throw new PDOException("Invalid state stateFlag");
        }
        // The snapshot is built from this object and the flag; no native object check happens
        // here.
        return new BHChangelistState(this, stateFlag);
    }
    
    public void setState(EntityState state)
        throws PDOException
    {
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setState(state);
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    public void _setState(EntityState state)
        throws PDOException
    {
        verifyInit();
        // instanceof is false for null too, so a null state is reported as a mismatch.
        if (!(state instanceof BHChangelistState)) {
            throw new PDOException("State object mismatch");
        }
        try {
            BHChangelistState st = (BHChangelistState)state;
            // A null id in the snapshot skips the check; a snapshot id of 7 against an object id
            // of 9 throws.
            if ((st.getId() != null) && (st.getId().intValue() != _getId())) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            // Fails when the object's generation differs from the snapshot's, meaning the record
            // changed since the snapshot was taken.
            if ((st.getGeneration() != null) && (st.getGeneration().intValue() != _getGeneration())) {
                throw new PDOException("Optimistic control attribute mismatch");
            }
            // The two lists are parallel: each attribute node is paired at the same index with a
            // FALSE null flag.
            java.util.ArrayList nodeArray = new java.util.ArrayList();
            java.util.ArrayList nullArray = new java.util.ArrayList();
            int useDefault = 0;
            boolean isNull = false;
            // Null snapshot fields are left out of both arrays, so a state carrying only a comment
            // sends arrays of length 1; id and generation are never written.
            if (st.getComment() != null) {
                nodeArray.add(new NativeAttrNode(BHChangelistMDO.m_comment, st.getComment()));
                nullArray.add(StateUtil.FALSE);
            }
            if (st.getSubmissionDate() != null) {
                nodeArray.add(new NativeAttrNode(BHChangelistMDO.m_submissionDate, st.getSubmissionDate()));
                nullArray.add(StateUtil.FALSE);
            }
            // Both lists are converted to arrays and passed together, so their lengths and order
            // must match.
            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
        }
        catch ( RuntimeException re)
        {
          throw re;
        }
        catch ( Exception e)
        {
          throw new PDOException(e);
        }
    }
    
    // toString
    public String toString()
    {
        // Each getter takes its own connection and may throw PDOException out of toString, which
        // is why that exception has to be unchecked.
        StringBuffer sbuff = new StringBuffer("BHChangelist:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <comment=").append(getComment()).append(">");
        sbuff.append(" <ownerId=").append(getOwnerId()).append(">");
        sbuff.append(" <submissionDate=").append(getSubmissionDate()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }
    

    /**
     * Every underscore accessor and both state methods call this before touching native data; it
     * does nothing once the metadata flag is set.
     */
    private void verifyInit()
      throws IllegalStateException
    {
      if(!BHChangelistMDO.m_initialized) {
          try {
              DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
              // A service manager in state 1 means initialization ran but this class cannot see
              // the metadata; any other outcome, including no manager, means initialization did
              // not happen or failed.
              if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1)) {
                  throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
              }
              else {
                  throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
              }
          }
          catch (IllegalStateException ise) {
              // Rethrown directly so the generic clause below does not replace the specific
              // message with a wrapped one.
              throw ise;
          }
          catch (Exception e) {
              // Any other failure while querying the service manager is turned into the same
              // unchecked exception type, with its message appended.
              throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
          }
      }
    }
    
}
