/*
 * Provides a persistent message entity backed by a native object, with typed access to id,
 * generation, priority, subject, content, receiver id, send date, read flag and the receiver
 * relation. Each public accessor follows the same path: onAccess for cache-clearing bookkeeping,
 * open a connection from ConnectionFactoryHolder, delegate to the matching underscore method, then
 * close the connection in finally. The underscore methods assume the caller already holds a
 * connection. They check metadata initialization, reject a null native object, and read or write
 * one attribute keyed by a BHMessageMDO constant. Lifecycle callbacks are forwarded to the
 * HookManager singleton, and setState applies a whole snapshot after matching the id and
 * generation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHMessageMDO;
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

public class BHMessageImpl extends PDOImpl implements BHMessage
{
  /**
   * Passes this object to the shared HookManager; onDelete and onPreCommit let any exception
   * thrown by the hook propagate to the caller.
   */
  public void onCreate() {
    HookManager.getInstance().onCreate(this);
  }

  public void onDelete() throws Exception {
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


  public BHMessageImpl()
    { }

  /**
   * Wraps an already existing native object through the base class; the no-arg constructor leaves
   * that to the base class.
   */
  public BHMessageImpl(NativePObject pobj)
  {
    super(pobj);
  }

  /**
   * onAccess runs before the read so cache tracking records the access first. closeConnection runs
   * even when the read fails, and receives null if getConnection itself threw. Runtime exceptions
   * pass through unchanged, and checked ones are wrapped in PDOException.
   */
  public int getId() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getId();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * verifyInit throws an unchecked IllegalStateException when metadata is not loaded. A null
   * native object means this instance can no longer be used, so the read is refused rather than
   * risking a NullPointerException.
   */
  public int _getId() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getInt(BHMessageMDO.m_id);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  /**
   * The generation value is what _setState compares against to detect an outdated snapshot.
   */
  public int getGeneration() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getGeneration();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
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
      return m_nativeObj.getInt(BHMessageMDO.m_generation);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public int getPriority() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getPriority();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public int _getPriority() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getInt(BHMessageMDO.m_priority);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  /**
   * Opens and closes its own connection around _setPriority, like the getters do.
   */
  public void setPriority(int resultPriority)
    throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setPriority(resultPriority);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * A primitive int cannot be null, so unlike the subject and content setters there is no null
   * check.
   */
  public void _setPriority(int resultPriority) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      m_nativeObj.setInt(BHMessageMDO.m_priority, resultPriority);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public String getSubject() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getSubject();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public String _getSubject() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getString(BHMessageMDO.m_subject);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  /**
   * Exceptions from _setSubject pass through the same wrapping rules as the getters.
   */
  public void setSubject(String resultSubject)
    throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setSubject(resultSubject);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * PDOException must be unchecked, because toString calls getters that throw it without declaring
   * it. The null-parameter PDOException therefore leaves through the RuntimeException clause
   * without being wrapped again.
   */
  public void _setSubject(String resultSubject) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      if (resultSubject==null)
        throw new PDOException("Null attribute parameter.");
      m_nativeObj.setString(BHMessageMDO.m_subject, resultSubject);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public String getContent() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getContent();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Content is a text attribute read with getText rather than getString, and _setState writes it
   * separately from the other fields.
   */
  public String _getContent() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getText(BHMessageMDO.m_content);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public void setContent(String resultContent)
    throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setContent(resultContent);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * A null content value is rejected the same way as a null subject.
   */
  public void _setContent(String resultContent) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      if (resultContent==null)
        throw new PDOException("Null attribute parameter.");
      m_nativeObj.setText(BHMessageMDO.m_content, resultContent);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public int getReceiverId() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getReceiverId();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * This class offers only a getter for receiverId and writes the receiver through the relation
   * setters instead.
   */
  public int _getReceiverId() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getInt(BHMessageMDO.m_receiverId);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public java.util.Date getSendDate() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getSendDate();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * The send date is stored through the native time accessors getTime and setTime.
   */
  public java.util.Date _getSendDate() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getTime(BHMessageMDO.m_sendDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public void setSendDate(java.util.Date resultSendDate)
    throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setSendDate(resultSendDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * A null date is rejected before the native setTime is called.
   */
  public void _setSendDate(java.util.Date resultSendDate) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      if (resultSendDate==null)
        throw new PDOException("Null attribute parameter.");
      m_nativeObj.setTime(BHMessageMDO.m_sendDate, resultSendDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public short getIsRead() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getIsRead();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * The read flag is a short, not a boolean, so callers pass and compare numeric values.
   */
  public short _getIsRead() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      return m_nativeObj.getShort(BHMessageMDO.m_isRead);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  public void setIsRead(short resultIsRead)
    throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setIsRead(resultIsRead);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  public void _setIsRead(short resultIsRead) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      m_nativeObj.setShort(BHMessageMDO.m_isRead, resultIsRead);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }


  public BHUser getReceiver() throws PDOException {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getReceiver();
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  /**
   * Follows the receiver relation to the related native object, and PDOConverter turns it into its
   * entity wrapper. The cast assumes the converter returns a BHUser for this relation.
   */
  public BHUser _getReceiver() throws PDOException {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
   NativePObject pobj = m_nativeObj.getRelatedInstance(BHMessageMDO.m_receiver);
   return (BHUser) PDOConverter.getInstance().convertToPDO(pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }
  public void setReceiver(BHUser pdo) throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setReceiver(pdo);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * Passing null writes a null related instance. A non-null argument must be a BHUserImpl,
   * otherwise the cast fails with a ClassCastException that passes through unwrapped.
   */
  public void _setReceiver(BHUser pdo) throws PDOException
  {
    verifyInit();
    if (m_nativeObj == null) {
        throw new PDOException("Object is no longer valid");
    }
    try {
      NativePObject pobj = null;
      if (pdo != null) {
        pobj = ((BHUserImpl) pdo).getPObject();
      } 
      m_nativeObj.setRelatedInstance(BHMessageMDO.m_receiver, pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  /**
   * Adds this object to the home's cache-clearing list, and unregister removes it. Both cast the
   * home singleton to BHMessageHomeImpl.
   */
  protected void register() {
    ((BHMessageHomeImpl) BHMessageHome.getInstance()).registerForCacheClearing(this);
  }
  protected void unregister() {
    ((BHMessageHomeImpl) BHMessageHome.getInstance()).unregisterForCacheClearing(this);
  }

  /**
   * The home is notified only when access tracking is enabled and the clearing policy is not 2.
   * Every exception is swallowed, including one from a null native object, so bookkeeping failures
   * never stop the accessor that called onAccess.
   */
  @Override
  protected void onAccess() {
    BHMessageHomeImpl homeImpl = null;
    try {
      homeImpl = (BHMessageHomeImpl) BHMessageHome.getInstance();
      if ((homeImpl.getOnAccessEnabled()) && (m_nativeObj.getClearingPolicy() != 2)) {
        homeImpl.onAccessForCacheClearing(this);
      }
    } catch (Exception ex) {}
  }

  /**
   * Uses the public getId, so building a key also triggers onAccess and opens a connection.
   */
  public Object getPrimaryKey() throws PDOException {
    verifyInit();
    return new BHMessageKey(this.getId());
  }

  public EntityState getState(int stateFlag) throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        return _getState(stateFlag);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * Only flags 0 and 1 are accepted; for example, 2 or -1 throws "Invalid state stateFlag". The
   * snapshot itself is built by BHMessageState from this object.
   */
  public EntityState _getState(int stateFlag) throws PDOException
  {
    verifyInit();
    if (stateFlag < 0 || stateFlag > 1){
      throw new PDOException("Invalid state stateFlag");
    }
    return new BHMessageState (this, stateFlag);
  }

  public void setState(EntityState state) throws PDOException
  {
    Object conn = null;
    try {
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
        _setState(state);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException (e);
    }
    finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }
  /**
   * The id and generation are compared only when the snapshot carries them. For example, a
   * snapshot with generation 3 against a stored generation of 4 throws "Optimistic control
   * attribute mismatch" before anything is written.
   */
  public void _setState(EntityState state) throws PDOException
  {
    verifyInit();
    if (!(state instanceof BHMessageState))
      throw new PDOException("State object mismatch");
    try {
      BHMessageState st = (BHMessageState) state;
      // throw exception if the primary key or the generation is mismatched
      if (st.getId() != null && st.getId().intValue() != this._getId())
        throw new PDOException("Primary Key attribute mismatch");

      if (st.getGeneration() != null && st.getGeneration().intValue() != this._getGeneration())
        throw new PDOException("Optimistic control attribute mismatch");

      // The two lists stay parallel: each attribute node added gets exactly one FALSE null flag at
      // the same index, so the native setState can match them pairwise.
      ArrayList nodeArray = new ArrayList();
      ArrayList nullArray = new ArrayList();
      final int useDefault = 0;
      final boolean isNull = false;

      // Only the non-null snapshot fields are collected, so a null field leaves the stored value
      // unchanged in this bulk write.
      if (st.getPriority() != null){
        nodeArray.add(new NativeAttrNode(BHMessageMDO.m_priority, st.getPriority().intValue()));
        nullArray.add(StateUtil.FALSE);
      }

      if (st.getSubject() != null){
        nodeArray.add(new NativeAttrNode(BHMessageMDO.m_subject, st.getSubject()));
        nullArray.add(StateUtil.FALSE);
      }

      if (st.getSendDate() != null){
        nodeArray.add(new NativeAttrNode(BHMessageMDO.m_sendDate, st.getSendDate()));
        nullArray.add(StateUtil.FALSE);
      }

      if (st.getIsRead() != null){
        nodeArray.add(new NativeAttrNode(BHMessageMDO.m_isRead, st.getIsRead().shortValue()));
        nullArray.add(StateUtil.FALSE);
      }

      // Priority, subject, send date and read flag are written in one native call. This happens
      // before content is handled, so a content failure leaves them already written.
      m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));
   // Text attributes are set separately
      if (st.getContent() != null){
          this._setContent(st.getContent());
      } else if (!st.getIgnoreNulls()) {
          this._setContent(null);
      }
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

  /**
   * Each getter here opens its own connection and fires onAccess, and any PDOException from them
   * propagates out of toString. Content is not included in the output.
   */
  @Override
  public String toString() {
    StringBuffer sbuff = new StringBuffer("BHMessage:");
    sbuff.append(" <"+"id="+this.getId()+">");
    sbuff.append(" <"+"generation="+this.getGeneration()+">");
    sbuff.append(" <"+"priority="+this.getPriority()+">");
    sbuff.append(" <"+"subject="+this.getSubject()+">");
    sbuff.append(" <"+"receiverId="+this.getReceiverId()+">");
    sbuff.append(" <"+"sendDate="+this.getSendDate()+">");
    sbuff.append(" <"+"isRead="+this.getIsRead()+">");
    return sbuff.toString();
  }

  /**
   * Throws only when BHMessageMDO reports uninitialized metadata. A service manager in state 1
   * gets the class-loader message; no manager or any other state gets the not-initialized message.
   */
  private void verifyInit()
    throws IllegalStateException {

    if(!BHMessageMDO.m_initialized){
      try {
        DDCServiceMgr ddcServiceMgr =DDCServiceMgr.getInstance();
        if (ddcServiceMgr !=null && ddcServiceMgr.getState()==1){
          throw new IllegalStateException( "DataXtend unable to access initialized metadata: check class loader configuration" );
        }
        else {
          throw new IllegalStateException( "DataXtend has not been initialized or initialization has failed" );
        }
      }
      catch (IllegalStateException ise){
        throw ise;
      }
      catch (Exception e){
        throw new IllegalStateException( "DataXtend unable to determine initialization state: " + e.getMessage() );
      }
    }
  }
}
