package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;

/**
 * Work started by the scheduler on a worker thread. getId is passed to
 * BackupScheduleFactory.updateBackupSchedule on every reschedule.
 */
public interface ITask
{

   /**
    * Execute the task 
    */
   public void execute(ITaskExecutionContext context) throws OperationCanceledException, VersionCueException;

   /**
    * Returns the id of the task
    */
   public Integer getId() throws VersionCueException;

}
