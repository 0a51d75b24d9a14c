/*
 * Copies a batch of assets into one destination through the asset controller's copy and returns
 * the identities it reports as an OK status. createCopyParameters builds one CopyParameter per
 * request. Each pairs the request's own source, locks, new name and overwrite flag with the
 * destination and destination lock tokens set at construction.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCopyMoveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <b>Purpose: </b><br>
 * Copies assets to a destination<br>
 * @see com.adobe.versioncue.controller.asset.api.IAssetController#copy(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.asset.api.parameter.CopyParameter[])
 */
public class CopyAssetsCall extends AssetCall
{
	private final ISAsset2		destination;
	/**
	 * One token array shared by every CopyParameter of the batch.
	 */
	private final LockToken[]	destinationToken;

	public CopyAssetsCall(final IAssetLeafVisitor assetLeafVisitor, final ISAsset2 destination,
		final LockToken[] destinationToken, final ISCustomParameter3 customParameter)
	{
		super(assetLeafVisitor, customParameter);
		this.destination = destination;
		this.destinationToken = destinationToken;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
		final ISCopyMoveReqParams2[] reqParams = (ISCopyMoveReqParams2[])parameter;
		final CopyParameter[] ctlParameter = this.createCopyParameters(reqParams);
		// The controller's identity array goes straight into the status without being reshaped.
		IAssetIdentity[] result = this.getAssetController().copy(monitor, ctlParameter);
		return this.createStatusOK("com.adobe.versioncue.soap.asset", result);
	}

	/**
	 * @param reqParams
	 * @throws VersionCueException
	 */
	private CopyParameter[] createCopyParameters(final ISCopyMoveReqParams2[] reqParams) throws VersionCueException
	{
		// Same length and order as the requests; an empty request array yields an empty parameter
		// array.
		final CopyParameter[] parameters = new CopyParameter[reqParams.length];
		for(int i = 0; i < reqParams.length; i++)
		{
			final ISCopyMoveReqParams2 reqParam = reqParams[i];
			// Source and destination are both resolved with ICacheSelection.COPY, and the
			// destination identity is rebuilt from the same ISAsset2 on each pass.
			IAssetIdentity sourceIdentity = this.createAssetIdentity(reqParam.getAsset(), ICacheSelection.COPY);
			IAssetIdentity destIdentity = this.createAssetIdentity(this.destination, ICacheSelection.COPY);
			// The new name passes through decode before use, and the request's lock list is turned
			// into tokens by getLockTokens.
			parameters[i] = new CopyParameter(sourceIdentity,
				this.getLockTokens(reqParam.getLocks()), destIdentity, this.destinationToken,
				this.decode(reqParam.getNewname()), reqParam.getOverwrite(), getCustomParameter());
		}
		return parameters;
	}
}
