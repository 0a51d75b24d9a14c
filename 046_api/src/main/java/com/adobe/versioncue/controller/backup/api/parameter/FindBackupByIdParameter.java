/*
 * Input for IBackupController.findBackupById, carrying only an int backup id.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindBackupByIdParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private int backupId;

	public FindBackupByIdParameter(int backupId,
			ICustomParameter customParameter) {
		super(customParameter);

		this.backupId = backupId;
	}

	/**
	 * Nothing is checked, so every int id is accepted here. Whether the id matches a backup is not
	 * decided in this class.
	 */
	public void validate() throws IllegalArgumentException {
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getBackupId() {
		return this.backupId;
	}
}
