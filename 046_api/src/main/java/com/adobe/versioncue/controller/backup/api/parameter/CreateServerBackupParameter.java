/*
 * Input for IBackupController.createServerBackup: a settings map and an int backup type. Only the
 * map is validated as non-null; type accepts any int, including zero.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

import java.util.Map;

public class CreateServerBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private Map settings;
	private int type;

	public CreateServerBackupParameter(Map aSettings, int bakupType,
			ICustomParameter customParameter) {
		super(customParameter);

		this.settings = aSettings;
		this.type = bakupType;
	}

	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.settings, "Settings");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public Map getSettings() {
		return this.settings;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Makes type the only field that can change after construction. A new value is not checked,
	 * and validate would accept it anyway.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
