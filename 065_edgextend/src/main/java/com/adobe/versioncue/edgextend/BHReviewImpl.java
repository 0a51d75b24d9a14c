/*
 * Wraps a native persistent object, held in the inherited m_nativeObj, as a typed review entity
 * with scalar attributes, single-valued links to asset versions and a user, and collections of
 * comments and review-to-user records. Most public methods follow one pattern: call onAccess, take
 * a connection from ConnectionFactoryHolder, delegate to the matching underscore method, and close
 * the connection in a finally block. The underscore methods do the real work: they run verifyInit,
 * reject an object whose native handle is gone, then read or write through the attribute keys in
 * BHReviewMDO, using PDOConverter to translate related native objects. Lifecycle callbacks go to
 * the HookManager singleton, and access tracking goes to BHReviewHomeImpl for cache clearing. Bulk
 * updates go through BHReviewState in _setState(EntityState), which checks key and generation
 * before writing.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHReviewMDO;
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
 * Entity implementation behind the BHReview interface; PDOImpl supplies m_nativeObj, getPObject
 * and the lifecycle contract these overrides plug into.
 */
public class BHReviewImpl extends PDOImpl implements BHReview {

    /**
     * Forwards creation to the HookManager singleton; unlike the accessors it neither calls
     * onAccess nor opens a connection.
     */
    public void onCreate(){
        HookManager.getInstance().onCreate(this);
    }

    /**
     * Declares Exception so anything the hook throws reaches the caller unchanged.
     */
    public void onDelete() throws Exception {
        HookManager.getInstance().onDelete(this);
    }

    /**
     * The changeType code is passed to the hook as received, without checking it here.
     */
    public void onPreCommit(int changeType) throws Exception {
        HookManager.getInstance().onPreCommit(this, changeType);
    }

    /**
     * Same forwarding as onPreCommit, but declares no checked exception.
     */
    public void onPostCommit(int changeType){
        HookManager.getInstance().onPostCommit(this, changeType);
    }

    public void onRollback(int changeType ){
        HookManager.getInstance().onRollback(this, changeType);
    }

    /**
     * Leaves all native object setup to PDOImpl's no-argument constructor.
     */
    public BHReviewImpl() {
        super();
    }

    /**
     * Wraps an existing native object, the path used when related objects are converted back into
     * entities.
     */
    public BHReviewImpl(NativePObject pobj){
        super(pobj);
    }

