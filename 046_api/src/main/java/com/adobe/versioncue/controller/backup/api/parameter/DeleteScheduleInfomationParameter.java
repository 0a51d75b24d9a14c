/*
 * Input for IBackupController.deleteScheduleInformationForBackup, naming the backup whose schedule
 * is removed. Its field and check match GetScheduleInfomationParameter: one IBackup, stored
 * unchecked and required to be non-null by validate.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackup;

public class DeleteScheduleInfomationParameter extends
		AbstractControllerParameter implements IControllerParameter {
	private IBackup backup;

	public DeleteScheduleInfomationParameter(IBackup backup,
			ICustomParameter customParameter) {
		super(customParameter);

		this.backup = backup;
	}

	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.backup, "backup");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public IBackup getBackup() {
		return this.backup;
	}
}
