/*
 * Resolves an asset to a version identity, opens that version's content through the asset
 * controller only to close it again, and answers with an OK status for the version. executeItem
 * picks the revision with getRevisionNumber, passes it to getAssetVersion and wraps the returned
 * identity, so the content bytes never reach the reply.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ExcludeDeletedAssetFilter;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Fetches the content of the asset.
 */
public class GetAssetContentsCall extends AssetCall {

	public GetAssetContentsCall(IAssetLeafVisitor visitorConverter,
			ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
			throws SoapBaseException, OperationCanceledException, VersionCueException,
					ValidationURLException {	

		// The caller must pass a single ISAsset2; any other type fails here with a
		// ClassCastException.
		ISAsset2 asset = (ISAsset2)parameter;
		// create the version.
		IVersionIdentity version = getAssetVersion(monitor, asset, getRevisionNumber(asset));
		return createStatusOK("com.adobe.versioncue.soap.asset", version);
	}

	protected IVersionIdentity getAssetVersion(IProgressMonitor monitor, ISAsset2 asset, Integer revNum) throws VersionCueException {
		// The filter array holds one ExcludeDeletedAssetFilter, which is applied while the
		// identity is built.
		IVersionIdentity version = createVersionIdentity(asset, revNum,
				new ISoapAssetIdentityFilter[] {new ExcludeDeletedAssetFilter()});
		GetContentParameter parameter = new GetContentParameter(version, null);

		GetContentResult[] result = getAssetController().getContent(monitor, new GetContentParameter[] {parameter});
		// One parameter is sent, so only the first result is read. The stream is closed unread,
		// and a failure to close is ignored so the version is still returned.
		InputStream is = result[0].getStream();
		if (is != null) {
			try {
				is.close();
			} 
			catch (IOException ignore) {
			}
		}
		return version;
	}

	@Override
	protected Integer getRevisionNumber(ISAsset2 asset) {
		ISCategoryBasic2 cbasic = asset.getCbasic();
		int version = 0;
		// Only a versioned basic category carries a revision number; for any other category, or
		// none, version stays 0.
		if ((cbasic != null) && (cbasic instanceof ISCategoryBasicVersionedAsset2)) {
			version = ((ISCategoryBasicVersionedAsset2)cbasic).getRevnum();
		}
		// Zero or a negative value means there is no usable revision and maps to HEAD: a revnum of
		// 4 gives 4, and a revnum of 0 gives HEAD.
		return version > 0 ? new Integer(version) : IVersionIdentity.HEAD;
	}

}
