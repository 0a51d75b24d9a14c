/*
 * Creates a scheduler task for a backup configuration by wrapping it in a new BackupTask, which
 * rejects null backups.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.backup.schedule.IBackupTaskFactory;
import com.adobe.versioncue.backup.schedule.ITask;
import com.adobe.versioncue.model.backup.IBackup;

public class BackupTaskFactory implements IBackupTaskFactory {

	public ITask create(IBackup backup) {
		return new BackupTask(backup);
	}

}
