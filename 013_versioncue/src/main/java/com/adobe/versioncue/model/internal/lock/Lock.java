/*
 * Wraps a persisted BHLock record as the model's lock object, and exposes its token, asset, owner,
 * depth, scope, timeouts, owner comment and asset URL. Every accessor reaches the record through
 * _getLock and turns a PDOException into a ModelException via handleException. Setters first call
 * assertWriteInvariant, and depth and scope values are checked before they are stored. The
 * relative and absolute timeouts are kept in step by setupTimeOut, and isExpired compares the
 * absolute one with the system clock. setAssetURL writes the URL, its hash and its MD5 digest
 * together, so the three stored values always describe the same path.
 */
package com.adobe.versioncue.model.internal.lock;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URIUtil;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHLock;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.MD5Strategy;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public class Lock extends ModelObject implements ILock, IPersistenceHook {

  /**
   * The PDO must be a BHLock, because every accessor casts it through _getLock.
   */
  public Lock(PDO pdo)
  {
    super(pdo);
  }

  public LockToken getIdent() throws ModelException {
    try {
      // The stored identification string is parsed back into a LockToken, which is the same string
      // form that setIdent writes.
      return LockToken.valueOf(_getLock().getIdentification());
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public IAssetIdentity getAssetIdentity() throws ModelException {
    try {
      BHAsset pdo = _getLock().getAsset();
      // The stored BHAsset is wrapped by WrapManager and cast to IAsset, so the identity returned
      // is the asset model object itself.
      return (IAsset) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public int getDepth() throws ModelException {
    try {
      return _getLock().getDepth();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public int getScope() throws ModelException {
    try {
      return _getLock().getScope();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public IUser getOwner() throws ModelException {
    try {
      BHUser pdo = _getLock().getOwner();
      return (IUser) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  /**
   * Returns a timeout in ms relative to the time of the request. Returns -1 if
   * there is no timeout
   */
  public long getTimeoutRel() throws ModelException {
    try {
      // The stored BigDecimal is narrowed with longValue, so any fractional part is dropped.
      return _getLock().getTimeout().longValue();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public Date getTimeoutAbs() throws ModelException {
    try {
      return _getLock().getTimeoutAbs();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setIdent(LockToken ident) throws ModelException {
    assertWriteInvariant();
    try {
      // A null token clears the identification; otherwise the token's string form is stored.
      if (ident == null)
        _getLock().setIdentification(null);
      else
        _getLock().setIdentification(ident.toString());
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setAssetIdentity(IAssetIdentity assetIdentity)
      throws ModelException {
    assertWriteInvariant();
    try {
      // The identity is resolved to an IAsset and unwrapped to its BHAsset for the stored
      // relation. For a non-null identity, the URL fields are then filled from its URI path, so
      // the relation and the URL fields name the same asset.
      IAsset asset = IdentityResolver.resolve(assetIdentity);
      BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(asset);
      _getLock().setAsset(pdo);
      // set the IO one
      if(assetIdentity != null)
        setAssetURL(assetIdentity.getURI().getPath());
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setDepthSelf() throws ModelException {
    assertWriteInvariant();
    // Each of these three shorthands delegates to setDepth, which checks the write invariant and
    // the value again.
    setDepth(ILock.DEPTH_SELF);
  }

  public void setDepthDirectDescendants() throws ModelException {
    assertWriteInvariant();
    setDepth(ILock.DEPTH_DIRECTDESCENDANTS);
  }

  public void setDepthAllDescendants() throws ModelException {
    assertWriteInvariant();
    // 32767 stands for all descendants. LockHandler compares depths against the same constant.
    setDepth(ILock.DEPTH_ALLDESCENDANTS); // infinity
  }

  /**
   * Expects one of above three constants to be passed in
   */
  public void setDepth(int depth) throws ModelException {
    assertWriteInvariant();
    // Any value other than the three depth constants throws IllegalArgumentException before the
    // record is touched. That exception is unchecked and does not pass through handleException.
    try {
      // XXX check that depth is one of the allowable values
      if (! (depth == ILock.DEPTH_SELF || depth == ILock.DEPTH_DIRECTDESCENDANTS || depth == ILock.DEPTH_ALLDESCENDANTS) ) {
        throw new IllegalArgumentException("Invalid scope value: " + String.valueOf(depth));
      }
      _getLock().setDepth(depth);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setScopeExclusive() throws ModelException {
    assertWriteInvariant();
    setScope(ILock.SCOPE_EXCLUSIVE);
  }

  public void setScopeShared() throws ModelException {
    assertWriteInvariant();
    setScope(ILock.SCOPE_SHARED);
  }

  /**
   * Expects one of the above two constants to be passed in
   */
  public void setScope(int scope) throws ModelException {
    assertWriteInvariant();
    // Only SCOPE_SHARED or SCOPE_EXCLUSIVE get through. Anything else throws
    // IllegalArgumentException before the store is changed.
    try {
      // XXX Check that scope is one of the above two constants
      if (scope != ILock.SCOPE_SHARED && scope != ILock.SCOPE_EXCLUSIVE) {
        throw new IllegalArgumentException("Invalid scope value: " + String.valueOf(scope));
      }
      _getLock().setScope(scope);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setOwner(IUser owner) throws ModelException {
    assertWriteInvariant();
    // The non-null owner rule is enforced only when assertions are enabled.
    assert(owner!=null) : "owner null";
    try {
      BHUser pdo = (BHUser) WrapManager.getInstance().unwrapObject(owner);
      _getLock().setOwner(pdo);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  /**
   * Setting to -1 makes it cover a negative value which makes the lock never expire
   */
  public void setTimeOutRel(long milliSecs) throws ModelException {
    assertWriteInvariant();
    try {
      // Zero and negative values both store TIMEOUT_INFINITE. For example, 0 and -5 both become
      // infinite, while 5000 is stored as 5000.
      if(milliSecs <= 0)
        _getLock().setTimeout(new BigDecimal(ILock.TIMEOUT_INFINITE));
      else
        _getLock().setTimeout(new BigDecimal(milliSecs));
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setTimeOutAbs(Date timeout) throws ModelException {
    assertWriteInvariant();
    try {
      _getLock().setTimeoutAbs(timeout);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  /**
   * Sets up the reltative time out as well as the absolute time out
   */
  public void setupTimeOut(long milliSecsFromNow) throws ModelException {
    assertWriteInvariant();

    // The relative value is stored first because the check below reads back the normalised value.
    // For example, setupTimeOut(60000) at clock T stores 60000 and a deadline of T+60000.
    // setupTimeOut(0) stores infinite and leaves any earlier absolute deadline unchanged.
    setTimeOutRel(milliSecsFromNow);
    if(getTimeoutRel() != ILock.TIMEOUT_INFINITE)
      setTimeOutAbs(new Timestamp(System.currentTimeMillis() + getTimeoutRel()));
  }


  public boolean isExpired() throws ModelException {
    // A lock counts as expired only when a deadline exists, the relative timeout is not infinite,
    // and the deadline is strictly before now. With a deadline of T+60000, a check at exactly
    // T+60000 gives false and one at T+60001 gives true.
    if(getTimeoutAbs() != null && getTimeoutRel() != ILock.TIMEOUT_INFINITE) {
      long msAbs = getTimeoutAbs().getTime();
      // translate this to the system time;
      long msSys =  System.currentTimeMillis();
      return msAbs < msSys;
    }
    return false;
  }

  public void setAssetURL(String assetURL) throws ModelException {
    assertWriteInvariant();
    // The string is parsed into a Path and delegated, so both overloads store the same three
    // derived values.
    setAssetURL(Path.newInstance(assetURL));
  }

  public void setAssetURL(Path assetURL) throws ModelException {
    assertWriteInvariant();
    try {
      // The URL string, URIUtil's hash of the path and the MD5 hex of the same string are written
      // together. Changing one without the others would leave lookups by hash or digest out of
      // step with the stored URL.
      String url = assetURL.toString();
      _getLock().setAssetUrl(url);
      _getLock().setAssetURLHash(URIUtil.hashURL(assetURL));
      _getLock().setMd5sum(MD5Strategy.digestAsHex(url));
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public String getOwnerComment() throws ModelException {
    try {
      return _getLock().getOwnerComment();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  public void setOwnerComment(String comment) throws ModelException {
    assertWriteInvariant();
    try {
      _getLock().setOwnerComment(comment);
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  /**
   * Returns the digest that setAssetURL computed from the stored URL string.
   */
  public String getMD5Sum() throws ModelException {
    try {
      return _getLock().getMd5sum();
    }
    catch (PDOException e) {
      throw handleException(e);
    }
  }

  /**
   * All four persistence hooks are empty, so commit, rollback and invalidation of a lock need no
   * extra work in this class.
   */
  public void onPreCommit(int changeType) throws ModelException {
  }

  public void onPostCommit(int changeType) throws ModelException {

  }

  public void onRollback(int changeType) throws ModelException {

   }

  public void onInvalidate(int changeType) throws ModelException{

   }

  @Override
  protected Integer internalGetId() throws ModelException {
      try {
        // The record's id is boxed into an Integer for ModelObject.
        return new Integer(_getLock().getId());
      }
      catch (PDOException e) {
        throw handleException(e);
      }
    }

  private BHLock _getLock() {
    // The cast throws ClassCastException if the wrapped PDO is not a BHLock.
    return (BHLock)_getPDO();
  }
}
