/*
 * Looks up checksums for a batch of asset versions in one controller call. executeItem turns the
 * incoming ISVersionedAsset2 array into version identities by revision number and builds one
 * checksum request per identity, each carrying the call's custom parameter. It then hands the
 * controller's results to createStatusOK, which wraps each one in a checksum leaf.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionChecksumsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.GetVersionCheckSumLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetAssetContentsDiffChecksumCall extends AssetCall {

	public GetAssetContentsDiffChecksumCall(IAssetLeafVisitor visitorConverter,
			ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {
		// The parameter must be an ISVersionedAsset2 array; params keeps the same order and length
		// as the identities.
		IVersionIdentity[] identities = createVersionIdentityByRevNumber((ISVersionedAsset2[])parameter);
		
		GetVersionChecksumsParameter[] params = new GetVersionChecksumsParameter[identities.length];
		for (int i = 0; i < identities.length; i++) {
			params[i] = new GetVersionChecksumsParameter(identities[i], getCustomParameter());
		}
		
		IAssetController assetController = getAssetController();
		GetVersionChecksumsResult[] checksumsResults = assetController.getVersionChecksums(monitor, params);
		return createStatusOK(checksumsResults);
	}

	/**
	 * Builds one leaf per result, in result order, so an empty result array gives an empty reply.
	 * Each leaf pairs the result with a version identity leaf built from the identity that the
	 * result reports, and that leaf has a null status.
	 */
	protected ISoapLeaf[] createStatusOK(GetVersionChecksumsResult[] checksumsResults) {
		ISoapLeaf[] leafs = new ISoapLeaf[checksumsResults.length];
		for (int i = 0; i < checksumsResults.length; i++) {
			leafs[i] = new GetVersionCheckSumLeaf(new VersionIdentityLeaf(checksumsResults[i].getVersionIdentity(), null), checksumsResults[i]);
		}
		return leafs;
	}

}
