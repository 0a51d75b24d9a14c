/*
 * Input for IBackupController.createProjectBackup: the project to back up and a raw settings map.
 * Both values are stored as given, and validate requires both to be non-null through CallContract.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IProject;

import java.util.Map;

public class CreateProjectBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private IProject project;
	/**
	 * A raw Map with no declared key or value types. It is kept by reference, not copied, so later
	 * changes by the caller show through getSettings.
	 */
	private Map settings;

	public CreateProjectBackupParameter(IProject aProject, Map aSettings,
			ICustomParameter customParameter) {
		super(customParameter);

		this.project = aProject;
		this.settings = aSettings;
	}

	/**
	 * An empty settings map passes; only null is rejected.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.project, "Project");
		CallContract.checkNotNull(this.settings, "Settings");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public IProject getProject() {
		return this.project;
	}

	public Map getSettings() {
		return this.settings;
	}
}
