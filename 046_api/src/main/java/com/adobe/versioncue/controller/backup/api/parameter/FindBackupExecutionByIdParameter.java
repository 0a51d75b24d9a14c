/*
 * Input for IBackupController.findBackupExecutionById, carrying only an int execution id.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindBackupExecutionByIdParameter extends
		AbstractControllerParameter implements IControllerParameter {
	private int backupExecutionId;

	public FindBackupExecutionByIdParameter(int backupExecutionId,
			ICustomParameter customParameter) {
		super(customParameter);

		this.backupExecutionId = backupExecutionId;
	}

	/**
	 * Nothing is checked, so zero, negative and unknown ids all pass validation.
	 */
	public void validate() throws IllegalArgumentException {
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getBackupExecutionId() {
		return this.backupExecutionId;
	}
}
