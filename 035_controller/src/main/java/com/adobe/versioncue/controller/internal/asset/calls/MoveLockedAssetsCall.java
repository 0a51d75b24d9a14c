/*
 * Moves an asset while carrying its lock across the move. When the source is locked, the call
 * checks that the caller's tokens cover the lock and copies the lock's scope, depth, relative
 * timeout and owner comment into locals. It then cancels the lock through the lock controller. The
 * inherited move runs next, and if a lock was recorded it is re-created on the moved asset with
 * the saved settings. Unlocked sources go straight to the inherited move.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

public class MoveLockedAssetsCall extends MoveCall
{
   public MoveLockedAssetsCall()
   {
      super();
   }

   protected Object executeItem(final IProgressMonitor progressMonitor, final MoveParameter param) throws VersionCueException
   {
      ILockController lockContr = getLockController();
      IAssetIdentity sourceID = param.getSourceAssetIdentity();
      IAsset source = IdentityResolver.resolve(sourceID);
      LockToken lockTokens[] = assureLockTokensNotNull(param.getSourceLockToken());
      ILock lock = source.getLock();
      // details of the lock to be dragged along and re-established
      LockToken lockToken = null;
      // These defaults are read only when lockToken was set, so they never reach a LockParameter
      // for an unlocked source.
      int lockScope = 0;
      int lockDepth = 0;
      long lockTimeout = 0L;
      String lockOwnerComment = null;
      if (lock != null)
      {
         // make sure the caller holds the lock
         checkLockConflict(source, lockTokens, ILock.DEPTH_DIRECTDESCENDANTS);
         // A non-null lockToken is the flag that decides whether the lock is re-created after the
         // move.
         lockToken = lock.getIdent();
         lockScope = lock.getScope();
         lockDepth = lock.getDepth();
         lockTimeout = lock.getTimeoutRel();
         lockOwnerComment = lock.getOwnerComment();
         CancelLockParameter cancelparam = new CancelLockParameter(source, null);  // the owner
         // neutralizing
         lockContr.cancelLock(ProgressMonitorFactory.getNullProgressMonitor(), new CancelLockParameter[] { cancelparam });
      }
      // try to do the move
      IAsset moved = (IAsset) super.executeItem(progressMonitor, param);
      // lock resurrection
      if (lockToken != null)
      {
         // the owner
         LockParameter lockparam =
                  new LockParameter(moved, LockToken.NULL, lockScope, lockDepth, lockTimeout, lockOwnerComment, false, false, null);
         // LockToken.NULL is passed instead of the saved token, which only signals that a lock
         // existed. Both lock controller calls use a null progress monitor, so the lock work does
         // not report on the caller's monitor.
         lockContr.lock(ProgressMonitorFactory.getNullProgressMonitor(), new LockParameter[] { lockparam });
      }
      return moved;
   }
}
