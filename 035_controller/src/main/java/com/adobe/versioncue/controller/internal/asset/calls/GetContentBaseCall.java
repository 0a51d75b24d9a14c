/*
 * Base for calls that read version content and may lock the read asset first. Subclasses supply
 * the function name and localization key and call lock with a sub-monitor before producing their
 * result.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetContentBaseCall<P extends IControllerParameter> extends AssetControllerCall<P>
{
	public GetContentBaseCall(String functionName, String functionLocId)
	{
		super(AssetControllerPlugin.getInstance(), true, functionName, functionLocId);
	}
	
	/**
	 * When a lock parameter is given, it is rebuilt with the version's asset identity in place of
	 * the caller's target, and every other lock setting is copied. The lock therefore always
	 * applies to the asset being read.
	 */
	protected void lock(IProgressMonitor progressMonitor, IVersionIdentity version, LockParameter lockParameter) throws VersionCueException
	{
		if (lockParameter != null)
		{
			ILockController lockCtrl = getLockController();
			
			lockParameter = new LockParameter(
					version.getAssetIdentity(),
					lockParameter.getLockToken(),
					lockParameter.getLockScope(),
					lockParameter.getLockDepth(),
					lockParameter.getLockTimeOutRel(),
					lockParameter.getLockComment(),
					lockParameter.isCancelExistingLock(),
					lockParameter.isCreateNullLock(),
					lockParameter.getCustomParameter());
			
			lockCtrl.lock(progressMonitor, new LockParameter[]{lockParameter});
		}
		else
		{
			// With no lock requested, the monitor is still started and finished, so the caller's
			// sub-monitor reports its whole share as done.
			progressMonitor.beginTask(null, 1000);
			progressMonitor.done();
		}
	}

}
