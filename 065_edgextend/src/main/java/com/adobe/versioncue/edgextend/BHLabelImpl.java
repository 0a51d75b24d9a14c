/*
 * Wraps a native persistent label record in a typed object with scalar attributes, links to a
 * project and an owner, and related collections of label-to-version entries and publish
 * executions. Every public accessor calls onAccess for cache clearing, takes a connection from
 * ConnectionFactoryHolder, delegates to its underscore twin and releases the connection in a
 * finally block. Each underscore twin calls verifyInit, rejects a null m_nativeObj, then reads or
 * writes the native object through a BHLabelMDO attribute descriptor. Lifecycle callbacks are
 * forwarded to the HookManager singleton, and bulk updates go through BHLabelState snapshots in
 * getState and setState.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHLabelMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

/**
 * Runtime exceptions pass through every accessor unchanged, and any other exception is wrapped in
 * a new PDOException, so callers see only PDOException or unchecked exceptions.
 */
public class BHLabelImpl extends PDOImpl implements BHLabel
{

  /**
   * Each lifecycle callback hands this object to the HookManager singleton. Only onDelete and
   * onPreCommit declare Exception, so a hook failure can abort a delete or a commit, while the
   * other three callbacks cannot pass checked exceptions on.
   */
  public void onCreate()
  {
    HookManager.getInstance().onCreate(this);
  }

  public void onDelete() throws java.lang.Exception
  {
    HookManager.getInstance().onDelete(this);
  }

  public void onPreCommit(int changeType) throws java.lang.Exception
  {
    // The changeType code from the persistence layer is passed through unchanged to the hook.
    HookManager.getInstance().onPreCommit(this, changeType);
  }

  public void onPostCommit(int changeType)
  {
    HookManager.getInstance().onPostCommit(this, changeType);
  }

  public void onRollback(int changeType)
  {
    HookManager.getInstance().onRollback(this, changeType);
  }

	/* Default constructor */
  public BHLabelImpl()
  {
    super();
  }
	/* Constructor */

