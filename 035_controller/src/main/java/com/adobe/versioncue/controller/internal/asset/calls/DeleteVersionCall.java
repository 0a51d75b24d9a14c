/*
 * Works on the version given by a version identity and its owning asset, after cancellation,
 * project-right and delete-permission checks. When the preceding version exists and is not
 * deleted, the content store is asked to adopt its content, and on success the content identifier
 * held before adoption is queued for deletion. A lock conflict check on the asset alone and a
 * label check follow. The version is then removed from the asset and deleted through the unit of
 * work, together with an immediately following version already marked deleted. When the asset has
 * no versions left, null is returned; otherwise the asset itself is returned.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteVersionParameter;
import com.adobe.versioncue.controller.asset.events.DeleteVersionEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.DeleteContentOperation;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * DeleteVersionCall deletes a single version of an asset and removes the
 * asset once none of its versions are left.
 */
public class DeleteVersionCall extends AssetControllerCall <DeleteVersionParameter>  {

	/*
	 * Progress monitoring.
	 */
	 private static final int DEFAULT_PROGRESS_VALUE = 1000;

	/**
	 * Constructor initializes the call properties.
	 */
	public DeleteVersionCall() {
		// Registers the function name assetDeleteVersion, which is also used for the event.
		super(AssetControllerPlugin.getInstance(),
			  false,
			  "assetDeleteVersion",
			  "com.adobe.versioncue.controller.asset.fktname_delete_revisions");
	}

	protected void preCondition(DeleteVersionParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/**
	 * A null result is accepted because executeItem returns null once the asset itself has been
	 * deleted.
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		if (result != null)
			CallContract.checkInstanceOf(result,IVersionableAsset.class);
	}

	protected Object executeItem(IProgressMonitor monitor, DeleteVersionParameter param)
		throws VersionCueException {
		
        // Resolved before beginTask because the version number and URI label the task.
        IVersion version = IdentityResolver.resolve(param.getVersionIdentity());
        IVersionableAsset asset = version.getAsset();
        monitor.beginTask(localize(
                "com.adobe.versioncue.controller.asset.deleterevision",
                new Object[] { version.getVersionNumber().toString(),
                               version.getURI() }),
                DEFAULT_PROGRESS_VALUE);
        try {
            // Check operation cancelled
            checkOperationCanceled(monitor);
            // Check for Project function right
            checkProjectFunctionRight(asset.getProject());
            // Check Access
            checkAssetAccess(asset, new Permission[] { Permission.DELETE });
            
            // Move the Link from the previous version to the next available
            int versionToDelete = version.getVersionNumber();

            // Example: deleting version 5 looks at version 4, and only an existing, non-deleted
            // version 4 takes part in the content step.
            if(asset.hasVersion(versionToDelete-1)){

                IVersion newBaseVersion = asset.getVersion(versionToDelete-1);
                if (!newBaseVersion.isDeleted()){
                    // Try to adopt the content actually link to the
                    // version-to-delete to ensure a foreign content keep
                    // unaffected.
                    ContentIdentifier oldContent = newBaseVersion.getContentIdentifier();
                    ContentStore store = ModelPlugin.getInstance().getContentStore();
                    // oldContent is read before adopt, so the identifier held before adoption is
                    // the one queued for deletion when adopt returns true.
                    if (store.adopt(null,
                                    newBaseVersion.getContentIdentifier(),
                                    getContentAdapter(newBaseVersion),
                                    "full")) {
                    
                        DeleteContentOperation.getInstance().add(oldContent);
                    }
                }
            }
            // no system lock's required in this case
            checkLockConflict(asset, new LockToken[0], ILock.DEPTH_SELF);
            
            // The label check runs before removeVersion, so a labelled version stays in place; the
            // content step above has already run by then.
            checkVersionNotLabeled(asset.getVersion(versionToDelete));
            asset.removeVersion(versionToDelete);
            // The version is dropped both from the asset and from the unit of work.
            getUnitOfWork().deleteObject(version);
            // Reports half of the work units once the version is gone.
            monitor.worked(DEFAULT_PROGRESS_VALUE / 2);

            // Remove a following version that is already marked deleted
            if (asset.hasVersion(versionToDelete + 1)) {
                // Example: deleting version 5 while version 6 is already marked deleted removes
                // version 6 in the same call.
                IVersion nextVersion= asset.getVersion(versionToDelete+1);
                if (nextVersion.isDeleted()) {
                    asset.removeVersion(versionToDelete+1);
                    getUnitOfWork().deleteObject(nextVersion);
                }                
            }
            
            // Delete the entire asset once all of its versions are gone
            if (asset.getVersionCount() == 0) {
                
                // Remove asset from parent
                asset.getParent().remove(asset);
                // Fire asset deleted event
                AssetChangeSource
                        .fireAssetDeleted(getComponentName(),
                                          getFunctionNameLocId(),
                                          asset);
                // Delete the asset in model layer
                getUnitOfWork().deleteObject(asset);
                // Setting asset to null makes the call return null, which postCondition accepts.
                asset = null;
            }
        } finally {
            monitor.done();
        }
        return asset;
	}


	protected Event createEvent(DeleteVersionParameter parameter) {
		Event event = new DeleteVersionEvent("assetDeleteVersion", parameter);
		return event;
	}
	
	/**
	 * Looks up the content adapter for the version through the core adapter manager; the assert
	 * only acts when assertions are enabled, otherwise a null result is returned as null.
	 */
	private IContentAdapter getContentAdapter(IVersion version){
		Object result = Core.getAdapterManager().getAdapter(version,IContentAdapter.class);
		assert(result != null);
		return (IContentAdapter)result;
	}
}
