/*
 * Static entry point for backup schedules. Every public method forwards to one shared
 * IBackupScheduleFactory, which is created on first use unless setFactory installed one earlier.
 */
package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.backup.internal.schedule.BackupScheduleFactoryImpl;
import com.adobe.versioncue.backup.internal.schedule.FileStorage;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

public final class BackupScheduleFactory
{

   /**
    * Shared delegate. It stays null until setFactory or the first getInstance call fills it.
    */
   private static IBackupScheduleFactory instance;

   private BackupScheduleFactory()
   {

   }

   /**
    * Installs the delegate for all later calls, replacing any default already built.
    */
   public static void setFactory(IBackupScheduleFactory factory)
   {
      instance = factory;
   }

   public static ITaskScheduleCalendar getBackupSchedule(IBackup backup) throws ModelException
   {
      return getInstance().getBackupSchedule (backup);
   }

   public static ITaskScheduleCalendar[] getAllSchedules()
   {
      return getInstance().getAllBackupSchedules();
   }

   public static Integer[] getAllBackups()
   {
      return getInstance().getAllBackups();
   }

   public static ITaskScheduleCalendar setBackupSchedule(IBackup backup, ITaskScheduleCalendar schedule) throws ModelException
   {
      return getInstance().setBackupSchedule(backup, schedule);
   }

   public static ITaskScheduleCalendar updateBackupSchedule(Integer entityID, ITaskScheduleCalendar schedule) throws ModelException
   {
      return getInstance().updateBackupSchedule(entityID, schedule);
   }

   /**
    * This overload takes no schedule and forwards to removeBackupSchedule, so it deletes the
    * stored schedule for the id.
    */
   public static ITaskScheduleCalendar updateBackupSchedule(Integer entityID) throws ModelException
   {
      return getInstance().removeBackupSchedule(entityID);
   }

   /**
    * Synchronized so that concurrent first calls build only one default, a
    * BackupScheduleFactoryImpl backed by a FileStorage.
    */
   private static synchronized IBackupScheduleFactory getInstance()
   {
      if (instance == null)
      {
         instance = new BackupScheduleFactoryImpl(new FileStorage());
      }

      return instance;
   }


}
