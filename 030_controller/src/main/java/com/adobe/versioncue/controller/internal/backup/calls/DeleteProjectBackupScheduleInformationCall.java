package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.BackupSchedulerThread;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call which delete the schedule information of a backup
 */
public class DeleteProjectBackupScheduleInformationCall extends BackupControllerCall<DeleteScheduleInfomationParameter> {

    /**
     * Constructor
     */
    public DeleteProjectBackupScheduleInformationCall() {

        super(true, // this call can be called by multiple threads in parallel because it is a call handling one
                    // backup's schedule information
            "deleteProjectBackupScheduleInformation", //$NON-NLS-1$
            "fktname_deleteProjectBackupScheduleInformation"); //$NON-NLS-1$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    protected void preCondition(final DeleteScheduleInfomationParameter parameter) throws IllegalArgumentException {

        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     * @param result Result of call
     * @throws IllegalArgumentException Thrown if result is not null
     */
    @Override
    protected void postCondition(final Object result) throws IllegalArgumentException {

        CallContract.checkTrue(result == null, "Result should be null");
    }

    /**
     * Executes the call
     *
     * @param progressMonitor progress monitor
     * @param scheduleInfoParam the parameter of the controller
     *
     * @return null
     *
     * @throws VersionCueException Thrown if an exception occurs during the execution of the call
     */
    protected Object executeItem(final IProgressMonitor progressMonitor,
                                 final DeleteScheduleInfomationParameter scheduleInfoParam)
                          throws VersionCueException {

        IBackup backup = scheduleInfoParam.getBackup();
        // The right check runs before beginTask, so a denied call never starts the monitor. The
        // project is passed as is, even when it is null.
        checkProjectFunctionRight(backup.getProject()); // check function right configuration of project

        // The label reuses the delete-backup progress key and passes no argument.
        String task = localize("com.adobe.versioncue.controller.backup.progress_delete_backup"); //$NON-NLS-1$
        progressMonitor.beginTask(task, 1000);

        try {
            // The lookup goes through getSchedule, so a subclass can supply the schedule.
            ITaskScheduleCalendar scheduleInformation = getSchedule(backup);

            // A backup without a schedule is left untouched and the call still returns null, so
            // repeated calls do no harm.
            if (scheduleInformation != null) {

                BackupSchedulerThread instance = BackupSchedulerThread.getInstance();
                // The task is removed from the scheduler thread before the stored schedule is
                // cleared. If setBackupSchedule throws, the task is already unscheduled.
                instance.removeTask(scheduleInformation);

                BackupScheduleFactory.setBackupSchedule(backup, null);
            } // if
        } finally {
            progressMonitor.done();
        } // try

        // postCondition requires null.
        return null;
    }

    /**
     * This method gets the schedule of the given backup.
     *
     * @param backup the backup whose schedule is looked up
     *
     * @return the schedule information of the backup
     *
     * @throws ModelException if the schedule could not be read
     */
    protected ITaskScheduleCalendar getSchedule(final IBackup backup) throws ModelException {

        // This is a protected hook, so subclasses can replace how the schedule is read.
        return BackupScheduleFactory.getBackupSchedule(backup);
    }
}
