/*
 * Carries the backup and an info string for IBackupController.backup and for
 * IExecuteServerBackupEvent. The constructor stores both values unchecked; validate is where a
 * null backup or info is rejected, through CallContract.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackup;

public class BackupParameter extends AbstractControllerParameter implements
		IControllerParameter {
	private IBackup backup;
	private String info;

	public BackupParameter(IBackup backup, String info,
			ICustomParameter customParameter) {
		super(customParameter);
		this.backup = backup;
		this.info = info;
	}

	/**
	 * An empty info string passes, since only null is checked.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.backup, "Backup");
		CallContract.checkNotNull(this.info, "Backup info");
	}

	/**
	 * Builds a new single-element array on each call, so a caller may modify it without affecting
	 * anyone else.
	 */
	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public IBackup getBackup() {
		return this.backup;
	}

	public String getInfo() {
		return this.info;
	}
}
