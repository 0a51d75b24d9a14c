/*
 * Contract behind BackupScheduleFactory: reads, stores, updates and removes a backup's schedule
 * calendar, keyed by the backup or its integer id, and lists all stored calendars and backup ids.
 */
package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

public interface IBackupScheduleFactory
{

   ITaskScheduleCalendar getBackupSchedule(IBackup backup) throws ModelException;

   ITaskScheduleCalendar setBackupSchedule(IBackup backup, ITaskScheduleCalendar schedule) throws ModelException;
   
   ITaskScheduleCalendar updateBackupSchedule(Integer entityID, ITaskScheduleCalendar schedule) throws ModelException;

   ITaskScheduleCalendar removeBackupSchedule(Integer bIdentificator) throws ModelException;

   ITaskScheduleCalendar[] getAllBackupSchedules();

   Integer[] getAllBackups();

}
