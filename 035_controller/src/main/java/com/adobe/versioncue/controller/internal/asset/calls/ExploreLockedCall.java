/*
 * Lists the assets that the parameter's user has locked within one project and returns their
 * identities as an IAssetIdentity array. preCondition rejects a null or invalid parameter,
 * executeItem resolves the project, checks cancellation, function rights and READ access, then
 * collects the asset of each lock, and postCondition requires the array type. createEvent reports
 * the call under the same function name the constructor registers.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.controller.asset.events.ExploreLockedEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreLockedCall extends AssetControllerCall<ExploreLockedParameter>
{
	/**
	 * Total work units for the monitor; executeItem divides them evenly across the locks found.
	 */
	private static final int DEFAULT_PROGRESS_VALUE = 1000;

	public ExploreLockedCall()
	{
		super(AssetControllerPlugin.getInstance(), true, "assetExploreLocked",
				"com.adobe.versioncue.controller.asset.fktname_explore_checkedout");
	}

	protected void preCondition(ExploreLockedParameter parameter) throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		// Null is rejected first, so validate is never called on a null parameter.
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException
	{
		// Holds even with no locks, since executeItem then returns an empty array.
		CallContract.checkInstanceOf(result, IAssetIdentity[].class);
	}

	protected Object executeItem(IProgressMonitor progressMonitor, ExploreLockedParameter parameter) throws VersionCueException
	{
		IUser user = parameter.getUser();
		// Despite the variable name, this is the project identity used to find the project.
		IProjectIdentity assetIdentity = parameter.getProjectIdentity();
		// Resolved before beginTask and outside the try, so a resolution failure leaves the
		// monitor unstarted.
		IProject project = IdentityResolver.resolveProject(assetIdentity);
		
		progressMonitor.beginTask(localize("com.adobe.versioncue.controller.asset.explorecheckoutassets"), DEFAULT_PROGRESS_VALUE);
		try
		{
			checkOperationCanceled(progressMonitor);
			checkProjectFunctionRight(project);
			checkAssetAccess(project, new Permission[]{Permission.READ});
			
			ILock[] locks = LockFactory.findByOwnerAndProject(user, project);
			// The lock count is only an upper bound, because entries can be skipped below.
			List<IAssetIdentity> result = new ArrayList<IAssetIdentity>(locks.length);
			for ( int i = 0; i < locks.length; i++ )
			{
				// Locks without an asset identity are dropped, so the result may be shorter than
				// locks.
				if (locks[i].getAssetIdentity() != null)
					result.add(locks[i].getAssetIdentity());
				// Integer share per lock: 3 locks give 333 each, 999 in total. With no locks the
				// loop never runs, so the division by zero is never reached.
				progressMonitor.worked(DEFAULT_PROGRESS_VALUE / locks.length);
			}
			return result.toArray(new IAssetIdentity[result.size()]);
		}
		finally
		{
			progressMonitor.done();
		}
	}

	protected Event createEvent(ExploreLockedParameter param)
	{	
		return new ExploreLockedEvent("assetExploreLocked", param);
	}
}
