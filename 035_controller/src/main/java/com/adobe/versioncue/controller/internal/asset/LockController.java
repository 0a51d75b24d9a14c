/*
 * Each method turns its parameters into one batch of call objects and runs it under the caller's
 * progress monitor. lock, unlock and cancelLock add a new call per parameter to a ListCall, then
 * execute the list once, passing the array class the results must be collected into.
 * cancelAllLocks has no list: it runs a single call with its one parameter. No state is kept
 * between calls, because each method builds its own ListCall.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter;
import com.adobe.versioncue.controller.core.calls.ListCall;
import com.adobe.versioncue.controller.internal.asset.calls.CancelAllLocksCall;
import com.adobe.versioncue.controller.internal.asset.calls.CancelLockCall;
import com.adobe.versioncue.controller.internal.asset.calls.LockCall;
import com.adobe.versioncue.controller.internal.asset.calls.UnlockCall;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Lock controller that executes lock related calls.
 */
public class LockController implements ILockController {

    /**
     * Standard constructor.
     */
    public LockController() {
    }
    
    /*
     * @see com.adobe.versioncue.controller.asset.api.ILockController#lock(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.LockParameter[])
     */
    public ILock[] lock(IProgressMonitor monitor, LockParameter[] parameters) throws VersionCueException {
        ListCall listCall = new ListCall();
        for (int i = 0; i < parameters.length; i++) {
            // A new LockCall is created for every parameter, so no call object is shared between
            // entries, and an empty array leaves the ListCall with no calls.
            listCall.addCall(new LockCall(), parameters[i]);
        }
        // The class argument tells ListCall which array type to build from the collected results,
        // which is why the cast to ILock[] matches.
        return (ILock[]) listCall.execute(monitor, ILock[].class);
    }

    /*
     * @see com.adobe.versioncue.controller.asset.api.ILockController#unlock(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.UnlockParameter[])
     */
    public IAssetIdentity[] unlock(IProgressMonitor monitor, UnlockParameter[] parameters) throws VersionCueException {
        ListCall listCall = new ListCall();
        for (int i = 0; i < parameters.length; i++) {
            listCall.addCall(new UnlockCall(), parameters[i]);
        }
        // The results are collected as IAsset[], and that array is returned under the declared
        // IAssetIdentity[] type.
        return (IAsset[]) listCall.execute(monitor, IAsset[].class);
    }

    /*
     * @see com.adobe.versioncue.controller.asset.api.ILockController#cancelLock(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter[])
     */
    public ICancelLockResult[] cancelLock(IProgressMonitor monitor, CancelLockParameter[] parameters) throws VersionCueException {
        ListCall listCall = new ListCall();
        for (int i = 0; i < parameters.length; i++) {
            // This follows the same pattern as lock: one CancelLockCall per parameter, all run
            // together under the single monitor.
            listCall.addCall(new CancelLockCall(), parameters[i]);
        }
        return (ICancelLockResult[]) listCall.execute(monitor, ICancelLockResult[].class);
    }
    
	/*
     * @see com.adobe.versioncue.controller.asset.api.ILockController#cancelAllLocks(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter)
     */
    public ICancelLockResult[] cancelAllLocks(IProgressMonitor monitor, CancelAllLocksParameter parameter) throws VersionCueException {
    	// Unlike the other methods, this uses no ListCall, so the call itself produces the whole
    	// result array from one parameter.
    	CancelAllLocksCall call = new CancelAllLocksCall(); 
    	return (ICancelLockResult[]) call.execute(monitor, parameter);		
    }
}
