/*
 * Lists the version identities of one versionable asset. executeItem resolves the asset, checks
 * READ access and project function rights, and returns the asset's versions. postCondition
 * requires the result to be an IVersionIdentity array.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.controller.asset.events.GetVersionsEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionsCall extends AssetControllerCall<GetVersionsParameter>
{

	public GetVersionsCall()
	{
		super(AssetControllerPlugin.getInstance(), true, "assetGetVersions",
				"com.adobe.versioncue.controller.asset.fktname_get_revisions");
	}

	protected void preCondition(GetVersionsParameter parameter) throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, IVersionIdentity[].class);
	}

	protected Object executeItem(IProgressMonitor progressMonitor, GetVersionsParameter params) throws VersionCueException
	{
		IAssetIdentity assetIdentity = params.getAssetIdentity();
		// Resolved before the monitor starts, so a resolution failure leaves it unstarted.
		IVersionableAsset asset =  IdentityResolver.resolveVersionableAsset(assetIdentity);

		progressMonitor.beginTask(null, 1000);
		try
		{
			// Unlike the other calls here, asset access is checked before the project function
			// right. Either failure stops the call before any versions are read.
			checkAssetAccess(asset, new Permission[]
			{ Permission.READ });
			checkProjectFunctionRight(asset.getProject());
			// postCondition requires this to be an IVersionIdentity array.
			return asset.versions();
		}
		finally
		{
			// Finishes the monitor whether the checks pass or throw.
			progressMonitor.done();
		}
	}

	protected Event createEvent(GetVersionsParameter parameter)
	{
		return new GetVersionsEvent("assetGetVersions", parameter);
	}
	
}
