/*
 * Permanently removes an asset and its whole subtree instead of marking it deleted. lockRequest
 * first takes a system URL lock on the asset's path; executeItem then checks cancellation, project
 * right, delete permission and lock conflicts over all descendants. A visitor walks the tree and
 * removes working copies and version content from each versionable asset, failing on a labelled
 * version. It fires a deleted event per asset and inserts every container and asset at the front
 * of a shared list. The unit of work deletes that list in one call, and the call returns null.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.controller.asset.events.DeletePermanentEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.AssetVisitorAdapter;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.persistence.PersistenceException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeletePermanentCall
		extends	AssetControllerCall <DeletePermanentParameter> {

	/*
	 * Progress monitoring.
	 */
	 private static final int DEFAULT_PROGRESS_VALUE = 1000;


	/**
	 * DeletePermanentCall constructor
	 */
	public DeletePermanentCall() {
		// Registers the function name assetDeletePermanent, which is also used for the event.
		super(AssetControllerPlugin.getInstance(),
			  false,
			  "assetDeletePermanent",
			  "com.adobe.versioncue.controller.asset.fktname_delete_permanent");
	}

	protected Object executeItem(IProgressMonitor monitor,
			DeletePermanentParameter parameter) throws VersionCueException {
			
		// Resolved and normalized before beginTask because the asset's URI labels the task.
		IAsset asset = IdentityResolver
				.resolve(parameter.getAssetIdentity());		
		asset = (IAsset)WrapManager.getInstance().normalizeObject(asset);
		monitor.beginTask(localize(
				"com.adobe.versioncue.controller.asset.deletepermanent",
				asset.getURI().toString()), DEFAULT_PROGRESS_VALUE);
		try {
			// Check operation cancelled
			checkOperationCanceled(monitor);
			// Check for Project function right
			checkProjectFunctionRight(asset.getProject());
			// Check Access
			checkAssetAccess(asset, new Permission[]{Permission.DELETE});
			// Test Locks and System Locks
            LockToken[] locktokens = parameter.getLockTokens();
			// DEPTH_ALLDESCENDANTS makes a conflicting lock anywhere below the asset stop the
			// delete before anything is removed.
			checkLockConflict(asset, locktokens, ILock.DEPTH_ALLDESCENDANTS);
			
			// Final so the anonymous visitor can append to it; inserting at index 0 reverses visit
			// order, so children visited after their container come ahead of it.
			final ArrayList<IModelObject>  toDelete = new ArrayList<IModelObject>(); 
			
			// All 1000 units of the outer task go to the walk's sub-monitor; each visited node
			// begins its own task on it.
			asset.accept(ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS_VALUE), 
					new AssetVisitorAdapter(){
						// Containers are only recorded here; returning true lets the walk continue
						// into their children.
						public boolean visitAssetContainer(
								IProgressMonitor monitor,
								IAssetContainer container){
							monitor.beginTask(null, DEFAULT_PROGRESS_VALUE);
							toDelete.add(0, container);
							monitor.done();
							return true;
						}

						// Checked exceptions are wrapped in InvocationTargetException, the only
						// checked type this method declares; executeItem unwraps them after the
						// walk.
						public void visitAsset(IProgressMonitor monitor, IAsset asset) throws InvocationTargetException{
							monitor.beginTask(null, DEFAULT_PROGRESS_VALUE);
							try {
								if(asset instanceof IVersionableAsset){
									IVersionableAsset versionedAsset = (IVersionableAsset)asset;
									// The working copy is removed before the content of any
									// version.
									if(versionedAsset.hasWorkingCopy()){
										versionedAsset.removeWorkingCopy();
									}
									IVersion[] versions = versionedAsset.versions();
									for(int i = 0; i < versions.length; i++) {
										final IVersion version = versions[i];
										// A labelled version throws here and aborts the walk;
										// content of versions earlier in the array has already
										// been removed by then.
										checkVersionNotLabeled(version);
										// Content of versions already marked deleted is not
										// touched again.
										if (!version.isDeleted())
											version.removeContent();
									}
								}    
								toDelete.add(0, asset);
								// The event fires as each asset is queued, before the unit of work
								// deletes anything.
								AssetChangeSource.fireAssetDeleted(getComponentName(), getFunctionNameLocId(), asset);
								
				            } catch (PersistenceException e) {
				                throw new InvocationTargetException(e);
				            } catch (VersionCueException e){
								throw new InvocationTargetException(e);
							} finally {
								monitor.done();
							}
						}
					});
			// Deletes every collected object in one call, in the reversed visit order built above.
			getUnitOfWork().deleteAllObjects(
					 toDelete.toArray(new IModelObject[]{}));
            
        } catch (InvocationTargetException e) {
            // Rethrows the exception the visitor wrapped, so callers see the original error.
            throw (VersionCueException) e.getTargetException();
        }finally {
			monitor.done();
		}
		// Always null, as postCondition requires.
		return null;
	}
	
    /**
     * Casts the generic request item to this call's parameter type; with no asset identity no
     * system lock is taken, otherwise the lock is set on the path of the identity's URI.
     */
    protected SystemLock lockRequest(Object requestItem)
		throws LockException, ModelException{
        DeletePermanentParameter parameter = (DeletePermanentParameter)requestItem;
        if (parameter.getAssetIdentity() == null)
            return null;
        else
            return SystemLockHandler.
                setURLLock(parameter.getAssetIdentity().
                			getURI().getPath().toString(),
                		   true);
	}

	protected void preCondition(DeletePermanentParameter parameter) {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();

	}
	
    protected void postCondition(Object result) throws IllegalArgumentException {
    	// Enforces the null result that executeItem always returns.
    	CallContract.checkTrue(result == null, "Result shuld be null");
    }

	protected Event createEvent(DeletePermanentParameter parameter) {
		Event event = new DeletePermanentEvent("assetDeletePermanent", parameter);
		return event;
	}
}
