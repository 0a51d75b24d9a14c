/*
 * Controller call that creates a server backup record while holding a system meta lock. Under the
 * lock it checks the system right, then adds the disk usage of every project (with revisions) and
 * the database folder, and checks that the backup path has that much free space. It then asks
 * BackupFactory for the record. A null result becomes an "exists" BackupException, and a
 * LockException becomes a generic system error. The lock is released and the monitor closed in the
 * finally block.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.CreateServerBackupParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.messages.IMessageCodes.SystemError;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call that implements the CreateServerBackupCall.
 *
 */
public final class CreateServerBackupCall extends BackupControllerCall<CreateServerBackupParameter> {
	/**
	 * Create the CreateServerBackupCall instance.
	 */
	public CreateServerBackupCall() {
		super(false, "createServerBackup", "com.adobe.versioncue.controller.backup.fktname_createServerBackup"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void preCondition(final CreateServerBackupParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		parameter.validate();
	}

	@Override
	protected void postCondition(final Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IBackup.class);
	}

	@Override
	protected Object executeItem(final IProgressMonitor monitor, final CreateServerBackupParameter item)
			throws VersionCueException {
		SystemLock lock = null;

		final String task =
			localize("com.adobe.versioncue.controller.backup.progress_create_project_backup", item.getSettings() //$NON-NLS-1$
					.get("name")); //$NON-NLS-1$
		// Of the 10000 ticks, 1000 are reported after the disk check, and done() finishes the
		// rest.
		monitor.beginTask(task, 10000);

		try {
			// acquire the meta lock
			lock = SystemLockHandler.createMetaLock(this.getClass().getName(), true);
			// The lock is taken before the right and space checks and held until the finally
			// block. If it cannot be taken, the LockException is turned into a system error below.
			lock.lock(0L);

			// check system right
			checkSystemFunctionRight();

			// Check Backup Path
			Path backupPath =
				Path.newInstance(Core.getInstance().getServerPreferences().getString("backuppath")); //$NON-NLS-1$
			IDiskSpaceChecker dsChecker = Core.getDiskSpaceChecker();

			long neededBytes = 0;
			IProject[] projects = ProjectFactory.projects();
			assert projects != null : "projects must not be null"; //$NON-NLS-1$
			for (int i = 0; i < projects.length; i++) {
				// Each project is counted with its revisions, so the estimate covers the largest
				// form of every project.
				neededBytes += projects[i].getDiskUsage(true);
			}

			IPreferences serverPreferences = Core.getInstance().getServerPreferences();

			String dbPath = serverPreferences.getString("databasepath"); //$NON-NLS-1$
			assert dbPath != null : "database path must not be null"; //$NON-NLS-1$
			// The database folder's used space is added, because the server backup also archives a
			// dump of the database.
			neededBytes += dsChecker.usedDiskSpace(Path.newInstance(dbPath));

			dsChecker.checkDiskSpace(backupPath, neededBytes);
			monitor.worked(1000);
			checkOperationCanceled(monitor);

			final IBackup backup = BackupFactory.createBackup(item.getType(), item.getSettings());
			// A null result is reported as the backup already existing.
			if (backup == null) {
				throw new BackupException(
					createErrorStatus(
						IMessageCodes.Create.EXISTS_ERR_CODE,
						"com.adobe.versioncue.controller.backup.create_exists_error", null)); //$NON-NLS-1$
			}

			return backup;
		} catch (LockException e) {
			// Only lock failures get this generic system status; other VersionCueExceptions pass
			// through unchanged.
			final Status errorStatus =
				new Status(getComponentName(), IStatus.ERROR, SystemError.CODE,
						"com.adobe.versioncue.controller.core.system_error", e); //$NON-NLS-1$
			throw new VersionCueException(errorStatus);
		} finally {
			monitor.done();
			// The null check covers a failure in createMetaLock, where no lock exists to release.
			if (lock != null) {
				lock.unlock();
			}
		}
	}
}
