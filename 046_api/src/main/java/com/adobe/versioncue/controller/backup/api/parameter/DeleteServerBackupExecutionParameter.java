/*
 * Input for IBackupController.deleteServerBackupExecution. It addresses the execution by a name
 * string rather than the int id used in DeleteBackupExecutionParameter.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class DeleteServerBackupExecutionParameter extends
		AbstractControllerParameter implements IControllerParameter {
	private String name;

	public DeleteServerBackupExecutionParameter(String name,
			ICustomParameter customParameter) {
		super(customParameter);

		this.name = name;
	}

	/**
	 * The name must have at least one character, so "" fails while "a" passes.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkMinLength(this.name, 1, "name");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public String getName() {
		return this.name;
	}
}
