package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.model.backup.IBackup;

/**
 * Creates the task which runs a backup when its schedule is due. Contributed through the
 * extension point com.adobe.versioncue.backup.schedule.backupTaskFactory.
 */
public interface IBackupTaskFactory
{
   /**
    * Creates a new task executing the given backup
    */
   public ITask create(IBackup backup);
}
