/*
 * Declares the lock operations apart from IAssetController. lock, unlock and cancelLock take
 * parameter arrays, while cancelAllLocks takes one parameter object, and all four throw
 * VersionCueException. LockControllerAdapter supplies not-supported defaults for each of them.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ILockController extends IController {
	
	public abstract ILock[] lock(IProgressMonitor pm,LockParameter[] param) throws VersionCueException;
	public abstract IAssetIdentity[] unlock(IProgressMonitor pm,UnlockParameter[] param) throws VersionCueException;
	
	
	/**
	 * cancelLock and cancelAllLocks both return ICancelLockResult arrays, pairing a user with an
	 * asset identity.
	 */
	public ICancelLockResult[] cancelLock(IProgressMonitor iProgressMonitor, CancelLockParameter[] iCancelLockParameter) throws VersionCueException;
	public ICancelLockResult[] cancelAllLocks(IProgressMonitor pm, CancelAllLocksParameter param) throws VersionCueException;

	
}
