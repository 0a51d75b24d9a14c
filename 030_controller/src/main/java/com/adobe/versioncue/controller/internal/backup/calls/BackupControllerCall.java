package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;

/**
 * Base class for all calls of BackupController. This class adds additional
 * information to the calls which allows to localize the name of the function
 * which is important for displaying errors.
 */
public abstract class BackupControllerCall<P extends IControllerParameter> extends
		AbstractControllerCall<P> {
	private String functionRight;
	private String functionNameLocId;

	/**
	 * isReadOnly goes to the base call along with this plugin. The two strings are only stored for
	 * subclasses.
	 */
	public BackupControllerCall(boolean isReadOnly, String functionRight, String functionNameLocId) {
		super(BackupControllerPlugin.getInstance(), isReadOnly);
		this.functionRight = functionRight;
		this.functionNameLocId = functionNameLocId;
	}

	protected String getFunctionRight() {
		return functionRight;
	}

	protected String getFunctionNameLocId() {
		return functionNameLocId;
	}
}
