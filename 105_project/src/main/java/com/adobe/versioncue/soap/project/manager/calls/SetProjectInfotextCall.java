/*
 * Stores a project's info text through the project controller's saveProperties. executeItem builds
 * the project identity and puts the text in the second SavePropertiesParameter argument, with null
 * in the three slots after it and the custom parameter last. It wraps the identity the controller
 * returns in an OK status.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public final class SetProjectInfotextCall extends ProjectCall {

	/**
	 * Must be non-null when executeItem runs; an empty string is not rejected here.
	 */
	private final String infoText;
	private final ISProject2 project;

	public SetProjectInfotextCall(final IProjectLeafVisitor visitorConverter, final String infoText, final ISProject2 project, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);

		this.infoText = infoText;
		this.project = project;

	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		assert this.project != null : "project != null";
		assert this.infoText != null : "infoText != null";

		// This is the same parameter shape that SaveProjectSettingsCall fills for its Boolean
		// flags; here only the text slot is set.
		final IAssetIdentity identity =
			getController().saveProperties(monitor, new SavePropertiesParameter(createAssetIdentity(this.project), this.infoText, null, null, null, getCustomParameter()));

		return createStatusOK("com.adobe.versioncue.soap.project", identity);

	}

}
