/*
 * Maps backups to their schedule calendars, keyed by backup id, on top of an IStorage supplied at
 * construction. It also hands scheduled backups to the shared BackupSchedulerThread. Reads go
 * straight to the store. Setting a non-null calendar builds a task through the first backup-task
 * factory registered on the platform extension point and queues it on the scheduler, while update
 * and remove write to the store directly. Every store access passes through getStore(), so a
 * subclass can redirect all of them at once.
 */
package com.adobe.versioncue.backup.internal.schedule;

import com.adobe.versioncue.backup.schedule.BackupSchedulerThread;
import com.adobe.versioncue.backup.schedule.IBackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.IBackupTaskFactory;
import com.adobe.versioncue.backup.schedule.IStorage;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class BackupScheduleFactoryImpl implements IBackupScheduleFactory
{
    /**
     * The backing map of backup id to calendar; the factory keeps no copy of its own.
     */
    private final IStorage storage;

    public BackupScheduleFactoryImpl(IStorage storage)
    {
        this.storage = storage;
    }

    public ITaskScheduleCalendar getBackupSchedule(IBackup backup) throws ModelException
    {
        if(backup == null)
        {
            throw new IllegalArgumentException("backup must not be null");
        }
        ITaskScheduleCalendar scheduler = getSchedule(backup);
        return scheduler;
    }

    @SuppressWarnings("unchecked")
    public ITaskScheduleCalendar[] getAllBackupSchedules()
    {
        // The store returns values as plain Objects; copying them into the typed array throws
        // ArrayStoreException if any stored value is not an ITaskScheduleCalendar.
        Object[] schedules = getStore().getAllValues();
        ITaskScheduleCalendar[] result = new ITaskScheduleCalendar[schedules.length];
        System.arraycopy(schedules, 0, result, 0, schedules.length);
        return result;
    }

    @SuppressWarnings("unchecked")
    public Integer[] getAllBackups()
    {
        // Keys come from backup ids, so each is expected to be an Integer; a key of any other type
        // makes the copy throw ArrayStoreException.
        Object[] keys = getStore().getAllKeys();
        Integer[] result = new Integer[keys.length];
        System.arraycopy(keys, 0, result, 0, keys.length);
        return result;
    }

    public ITaskScheduleCalendar setBackupSchedule(IBackup backup, ITaskScheduleCalendar taskSchedulerCalendar) throws ModelException
    {
        if(backup == null)
        {
            throw new IllegalArgumentException("backup must not be null");
        }
        // A non-null calendar becomes a new TaskDetail, wrapping a task made by the registered
        // factory, and is queued on the scheduler thread. A null calendar goes to the store, which
        // FileStorage treats as removing the entry.
        if(taskSchedulerCalendar != null)
        {
            // Create TaskDetail and add it as a task to the schedule.
            getSchedulerInstance().addTask(new TaskDetail(getBackupTaskFactory().create(backup), taskSchedulerCalendar, "Automatic created backup!"));
        }
        else
        {
            getStore().put(backup.getId(), taskSchedulerCalendar);
        }
        // The argument is returned as given, not the previous calendar.
        return taskSchedulerCalendar;
    }

    public ITaskScheduleCalendar updateBackupSchedule(Integer id, ITaskScheduleCalendar taskSchedulerCalendar) throws ModelException
    {
        // Returns whatever the store reports as the previous calendar for this id; with
        // FileStorage the change is written to disk at once.
        return (ITaskScheduleCalendar) getStore().put(id, taskSchedulerCalendar);
    }

    public ITaskScheduleCalendar removeBackupSchedule(Integer id) throws ModelException
    {
        // Storing null is the removal signal; the previous calendar, or null if there was none, is
        // returned.
        return (ITaskScheduleCalendar) getStore().put(id, null);
    }

    protected ITaskScheduleCalendar getSchedule(IBackup backup) throws ModelException
    {
        // Both checks are asserts, so they run only with assertions enabled; the public caller has
        // already rejected a null backup.
        assert backup != null : "backup != null";
        Integer id = backup.getId();
        assert id != null : "backupId != null";
        return (ITaskScheduleCalendar)getStore().get(id);
    }

    /**
     * The scheduler thread is a shared singleton; this is overridable so a subclass can supply
     * another instance.
     */
    protected BackupSchedulerThread getSchedulerInstance()
    {
        return BackupSchedulerThread.getInstance();
    }
    
    /**
     * Looks the factory up on every call, with no caching, so each call creates a new executable
     * extension.
     */
    @SuppressWarnings("deprecation")
    protected IBackupTaskFactory getBackupTaskFactory()
    {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.adobe.versioncue.backup.schedule.backupTaskFactory");
        IConfigurationElement[] configurationElements = extensionPoint.getConfigurationElements();
        IBackupTaskFactory backupTaskFactory = null;
        for (IConfigurationElement configurationElement : configurationElements) {
            // Elements with other names on the same extension point are skipped.
            if(configurationElement.getName().equals("backupTaskFactory") == false)
            {
                continue;
            }

            // We don't need to iterate over all elements
            try
            {
                // The platform instantiates the class named in the element's "class" attribute.
                backupTaskFactory = (IBackupTaskFactory)configurationElement.createExecutableExtension("class");
            }
            catch(CoreException e)
            {
                // A failure to instantiate is rethrown unchecked, carrying the CoreException's
                // message and its cause.
                throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.backup.schedule", IStatus.ERROR,
                    -1, e.getMessage(), e.getCause()));
            }
            // Stops at the first matching element, so when several contributions exist only the
            // first in registry order is used.
            break;
        }
        
        // Null when no element named backupTaskFactory is contributed.
        return backupTaskFactory;
    }

    protected IStorage getStore()
    {
        return this.storage;
    }
}
