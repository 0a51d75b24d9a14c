/*
 * Plugin activator that, when the bundle starts, loads every stored backup. It pairs each backup
 * with its saved schedule and with a task built by a factory contributed through an extension
 * point, then hands these to a scheduler thread that it starts. A backup that can't be loaded or
 * scheduled is logged and skipped, so one bad entry does not stop the others.
 */
package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.backup.internal.schedule.TaskDetail;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class BackupSchedulePlugin extends VCPlugin
{
   private final static String BACKUPTASK_FACTORY_EXTENSION_POINT_ID = "com.adobe.versioncue.backup.schedule.backupTaskFactory";

   public static final String ID = "com.adobe.versioncue.backup.schedule";

   /**
    * Set by the constructor, so it refers to the last plugin object the platform created;
    * getInstance returns null before that.
    */
   private static BackupSchedulePlugin instance;

   public static final BackupSchedulePlugin getInstance()
   {
      return instance;
   }

   public BackupSchedulePlugin()
   {
      instance = this;
   }

   public void start(BundleContext context) throws Exception
   {
      super.start(context);
      // Setup runs inside a model context with English locale. Tasks are added before startup, so
      // the scheduler's first pass already finds them in the shared task list.
      Context.run(new IContextRunnable()
      {

         public Object run()
         {
            // start scheduler thread
            BackupSchedulerThread sched = new BackupSchedulerThread();
            addTasksToSchedulerThread(sched);
            sched.startup();
            return NO_RESULT;
         }
      }, Locale.ENGLISH);


   }

   /**
    * Returns a new object built from the class attribute of the first configuration element named
    * backupTaskFactory at the extension point, or null when no such element exists.
    */
   protected IBackupTaskFactory getBackupTaskFactoryImplementation() throws CoreException
   {
      final IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
      final IExtensionPoint extension = extensionRegistry.getExtensionPoint(BACKUPTASK_FACTORY_EXTENSION_POINT_ID);
      IBackupTaskFactory implementation = null;
      IConfigurationElement[] configurationElements = extension.getConfigurationElements();
      for (int i = 0; i < configurationElements.length; ++i)
      {
         IConfigurationElement configurationElement = configurationElements[i];
         if (configurationElement.getName().equals("backupTaskFactory")) {
            implementation = (IBackupTaskFactory) configurationElement.createExecutableExtension("class");
            break;
         }
      }
      return implementation;
   }

   private void addTasksToSchedulerThread(BackupSchedulerThread sched)
   {
      Integer[] backupIds = BackupScheduleFactory.getAllBackups();
      for (int i = 0; i < backupIds.length; i++)
      {
         Integer id = backupIds[i];
         try
         {
            IBackup backup = BackupFactory.findById(id);
            if (backup != null)
            {
               ITaskScheduleCalendar schedule = BackupScheduleFactory.getBackupSchedule(backup);

               // The factory is looked up and instantiated again for every backup. The assert
               // fires only when assertions are enabled; otherwise a missing factory fails at
               // create and is caught below.
               IBackupTaskFactory taskFactory = getBackupTaskFactoryImplementation();
               assert (taskFactory != null) : "backupTaskFactory != null";

               // The task name uses the loop index, not the backup id, so the third id yields
               // "Scheduled Task #2".
               ITaskDetail jDetail = new TaskDetail(taskFactory.create(backup), schedule, "Scheduled Task #" + i);
               sched.addTask(jDetail);
            }
         }
         catch (ModelException e)
         {
            getLog().info(this, "Skipped Backup # " + id);
         }
         catch (Throwable t)
         {
            getLog().info(this, "Skipped Backup # " + id);
         }
      }
   }

}
