/*
 * Input for IBackupController.deleteBackupExecution, identifying the execution by an int id.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class DeleteBackupExecutionParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private int executionId;

	public DeleteBackupExecutionParameter(int executionId,
			ICustomParameter customParameter) {
		super(customParameter);
		this.executionId = executionId;
	}

	/**
	 * Nothing is checked, so any id passes validation, including zero or a negative number.
	 * Whether the id names a real execution is not checked here.
	 */
	public void validate() throws IllegalArgumentException {
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getExecutionId() {
		return this.executionId;
	}
}
