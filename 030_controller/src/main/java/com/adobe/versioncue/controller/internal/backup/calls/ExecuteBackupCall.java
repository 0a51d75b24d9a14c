package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.backup.BackupExecutionFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.backup.IBackupLog;
import com.adobe.versioncue.model.processing.ProcessLogFactory;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Abstract controller call which executes a backup and creates an execution for it
 */
public abstract class ExecuteBackupCall extends BackupControllerCall<BackupParameter> {

    /**
     * Constructor
     *
     * @param functionRightName special function right for this call
     * @param nameLocId localized String name for this call
     */
    public ExecuteBackupCall(final String functionRightName, final String nameLocId) {
        // Every backup execution call, project or server, passes false: it is not to be run by
        // several threads in parallel.
        super(false, functionRightName, nameLocId);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    @Override
    protected void preCondition(final BackupParameter parameter) throws IllegalArgumentException {

        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * Executes the call, for simple subclass usage we have separated this method with an abstract method
     *
     * @param monitor progress monitor
     * @param params parameter holding the backup and additional backup info
     *
     * @return the backup execution for the executed backup
     *
     * @throws VersionCueException If any error occurs during execution
     *
     * @see #executeBackup(IProgressMonitor, IBackup, IBackupExecution, String)
     */
    @Override
    protected Object executeItem(final IProgressMonitor monitor, final BackupParameter params)
                          throws VersionCueException {

        IBackup backup = params.getBackup();
        String backupInfo = params.getInfo();

        // Total of 100000 ticks: 1000 for the setup below plus 99000 handed to the sub monitor. No
        // task name is set here; the subclass sets its own on the sub monitor.
        monitor.beginTask(null, 100000);

        try {
            // check backup functional right
            checkBackupFunctionRight(backup);

            // The log is requested by the interface name. The cast through Object leaves the type
            // check to run time, so a log of another type fails here with ClassCastException.
            IBackupLog backupLog = (IBackupLog)(Object)ProcessLogFactory.newProcessLog(IBackupLog.class.getName());

            // create the execution for this backup and set its comment
            IBackupExecution backupExecution = createBackupExecution(backup, backupLog);
            // The execution's comment comes from the backup. The per-call info from the parameter
            // reaches executeBackup separately as its comment argument.
            backupExecution.setComment(backup.getComment());

            monitor.worked(1000);

            // Cancellation is checked once, after setup and before the long-running subclass work,
            // so a cancelled call never starts the backup.
            checkOperationCanceled(monitor);

            // create the new sub monitor
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 99000);

            // Any exception from the subclass passes through. The finally block still calls
            // monitor.done().
            return executeBackup(subMonitor, backup, backupExecution, backupInfo);
        } finally {
            monitor.done();
        }

    }

    /**
     * Checks whether the context user may execute the given backup
     *
     * @param backup the backup to execute
     *
     * @throws AccessControlException if the user has not the right to execute this backup
     * @throws ModelException if an internal error occured
     */
    protected abstract void checkBackupFunctionRight(final IBackup backup)
                                              throws AccessControlException, ModelException;

    /**
     * Executes a backup for a given project or for all projects, depending on the implementation
     *
     * @param monitor a progress monitor for operation notifcation
     * @param backup a project to be backed up
     * @param backupExecution a backup execution to save the path of the backup file
     * @param backupComment additional info passed with the call parameter
     *
     * @return a backup execution for this backup
     *
     * @throws BackupException if an error occurs during execution of the backup
     * @throws ModelException if an error occurs during execution of the backup
     */

    protected abstract IBackupExecution executeBackup(final IProgressMonitor monitor,
                                                      final IBackup backup,
                                                      final IBackupExecution backupExecution,
                                                      final String backupComment)
                                               throws BackupException, ModelException;

    /**
     * Creates a backup execution for a specified backup. This is a template method which can be overwritten in
     * subclasses (e.g. DirectBackup uses a special DisplayBackupExecution for this). Here we use a standard
     * implementation
     *
     * @param backup the backup which the execution belongs too
     * @param backupLog the backup log which describes this backup execution
     *
     * @return standard backup execution
     *
     * @throws ModelException if an internal error occured
     */
    protected IBackupExecution createBackupExecution(final IBackup backup, final IBackupLog backupLog)
                                              throws ModelException {

        // The context user becomes the owner of the execution; the private overload asserts that
        // it is not null.
        return createBackupExecution(getContextUser(), backup, backupLog);
    }

    /**
     * Creates a backup execution for a specified backup. And is responsible that the backup is connected with the
     * execution
     *
     * @param backupOwner the user who wants to create a backup
     * @param backup the backup which the execution belongs too
     * @param backupLog the backuplog which describes this backup execution
     *
     * @return the created backup execution
     *
     * @throws ModelException if an internal error occured
     */
    private IBackupExecution createBackupExecution(final IUser backupOwner,
                                                   final IBackup backup,
                                                   final IBackupLog backupLog)
                                            throws ModelException {

        // These asserts run only when assertions are enabled. Without them a null argument reaches
        // the factory.
        assert backupOwner != null : "backupOwner != null";
        assert backup != null : "backup != null";
        assert backupLog != null : "backupLog != null";

        IBackupExecution backupExecution = BackupExecutionFactory.create(backupOwner, backupLog);
        // The execution is linked to its backup only after the factory has created it.
        backupExecution.setBackup(backup);

        return backupExecution;
    }

    /**
     * Creates a name for a new backup directory corrosponding to the given timestamp.
     *
     * @param currentDate current time stamp used to create the new backup directory name
     *
     * @return name to be used for the new backup directory.
     */
    protected synchronized String createBackupDirectoryName(final Date currentDate) {

        assert currentDate != null : "currentDate != null";

        // The localized prefix is a MessageFormat pattern that gets the formatted date as {0}. A
        // pattern without {0} drops the timestamp, so names repeat.
        String dirName = localize("com.adobe.versioncue.controller.backup.prefix_serverbackup"); //$NON-NLS-1$
        // The pattern gives year-month-day, '#', then 24-hour hour-minute-second, with no colons.
        // A new SimpleDateFormat is created per call because instances are not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd#HH-mm-ss"); //$NON-NLS-1$
        return MessageFormat.format(dirName, format.format(currentDate)).toString();
    }
}