    /**
     * conn stays null if onAccess or getConnection fails, and closeConnection is still called with
     * it in the finally block.
     */
    public int getId() throws PDOException {
         Object conn = null;

        try {
             // onAccess runs before the connection is taken; it catches every exception itself, so
             // it can never abort the call.
             onAccess();
             // The connection is never handed to _getId; it is held only so the finally block can
             // close it after the read.
             conn = ConnectionFactoryHolder.getConnection();
             return _getId() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Does the read without connection handling, so code that already holds a connection, such as
     * _setState(EntityState), calls it directly.
     */
    public int _getId() throws PDOException {

         // Must run before any BHReviewMDO key is read, since those keys are only usable once
         // metadata is initialized.
         verifyInit();

         // A null native handle marks an entity that can no longer be used, so every operation
         // fails fast here.
         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             // Read as a primitive int with no getNull check, so the key is treated as never null.
             return m_nativeObj.getInt(BHReviewMDO.m_id);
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

    public String getComment() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getComment() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Returns null when the stored comment is null rather than asking the native object for a
     * string.
     */
    public String _getComment() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             // getNull has to be checked first; getString alone would not tell a stored null apart
             // from a value.
             if (m_nativeObj.getNull(BHReviewMDO.m_comment))
             {
                 return null;
             }
             else
             {
                 return ((String)m_nativeObj.getString(BHReviewMDO.m_comment));
             }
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

    public void setComment(String resultComment) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setComment(resultComment) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * A null argument clears the column with setNull, so setComment(null) followed by getComment()
     * returns null.
     */
    public void _setComment(String resultComment) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             if (resultComment == null)
             {
                 m_nativeObj.setNull(BHReviewMDO.m_comment);
             }
             else
             {
                 m_nativeObj.setString(BHReviewMDO.m_comment, (String) resultComment);
             }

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

    public Date getDeadline() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getDeadline() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Same null handling as _getComment, with the stored time cast to Date.
     */
    public Date _getDeadline() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             if (m_nativeObj.getNull(BHReviewMDO.m_deadline))
             {
                 return null;
             }
             else
             {
                 return ((Date)m_nativeObj.getTime(BHReviewMDO.m_deadline));
             }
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

    public void setDeadline(Date resultDeadline) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setDeadline(resultDeadline) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * A null deadline goes through setNull; any other Date is stored with setTime.
     */
    public void _setDeadline(Date resultDeadline) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             if (resultDeadline == null)
             {
                 m_nativeObj.setNull(BHReviewMDO.m_deadline);
             }
             else
             {
                 m_nativeObj.setTime(BHReviewMDO.m_deadline, (Date) resultDeadline);
             }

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

    public short getIsPrivate() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getIsPrivate() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Returned as a primitive short with no null check, so the attribute is read as always
     * present.
     */
    public short _getIsPrivate() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             return m_nativeObj.getShort(BHReviewMDO.m_isPrivate);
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

    public void setIsPrivate(short resultIsPrivate) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setIsPrivate(resultIsPrivate) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Takes a primitive, so there is no null path and every call writes a value.
     */
    public void _setIsPrivate(short resultIsPrivate) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             m_nativeObj.setShort(BHReviewMDO.m_isPrivate, (short) resultIsPrivate);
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
     * Read-only here: this class has no setter for this id, only the related-object methods
     * setReviewedVersion and getReviewedVersion.
     */
    public Integer getReviewedVersionId() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getReviewedVersionId() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    public Integer _getReviewedVersionId() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             if (m_nativeObj.getNull(BHReviewMDO.m_reviewedVersionId))
             {
                 return null;
             }
             else
             {
                 // Boxed so a stored null can be returned as null; for example a stored 12 comes
                 // back as Integer 12.
                 return ((Integer)new Integer(m_nativeObj.getInt(BHReviewMDO.m_reviewedVersionId)));
             }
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

    public Integer getReviewVersionId() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getReviewVersionId() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Same as _getReviewedVersionId but for the separate reviewVersionId column.
     */
    public Integer _getReviewVersionId() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             if (m_nativeObj.getNull(BHReviewMDO.m_reviewVersionId))
             {
                 return null;
             }
             else
             {
                 return ((Integer)new Integer(m_nativeObj.getInt(BHReviewMDO.m_reviewVersionId)));
             }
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

    public String getState() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getState() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Read with no getNull check, unlike comment and deadline, because the setter never stores
     * null.
     */
    public String _getState() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             return m_nativeObj.getString(BHReviewMDO.m_state);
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

    public void setState(String resultState) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setState(resultState) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * PDOException is unchecked, since toString calls the throwing getters without declaring it,
     * so the exception raised for null passes through the RuntimeException clause unwrapped.
     */
    public void _setState(String resultState) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             // Unlike comment and deadline, state cannot be cleared: null is rejected instead of
             // mapped to setNull.
             if (resultState == null)
             {
                 throw new PDOException("Null attribute parameter.");
             }
             else
             {
                 m_nativeObj.setString(BHReviewMDO.m_state, (String) resultState);
             }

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

    public int getGeneration() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getGeneration() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Read-only version counter; _setState(EntityState) compares it with the generation carried in
     * a state object.
     */
    public int _getGeneration() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             return m_nativeObj.getInt(BHReviewMDO.m_generation);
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

    public int getOwnerid() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getOwnerid() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Read-only owner id; the owner itself is changed through setOwner.
     */
    public int _getOwnerid() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             return m_nativeObj.getInt(BHReviewMDO.m_ownerid);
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

    public BHAssetVersion getReviewedVersion() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getReviewedVersion() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Fetches the related native object and lets PDOConverter wrap it as a BHAssetVersion entity.
     */
    public BHAssetVersion _getReviewedVersion() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject pobj = (NativePObject) m_nativeObj.getRelatedInstance(BHReviewMDO.m_reviewedVersion);
             return (BHAssetVersion) PDOConverter.getInstance().convertToPDO(pobj);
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

    public void setReviewedVersion(BHAssetVersion pdo) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setReviewedVersion(pdo) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * A null argument passes null to setRelatedInstance, unlinking the version; a non-null one
     * must be a BHAssetVersionImpl.
     */
    public void _setReviewedVersion(BHAssetVersion pdo) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {

            NativePObject pobj = null;

            if (pdo != null)
            {
                // The cast throws ClassCastException for any other BHAssetVersion implementation,
                // and that exception is rethrown unwrapped.
                pobj = ((BHAssetVersionImpl) pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(BHReviewMDO.m_reviewedVersion, pobj);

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

    public BHAssetVersion getReviewVersion() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getReviewVersion() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Follows the reviewVersion link, which is separate from the reviewedVersion link read by
     * _getReviewedVersion.
     */
    public BHAssetVersion _getReviewVersion() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject pobj = (NativePObject) m_nativeObj.getRelatedInstance(BHReviewMDO.m_reviewVersion);
             return (BHAssetVersion) PDOConverter.getInstance().convertToPDO(pobj);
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

    public void setReviewVersion(BHAssetVersion pdo) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setReviewVersion(pdo) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Same unlink-on-null behaviour as _setReviewedVersion, applied to the reviewVersion link.
     */
    public void _setReviewVersion(BHAssetVersion pdo) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {

            NativePObject pobj = null;

            if (pdo != null)
            {
                pobj = ((BHAssetVersionImpl) pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(BHReviewMDO.m_reviewVersion, pobj);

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

    public BHUser getOwner() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getOwner() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Converts the native owner object into a BHUser entity through PDOConverter.
     */
    public BHUser _getOwner() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject pobj = (NativePObject) m_nativeObj.getRelatedInstance(BHReviewMDO.m_owner);
             return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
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

    public void setOwner(BHUser pdo) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setOwner(pdo) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * A null user unlinks the owner; a non-null one must be a BHUserImpl so its native object can
     * be taken.
     */
    public void _setOwner(BHUser pdo) throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {

            NativePObject pobj = null;

            if (pdo != null)
            {
                pobj = ((BHUserImpl) pdo).getPObject();
            }

            m_nativeObj.setRelatedInstance(BHReviewMDO.m_owner, pobj);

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

    public Collection getComments() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getComments() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Converts the native enumeration of related comments into a collection of entities in one
     * step.
     */
    public Collection _getComments() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHReviewMDO.m_comments);
             return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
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

    public void setComments(Collection relCltn) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setComments(relCltn) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Hands the whole collection, converted to a native array, to setRelatedCollection at once;
     * use addToComments or removeFromComments to change one entry.
     */
    public void _setComments(Collection relCltn) throws PDOException{

         verifyInit();

         // Checked before the validity check, so a null collection is reported as such even on an
         // invalid entity.
         if (relCltn == null)
         {
             throw new PDOException("Null Collection parameter");
         }

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray((Collection) relCltn);
             m_nativeObj.setRelatedCollection(BHReviewMDO.m_comments, pobjs);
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

    public void addToComments(BHReviewComment pdo) throws PDOException{
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _addToComments(pdo) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Links one comment; the argument must be a BHReviewCommentImpl, and null is rejected with a
     * PDOException.
     */
    public void _addToComments(BHReviewComment pdo) throws PDOException {

         verifyInit();

         if (pdo == null)
         {
             throw new PDOException("Null pdo parameter");
         }

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject pobj = ((BHReviewCommentImpl) pdo).getPObject();
             m_nativeObj.addRelatedInstance(BHReviewMDO.m_comments, pobj);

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
    public void removeFromComments(BHReviewComment pdo) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _removeFromComments(pdo) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Mirror of _addToComments that unlinks one comment through removeRelatedInstance.
     */
    public void _removeFromComments(BHReviewComment pdo) throws PDOException {

         verifyInit();

         if (pdo == null)
         {
             throw new PDOException("Null pdo parameter");
         }

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativePObject pobj = ((BHReviewCommentImpl) pdo).getPObject();
             m_nativeObj.removeRelatedInstance(BHReviewMDO.m_comments, pobj);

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

    public Collection getReviewToUser() throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getReviewToUser() ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Read-only here: this class offers no setter, add or remove for the reviewToUser relation.
     */
    public Collection _getReviewToUser() throws PDOException {

         verifyInit();

         if (m_nativeObj == null)
         {
             throw new PDOException("Object is no longer valid");
         }

         try
         {
             NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHReviewMDO.m_reviewToUser);
             return (Collection) PDOConverter.getInstance().convertToPDOCollection(psEnum);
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
     * Registers this instance with the home singleton so it takes part in cache clearing;
     * unregister undoes it.
     */
    protected void register() {
        ((BHReviewHomeImpl) BHReviewHome.getInstance()).registerForCacheClearing(this);
    }

    protected void unregister() {
        ((BHReviewHomeImpl) BHReviewHome.getInstance()).unregisterForCacheClearing(this);
    }

    /**
     * Every exception, including a NullPointerException from a missing native handle, is swallowed
     * so that tracking never blocks an accessor.
     */
    @Override
    protected void onAccess() {
        // notify the home only when access handling is enabled and the clearing policy is not 2
        try {
            BHReviewHomeImpl homeImpl = (BHReviewHomeImpl) BHReviewHome.getInstance();
            // Tracking happens only when the home enables it and the native object's clearing
            // policy is not 2.
            if (homeImpl.getOnAccessEnabled() && m_nativeObj.getClearingPolicy() != 2) {
                homeImpl.onAccessForCacheClearing(this);
            }
        }
        catch (Exception ex) {
            // ignore
        }
    }
    /**
     * Builds the key from getId, the public path, so it also triggers onAccess and opens and
     * closes a connection.
     */
    public Object getPrimaryKey() throws PDOException {

         verifyInit();

        return new BHReviewKey(getId() );
    }

    /**
     * Overload of the string getState: returns a snapshot object rather than the state attribute.
     */
    public EntityState getState(int stateFlag) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             return _getState(stateFlag) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }
    public EntityState _getState(int stateFlag) throws PDOException {
        verifyInit();
        // Only flags 0 and 1 are accepted; for example -1 or 2 raises "Invalid state stateFlag".
        if ((stateFlag < 0) || (stateFlag > 1))
        {
            throw new PDOException("Invalid state stateFlag");
        }

        // The flag is passed to BHReviewState unchanged; how it shapes the snapshot is decided
        // there.
        return new BHReviewState(this, stateFlag);

    }

    public void setState(EntityState state) throws PDOException {
         Object conn = null;

        try {
             onAccess();
             conn = ConnectionFactoryHolder.getConnection();
             _setState(state) ;
         } catch (RuntimeException re) {
             throw re;
         } catch (Exception e) {
             throw new PDOException(e);
         } finally {
             ConnectionFactoryHolder.closeConnection(conn);
         }
    }

    /**
     * Applies a BHReviewState in one native call after checking its type, primary key and
     * generation.
     */
    public void _setState(EntityState state) throws PDOException {

        verifyInit();

        if (!(state instanceof BHReviewState))
        {
            throw new PDOException ("State object mismatch");
        }

        try
        {
            BHReviewState st = (BHReviewState) state;

            // A null id in the state skips this check; a state carrying id 5 applied to an entity
            // with id 7 throws.
            if (st.getId() != null && st.getId().intValue() != _getId())
            {
                throw new PDOException("Primary Key attribute mismatch");
            }

            // Optimistic check: a state built at generation 3 fails once the stored generation has
            // moved to 4.
            if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration())
            {
                throw new PDOException("Optimistic control attribute mismatch");
            }

            // index keeps nodeArray and nullArray in step, so the null flag at position i always
            // describes the node at position i.
            int index = 0;
            ArrayList nodeArray = new ArrayList();
            ArrayList nullArray = new ArrayList();
            boolean isNull = false;

            // With ignoreNulls set, a null comment is left out of both arrays; otherwise it is
            // sent with a TRUE null flag.
            if (st.getComment() != null)
            {
                // Non-Null Attribute
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_comment, (String) st.getComment()));
                nullArray.add(index, StateUtil.FALSE);
                index++;
            }
            else if (!st.getIgnoreNulls())
            {
                // The 0 is only a placeholder value; the TRUE flag written next tells the native
                // object to store null.
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_comment, 0));
                nullArray.add(index, StateUtil.TRUE);
                index++;
            }

            // Example: comment "ok", deadline null, ignoreNulls false, isPrivate 1 and state null
            // produce three nodes, comment, deadline and isPrivate, with flags FALSE, TRUE, FALSE,
            // and index ends at 3.
            if (st.getDeadline() != null)
            {
                // Non-Null Attribute
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_deadline, (Date) st.getDeadline()));
                nullArray.add(index, StateUtil.FALSE);
                index++;
            }
            else if (!st.getIgnoreNulls())
            {
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_deadline, 0));
                nullArray.add(index, StateUtil.TRUE);
                index++;
            }

            // isPrivate and state have no null branch, so a null value is always left out,
            // whatever ignoreNulls says.
            if (st.getIsPrivate() != null)
            {
                // Non-Null Attribute
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_isPrivate, (short) st.getIsPrivate().shortValue()));
                nullArray.add(index, StateUtil.FALSE);
                index++;
            }

            if (st.getState() != null)
            {
                // Non-Null Attribute
                nodeArray.add(index, new NativeAttrNode(BHReviewMDO.m_state, (String) st.getState()));
                nullArray.add(index, StateUtil.FALSE);
                index++;
            }

            // The id, generation and foreign-key ids are never part of the arrays, so a state
            // object cannot change them.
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
    @Override
    public String toString(){
        // Goes through the public getters, so each field read calls onAccess and opens and closes
        // its own connection, nine in all.
        StringBuffer sbuff = new StringBuffer();

        sbuff.append("BHReview:");
        sbuff.append(" <id=").append(getId()).append(">");
        // A null comment or deadline is appended as the text null, for example " <comment=null>".
        sbuff.append(" <comment=").append(getComment()).append(">");
        sbuff.append(" <deadline=").append(getDeadline()).append(">");
        sbuff.append(" <isPrivate=").append(getIsPrivate()).append(">");
        sbuff.append(" <reviewedVersionId=").append(getReviewedVersionId()).append(">");
        sbuff.append(" <reviewVersionId=").append(getReviewVersionId()).append(">");
        sbuff.append(" <state=").append(getState()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        sbuff.append(" <ownerid=").append(getOwnerid()).append(">");

        return sbuff.toString();
    }
    /**
     * Verify DDC is initialized and metadata classes loaded.
     * This should be called before static fields in BHReviewMDO are referenced.
     */
    private void verifyInit() throws IllegalStateException {
        // Does nothing once metadata is initialized; otherwise it always throws, choosing the
        // message from the service manager's state.
        if (!BHReviewMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // A manager in state 1 gets the class-loader message; a missing manager or any
                // other state gets the not-initialized message.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception e) {
                // Any other failure while asking the manager for its state is reported with that
                // failure's message attached.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
}
