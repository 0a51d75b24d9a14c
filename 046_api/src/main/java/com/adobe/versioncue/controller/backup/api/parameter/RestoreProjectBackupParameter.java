/*
 * Input for IBackupController.restoreProjectBackup: the backup file name, the name for the
 * restored project, two flags for restoring users and user assignments, and a comment. All values
 * are fixed at construction, with no setters.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class RestoreProjectBackupParameter extends AbstractControllerParameter
		implements IControllerParameter {
	private String filename;
	private String newProjectName;
	private boolean restoreUsers;
	private boolean restoreUserAssignments;
	private String comment;

	public RestoreProjectBackupParameter(String filename,
			String newProjectName, boolean restoreUsers,
			boolean restoreUserAssignments, String comment,
			ICustomParameter customParameter) {
		super(customParameter);

		this.filename = filename;
		this.newProjectName = newProjectName;
		this.restoreUsers = restoreUsers;
		this.restoreUserAssignments = restoreUserAssignments;
		this.comment = comment;
	}

	/**
	 * Only filename and newProjectName must be non-null. Empty strings still pass, and comment may
	 * be null. The two boolean flags need no check.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(this.filename, "filename");
		CallContract.checkNotNull(this.newProjectName, "new ProjectName");
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public String getComment() {
		return this.comment;
	}

	public String getFilename() {
		return this.filename;
	}

	public String getNewProjectName() {
		return this.newProjectName;
	}

	public boolean isRestoreUserAssignments() {
		return this.restoreUserAssignments;
	}

	public boolean isRestoreUsers() {
		return this.restoreUsers;
	}
}
