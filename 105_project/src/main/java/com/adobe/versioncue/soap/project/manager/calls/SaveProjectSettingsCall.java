/*
 * Saves one Boolean project setting, chosen by a string key, through the project controller's
 * saveProperties. The key picks which slot of SavePropertiesParameter receives the value, with the
 * other value slots left null, so each call carries just one of the two flags this class handles.
 * The identity the controller returns is wrapped in an OK status.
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

public final class SaveProjectSettingsCall extends ProjectCall {

	private final Boolean settingsValue;
	private final ISProject2 project;
	private final String settingsKey;

	public SaveProjectSettingsCall(final IProjectLeafVisitor visitorConverter, final Boolean settingsValue, final ISProject2 project, final String settingsKey, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);

		this.project = project;
		this.settingsValue = settingsValue;
		this.settingsKey = settingsKey;

	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		assert this.project != null : "project != null";
		// An empty key is rejected along with null, since neither matches a recognised setting.
		assert (this.settingsKey != null) && (this.settingsKey.length() > 0) : "settingsKey != null && settingsKey.length() > 0";
		assert this.settingsValue != null : "settingsValue != null";

		SavePropertiesParameter saveReqParameter = null;

		// "sharing" puts the value in the third constructor argument; for example, key "sharing"
		// with true gives (identity, null, true, null, null, custom parameter).
		if (this.settingsKey.equals("sharing")) {
			saveReqParameter =
				new SavePropertiesParameter(createAssetIdentity(this.project), null, this.settingsValue, null, null, getCustomParameter());
		} else if (this.settingsKey.equals("authorizationRequired")) {
			saveReqParameter =
				new SavePropertiesParameter(createAssetIdentity(this.project), null, null, this.settingsValue, null, getCustomParameter());
		}

		// Any other key leaves the parameter null; this assertion reports that only when
		// assertions are enabled.
		assert saveReqParameter != null : "parameter != null";

		final IAssetIdentity result = getController().saveProperties(monitor, saveReqParameter);

		return createStatusOK("com.adobe.versioncue.soap.project", result);

	}

}
