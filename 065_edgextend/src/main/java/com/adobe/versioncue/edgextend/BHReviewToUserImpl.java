/*
 * Backs one persistent record that joins a review to a user, reading two int key attributes and
 * two related objects from a native object. Each public getter and state method follows the same
 * sequence: it reports the access to the home for cache clearing, opens a connection from
 * ConnectionFactoryHolder, delegates to its underscore twin and closes the connection in a finally
 * block. The underscore methods do the real read: they check initialization and that m_nativeObj
 * is present, then read through the metadata descriptors. Lifecycle callbacks are forwarded to the
 * HookManager singleton, and state is exchanged through BHReviewToUserState.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

/**
 * Implementation of BHReviewToUser.
 * This class provides getXXX methods for the attributes and relationships on this object.
 *
 */

public class BHReviewToUserImpl extends PDOImpl implements BHReviewToUser
{

    /**
    *   Perform onCreate logic
    */
    public void onCreate() {
    
        // The singleton is fetched on each callback rather than cached, and this entity is passed
        // as the subject.
        IHookManager hookManager = HookManager.getInstance();
        hookManager.onCreate(this);
    }

    /**
    *   Perform onDelete logic
    */
    public void onDelete() throws Exception {
    
        IHookManager hookManager = HookManager.getInstance();
        hookManager.onDelete(this);
    }

    /**
    *   Perform onPreCommit logic
    */
    public void onPreCommit(int stateflag) throws Exception {
    
        IHookManager hookManager = HookManager.getInstance();
        // The commit flag is handed to the hook manager unchanged, and any exception it throws
        // propagates to the caller of onPreCommit.
        hookManager.onPreCommit(this, stateflag);
    }

    /**
    *   Perform onPostCommit logic
    */
    public void onPostCommit(int stateflag) {
    
        IHookManager hookManager = HookManager.getInstance();
        hookManager.onPostCommit(this, stateflag);
    }

    /**
    *   Perform onRollback logic
    */
    public void onRollback(int stateflag) {
    
        IHookManager hookManager = HookManager.getInstance();
        hookManager.onRollback(this, stateflag);
    }
    
    /**
     * No-arg constructor.
     *
     */
    public BHReviewToUserImpl() {
    }

    /**
     * Internal constructor.
     *
     * @param pobj native DataXtend object
     *
     */
    public BHReviewToUserImpl(NativePObject pobj) {
        super(pobj);
    }