  public BHLabelImpl(NativePObject pobj)
  {
    // Wraps an already existing native object by handing it to the superclass constructor.
    super(pobj);
  }

/* getId */
  public int getId() throws PDOException
  {
    // conn starts as null so the finally block can always call closeConnection, even when onAccess
    // or getConnection fails before a connection is assigned.
    Object conn = null;

    try{ 
      // onAccess runs before the connection is taken and swallows its own exceptions, so cache
      // bookkeeping never blocks the read.
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      // The connection is not passed to _getId; it is only held until the finally block releases
      // it, while the read itself goes through m_nativeObj.
      return _getId();
    } catch (RuntimeException re){
      // This clause sits ahead of the generic catch, so unchecked exceptions, PDOException
      // included, keep their type instead of being wrapped again.
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getId */
  public int _getId()  throws PDOException
  {
    // verifyInit throws IllegalStateException before the native object is touched when the label
    // metadata was never initialized.
    verifyInit();

    // A null native object means the wrapper can no longer be used, so it fails here instead of
    // with a NullPointerException on the next line.
    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try { 
      // The underscore variant skips onAccess and connection handling. _setState and getPrimaryKey
      // reach the id through this path or through getId.
      return m_nativeObj.getInt(BHLabelMDO.m_id);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getName */
  public String getName() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getName();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getName */
  public String _getName()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try { 
      // The string comes straight from the native object without any conversion.
      return m_nativeObj.getString(BHLabelMDO.m_name);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* setName */
  public void setName(String resultName) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setName(resultName);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setName */
  public void _setName(String resultName) throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      if (resultName == null) {
        // PDOException is unchecked, as toString shows, so this exception is rethrown unchanged by
        // the RuntimeException clause below. A name can therefore never be cleared to null.
        throw new PDOException("Null attribute parameter.");
      }
      // The write goes only to the native object; when it is persisted is left to the commit
      // callbacks.
      m_nativeObj.setString(BHLabelMDO.m_name, resultName);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getComment */
  public String getComment() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getComment();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getComment */
  public String _getComment()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try { 
      // The comment is read the same way as the name, with no null handling of its own.
      return m_nativeObj.getString(BHLabelMDO.m_comment);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* setComment */
  public void setComment(String resultComment) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setComment(resultComment);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setComment */
  public void _setComment(String resultComment) throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // As with the name, null is refused, so an empty string is the only way to blank the
      // comment.
      if (resultComment == null) {
        throw new PDOException("Null attribute parameter.");
      }
      m_nativeObj.setString(BHLabelMDO.m_comment, resultComment);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getProjectId */
  public Integer getProjectId() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getProjectId();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getProjectId */
  public Integer _getProjectId()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // The null flag is checked first, so an unset projectId comes back as null instead of going
      // through getInt. For example, a label without a project yields null, not a number.
      if (m_nativeObj.getNull(BHLabelMDO.m_projectId)) {
        return null;
      } else {
        // Only a set value is read as an int and boxed.
        return new Integer(m_nativeObj.getInt(BHLabelMDO.m_projectId));
      }
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getOwnerId */
  public Integer getOwnerId() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getOwnerId();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getOwnerId */
  public Integer _getOwnerId()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // This follows the same null-first rule as projectId, so an unset owner id returns null.
      if (m_nativeObj.getNull(BHLabelMDO.m_ownerId)) {
        return null;
      } else {
        return new Integer(m_nativeObj.getInt(BHLabelMDO.m_ownerId));
      }
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getSubmissionDate */
  public java.util.Date getSubmissionDate() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getSubmissionDate();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getSubmissionDate */
  public java.util.Date _getSubmissionDate()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try { 
      // getTime returns the stored submission time as a java.util.Date.
      return m_nativeObj.getTime(BHLabelMDO.m_submissionDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* setSubmissionDate */
  public void setSubmissionDate(java.util.Date resultSubmissionDate) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setSubmissionDate(resultSubmissionDate);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setSubmissionDate */
  public void _setSubmissionDate(java.util.Date resultSubmissionDate) throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // A null date is refused, so a submission date, once set through this setter, can only be
      // replaced and never removed.
      if (resultSubmissionDate == null) {
        throw new PDOException("Null attribute parameter.");
      }
      m_nativeObj.setTime(BHLabelMDO.m_submissionDate, resultSubmissionDate);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getGeneration */
  public int getGeneration() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getGeneration();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _getGeneration */
  public int _getGeneration()  throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try { 
      // There is no setter for the generation. _setState compares it against a snapshot to detect
      // a concurrent change.
      return m_nativeObj.getInt(BHLabelMDO.m_generation);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }

/* getProject */
  public BHProject getProject() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getProject();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }       

/* _getProject */
  public BHProject _getProject() throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {

      // The project is fetched as a native related instance and then turned into a typed wrapper
      // by PDOConverter.
      NativePObject pobj = m_nativeObj.getRelatedInstance(BHLabelMDO.m_project);
      // If the converter yields a different type, the cast throws ClassCastException, which the
      // RuntimeException clause rethrows unchanged.
      return (BHProject)PDOConverter.getInstance().convertToPDO(pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* setProject */
  public void setProject(BHProject pdo) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setProject(pdo);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setProject */
  public void _setProject(BHProject pdo) throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // Unlike the attribute setters, null is accepted here: it passes a null native object and so
      // clears the project link.
      NativePObject pobj = null;
      if (pdo != null) {
          // Only BHProjectImpl instances can be linked. Any other BHProject implementation fails
          // the cast with ClassCastException.
          pobj = ((BHProjectImpl)pdo).getPObject();
      }

      // Setting the relation replaces the previous project link on the native object.
      m_nativeObj.setRelatedInstance(BHLabelMDO.m_project, pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* getOwner */
  public BHUser getOwner() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getOwner();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }       

/* _getOwner */
  public BHUser _getOwner() throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {

      NativePObject pobj = m_nativeObj.getRelatedInstance(BHLabelMDO.m_owner);
      // The owner is resolved and converted in the same way as the project, and the result is cast
      // to BHUser.
      return (BHUser)PDOConverter.getInstance().convertToPDO(pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* setOwner */
  public void setOwner(BHUser pdo) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setOwner(pdo);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setOwner */
  public void _setOwner(BHUser pdo) throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // A null owner clears the link, just as a null project does in _setProject.
      NativePObject pobj = null;
      if (pdo != null) {
          // The owner must be a BHUserImpl so that its native object can be extracted.
          pobj = ((BHUserImpl)pdo).getPObject();
      }

      m_nativeObj.setRelatedInstance(BHLabelMDO.m_owner, pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* getLabelToVersions */
  public java.util.Collection getLabelToVersions() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getLabelToVersions();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }       

/* _getLabelToVersions */
  public java.util.Collection _getLabelToVersions() throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {

      // The label-to-version entries can only be read here: the native enumeration is converted
      // into a collection of typed wrappers in one step.
      NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHLabelMDO.m_labelToVersions);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* getPublishExecutions */
  public java.util.Collection getPublishExecutions() throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      return _getPublishExecutions();
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }       

/* _getPublishExecutions */
  public java.util.Collection _getPublishExecutions() throws PDOException
  {
    verifyInit();

    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {

      // The publish executions are read in the same way as the label-to-version entries.
      NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHLabelMDO.m_publishExecutions);
      return PDOConverter.getInstance().convertToPDOCollection(psEnum);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* setPublishExecutions */
  public void setPublishExecutions(java.util.Collection relCltn) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setPublishExecutions(relCltn);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setPublishExecutions */
  public void _setPublishExecutions(java.util.Collection relCltn) throws PDOException
  {
    verifyInit();

    // The null check on the argument comes before the validity check and outside the try, so a
    // null collection always reports this message, even on an invalid object.
    if (relCltn == null) {
      throw new PDOException("Null Collection parameter");
    }
    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // The whole collection is converted to a native array first, so an element the converter
      // cannot handle fails before anything is written.
      NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
      // The array is passed to the native object in a single setRelatedCollection call.
      m_nativeObj.setRelatedCollection(BHLabelMDO.m_publishExecutions, pobjs);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* addToPublishExecutions */
  public void addToPublishExecutions(BHPublishExecution pdo) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _addToPublishExecutions(pdo);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _addToPublishExecutions */
  public void _addToPublishExecutions(BHPublishExecution pdo) throws PDOException
  {
    verifyInit();

    // A null execution is rejected before the object's own validity is checked, matching the order
    // in _setPublishExecutions.
    if (pdo == null) {
      throw new PDOException("Null pdo parameter");
    }
    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      // The cast requires a BHPublishExecutionImpl; other implementations throw
      // ClassCastException.
      NativePObject pobj = ((BHPublishExecutionImpl)pdo).getPObject();

      // This adds one execution without touching the others already related to the label.
      this.m_nativeObj.addRelatedInstance(BHLabelMDO.m_publishExecutions, pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

/* removeFromPublishExecutions */
  public void removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException
  {
    Object conn = null;

    try{ 
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _removeFromPublishExecutions(pdo);
    } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _removeFromPublishExecutions */
  public void _removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException
  {
    verifyInit();

    // Null is refused here too, so the removal always names a concrete execution.
    if (pdo == null) {
      throw new PDOException("Null pdo parameter");
    }
    if (m_nativeObj == null) {
      throw new PDOException("Object is no longer valid");
    }

    try {
      NativePObject pobj = ((BHPublishExecutionImpl)pdo).getPObject();

      // This removes just this one native instance from the publish executions relation.
      this.m_nativeObj.removeRelatedInstance(BHLabelMDO.m_publishExecutions, pobj);
    } catch (RuntimeException re) {
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    }
  }          

  /* Interface methods */

  protected void register()
  {
    ((BHLabelHomeImpl)BHLabelHome.getInstance()).
			  registerForCacheClearing(this);
  }

  /**
   * This is the counterpart of register and drops this object from the home's cache-clearing
   * registry.
   */
  protected void unregister()
  {
    ((BHLabelHomeImpl)BHLabelHome.getInstance()).
			  unregisterForCacheClearing(this);
  }

  /**
   * Any exception is swallowed, so a null m_nativeObj, which would throw NullPointerException on
   * getClearingPolicy, never stops an accessor.
   */
  protected void onAccess()
  {
    try{
      final BHLabelHomeImpl homeImpl = 
	(BHLabelHomeImpl)BHLabelHome.getInstance();
      // Access is reported only when the home has on-access tracking enabled and the native
      // object's clearing policy is not 2.
      if (homeImpl.getOnAccessEnabled() && 
				  m_nativeObj.getClearingPolicy() != 2) {
        homeImpl.onAccessForCacheClearing(this);
      }
    } catch (Exception ex) {}
  }
  
/* getPrimaryKey */
  public Object getPrimaryKey() throws PDOException
  {
    // The key is built through the public getId, so it also runs onAccess and takes a connection.
    // For example, a label with id 42 gives a BHLabelKey equal to every other key holding 42.
    verifyInit();
    return new BHLabelKey(getId());
    }

  /* getState */
  public EntityState getState(int stateFlag) throws PDOException
  {
    Object conn = null;

    try{
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      // The snapshot is built through _getState while the connection is held.
      return _getState(stateFlag);
      } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

  public EntityState _getState(int stateFlag) throws PDOException
  {
    verifyInit();
    // Only flags 0 and 1 are accepted. For example, -1 or 2 throws before any snapshot is built.
    if ((stateFlag < 0) || (stateFlag > 1)) {
      throw new PDOException("Invalid state stateFlag");
    }
    // The snapshot is given this object and the flag; how it fills its fields is up to
    // BHLabelState.
    return new BHLabelState(this, stateFlag);
    }
    
/* setState */
  public void setState(EntityState state) throws PDOException
  {
    Object conn = null;

    try{
      onAccess();
      conn = ConnectionFactoryHolder.getConnection();
      _setState(state);
      } catch (RuntimeException re){
      throw re;
    } catch (Exception e) {
      throw new PDOException(e);
    } finally {
      ConnectionFactoryHolder.closeConnection(conn);
    }
  }

/* _setState */
  public void _setState(EntityState state) throws PDOException
  {
    verifyInit();

    // instanceof is false for null, so a null state also fails with this mismatch message.
    if (!(state instanceof BHLabelState)) {
      throw new PDOException("State object mismatch");
    }
    try {
      BHLabelState st = (BHLabelState)state;
      // A null id in the snapshot skips the check. Otherwise it must equal the live id: a snapshot
      // id of 7 against a label with id 8 throws.
      if (st.getId() != null && st.getId().intValue() != _getId()) {
        throw new PDOException("Primary Key attribute mismatch");
      }
      // This is an optimistic lock. A snapshot taken at generation 3 is refused once the label has
      // moved on to generation 4, and a null generation skips the check.
      if (st.getGeneration() != null && st.getGeneration().intValue() != _getGeneration()) {
        throw new PDOException("Optimistic control attribute mismatch");
      }

      // nodeArray and nullArray are built as parallel lists, one FALSE flag per attribute node,
      // and must stay the same length when attributes are added.
      java.util.ArrayList nodeArray = new java.util.ArrayList();
      java.util.ArrayList nullArray = new java.util.ArrayList();
      int useDefault = 0;
      boolean isNull = false;

      // Only name, comment and submission date are written back, and a null field leaves the
      // current value untouched. For example, a snapshot holding only a name produces one node and
      // one flag.
      if (st.getName() != null) {
        nodeArray.add(new com.melmera.container.internal.NativeAttrNode(BHLabelMDO.m_name, st.getName()));
        nullArray.add(StateUtil.FALSE);
        }
      if (st.getComment() != null) {
        nodeArray.add(new com.melmera.container.internal.NativeAttrNode(BHLabelMDO.m_comment, st.getComment()));
        nullArray.add(StateUtil.FALSE);
        }
      if (st.getSubmissionDate() != null) {
        nodeArray.add(new com.melmera.container.internal.NativeAttrNode(BHLabelMDO.m_submissionDate, st.getSubmissionDate()));
        nullArray.add(StateUtil.FALSE);
        }

      // All collected attributes are applied in a single native setState call after both arrays
      // are converted.
      m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray),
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
   * This compiles without a throws clause while calling getters that declare PDOException, so that
   * exception is unchecked, and a failing read propagates out of toString.
   */
  public String toString()
  {
    StringBuffer sbuff = new StringBuffer("BHLabel:");
    // Each getter here runs onAccess and opens and closes its own connection, so one toString call
    // makes seven separate accesses.
    sbuff.append(" <id=" ).append(getId()).append(">");
    sbuff.append(" <name=" ).append(getName()).append(">");
    sbuff.append(" <comment=" ).append(getComment()).append(">");
    // A missing project id is appended as the text null, giving "<projectId=null>".
    sbuff.append(" <projectId=" ).append(getProjectId()).append(">");
    sbuff.append(" <ownerId=" ).append(getOwnerId()).append(">");
    sbuff.append(" <submissionDate=" ).append(getSubmissionDate()).append(">");
    sbuff.append(" <generation=" ).append(getGeneration()).append(">");
    return sbuff.toString();
  }
  
  /**
   * When the metadata flag is unset, this always throws IllegalStateException. The message depends
   * on whether the service manager exists and reports state 1, or on why it could not be queried.
   */
  private void verifyInit() throws IllegalStateException {
    if (!BHLabelMDO.m_initialized) {
      try {
        com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = 
              com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
        if(ddcServiceMgr != null &&
          ddcServiceMgr.getState() == 1) {
          throw new IllegalStateException(
            "DataXtend unable to access initialized metadata: check class loader configuration");
        }
        throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
      } catch (IllegalStateException ise) {
        // This rethrow keeps the two messages above from being replaced by the generic clause
        // below.
        throw ise;
      } catch (Exception e) {
        // Any other failure while querying the service manager is reported with the cause's
        // message appended.
        throw new IllegalStateException(
        "DataXtend unable to determine initialization state: " + e.getMessage());
      }
    } 
  }
}
