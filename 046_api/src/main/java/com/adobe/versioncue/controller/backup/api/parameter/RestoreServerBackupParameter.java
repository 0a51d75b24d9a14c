/*
 * Input for IBackupController.restoreServerBackup, naming the backup file to restore from.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class RestoreServerBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private String backupFileName;

	public RestoreServerBackupParameter(String backupFileName,
			ICustomParameter customParameter) {
		super(customParameter);
		this.backupFileName = backupFileName;
	}

	/**
	 * Requires a file name of at least one character, so "" is rejected.
	 * RestoreProjectBackupParameter, by contrast, checks its filename only for null.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkMinLength(this.backupFileName, 1, "backupFileName");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public String getBackupFileName() {
		return this.backupFileName;
	}
}
