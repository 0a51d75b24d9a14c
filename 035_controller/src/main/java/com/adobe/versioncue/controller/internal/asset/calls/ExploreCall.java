/*
 * Walks an asset hierarchy from a given asset and collects the assets and containers that pass a
 * delete-state filter, with the parameter's depth and predicate limiting how far the walk
 * descends. executeItem checks project right, read permission and cancellation, then passes an
 * anonymous visitor to asset.accept. The visitor appends to a shared result list and decides for
 * each container whether to descend into it. Checked exceptions inside the visitor leave wrapped
 * in InvocationTargetException and are unwrapped afterwards. The list is returned as an array,
 * which postCondition requires to be IAssetIdentity[].
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.asset.events.ExploreEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ExploreCall is responsible to explore a given asset hierarchie down to a
 * specified depth and return the result to the caller.
 */
public class ExploreCall extends AssetControllerCall<ExploreParameter> {

	/*
	 * Progress monitoring.
	 */
	private static final int DEFAULT_PROGRESS_VALUE = 1000;

	/**
	 * Constructor initializes the call properties.
	 */
	public ExploreCall() {
		// Registers the function name assetExplore, which is also used for the event.
		super(AssetControllerPlugin.getInstance(), true, "assetExplore",
				"com.adobe.versioncue.controller.asset.fktname_get_assets");
	}

	protected void preCondition(ExploreParameter parameter)
			throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IAssetIdentity[].class);
	}

	protected Object executeItem(IProgressMonitor monitor, final ExploreParameter param)
			throws VersionCueException {
		IAssetIdentity assetIdentity;
		IAsset asset;
		// A null task name keeps this call from reporting its own subtask label.
		monitor.beginTask(null /* Do not report subtask */,
				DEFAULT_PROGRESS_VALUE);
		// Final so the visitor can add to it; it is converted to the returned array after the
		// walk.
		final List<IAsset> result = new ArrayList<IAsset>();
		try {
			assetIdentity = param.getAssetIdentity();
			asset = IdentityResolver.resolve(assetIdentity);
			// Check for Project function right
	        checkProjectFunctionRight(asset.getProject());
			// Check Permission
			checkAssetAccess(asset, new Permission[] { Permission.READ });
			
			// Explore asset
			try {
				// Check operation cancelled
				checkOperationCanceled(monitor);

				final IAssetVisitor explorer = new IAssetVisitor(){
					// Remaining depth, taken from the parameter and decremented once for each
					// parent container seen for the first time.
					private int count = param.getDepth();

					// Stores the depth value recorded for each parent, so all siblings under one
					// parent share the same remaining depth.
					private Map<IAssetContainer, Integer> parents = new HashMap<IAssetContainer, Integer>();

					private IPredicate predicate = param.getExplorePredicate();

					public boolean visitAssetContainer(IProgressMonitor monitor,
							IAssetContainer container) throws InvocationTargetException {

						monitor.beginTask(null, DEFAULT_PROGRESS_VALUE);
						try {
							boolean isDeleted = container.isDeleted();
							// A phantom container is included only when it carries a lock, and it
							// must also pass the delete-state filter.
							if((!container.isPhantom()||container.getLock()!=null)&& isRequested(isDeleted,  param.getDeleteStateFilter()))
								result.add(container);
							IAssetContainer parent = container.getParent();
								
							// Trace with depth 1: the root's own parent is new, so count becomes 0
							// and the root is descended into. Its child containers have the root
							// as a new parent, so count becomes -1; they are still added, but the
							// walk does not descend into them. Later siblings reuse the stored -1.
							Integer countObject = parents.get(parent);
							if (countObject != null)
								count = countObject.intValue();
		   				else	        	
								parents.put(parent, new Integer(--count));
                        // Deleted containers are descended into unless the filter is NOTDELETED.
                        boolean isDeletedRequested = 
                            ExploreParameter.DeleteState.NOTDELETED != param.getDeleteStateFilter();
                           
							// The predicate only limits descent; the container itself was already
							// added above without consulting it.
							return count >= 0 &&
                                   (isDeletedRequested || !isDeleted) &&
                                   !container.isPhantom() &&
                                   predicate.select(container);
						} catch (VersionCueException e) {
							throw new InvocationTargetException(e);
						} finally {
							monitor.done();
						}
					}
	
					// Leaf assets get no depth or predicate check; they are added whenever the
					// filter and the phantom-with-lock rule allow.
					public void visitAsset(IProgressMonitor monitor, IAsset asset)
							throws InvocationTargetException {
						monitor.beginTask(null, DEFAULT_PROGRESS_VALUE);
						try {
							boolean isDeleted = asset.isDeleted();
							if(isRequested(isDeleted,param.getDeleteStateFilter())&&(!asset.isPhantom()||asset.getLock()!=null))
								result.add(asset);
							
						} catch (VersionCueException e){
							throw new InvocationTargetException(e);
						} finally {
							monitor.done();
						}
					}
	
					public void visitAssetContainerFinished(
							IProgressMonitor monitor, IAssetContainer container)
							throws InvocationTargetException {
						// Each finished container opens and closes a 100-unit task without
						// reporting work.
						monitor.beginTask(null, DEFAULT_PROGRESS_VALUE/10);
						monitor.done();
					}

				};
				asset.accept(ProgressMonitorFactory.createSubMonitor(monitor,
						DEFAULT_PROGRESS_VALUE), explorer, true);
			} catch (InvocationTargetException e) {
				// Rethrows the exception the visitor wrapped, so callers see the original error.
				throw (VersionCueException) e.getTargetException();
			}
		} finally {
			monitor.done();
		}
		return result.toArray(new IAssetIdentity[]{});
	}

	/**
	 * ALL accepts every asset, NOTDELETED only live ones and DELETED only deleted ones; any other
	 * value, including null, returns false.
	 */
	protected boolean isRequested(boolean assetIsDeleted,ExploreParameter.DeleteState requestedDeleteState){
		if(ExploreParameter.DeleteState.ALL == requestedDeleteState) return true;
		if(ExploreParameter.DeleteState.NOTDELETED == requestedDeleteState && !assetIsDeleted) return true;
		if(ExploreParameter.DeleteState.DELETED == requestedDeleteState && assetIsDeleted) return true;
		return false;
	}

	protected Event createEvent(ExploreParameter param) {
		Event event = new ExploreEvent("assetExplore", param);
		return event;
	}
}
