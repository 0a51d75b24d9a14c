/*
 * Handles one create-project-and-import request. It unpacks the project name, source URI and
 * source path from the parameter array and builds connection info for the source. It then asks the
 * import controller to create the project and start the import. The returned transfer execution is
 * wrapped, with an OK status, in a single leaf.
 */
package com.adobe.versioncue.soap.imexport.manager.calls;

import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.controller.imprt.api.parameter.CreateProjectAndImportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.internal.ConnectionInfo;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.imexport.component.ImExportManagerPlugin;
import com.adobe.versioncue.soap.imexport.leaf.FileTransferExecutionLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates a new project and imports content into it.
 */
public final class CreateProjectAndImportCall extends ImExportManagerCall {

	public CreateProjectAndImportCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException,
			ValidationURLException {
		Object[] aparamter = (Object[]) parameter;
		// The array order must be project name, URI, path, which is how the manager base builds
		// it. The length check runs only when assertions are enabled, and a wrong element type
		// fails at the casts.
		assert aparamter.length == 3 : "paramter.length == 3";
		String projectName = (String) aparamter[0];
		String srcURI = (String) aparamter[1];
		String srcPath = (String) aparamter[2];

		// A null source path gives connection info with no path; any other value is converted to a
		// Path first.
		IConnectionInfo srvCon = new ConnectionInfo(srcURI, srcPath != null ? Path.newInstance(srcPath) : null);

		IImportController impCtl = getController();
		// The undefined project type and false are passed through unchanged to the controller parameter.
		IFileTransferExecution execution = impCtl.createProjectAndImport(monitor, new CreateProjectAndImportParameter(IImportController.TYPE_UNDEFINED,
				projectName, false, srvCon, getCustomParameter()));

		// Exactly one leaf is returned, and its status is always OK, because a controller failure
		// has already left the method as an exception.
		return new ISoapLeaf[] { new FileTransferExecutionLeaf(execution,
				getSoapStatusOK(ImExportManagerPlugin.ID)) };
	}
}
