package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.ProjectBackupCreator;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.utils.Timer;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call which executes a backup of a project and creates an execution for it
 */
public class ExecuteProjectBackupCall extends ExecuteBackupCall {

    /**
     * Constructor
     */
    public ExecuteProjectBackupCall() {
        // Project backups are governed by the "executeProjectBackup" function right name.
        super("executeProjectBackup", //$NON-NLS-1$
            "com.adobe.versioncue.controller.backup.fktname_executeProjectBackup"); //$NON-NLS-1$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     * @param result Result of call
     * @throws IllegalArgumentException Thrown if result instance is not of type IBackupExecution
     */
    @Override
    protected void postCondition(final Object result) throws IllegalArgumentException {

        CallContract.checkInstanceOf(result, IBackupExecution.class);
    }

    /**
     * Sets up and executes a backup for one project.
     *
     * @param monitor a progress monitor for operation notifcation
     * @param backup a project to be backed up
     * @param backupExecution a backup execution to save the path of the backup file
     * @param backupComment a comment set for this specific backup execution
     *
     * @return a backup execution for this backup
     *
     * @throws BackupException if an error occurs during execution of the backup
     */
    @Override
    protected IBackupExecution executeBackup(final IProgressMonitor monitor,
                                             final IBackup backup,
                                             final IBackupExecution backupExecution,
                                             final String backupComment)
                                      throws BackupException {

        // These defaults apply when backupProject returns false and to any exception that is not
        // recognized below. The BackupException thrown inside the try is itself caught and
        // rethrown with code 617 and the first one as its cause.
        int errorCode = IMessageCodes.CreateProjectBackup.CREATE_FAILED_ERRORCODE;
        String messageId = "com.adobe.versioncue.controller.backup.create_project_backup_failed"; //$NON-NLS-1$
        Object[] messageArgs = null;

        try {
            // These asserts sit inside the try, but an AssertionError is not an Exception, so the
            // catch below does not wrap it.
            assert backup != null : "backup != null";
            assert backup.getProject() != null : "backup.getProject() != null";
            assert backupExecution != null : "backupExecution != null";

            String timerName = "Backup of " + backup.getProject().getName(); //$NON-NLS-1$
            Timer.start(timerName);

            // if the user did not explicitly use a backup name, we create one
            if ((backupExecution.getBackupFileName() == null) || (backupExecution.getBackupFileName().length() == 0)) {

                // A name is generated only when none is set (null or empty), so a name chosen by
                // the caller or the direct call is kept.
                String backupName = BackupContainerFile.createProjectBackupFilename();
                backupExecution.setBackupFileName(backupName);
            } // if

            // do the backup
            if (ProjectBackupCreator.backupProject(monitor, // progress monitor
                backup, // backup project object
                backupExecution)) // backupExecution object
            {

                // remove older backup executions for backups of type 2
                if (backup.getBackupType() == 2) {

                    // Pruning runs only after backupProject has succeeded and before setFinished,
                    // so a failed backup never deletes older executions.
                    retainBackupExecutionCount(backup.getId(), backup.getKeepBackups());
                } // if

                // set finished date, this is the last step of backup
                backupExecution.setFinished();

                // stop timer
                Timer.stop(timerName, getLog());

                return backupExecution;
            } else {

                throw new BackupException(createErrorStatus(errorCode, messageId, null, null));
            } // if
        } catch (Exception oce) {

            // A cancelled backup is reported with its own message and code instead of the generic
            // failure.
            if (oce instanceof OperationCanceledException) {

                messageId = "com.adobe.versioncue.controller.backup.operation_canceled"; //$NON-NLS-1$
                errorCode = IMessageCodes.OPERATION_CANCELED_ERR_CODE;

            } else if ((Object)oce instanceof LowDiskSpaceException) {

                // The exception's message becomes the argument of the low-disk-space text.
                messageId = "com.adobe.versioncue.controller.backup.low_diskspace"; //$NON-NLS-1$
                errorCode = IMessageCodes.LOW_DISKSPACE_ERR_CODE;
                messageArgs = new Object[] {oce.getMessage()};
            } // if

            // Every failure leaves as a BackupException with the original exception as its cause.
            throw new BackupException(createErrorStatus(errorCode, messageId, messageArgs, oce));
        }
    }

    /**
     * Retains the maximum number of backup executions which are related to the given backupId. Is called after a backup
     * execution was made
     *
     * @param backupId the id of the backup
     * @param retainCount the maximum number of reserved backupexecutions
     *
     * @throws VersionCueException Thrown if there is a problem with finding or deleting the backup executions
     */
    protected void retainBackupExecutionCount(final int backupId, final int retainCount) throws VersionCueException {

        IBackupExecution[] backupExecutions = getBackupExecutionsByBackupId(backupId);

        // A retainCount of 0 disables pruning. With 5 executions and retainCount 3, backupsToKeep
        // is 2 and the loop deletes the 3 oldest. With 2 executions and retainCount 3, nothing is
        // deleted.
        if ((backupExecutions.length >= retainCount) && (retainCount != 0)) {
            int backupsToKeep = retainCount - 1;

            // sort the backup executions, so that the oldest are listed first
            backupExecutions = getExecutionsSortedByStartDate(backupExecutions);

            // delete the first n backup executions (n = difference of backup executions to keep and number of existing
            // backup executions in database
            DeleteProjectBackupExecutionCall caller = getDeleteProjectBackupExecutionCall();

            for (int i = 0; i < (backupExecutions.length - backupsToKeep); i++) {

                IBackupExecution exe = backupExecutions[i];
                // Each deletion goes through DeleteProjectBackupExecutionCall, so its right check
                // and file deletion apply to every pruned execution. One call instance serves the
                // whole loop.
                DeleteBackupExecutionParameter param = new DeleteBackupExecutionParameter(exe.getId(), null);
                caller.execute(ProgressMonitorFactory.getNullProgressMonitor(), param);
            } // for
        } // if
    }

    /**
     * Sorts the backup executions by the start date. Executions which started earlier come first.
     *
     * @param backupExecutions the array with the backupExecutions which shall be sorted
     *
     * @return same array as the input argument, only with different order
     */
    protected IBackupExecution[] getExecutionsSortedByStartDate(IBackupExecution[] backupExecutions) {

        // The array is sorted in place and returned. Comparator<Object> is accepted because
        // Arrays.sort takes a comparator of any supertype of the element type.
        Arrays.sort(backupExecutions, new Comparator<Object>() {

            // @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
            public int compare(final Object o1, final Object o2) {
                IBackupExecution be1 = (IBackupExecution)o1;
                IBackupExecution be2 = (IBackupExecution)o2;

                int result = 0;

                try {
                    result = be1.getStartDate().compareTo(be2.getStartDate());
                } catch (ModelException e) {

                    // If an error occurs during getting a start date, the order is undefined, so sorting stops
                    // with the error
                    throw new IllegalStateException(e);
                } // try

                return result;
            }
        });

        return backupExecutions;
    }

    /**
     * Returns all backupExecutions which are related to a given backupId.
     *
     * @param backupId the id of the backup
     *
     * @return Array with backupExecutions
     *
     * @throws ModelException if the backup executions could not be found
     */
    protected IBackupExecution[] getBackupExecutionsByBackupId(final int backupId) throws ModelException {

        // This is a protected hook, so subclasses can supply the executions.
        return BackupFactory.findBackupExecutionByBackup(backupId);
    }

    /**
     * Returns the delete call for a backup execution.
     *
     * @return DeleteProjectBackupExecutionCall
     */
    protected DeleteProjectBackupExecutionCall getDeleteProjectBackupExecutionCall() {

        // A new instance is returned on every call.
        return new DeleteProjectBackupExecutionCall();
    }

    /**
     * @see com.adobe.versioncue.controller.internal.backup.calls.ExecuteBackupCall#checkBackupFunctionRight(com.adobe.versioncue.model.backup.IBackup)
     */
    @Override
    protected void checkBackupFunctionRight(final IBackup backup) throws AccessControlException, ModelException {

        // The project is only asserted, not checked. With assertions off, a null project goes
        // straight to checkProjectFunctionRight.
        assert backup.getProject() != null : "backup.getProject()";

        // executing a project backup requires the functional right on the project
        checkProjectFunctionRight(backup.getProject());
    }

    /**
     * Returns the log for this call.
     *
     * @return log for this call
     */
    private static ILog getLog() {

        // The call logs to the backup controller plugin's shared log.
        return BackupControllerPlugin.getInstance().getLog();
    }

}
