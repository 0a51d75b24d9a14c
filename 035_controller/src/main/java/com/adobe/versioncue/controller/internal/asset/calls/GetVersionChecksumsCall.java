/*
 * Returns the block size, the per-block checksums and the whole-file checksum of one version.
 * executeItem resolves the version, checks project function rights and READ access, and copies
 * these values into a GetVersionChecksumsResult keyed by the requested identity. These are the
 * values GetContentDiffCall relies on when it splits content into blocks.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;
import com.adobe.versioncue.controller.asset.events.GetVersionChecksumsEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionChecksumsCall extends AssetControllerCall<GetVersionChecksumsParameter>
{
	public GetVersionChecksumsCall()
	{
		super(AssetControllerPlugin.getInstance(), true, "assetGetVersionChecksums",
				"com.adobe.versioncue.controller.asset.fktname_get_version_checksums");
	}

	protected void preCondition(GetVersionChecksumsParameter parameter) throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, GetVersionChecksumsResult.class);
	}

	protected Object executeItem(IProgressMonitor progressMonitor, GetVersionChecksumsParameter parameter) throws VersionCueException
	{
		IVersionIdentity versionIdentity = parameter.getVersionIdentity();
		// Despite its name, this variable holds the single resolved version.
		IVersion versionHistory = IdentityResolver.resolve(versionIdentity);

		// Resolution happens before beginTask, so a lookup failure leaves the monitor unstarted
		// and done is not called.
		progressMonitor.beginTask(null, 1000);
		try
		{
			checkProjectFunctionRight(versionHistory.getAsset().getProject());
			checkAssetAccess(versionHistory.getAsset(), new Permission[]
			{ Permission.READ });
			// The result carries the identity exactly as the caller passed it, not one taken from
			// the resolved version.
			GetVersionChecksumsResult result = new GetVersionChecksumsResult(versionIdentity);
			// The raw block size is passed through, including -1, which GetContentDiffCall treats
			// as no block data.
			result.setBlockSize(new Integer(versionHistory.getBlockSize()));
			result.setBlockChecksums(versionHistory.getBlockChecksums());
			result.setFileChecksum(versionHistory.getContentChecksum());
			return result;
		}
		finally
		{
			progressMonitor.done();
		}
	}

	protected Event createEvent(GetVersionChecksumsParameter parameter)
	{
		return new GetVersionChecksumsEvent("assetGetVersionChecksums", parameter);
	}
}
