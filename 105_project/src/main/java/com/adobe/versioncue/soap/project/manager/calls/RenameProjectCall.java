/*
 * Renames one project through the project controller. The project and the new name are fixed at
 * construction. executeItem builds a RenameParameter from the project's identity, the new name and
 * the custom parameter, and answers with an OK status holding the identity the controller returns.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public final class RenameProjectCall extends ProjectCall {

	/**
	 * Holds the requested new name, not the project's current one.
	 */
	private final String projectName;
	private final ISProject2 project;

	public RenameProjectCall(final IProjectLeafVisitor visitorConverter, final String newProjectName, final ISProject2 project, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);

		this.projectName = newProjectName;
		this.project = project;

	}

	/**
	 * These preconditions are checked only when the JVM runs with assertions enabled.
	 */
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		assert this.project != null : "project must not be null";
		assert this.projectName != null : "newProjectName must not be null";

		final RenameParameter reqParameter =
			new RenameParameter(createAssetIdentity(this.project), this.projectName, getCustomParameter());

		// The identity returned by rename, rather than the one built from the request, is what the
		// status carries back to the caller.
		final IProjectIdentity identity = getController().rename(monitor, reqParameter);

		return createStatusOK("com.adobe.versioncue.soap.project", identity);

	}

}
