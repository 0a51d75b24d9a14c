/*
 * Input for IBackupController.deleteAllBackups, carrying only an int type.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class DeleteAllBackupsParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private int type;

	public DeleteAllBackupsParameter(int type, ICustomParameter customParameter) {
		super(customParameter);

		this.type = type;
	}

	/**
	 * Rejects type 0 through CallContract. Every other int passes, including negative ones, so
	 * both 1 and -1 validate.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkTrue(this.type != 0, "type != 0");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getType() {
		return this.type;
	}
}
