package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.events.ExecuteServerBackupEvent;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.ServerBackupCreator;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This controller call executes the backup of the complete Server Configuration
 */
public class ExecuteServerBackupCall extends ExecuteBackupCall {

    /**
     * Constructor
     */
    public ExecuteServerBackupCall() {
        super("executeServerBackup", //$NON-NLS-1$
            "com.adobe.versioncue.controller.backup.fktname_executeServerBackup"); //$NON-NLS-1$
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
     * Sets up and executes a backup of the complete server.
     *
     * @param monitor a progress monitor for operation notifcation
     * @param backup the server backup to be executed
     * @param backupExecution a backup execution to save the path of the backup file
     * @param info additional info passed with the call parameter
     *
     * @return a backup execution representing the made backup.
     *
     * @throws BackupException if an error occurs during execution of the backup
     */
    @Override
    protected IBackupExecution executeBackup(final IProgressMonitor monitor,
                                             final IBackup backup,
                                             final IBackupExecution backupExecution,
                                             final String info)
                                      throws BackupException {

        // These asserts are outside the try, so an AssertionError is neither logged nor wrapped.
        assert backup != null : "backup != null";
        assert backupExecution != null : "backupExecution != null";

        try {
            String task = localize("com.adobe.versioncue.controller.backup.progress_execute_backup", backup.getName());
            // The task is started on the monitor passed in, which the base class created as a
            // 99000-tick sub monitor.
            monitor.beginTask(task, 100000);

            // Any file name already on the execution is always replaced with the timestamped
            // directory name plus ".vcbf".
            backupExecution.setBackupFileName(createBackupDirectoryName(new Date()) + ".vcbf"); //$NON-NLS-1$

            // prevent system from performing other tasks
            ProcessQueuePlugin.getInstance().getQueueManager().suspend();
            // The queue is suspended first, then exclusive database access is taken. The finally
            // block releases them in reverse order.
            try {
                PersistenceComponent.getInstance().requestExclusiveDBAccess();
            } catch (Exception e) {
                // let the queue - processing start again
                ProcessQueuePlugin.getInstance().getQueueManager().resume();
                throw e;
            }
            try {

                // The lock is owned by the class name. Failing to get it without waiting throws,
                // and the outer catch turns that into code 622.
                SystemLock lock =
                    SystemLockHandler.createMetaLock(this.getClass().getName(), // lock owner
                        true);
                // try to get the lock without waiting
                lock.lock(0L);
                // The lock is released whether createBackup succeeds, returns false or throws.
                try {
                    boolean success =
                        ServerBackupCreator.createBackup(getContextUser(), backup, backupExecution, monitor);
                    // This BackupException is caught by the outer handler, logged and wrapped
                    // again with the same code 622.
                    if (!success) {
                        throw new BackupException(createErrorStatus(IMessageCodes.CreateServerBackup.SERVER_BACKUP_FAILED_ERRORCODE,
                            "com.adobe.versioncue.controller.backup.server_backup_failed", null, null));
                    }

                } finally {
                    lock.unlock();
                }
            } finally {
                // release lock over api for db access
                PersistenceComponent.getInstance().releaseExclusiveDBAccess();

                // let the queue - processing start again
                ProcessQueuePlugin.getInstance().getQueueManager().resume();

            }

            // report that the task is finished
            backupExecution.setFinished();

            // The execution is marked finished only after the lock, database access and queue have
            // all been released.
            return backupExecution;
        } catch (Exception e) {

            // Every failure is logged here before it is rethrown as a BackupException with code
            // 622 and the cause attached.
            BackupControllerPlugin.getInstance().getLog().error(this, "executeBackup()", e);
            throw new BackupException(createErrorStatus(IMessageCodes.CreateServerBackup.SERVER_BACKUP_FAILED_ERRORCODE,
                "com.adobe.versioncue.controller.backup.server_backup_failed", null, e));
        } finally {
            // finish the progress_monitor
            monitor.done();
        }
    }

    /**
     * @see com.adobe.versioncue.controller.internal.backup.calls.ExecuteBackupCall#checkBackupFunctionRight(com.adobe.versioncue.model.backup.IBackup)
     */
    @Override
    protected void checkBackupFunctionRight(final IBackup backup) throws AccessControlException, ModelException {

        // execute a server backup is only possible for a server backup with system functional rights
        checkSystemFunctionRight();
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#createEvent(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     */
    @Override
    protected Event createEvent(final BackupParameter parameter) {

        // The event carries the call's function right name and the original parameter.
        return new ExecuteServerBackupEvent("executeServerBackup", parameter);
    }

}
