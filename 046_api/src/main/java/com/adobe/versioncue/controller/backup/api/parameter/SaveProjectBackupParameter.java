/*
 * Input for IBackupController.saveProjectBackup: an existing IBackup and a raw settings map. Both
 * are stored by reference without copying, so later changes the caller makes to the map remain
 * visible. validate requires both to be non-null through CallContract, and an empty map passes.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.Map;

public class SaveProjectBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private IBackup backup;
	private Map settings;

	public SaveProjectBackupParameter(IBackup backup, Map settings,
			ICustomParameter customParameter) {
		super(customParameter);

		this.backup = backup;
		this.settings = settings;
	}

	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.backup, "Backup");
		CallContract.checkNotNull(this.settings, "Settings");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public IBackup getBackup() {
		return this.backup;
	}

	public Map getSettings() {
		return this.settings;
	}
}
