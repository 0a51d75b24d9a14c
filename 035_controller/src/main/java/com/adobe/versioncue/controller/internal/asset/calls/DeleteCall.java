/*
 * Deletes one asset, versioned or not, after checking that it is not already deleted and that the
 * caller holds the project right and delete permission. The caller's lock tokens must also cover
 * the asset and all of its descendants. Locks that still conflict on the subtree when no tokens
 * are presented are then cancelled through the lock controller before the delete itself. A
 * versionable asset is deleted within the changelist supplied by the parameter's changelist
 * handler, and onRetry resets that handler before a further attempt. The normalized, deleted asset
 * is returned.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.asset.events.DeleteEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteCall extends AssetControllerCall<DeleteParameter>{

    /**
     * Work units: 400 after the checks, 400 for lock cancellation, and the remainder is closed by
     * done().
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;
    
    
	/**
	 * The function name assetDelete is shared with the DeleteEvent built for this call.
	 */
	public DeleteCall(){
		super(AssetControllerPlugin.getInstance(),
			      false,
			      "assetDelete",
			      "com.adobe.versioncue.controller.asset.fktname_delete");
	}

	/**
	 * The asset is resolved before beginTask because its URI forms the task label.
	 */
	protected Object executeItem(IProgressMonitor monitor, DeleteParameter parameter)
			throws VersionCueException {
		IAsset asset = IdentityResolver.resolve(parameter.getAssetIdentity());
        monitor.beginTask(localize("com.adobe.versioncue.controller.asset.delete",
								   asset.getURI().toString()),
						  DEFAULT_PROGRESS_VALUE);
        try {
            // Check operation cancelled
            checkOperationCanceled(monitor);
            
            // Later checks, the delete and the return value all use this normalized object rather
            // than the resolved one.
            asset = (IAsset)WrapManager.getInstance().normalizeObject(asset);

            // Deleting an asset that is already deleted fails with the Delete message code instead
            // of deleting it again.
            if (asset.isDeleted())
                   throw new AssetControllerException(new Status("com.adobe.versioncue.controller.asset",
                                                                 IStatus.ERROR,
                                                                 IMessageCodes.Delete.CODE,
                                                                 localize("com.adobe.versioncue.controller.asset.delete_error",
                                                                          asset.getURI())));
        	// Check for Project function right
	        checkProjectFunctionRight(asset.getProject());
	        // Check Delete Permission
			checkAssetAccess(asset, new Permission[] { Permission.DELETE });
			// Test Locks
			checkLockConflict(asset, parameter.getLockTokens(), ILock.DEPTH_ALLDESCENDANTS);
			// This is 1000 * 2 / 5 = 400 in integer arithmetic.
			monitor.worked(DEFAULT_PROGRESS_VALUE * 2 / 5);
			
            // Queries conflicts with an empty token array over all descendants, so locks covered
            // by the caller's tokens in the check above are not exempted here and are cancelled as
            // well.
            LockHandler lockHandler = LockHandler.getInstance();
            Collection lockList = lockHandler.getConflicts(asset,
                                                           new LockToken[0],
                                                           ILock.DEPTH_ALLDESCENDANTS);
            if (!lockList.isEmpty()) {
                   // One CancelLockParameter per conflicting lock; i advances with the iterator,
                   // so the array is filled exactly to lockList.size().
                   CancelLockParameter[] cancelParams =
                           new CancelLockParameter[lockList.size()];
                   Iterator iter = lockList.iterator();
                   int i = 0;
                   while (iter.hasNext()) {
                       ILock lock = (ILock)iter.next();
                       IAssetIdentity assetIdentity = lock.getAssetIdentity();
                       IAsset cancelAsset = IdentityResolver.resolve(assetIdentity);
                       CancelLockParameter cancelParam = 
                               new CancelLockParameter(cancelAsset,
                                                       null);
                       cancelParams[i] = cancelParam;
                       i++;
                   }
                   // The sub-monitor gets the same 400 units that the else branch reports
                   // directly, so both paths advance progress equally.
                   IProgressMonitor subMon =
                       ProgressMonitorFactory.createSubMonitor(monitor,
                                                               DEFAULT_PROGRESS_VALUE * 2 / 5);
                   getLockController().cancelLock(subMon, cancelParams);
            } else
	               monitor.worked(DEFAULT_PROGRESS_VALUE * 2 / 5);
	              
			// Only versionable assets take a changelist; other assets use the plain delete below.
			if(asset instanceof IVersionableAsset){
				//GET CHANGE LIST ONLY WHEN ASSET IS VERSIONED
			    IChangelist changelist = parameter.getChangelistHandler().getChangelist();
				((IVersionableAsset) asset).delete(changelist);
			} else {
				asset.delete();
			}
        }finally {
            monitor.done();
        }
		// Returns the normalized asset, which satisfies the IAsset postcondition.
		return asset;
	}

	protected void preCondition(DeleteParameter parameter)
			throws IllegalArgumentException {
		// Rejects a null parameter before the parameter validates itself.
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();

	}

	protected Event createEvent(DeleteParameter param) {
		Event event = new DeleteEvent("assetDelete", param);
		return event;
	}

    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IAsset.class);
    }
    
    /**
     * Besides the base retry handling, resets the parameter's changelist handler so that the next
     * attempt's getChangelist call starts from the reset handler.
     */
    protected void onRetry(DeleteParameter item, int retryCount) throws VersionCueException {
        super.onRetry(item, retryCount);
        item.getChangelistHandler().reset();
    }
}
