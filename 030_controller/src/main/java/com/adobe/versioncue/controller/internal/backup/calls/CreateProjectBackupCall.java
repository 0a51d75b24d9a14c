/*
 * Controller call that checks rights, rejects a duplicate backup name within the project and
 * checks that the backup path has room for the project's disk usage. It then creates the project
 * backup record through BackupFactory and returns it. Progress runs over 100 ticks, with 50 after
 * the disk check and 50 after creation. A BackupException passes through unchanged. A cancel, low
 * disk space or any other exception is wrapped in a BackupException whose code and message key
 * match the cause.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call that implements the CreateProjectBackupCall.
 *
 */
public final class CreateProjectBackupCall extends BackupControllerCall<CreateProjectBackupParameter> {
	/**
	 * Create the CreateProjectBackupCall instance.
	 */
	public CreateProjectBackupCall() {
		// false is passed as the read-only flag, together with the right name checked for the
		// project and the message key used to name this function in errors.
		super(false, "createProjectBackup", "com.adobe.versioncue.controller.backup.fktname_createProjectBackup"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void preCondition(final CreateProjectBackupParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		parameter.validate();
	}

	@Override
	protected void postCondition(final Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IBackup.class);
	}

	@Override
	protected Object executeItem(
		final IProgressMonitor monitor, final CreateProjectBackupParameter param) throws VersionCueException {
		// These are the generic failure values, used unless the catch below recognises a cancel or
		// low disk space.
		int errorCode = IMessageCodes.CreateProjectBackup.CREATE_FAILED_ERRORCODE;
		String errorLocId = "com.adobe.versioncue.controller.backup.create_project_backup_failed"; //$NON-NLS-1$
		Object[] errorArgs = null;

		IProject project = (IProject)WrapManager.getInstance().normalizeObject(param.getProject());

		final String task =
			localize("com.adobe.versioncue.controller.backup.progress_create_project_backup", project.getName()); //$NON-NLS-1$
		monitor.beginTask(task, 100);

		try {
			// Check project right
			checkProjectFunctionRight(project);

			// Check if backup name already exists
			IBackup foundBackup =
				BackupFactory.findBackupByName((String)param.getSettings().get("name"), project.getId()); //$NON-NLS-1$
			// A name already used by a backup of the same project is rejected with the duplicate
			// code; the first catch rethrows it unchanged.
			if (foundBackup != null) {
				throw new BackupException(
					createErrorStatus(
						IMessageCodes.CreateProjectBackup.DUPLICATE_ERRORCODE, "com.adobe.versioncue.controller.backup.backup_exists", null)); //$NON-NLS-1$
			}

			// Check Backup Path
			Object inklRevsOpt = param.getSettings().get("includeRevisions"); //$NON-NLS-1$
			// Only an actual Boolean.TRUE counts; a missing value, a string "true" or any other
			// value counts as false.
			boolean inklRevisions = inklRevsOpt != null && inklRevsOpt.equals(Boolean.TRUE);
			// The space needed is the project's own disk usage, including revisions only when
			// requested, and it is checked against the backup path preference.
			long neededBytes = project.getDiskUsage(inklRevisions);

			Path backupPath =
				Path.newInstance(Core.getInstance().getServerPreferences().getString("backuppath")); //$NON-NLS-1$

			IDiskSpaceChecker dsChecker = Core.getDiskSpaceChecker();
			// A LowDiskSpaceException thrown here is mapped in the catch below to the low disk
			// code, with its message as the argument.
			dsChecker.checkDiskSpace(backupPath, neededBytes);
			monitor.worked(50);
			checkOperationCanceled(monitor);

			// Create backup record with result
			param.getSettings().put("project", project); //$NON-NLS-1$
			// The caller's settings map is modified: the normalized project and includeReviews =
			// TRUE are stored before it goes to BackupFactory.
			param.getSettings().put("includeReviews", Boolean.TRUE); //$NON-NLS-1$
			IBackup backup;
			// Any non-null "direct" setting, whatever its value, chooses createDirectBackup with
			// type 3 instead of createBackup with type 2.
			if (param.getSettings().get("direct") == null) {
				backup = BackupFactory.createBackup(2, param.getSettings());
			} else {
				backup = BackupFactory.createDirectBackup(3, param.getSettings());
			}

			monitor.worked(50);

			return backup;
		} catch (BackupException e) {
			throw e;
		} catch (Exception e) {
			if (e instanceof OperationCanceledException) {
				errorLocId = "com.adobe.versioncue.controller.backup.operation_canceled"; //$NON-NLS-1$
				errorCode = IMessageCodes.OPERATION_CANCELED_ERR_CODE;
			} else if (e instanceof LowDiskSpaceException) {
				errorLocId = "com.adobe.versioncue.controller.backup.low_diskspace"; //$NON-NLS-1$
				errorCode = IMessageCodes.LOW_DISKSPACE_ERR_CODE;
				errorArgs = new Object[] {e.getMessage()};
			}
			// The original exception is kept as the cause of the wrapped error.
			throw new BackupException(createErrorStatus(errorCode, errorLocId, errorArgs, e));
		} finally {
			// done() runs in every outcome, so the monitor is closed even when a check throws.
			monitor.done();
		}
	}
}
