/*
 * Returns the content of one version, either the head of an asset or a version named directly,
 * wrapped in a GetContentResult. executeItem resolves the version, checks project function rights
 * and READ access, optionally locks the asset through the inherited lock method, and then reads
 * the content. IO failures become VersionCueException, while model failures pass through.
 * GetContentDiffCall also runs this call for block requests that do not target the head or the
 * resolved version.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.asset.events.GetContentEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetContentCall extends GetContentBaseCall<GetContentParameter>
{

	public GetContentCall()
	{
		super("assetGetContent", "com.adobe.versioncue.controller.asset.fktname_get_content");
	}

	protected void preCondition(GetContentParameter parameter) throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, GetContentResult.class);
	}

	protected Object executeItem(IProgressMonitor progressMonitor, GetContentParameter parameter) throws VersionCueException
	{
		IVersion version;
		// The parameter holds either an asset identity, which is read at its head, or a version
		// identity.
		if (parameter.isAssetIdentity())
		{			
			IAssetIdentity assetIdentity = parameter.getAssetIdentity();
			// A resolved object that is not an IVersionableAsset raises ClassCastException here.
			IVersionableAsset versionableAsset = (IVersionableAsset) IdentityResolver.resolve(assetIdentity);			
			version = versionableAsset.getHead();
		}
		else
		{
			IVersionIdentity versionIdentity = parameter.getVersionIdentity();
			version = IdentityResolver.resolve(versionIdentity);
		}

		// All 1000 units go to the lock sub-monitor below, which finishes them even when no lock
		// is requested.
		progressMonitor.beginTask(null, 1000);
		try
		{
			// Rights are checked on the asset's project, and only then is READ access on the asset
			// checked.
			checkProjectFunctionRight(version.getAsset().getProject());
			checkAssetAccess(version.getAsset(), new Permission[]
			{ Permission.READ });

			// if the lock fails, the GetContentResult is not created => really no content
			lock(ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000), version, parameter.getLockParameter());

			// The content is read only after the lock succeeds. GetContentDiffCall passes 1
			// instead of 0 when it returns a block stream.
			return new GetContentResult(0, version, version.getContent());
		}
		catch (ModelException e)
		{
			// Caught before the IOException handler so that model errors keep their own status.
			throw e;
		}
		catch (IOException e)
		{
			// Wraps the IO error as an ERROR status with code 4, keeping the message and the
			// cause.
			throw new VersionCueException(new Status("com.adobe.versioncue.controller.asset", IStatus.ERROR, 4, e.getMessage(), e));
		}
		finally
		{
			progressMonitor.done();
		}
	}

	protected Event createEvent(GetContentParameter parameter)
	{
		return new GetContentEvent("assetGetContent", parameter);
	}

}
