/*
 * Controller call that deletes every backup of the requested type after checking the system right.
 * Type 1 works on files only, deleting each server backup execution file that the BackupController
 * lists. Any other type looks up the backup records of that type and deletes each execution's
 * file. It then removes the execution records and finally the backup records, through the current
 * unit of work. Progress is 10000 ticks split evenly per item, and cancellation is checked after
 * each item.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteAllBackupsParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call that implements the DeleteAllBackupsCall.
 *
 */
public final class DeleteAllBackupsCall extends BackupControllerCall<DeleteAllBackupsParameter> {
	/**
	 * Create the DeleteAllBackupsCall instance.
	 */
	public DeleteAllBackupsCall() {
		super(false, "delete_all_backups", "com.adobe.versioncue.controller.backup.fktname_delete_all_backups"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void preCondition(final DeleteAllBackupsParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		parameter.validate();
	}

	@Override
	protected void postCondition(final Object result) throws IllegalArgumentException {
		CallContract.checkTrue(result == null, "Result should be null"); //$NON-NLS-1$
	}

	@Override
	protected Object executeItem(final IProgressMonitor monitor, final DeleteAllBackupsParameter params) throws VersionCueException {
		final int type = params.getType();

		final String task = localize("com.adobe.versioncue.controller.backup.progress_delete_all_backups"); //$NON-NLS-1$
		final int monitorInit = 10000;
		monitor.beginTask(task, monitorInit);

		try {
			// check system right
			checkSystemFunctionRight();

			// Type 1 backups are handled as files on disk alone, with no backup records looked up
			// or deleted.
			if (type == 1) {
				final File serverBackups[] = new BackupController().getServerBackupExecutionFiles();
				for (int i = 0; i < serverBackups.length; i++) {
					final File serverBackupExecution = serverBackups[i];

					BackupController.deleteBackupFile(serverBackupExecution);

					// Integer division spreads the ticks evenly: for 3 files each step is 3333,
					// and done() covers the remaining 1. An empty list never enters the loop, so
					// no division by zero occurs.
					monitor.worked(monitorInit / serverBackups.length);
					checkOperationCanceled(monitor);
				} // End for.
			} else {
				final IBackup backup[] = BackupFactory.findBackupByType(type, 0);
				final IUnitOfWork unitOfWork = UnitOfWork.currentUnitOfWork();
				for (int i = 0; i < backup.length; i++) {
					final IBackup currentBackupToDelete = backup[i];
					final IBackupExecution allBackupExecutionsOfBackup[] =
							BackupFactory.findBackupExecutionByBackup(currentBackupToDelete.getId());
					for (int j = 0; j < allBackupExecutionsOfBackup.length; j++) {
						final IBackupExecution execution = allBackupExecutionsOfBackup[j];
						// Each execution's file is deleted before the execution records are
						// removed below.
						BackupController.deleteBackupFile(2, execution);
					}
					// The execution records of a backup are removed right after its files, and all
					// backup records are removed together once the loop has finished.
					unitOfWork.deleteAllObjects(allBackupExecutionsOfBackup);
					monitor.worked(monitorInit / backup.length);
					checkOperationCanceled(monitor);
				}
				unitOfWork.deleteAllObjects(backup);
			}
		} finally {
			monitor.done();
		}

		// The result is always null, as postCondition requires.
		return null;
	}
}
