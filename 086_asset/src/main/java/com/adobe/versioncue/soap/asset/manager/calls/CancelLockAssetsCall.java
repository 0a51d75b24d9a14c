/*
 * Cancels locks on a batch of assets through the lock controller and returns the reported
 * identities as an OK status. executeItem wraps each incoming asset in a CancelLockParameter and
 * makes one cancelLock call for the whole array. getIdentities then copies the asset identity out
 * of every result.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <b>Purpose: </b><br>
 * Cancels the locks on assets<br>
 * 
 * @see com.adobe.versioncue.controller.asset.api.IAssetController#cancelLock(org.eclipse.core.runtime.IProgressMonitor,
 *         com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter[])
 * @see com.adobe.versioncue.controller.asset.AssetController
 */

public final class CancelLockAssetsCall extends AssetCall
{

	public CancelLockAssetsCall(final IAssetLeafVisitor visitorConverter, final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
		// The parameter must be an ISAsset2 array; an empty array produces an empty request to the
		// controller.
		final ISAsset2[] assets = (ISAsset2[])parameter;
		CancelLockParameter[] ctlParams =new CancelLockParameter[assets.length];
		for(int i = 0; i< assets.length ;i++)
			ctlParams[i] =new CancelLockParameter(this.createAssetIdentity(assets[i]), 
			getCustomParameter());
		// One call covers all assets, and the status leaves follow the order of the results it
		// returns.
		final ICancelLockResult[] lockResults = this.getLockController().cancelLock(monitor, ctlParams);
		return this.createStatusOK("com.adobe.versioncue.soap.asset", this.getIdentities(lockResults));


	}

	/**
	 * @param lockResults
	 */
	private IAssetIdentity[] getIdentities(final ICancelLockResult[] lockResults)
	{
		// Same length as the results; for example, three results give three identities, each taken
		// as the result reports it, including null.
		final IAssetIdentity[] canceled = new IAssetIdentity[lockResults.length];
		for(int i=0;i<lockResults.length;i++)
		{
			canceled[i]=lockResults[i].getAssetIdentity();
		}
		return canceled;
	}
}