    public int getReviewId() throws PDOException {

        // conn stays null if getConnection throws, so the finally block may pass null to
        // closeConnection.
        Object conn = null;
        try {
            // Access is reported before the connection is opened, and onAccess swallows its own
            // failures, so it cannot stop the read.
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The connection is not passed down; it only stays open while _getReviewId reads
            // through m_nativeObj.
            return _getReviewId();
        }
        catch (RuntimeException re) {
            // RuntimeExceptions are rethrown before the generic catch so they are not wrapped
            // twice. This includes verifyInit's IllegalStateException and PDOException itself,
            // which must be unchecked because toString calls these getters without declaring it.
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
     * Does no access reporting or connection handling, so code that already runs inside a wrapper
     * can call it directly, as _setState and the state constructor do.
     */
    public int _getReviewId() throws PDOException {

        verifyInit();
        // A null native object marks an entity that can no longer be read, so the read is refused
        // instead of failing with a NullPointerException.
        if (m_nativeObj== null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Uses the reviewId descriptor from the metadata class to select the int column;
            // _getUserId below does the same with the userId descriptor.
            return m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_reviewId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public int getUserId() throws PDOException {

        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getUserId();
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

    public int _getUserId() throws PDOException {

        verifyInit();
        if (m_nativeObj== null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            return m_nativeObj.getInt(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_userId);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public BHReview getReview() throws PDOException {

        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getReview();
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

    public BHReview _getReview() throws PDOException {

        verifyInit();
        if (m_nativeObj== null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            // Follows the review relationship to the native object on the other end.
            NativePObject pobj = m_nativeObj.getRelatedInstance(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_review);
            // The converter wraps the native object as a PDO; the cast throws ClassCastException,
            // a runtime exception that passes through unchanged, if the result is not a BHReview.
            return (BHReview) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }

    public BHUser getUser() throws PDOException {

        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getUser();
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

    public BHUser _getUser() throws PDOException {

        verifyInit();
        if (m_nativeObj== null) {
            throw new PDOException("Object is no longer valid");
        }
        try {
            NativePObject pobj = m_nativeObj.getRelatedInstance(com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_user);
            // Same conversion as _getReview, here for the user side of the relationship.
            return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e) {
            throw new PDOException(e);
        }
    }


    /**
     * Register this BHReviewToUser for cache clearing
     *
     */
    protected void register() {

        ((BHReviewToUserHomeImpl)BHReviewToUserHome.getInstance()).registerForCacheClearing(this);
    }

    /**
     * Unregister this BHReviewToUser instance.
     *
     */
    protected void unregister() {

        ((BHReviewToUserHomeImpl)BHReviewToUserHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Notify the home that this component was accessed, for cache clearing.
     *
     */
    protected void onAccess() {

        // Every failure is swallowed, including a null m_nativeObj or a failed home lookup, so
        // cache bookkeeping never breaks an accessor.
        try {
            BHReviewToUserHomeImpl homeImpl = (BHReviewToUserHomeImpl)BHReviewToUserHome.getInstance();
            // Notification happens only when the home has access tracking enabled and the native
            // object's clearing policy is not 2.
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                    homeImpl.onAccessForCacheClearing(this);
                }
            } catch (Exception ex) {}
    }

    /**
     * Get the primary key of this PDO.
     *
     * @return the component's primary key.
     *
     */
    public Object getPrimaryKey() throws PDOException {
    
        // Both ids come from the public getters, so building a key runs two access reports and
        // opens and closes two connections. Keys with equal ids compare equal.
        verifyInit();
        return new BHReviewToUserKey(
            getReviewId(), 
            getUserId()
            );
    }

    /**
     * Get state information about this PDO.
     *
     * @return EntityState instance for this entity.
     *
     */
    public EntityState getState(int stateFlag) throws PDOException {
    
        Object conn = null;
        try {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // Same wrapper sequence as the getters, around the state snapshot.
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
     * Get state information about this PDO.
     *
     * @return EntityState instance for this entity.
     *
     */
    public EntityState _getState(int stateFlag) throws PDOException {
    
        verifyInit();
        // Only flags 0 and 1 are accepted; for example, a flag of 2 throws before any state is
        // built.
        if (stateFlag < 0 || stateFlag > 1) {
            throw new PDOException("Invalid state stateFlag");
        }
        // The state constructor copies the current ids through the underscore getters, so no
        // second connection is opened.
        return new BHReviewToUserState(this, stateFlag);
    }

    /**
     * Set state information about this PDO, if allowed.
     *
     * @param state EntityState instance for this entity.
     *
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
     * Set state information about this PDO, if allowed.
     *
     * @param state EntityState instance for this entity.
     *
     */
    public void _setState(EntityState state) throws PDOException {
    
        verifyInit();
        // A null state also fails this test, because instanceof is false for null.
        if (!(state instanceof BHReviewToUserState)) {
            throw new PDOException("State object mismatch");
        }
        try {
            BHReviewToUserState st = (BHReviewToUserState)state;
            // A null id in the state means unspecified and skips the check. A non-null id must
            // match the stored one; for example, reviewId 5 against a stored 7 throws, so setState
            // can never change the key.
            if (st.getReviewId() != null && st.getReviewId().intValue() != _getReviewId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            if (st.getUserId() != null && st.getUserId().intValue() != _getUserId()) {
                throw new PDOException("Primary Key attribute mismatch");
            }
            // Nothing is added to either list, so the native setState receives empty attribute and
            // null-flag arrays.
            java.util.ArrayList nodeArray = new java.util.ArrayList();
            java.util.ArrayList nullArray = new java.util.ArrayList();
            int useDefault = 0;
            boolean isNull = false;

            m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
                                 StateUtil.toBooleanArray(nullArray));
        }
        catch (RuntimeException re) {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }


    /**
     * Gets the state of the BHReviewToUser in a String format suitable for
     * logging or debugging.
     *
     * @return a String with the current entity state information.
     *
     */
    public String toString() {
    
        // Each public getter reports access and opens its own connection, so toString can throw
        // PDOException or IllegalStateException when the entity is invalid or not initialized.
        StringBuffer sbuff = new StringBuffer("BHReviewToUser:");
        sbuff.append(" <reviewId=").append(getReviewId()).append(">");
        sbuff.append(" <userId=").append(getUserId()).append(">");
        return sbuff.toString();
    }
    
    /**
     * Verify that DataXtend was properly initialized.
     *
     * @exception IllegalStateException in case DataXtend was not
     * properly initialized or initialization has failed.
     *
     */
    private void verifyInit() throws IllegalStateException {

        /* If DataXtend is not initialized, throw an exception. */

        if (!com.adobe.versioncue.edgextend.internal.BHReviewToUserMDO.m_initialized) {

            // Reached only when the metadata flag says initialization has not completed; the
            // service manager's state picks the message.
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // State 1 yields the class-loader message; a null manager or any other state
                // yields the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                // The exceptions thrown just above are rethrown as they are, so the generic catch
                // does not replace their messages.
                throw ise;
            } catch (Exception e) {
                // Any other failure while querying the service manager is turned into
                // IllegalStateException carrying that failure's message.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }

}
