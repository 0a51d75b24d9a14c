/*
 * Input for IBackupController.getContent: the backup execution whose content is read, plus an int
 * backup type. Only the execution is checked, for null, in validate; the type accepts any int.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackupExecution;

public class GetContentParameter extends AbstractControllerParameter implements
		IControllerParameter {
	private IBackupExecution execution;
	private int backupType;

	/**
	 * The type argument is stored as backupType and read back through getBackupType.
	 */
	public GetContentParameter(IBackupExecution execution, int type,
			ICustomParameter customParameter) {
		super(customParameter);

		this.execution = execution;
		this.backupType = type;
	}

	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.execution, "execution");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public int getBackupType() {
		return this.backupType;
	}

	public IBackupExecution getExecution() {
		return this.execution;
	}
}
