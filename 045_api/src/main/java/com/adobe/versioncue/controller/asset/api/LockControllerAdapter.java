/*
 * Gives each of the four ILockController operations a default that throws a VersionCueException
 * carrying a not-supported status from the ControllerCore singleton. No method is left abstract,
 * yet the class is abstract, so it must be subclassed. Subclasses override only the lock
 * operations they support. The two private helpers mirror those in AssetControllerAdapter, so
 * changing how the status is built means changing both classes.
 */
package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class LockControllerAdapter  implements ILockController {

	public ILock[] lock(IProgressMonitor pm, LockParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetLock")); //NON-NLS-1$
	}

	public IAssetIdentity[] unlock(IProgressMonitor pm, UnlockParameter[] param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetUnlock")); //NON-NLS-1$
	}

	public ICancelLockResult[] cancelLock(IProgressMonitor iProgressMonitor, CancelLockParameter[] iCancelLockParameter) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(iCancelLockParameter, "assetCancelLock")); //NON-NLS-1$
	}

	/**
	 * The only default here with a single parameter, so it goes through the non-array helper.
	 */
	public ICancelLockResult[] cancelAllLocks(final IProgressMonitor pm,final CancelAllLocksParameter param) throws VersionCueException {
		throw new VersionCueException(createNotSupportedStatus(param, "assetCancelAllLocks")); //NON-NLS-1$
	}

	/**
	 * A null parameter fails with a NullPointerException at getNamespaces, not with the
	 * not-supported exception.
	 */
	private IStatus createNotSupportedStatus(final IControllerParameter param,final String method) {
		return ControllerCore.getInstance().createNotSupportedStatus(param.getNamespaces(), method);		
	}

	/**
	 * The asserts are active only under -ea. Otherwise a null array gives a NullPointerException
	 * and an empty one an ArrayIndexOutOfBoundsException at param[0]. Only the first element's
	 * namespaces feed the status.
	 */
	private IStatus createNotSupportedStatus(final IControllerParameter[] param,final String method) {
		assert(param!=null):"parameter != null";
		assert(param.length>0):"parameter.length > 0";
		String[] namespaces = param[0].getNamespaces();
		return ControllerCore.getInstance().createNotSupportedStatus(namespaces,method);
	}
}
