/*
 * Writes a string value into a named settings section of one project. Unlike the other project
 * calls here, it goes through the IProjectControllerVC2 controller. That controller's setSettings
 * returns an IProject rather than an identity, and that project is what the OK status carries.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.SetSettingsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public final class SetProjectSettingsCall extends ProjectCall	{

	private final ISProject2 project;
	/**
	 * Names the settings section to write; it is passed unchanged as the second
	 * SetSettingsParameter argument.
	 */
	private final String sectionName;
	private final String settingsValue;

	public SetProjectSettingsCall(final IProjectLeafVisitor visitorConverter, final ISProject2 project, final String sectionName, final String settingsValue, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);

		this.project = project;
		this.sectionName = sectionName;
		this.settingsValue = settingsValue;

	}

	/**
	 * All three fields must be non-null; the checks run only when assertions are enabled.
	 */
	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		assert this.project != null : "project != null";
		assert this.sectionName != null : "settings must not be null";
		assert this.settingsValue != null : "settingsValue must not be null";

		// The fourth argument is null, so the custom parameter held by the base class is not
		// forwarded on this call.
		final IProject result = getVCController()
			.setSettings(monitor, new SetSettingsParameter(createAssetIdentity(this.project), this.sectionName, this.settingsValue, null));

		return createStatusOK("com.adobe.versioncue.soap.project", result);

	}

}
