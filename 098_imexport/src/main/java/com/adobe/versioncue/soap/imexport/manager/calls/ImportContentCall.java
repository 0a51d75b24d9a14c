/*
 * Handles one import-into-container request. It unpacks the source URI, source path and target
 * container from the parameter array and resolves the container to a model asset identity. The
 * import controller then starts importing from the URI into that container. The resulting transfer
 * execution is returned, with an OK status, in a single leaf.
 */
package com.adobe.versioncue.soap.imexport.manager.calls;

import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.controller.imprt.api.parameter.ImportFromURIParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.imexport.component.ImExportManagerPlugin;
import com.adobe.versioncue.soap.imexport.leaf.FileTransferExecutionLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Imports the content of a source URI into a target container.
 */
public final class ImportContentCall extends ImExportManagerCall {

	public ImportContentCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException,
			ValidationURLException {
		Object[] sparamter = (Object[]) parameter;
		// The order must be URI, path, container, which is how the manager base packs them. The
		// length check runs only with assertions enabled, and a wrong element type fails at the
		// casts.
		assert sparamter.length == 3 : "paramter.length == 3";
		String srcURI = (String) sparamter[0];
		String srcPath = (String) sparamter[1];
		ISFileContainer2 targetParam = (ISFileContainer2)sparamter[2];

		IImportController impCtl = getController();
		// Only one asset is passed in, so the first identity is the target container; the two
		// false flags are passed through unchanged.
		IAssetIdentity[] identities = createAssetIdentity(new ISAsset2[] { targetParam }, false, false);
		// Unlike the create call, the path goes to the controller as a plain string with no Path
		// conversion, and the last parameter is null.
		IFileTransferExecution execution = impCtl.importFromUri(monitor, new ImportFromURIParameter(srcURI, srcPath,
				identities[0], null));

		return new ISoapLeaf[] { new FileTransferExecutionLeaf(execution,
				getSoapStatusOK(ImExportManagerPlugin.ID)) };
	}
}
