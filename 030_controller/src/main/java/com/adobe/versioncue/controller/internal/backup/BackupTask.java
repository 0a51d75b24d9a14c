/*
 * Wraps one backup configuration as a schedulable task that runs the backup with a null progress
 * monitor and the comment Automatic Backup. Execution holds shared database access for the whole
 * backup and releases it in a finally block. An interruption while waiting for that access becomes
 * a VersionCueException. The backup controller is looked up through ControllerCore on each run.
 * Tasks compare equal when their backups are equal, and hash by the backup's id.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.backup.schedule.ITask;
import com.adobe.versioncue.backup.schedule.ITaskExecutionContext;
import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.PersistenceComponent;

import org.eclipse.core.runtime.IProgressMonitor;

public class BackupTask implements ITask {

	private final IBackup backup;

	public BackupTask(IBackup backup) {
		// Rejecting null here lets execute, equals and hashCode use the backup without further
		// checks.
		if (backup == null) {
			throw new IllegalArgumentException("backup must not be null!");
		}
		this.backup = backup;
	}

	public void execute(ITaskExecutionContext executionContext)
		throws OperationCanceledException, VersionCueException {
		Context processContext = executionContext.getProcessContext();
		// A task needs a process context from the scheduler; without one it fails before
		// requesting database access.
		if (processContext == null) {
			throw new NullPointerException("processContext must not be null!");
		}
		try {
			// The request sits outside the inner try, so release runs only after access has
			// actually been granted.
			PersistenceComponent.getInstance().requestSharedDBAccess();
			try {
				IProgressMonitor monitor =
					ProgressMonitorFactory.getNullProgressMonitor();
				IBackupController controller = getBackupController();
				controller.backup(
					monitor,
					new BackupParameter(backup, "Automatic Backup", null));
			} finally {
				PersistenceComponent.getInstance().releaseSharedDBAccess();
			}
		} catch (InterruptedException e) {
			// The interruption is reported with code -1, and the original exception is kept as the
			// cause.
			throw new VersionCueException(
				new Status(
					BackupControllerPlugin.ID,
					IStatus.ERROR,
					-1,
					e.getMessage(),
					e));
		}
	}

	protected IBackupController getBackupController() {
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController(IBackupController.class);
	}

	@Override
	public int hashCode() {
		try {
			// Falls back to 0 when the id cannot be read, so all such tasks share one hash value.
			return backup.getId();
		} catch (ModelException e) {
			return 0;
		}
	}

	@Override
	public String toString() {
		return "Automatic backup task for backup configuration ["
			+ backup.toString()
			+ "]";
	}
	
	@Override
	public boolean equals(Object obj) {
		if ((obj != null) && (obj instanceof BackupTask)) {
			if (obj == this) {
				return true;
			}
			BackupTask task = (BackupTask) obj;
			return task.backup.equals(backup);
		}
		return false;
	}

	public Integer getId() throws VersionCueException {
		try {
			return backup.getId();
		} catch (ModelException e) {
			// The ModelException is kept as the cause under an empty message.
			throw new VersionCueException(new Status(BackupControllerPlugin.ID, IStatus.ERROR, 0, "", e));
		}
	}
}
