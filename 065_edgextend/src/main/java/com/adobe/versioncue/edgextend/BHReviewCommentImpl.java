/*
 * Persistent review-comment object whose attributes live in a native object and are addressed by
 * BHReviewCommentMDO descriptors. Each public accessor follows one pattern: call onAccess so the
 * home can do cache-clearing bookkeeping, open a connection through ConnectionFactoryHolder,
 * delegate to the underscore-prefixed worker, and close the connection in finally. Each worker
 * first runs verifyInit, refuses a null native object, then reads or writes one attribute or
 * relation. Runtime exceptions pass through unchanged, other exceptions are wrapped in
 * PDOException. Lifecycle events are forwarded to the HookManager singleton, and the home
 * singleton is cast to BHReviewCommentHomeImpl for cache registration.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHReviewCommentMDO;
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
import java.util.Date;

public class BHReviewCommentImpl
    extends PDOImpl
    implements BHReviewComment
{
    /**
     * Lifecycle callbacks hand this object, plus the change type where there is one, to the shared
     * HookManager. Exceptions from the delete and pre-commit hooks propagate to whoever triggered
     * the event.
     */
    public void onCreate()
    {
        com.adobe.versioncue.edgextend.HookManager.getInstance().onCreate(this);
    }
    
    public void onDelete()
        throws Exception
    {
        com.adobe.versioncue.edgextend.HookManager.getInstance().onDelete(this);
    }
    
    public void onPreCommit(int changeType)
        throws Exception
    {
        com.adobe.versioncue.edgextend.HookManager.getInstance().onPreCommit(this,changeType);
    }
    
    public void onPostCommit(int changeType)
    {
        com.adobe.versioncue.edgextend.HookManager.getInstance().onPostCommit(this,changeType);
    }
    
    public void onRollback(int changeType)
    {
        com.adobe.versioncue.edgextend.HookManager.getInstance().onRollback(this,changeType);
    }
    
    // default constructor
    public BHReviewCommentImpl()
    {}
    
    // constructor for native use
    public BHReviewCommentImpl(NativePObject pobj)
    {
        super(pobj);
    }
    
    public int getId() throws PDOException
    {
	// Starts as null so that the finally block can still call closeConnection if getConnection
	// itself fails.
	Object conn = null;
	try
	{
	    // onAccess runs before the connection is opened and swallows its own errors, so cache
	    // bookkeeping cannot stop the read.
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getId();
	}
    catch (RuntimeException re)
    {
    	// Rethrown as is so that the Exception handler below only wraps the remaining exceptions.
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public int _getId() throws PDOException
    {
	// verifyInit throws IllegalStateException when metadata is not initialized; being unchecked,
	// it leaves this method without being wrapped.
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Read as a primitive int with no null check, unlike the nullable userId.
	    return m_nativeObj.getInt(BHReviewCommentMDO.m_id);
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

    public int getReviewId() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getReviewId();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public int _getReviewId() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    return m_nativeObj.getInt(BHReviewCommentMDO.m_reviewId);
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

    public Integer getUserId() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getUserId();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public Integer _getUserId() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Null is tested before getInt so that a null attribute comes back as a null Integer
	    // rather than a number.
	    if (m_nativeObj.getNull(BHReviewCommentMDO.m_userId))
	    {
		return null;
	    }
	    else
	    {
		return new Integer(m_nativeObj.getInt(BHReviewCommentMDO.m_userId));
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

    public String getComment() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getComment();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public String _getComment() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Comment is a nullable text attribute, read with getText rather than getString.
	    if (m_nativeObj.getNull(BHReviewCommentMDO.m_comment))
	    {
		return null;
	    }
	    else
	    {
		return m_nativeObj.getText(BHReviewCommentMDO.m_comment);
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

    public void setComment(String resultComment) throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setComment(resultComment);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public void _setComment(String resultComment) throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // A null argument clears the attribute with setNull. Comment is the only plain attribute
	    // here whose setter accepts null.
	    if (resultComment == null)
		m_nativeObj.setNull(BHReviewCommentMDO.m_comment);
	    else
	    {
		m_nativeObj.setText(BHReviewCommentMDO.m_comment,resultComment);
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

    public Date getModificationDate() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getModificationDate();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public Date _getModificationDate() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    return m_nativeObj.getTime(BHReviewCommentMDO.m_modificationDate);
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

    public void setModificationDate(Date resultModificationDate) throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setModificationDate(resultModificationDate);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public void _setModificationDate(Date resultModificationDate) throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Modification date is mandatory, so a null argument throws a PDOException instead of
	    // clearing the attribute.
	    if (resultModificationDate != null)
		m_nativeObj.setTime(BHReviewCommentMDO.m_modificationDate,resultModificationDate);
	    else
	    {
		throw new PDOException("Null attribute parameter.");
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

    public String getUsername() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getUsername();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public String _getUsername() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Username is returned straight from getString, with no separate null test.
	    return m_nativeObj.getString(BHReviewCommentMDO.m_username);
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

    public void setUsername(String resultUsername) throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setUsername(resultUsername);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public void _setUsername(String resultUsername) throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Like the modification date, username rejects null with a PDOException.
	    if (resultUsername != null)
		m_nativeObj.setString(BHReviewCommentMDO.m_username,resultUsername);
	    else
	    {
		throw new PDOException("Null attribute parameter.");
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

    public int getGeneration() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getGeneration();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public int _getGeneration() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Generation has a getter but no setter here. _setState compares it against the incoming
	    // state as an optimistic-control check.
	    return m_nativeObj.getInt(BHReviewCommentMDO.m_generation);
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

    public BHReview getReview() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getReview();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public BHReview _getReview() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // The related review is fetched as a native object and turned into its PDO through the
	    // shared PDOConverter. The result is cast to BHReview.
	    NativePObject pobj = m_nativeObj.getRelatedInstance(BHReviewCommentMDO.m_review);
	    return (BHReview) PDOConverter.getInstance().convertToPDO(pobj);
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

    public void setReview(BHReview pdo) throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setReview(pdo);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public void _setReview(BHReview pdo) throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    NativePObject pobj = null;
	    // A null argument passes a null native object and so clears the relation. A non-null
	    // argument must be a BHReviewImpl, otherwise the cast throws ClassCastException.
	    if (pdo != null)
		pobj = ((BHReviewImpl) pdo).getPObject();
	    m_nativeObj.setRelatedInstance(BHReviewCommentMDO.m_review,pobj);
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

    public BHUser getUser() throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getUser();
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public BHUser _getUser() throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    // Same conversion as _getReview, applied to the user relation.
	    NativePObject pobj = m_nativeObj.getRelatedInstance(BHReviewCommentMDO.m_user);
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

    public void setUser(BHUser pdo) throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setUser(pdo);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }
    
    public void _setUser(BHUser pdo) throws PDOException
    {
	verifyInit();
	if (m_nativeObj == null)
	    throw new PDOException("Object is no longer valid");
	
	try
	{
	    NativePObject pobj = null;
	    // Null clears the user relation. Any other value must be a BHUserImpl to supply its native
	    // object.
	    if (pdo != null)
		pobj = ((BHUserImpl) pdo).getPObject();
	    m_nativeObj.setRelatedInstance(BHReviewCommentMDO.m_user,pobj);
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

    protected void register()
    {
	// register and unregister add this object to, and remove it from, the home's cache-clearing
	// set.
	BHReviewCommentHome home = 
	    com.adobe.versioncue.edgextend.BHReviewCommentHome.getInstance();
	((BHReviewCommentHomeImpl) home).registerForCacheClearing(this);
    }

    protected void unregister()
    {
	BHReviewCommentHome home = 
	    com.adobe.versioncue.edgextend.BHReviewCommentHome.getInstance();
    ((BHReviewCommentHomeImpl) home).unregisterForCacheClearing(this);
    }

    /**
     * The home is told about the access only when its access tracking is enabled and the native
     * object's clearing policy is not 2. Every exception is swallowed, including the one raised
     * when the native object is null, so the calling accessor goes on to its own validity check.
     */
    protected void onAccess()
    {
	try
	{
	BHReviewCommentHomeImpl homeImpl = 
	    (BHReviewCommentHomeImpl) com.adobe.versioncue.edgextend.BHReviewCommentHome.getInstance();
	if (homeImpl.getOnAccessEnabled() && 
	    (m_nativeObj.getClearingPolicy() != 2))
	    homeImpl.onAccessForCacheClearing(this);
	}
	catch(Exception ex)
	{
	}
    }

    public Object getPrimaryKey()
	throws PDOException
    {
	// The key is built through the public getId, so this also triggers onAccess and opens and
	// closes a connection.
	verifyInit();
	return new BHReviewCommentKey(this.getId()); 
    }

    public EntityState getState(int stateFlag)
	throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    return _getState(stateFlag);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
	{
	    throw new PDOException(e);
	}
	finally
	{
	    ConnectionFactoryHolder.closeConnection(conn);
	}
    }

    public EntityState _getState(int stateFlag)
	throws PDOException
    {
	verifyInit();
	// Only flags 0 and 1 are accepted. For example, -1 or 2 throws, while 1 builds a
	// BHReviewCommentState snapshot of this object.
	if (stateFlag < 0 ||
	    stateFlag > 1)
	    throw new PDOException("Invalid state stateFlag");
	else
	    return new BHReviewCommentState(this,stateFlag);
    }

    public void setState(EntityState state)
	throws PDOException
    {
	Object conn = null;
	try
	{
	    onAccess();
	    conn = ConnectionFactoryHolder.getConnection();
	    _setState(state);
	}
    catch (RuntimeException re)
    {
    	throw re;
    }
	catch (Exception e)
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
	// The state must be a BHReviewCommentState, otherwise it is rejected before any attribute is
	// touched.
	if (!(state instanceof BHReviewCommentState))
	    throw new PDOException("State object mismatch");
	try
	{
	    BHReviewCommentState st = 
		(BHReviewCommentState) state;
		// When the state carries an id, it must equal this object's id. For example, a state with
		// id 7 applied to object 5 throws. A null id skips the check.
		if ((st.getId() != null) &&
		    (st.getId().intValue() != this._getId()))
		    throw new PDOException("Primary Key attribute mismatch");
		// A non-null generation in the state must match the current one, so a state read at
		// generation 3 cannot be applied after the object has moved to 4.
		if ((st.getGeneration() != null) &&
		    (st.getGeneration().intValue() != this._getGeneration()))
		    throw new PDOException("Optimistic control attribute mismatch");
	    // nodeArray and nullArray are filled in step: each attribute added to nodeArray gets a
	    // FALSE null flag at the same index.
	    ArrayList nodeArray = new ArrayList();
	    ArrayList nullArray = new ArrayList();
	    int useDefault = 0;
	    boolean isNull = false;
	    // Only non-null modification date and username are added, so null values in the state
	    // leave those attributes unchanged.
	    if (st.getModificationDate() != null)
	    {
		nodeArray.add(new NativeAttrNode
		    (BHReviewCommentMDO.m_modificationDate,
		     st.getModificationDate()));
		nullArray.add(StateUtil.FALSE);
	    }
	    if (st.getUsername() != null)
	    {
		nodeArray.add(new NativeAttrNode
		    (BHReviewCommentMDO.m_username,
		     st.getUsername()));
		nullArray.add(StateUtil.FALSE);
	    }
	    // Both collected attributes are written together in a single native setState call.
	    m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
		// Comment is applied after the batch, through its own setter. A non-null value is set. A
		// null value clears the comment only when the state does not ignore nulls, otherwise the
		// comment is left as it was.
		if (st.getComment() != null)
		    this._setComment(st.getComment());
		else if (!st.getIgnoreNulls())
		    this._setComment(null);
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

    public String toString()
    {
	// Each getter opens and closes its own connection, and any getter failure leaves toString with
	// that exception. The comment text is not included.
	StringBuffer sbuff = new StringBuffer("BHReviewComment:"); 
	sbuff.append(" <id=").append(this.getId()).append(">");
	sbuff.append(" <reviewId=").append(this.getReviewId()).append(">");
	sbuff.append(" <userId=").append(this.getUserId()).append(">");
	sbuff.append(" <modificationDate=").append(this.getModificationDate()).append(">");
	sbuff.append(" <username=").append(this.getUsername()).append(">");
	sbuff.append(" <generation=").append(this.getGeneration()).append(">");
	return sbuff.toString();
    }

    /**
     * Returns quietly when metadata is initialized. Otherwise it always throws
     * IllegalStateException, choosing the message from the service manager.
     */
    private void verifyInit() throws IllegalStateException
    {
	if (BHReviewCommentMDO.m_initialized == false)
	{
	    // Initialization status is inconsistent. Determine the cause to provide better informational message.
	    try
	    {
		DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
		// A missing manager or a state other than 1 means the service was not initialized. If the
		// service is up but the metadata flag is still false, the second message is used.
		if (ddcServiceMgr == null ||
		    ddcServiceMgr.getState() != 1)
		    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
		throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
	    }
	    catch (IllegalStateException ise)
	    {
		// Rethrown unchanged so the generic handler below does not replace the chosen message.
		throw ise;
	    }
	    catch (Exception e)
	    {
		// Should not occur
		throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
	    }
	}
    }
}
