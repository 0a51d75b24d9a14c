package com.adobe.versioncue.model.internal.lock;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.model.ILockErrorCodes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.LazyList;
import com.adobe.versioncue.utils.uuid.UUIDFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
* The LockHandler is resposible for getting/setting and checking locks.
* Currently, only exclusive locks are supported.
* <p>
* You should be using the LockHandler's lock(IAsset, ILock) method to lock objects
* it handles all locking and nesting issues.
*/
public final class LockHandler {

  private static LockHandler instance = null;

  private LockHandler() { }

  /**
   * Creates the single instance on the first call.
   */
  public static LockHandler getInstance() {
      if (instance == null)
          instance = new LockHandler();
      return instance;
  }

  /**
   * Locks the asset
   *
   * @param asset  IAsset to lock
   * @param lockRequest Lock request object with the ownership, scope, depth of the lock
   * @return ILock the lock object
   * @throws ModelException if there is something wrong with the locks
   */
  public ILock lock(IAsset asset, ILock lockRequest) throws ModelException {
      assert(asset!=null) : "asset != null";
      assert(lockRequest!=null) : "lockInfo != null";

      ILock result;

      // Only exclusive scope 0 is accepted. Any other scope fails with code 1200.
      if(lockRequest.getScope() != ILock.SCOPE_EXCLUSIVE) {
        // we dont support shared locks as yet
        IStatus status = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.LOCK_SHARED_SCOPE_UNSUPPORTED, "shared locks are unsupported", asset, lockRequest);
        throw new ModelException(status);
      }
      // lets see the asset's lock
      ILock assetLock = asset.getLock();
      // Renewal path: the caller presents the token of the asset's current lock. Only the timeout
      // is refreshed, and the request's depth, scope and owner are ignored.
      if((assetLock != null )  && (lockRequest.getIdent() != null) &&
         (assetLock.getIdent().equals(lockRequest.getIdent())) )  {
          // i am the lock owner, so just return here..
          // first setup the new expiry time
          assetLock.setupTimeOut(lockRequest.getTimeoutRel());
          // we allow timeouts to be changed
          // return this lock
          result = assetLock;
      }
      else
      {
        // check parent locks for conflicting locks that may block this assets lock
        ILock parentConflict = getParentLockConflict(asset);
        if(parentConflict != null) {
          // we have a conflict
          IStatus status = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.LOCK_PARENT_LOCK_CONFLICT, "Parent is locked", asset, lockRequest, parentConflict);
          throw new ModelException(status);
        }
        // check the asset for a lock
        ILock assetLockConflict = getAssetLockConflict(asset);
        LazyList childrenConflicts;
        // check the children for a lock
        if(lockRequest.getDepth() != ILock.DEPTH_SELF) {
          childrenConflicts = childrenLockConflict(asset, lockRequest);
        }
        else {
          childrenConflicts = new LazyList ();
        }
        // When the asset itself is locked, any child conflicts are reported in the same status.
        if(assetLockConflict != null) {
          childrenConflicts.add(assetLockConflict);
          IStatus status = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.LOCK_ASSET_LOCK_CONFLICT, "Asset is locked", asset, lockRequest, childrenConflicts.getListNonNull());
          throw new ModelException(status);
        }
        // Any non-null list from getList is treated as a child conflict.
        if(childrenConflicts.getList() != null) {
          IStatus status = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.LOCK_CHILD_LOCK_CONFLICT, "Children of asset locked", asset, lockRequest, childrenConflicts.getListNonNull());
          throw new ModelException(status);
        }
        // we can create a lock here
        lockRequest.setIdent(LockToken.valueOf(UUIDFactory.getInstance().generateUUID()));
        result = lockRequest;
      }
      return result;
  }

  /**
   * Only validates the token and returns the existing lock. It does not remove anything. Fails
   * with 1220 when there is no lock and 1225 on a wrong token.
   */
  public ILock unlock(IAsset asset, LockToken lockIdent) throws ModelException {
      assert(asset!=null) : "asset != null";

      ILock result = asset.getLock();

      if(result == null) {
        IStatus lockStatus = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.UNLOCK_TRY_UNLOCK_NOT_LOCKED, "Lock doesn't exist on requested asset", asset, null);
        throw new ModelException(lockStatus);
      }

      // A null token is rejected in the same way as a mismatched one.
      if( (lockIdent == null) || (! result.getIdent().equals(lockIdent)) ) {
        // user did not give us the right information
        IStatus lockStatus = new LockStatus("com.adobe.versioncue.model", IStatus.ERROR, ILockErrorCodes.UNLOCK_INVALID_UUID, "Unlock information not correct", asset, result);
        throw new ModelException(lockStatus);
      }

      return result;
  }

  public Collection getConflicts(IAsset asset, LockToken[] ownedLockIdents, int depth) throws ModelException {
    return getConflicts(asset, ownedLockIdents, depth, false);
  }

  /**
   * Collects locks not listed in ownedLockIdents: on the asset, on the nearest conflicting
   * ancestor, and on descendants when depth is nonzero. With shortCircuit it returns right after
   * the first one found.
   */
  public Collection getConflicts(IAsset asset, LockToken[] ownedLockIdents, int depth, boolean shortCircuit) throws ModelException {
      assert(asset!=null) : "asset != null";
      assert(ownedLockIdents!=null) : "ownedLockIdents != null";

      Set result = new HashSet();

      HashSet ownedIdentsTest = new HashSet();
      for (int i = 0; i < ownedLockIdents.length; i++)
        ownedIdentsTest.add(ownedLockIdents[i]);

      ILock assetLock = asset.getLock();
      if( (assetLock != null) && (! ownedIdentsTest.contains(assetLock.getIdent()) ) ) {
        result.add(assetLock);
        if(shortCircuit)
          return result;
      }

      ILock parentLock = getParentLockConflict(asset);
      if( (parentLock != null) && (! ownedIdentsTest.contains(parentLock.getIdent())) ) {
        result.add(parentLock);
        if(shortCircuit)
          return result;
      }

      if(depth != ILock.DEPTH_SELF && asset.isContainer()) {

        Integer assetId = asset.getId();
        ILock[]  allChildLocks = LockFactory.findURLMatchingChildren(asset.getURI());
        for (int i = 0; i < allChildLocks.length; i++) {
          ILock childLock = allChildLocks[i];
          // For depth 1, only locks on the asset itself or its direct children are kept. Any other
          // nonzero depth keeps every URL-matching lock.
          if(depth == ILock.DEPTH_DIRECTDESCENDANTS) {
            IAsset childAsset =  IdentityResolver.resolve(childLock.getAssetIdentity());
            // only add if they are a direct descendant
            if(! (assetId.equals(childAsset.getId()) || assetId.equals(childAsset.getParent().getId())) )
              continue;
          }
          if( ! ownedIdentsTest.contains(childLock.getIdent()) ) {
            result.add(childLock);
            if(shortCircuit)
              return result;
          }
        }
      }
      return result;
  }

  /**
   * Returns parent's lock that conflicts
   *
   * @param asset IAsset to lock
   */
  protected ILock getParentLockConflict(IAsset asset) throws ModelException {
      assert(asset!=null) : "asset != null";

      ILock conflicLock = null;
      int levelsBelow = 1;
      // levelsBelow is 1 for the parent. The parent blocks with depth 1 or 32767, farther
      // ancestors only with 32767. E.g. a grandparent lock of depth 1 is no conflict.
      for (IAsset parent = asset.getParent(); parent != null; parent = parent.getParent(), levelsBelow++) {
        ILock tstLock = parent.getLock();
        // should write these in a simpler fashion but this is more readable
        if(tstLock != null)
          if(levelsBelow == 1) {
            if(tstLock.getDepth() == ILock.DEPTH_DIRECTDESCENDANTS ||
               tstLock.getDepth() == ILock.DEPTH_ALLDESCENDANTS) {
               conflicLock = tstLock;
               break;
            }
          }
          else {
            if(tstLock.getDepth() == ILock.DEPTH_ALLDESCENDANTS) {
              // the first conflicting ancestor is reported
              conflicLock = tstLock;
              break;
            }
          }
      }
      return conflicLock;
  }

  /**
   * Returns the asset's lock that conflicts
   *
   * @param asset IAsset to lock
   */
  protected ILock getAssetLockConflict(IAsset asset) throws ModelException {
      assert(asset!=null) : "asset != null";
      return asset.getLock();
  }

  /**
   * Returns the list (can be empty) of the locks that conflict
   * @param asset IAsset to lock
   */
  protected LazyList childrenLockConflict(IAsset asset, ILock lockRequest) throws ModelException {
      assert(asset!=null) : "asset != null";

      LazyList conflLocks = new LazyList();
      if(asset instanceof IAssetContainer) {
        if(lockRequest.getDepth() != ILock.DEPTH_SELF) {
          if(lockRequest.getDepth() == ILock.DEPTH_DIRECTDESCENDANTS) {
            IAssetContainer ac = (IAssetContainer) asset;
            // grab locked decendants
            IAsset[] children = ac.assets();
            for (int i = 0; i < children.length; i++) {
              ILock tstLock = children[i].getLock();
              // grab locks
              conflLocks.add(tstLock);
            }
          }
          else {
            // We need to find children whose url match to us we match all our locks against this thing
            ILock[]  locks = LockFactory.findURLMatchingChildren(asset.getURI());
            // Tolerates a null array from findURLMatchingChildren.
            for (int i = 0; (locks != null) && (i < locks.length); i++) {
              conflLocks.add (locks[i]);
            }
          }
        }
      }
      return conflLocks;
  }
}
