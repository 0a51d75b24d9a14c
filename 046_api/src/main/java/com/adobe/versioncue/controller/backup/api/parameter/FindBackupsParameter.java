/*
 * Input for IBackupController.findBackups: a backup type and a project id.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindBackupsParameter extends AbstractControllerParameter implements
		IControllerParameter {
	private int projectId;
	private int type;

	/**
	 * The arguments come type first, then projectId, which is the reverse of the field order.
	 * Since both are int, swapping them still compiles.
	 */
	public FindBackupsParameter(int type, int projectId,
			ICustomParameter customParameter) {
		super(customParameter);
		this.projectId = projectId;
		this.type = type;
	}

	/**
	 * Neither value is checked.
	 */
	public void validate() throws IllegalArgumentException {
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getProjectId() {
		return this.projectId;
	}

	public int getType() {
		return type;
	}
}
