/*
 * Input for IBackupController.deleteBackup, holding the IBackup to delete. A null backup survives
 * construction and is caught only when validate runs, through CallContract.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackup;

public class DeleteBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private IBackup backup;

	public DeleteBackupParameter(IBackup backup, ICustomParameter customParameter) {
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
