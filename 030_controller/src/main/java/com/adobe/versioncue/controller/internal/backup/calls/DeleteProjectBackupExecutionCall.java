package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.controller.internal.backup.DisplayBackupExecution;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call which deletes backup file on the disk and marks backupExecution as deleted in the database
 */
public class DeleteProjectBackupExecutionCall extends BackupControllerCall<DeleteBackupExecutionParameter> {

    /**
     * Constructor
     */
    public DeleteProjectBackupExecutionCall() {

        // This call is not to be run by several threads in parallel.
        super(false, "deleteProjectBackupExecution", //$NON-NLS-1$
            "fktname_deleteProjectBackupExecution"); //$NON-NLS-1$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    protected void preCondition(final DeleteBackupExecutionParameter parameter) throws IllegalArgumentException {

        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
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
     * Executes the call
     *
     * @param monitor progress monitor
     * @param param the parameter of the controller
     *
     * @return An IBackupExecution marked as deleted
     *
     * @throws VersionCueException Thrown if exception occurs during execution of the call
     */
    protected Object executeItem(final IProgressMonitor monitor, final DeleteBackupExecutionParameter param)
                            throws VersionCueException {

        int executionId = param.getExecutionId();

        // The execution is looked up through the find call with a null progress monitor, so that
        // lookup reports nothing to this call's monitor.
        FindBackupExecutionByIdCall findCall = new FindBackupExecutionByIdCall();
        FindBackupExecutionByIdParameter findParam = new FindBackupExecutionByIdParameter(executionId, null);
        Object object = findCall.execute(ProgressMonitorFactory.getNullProgressMonitor(), findParam);
        IBackupExecution backupExecution = (IBackupExecution)object;

        // The right check runs only when both the backup and its project are set. An execution
        // without them reaches the file deletion unchecked.
        if ((backupExecution.getBackup() != null) && (backupExecution.getBackup().getProject() != null)) {

            // check functional right
            checkProjectFunctionRight(backupExecution.getBackup().getProject());
        } // if

        // 2 = project backup file
        BackupController.deleteBackupFile(2, backupExecution);

        // A DisplayBackupExecution, such as ExecuteDirectProjectBackupCall creates, only loses its
        // file here. It is returned unchanged and never passed to deleteObject.
        if (!(backupExecution instanceof DisplayBackupExecution)) {

            backupExecution = (IBackupExecution)WrapManager.getInstance().normalizeObject(backupExecution);
            // The object returned by deleteObject replaces the reference. That object is what the
            // call returns and what postCondition checks for IBackupExecution.
            backupExecution = (IBackupExecution)UnitOfWork.currentUnitOfWork().deleteObject(backupExecution);
        } // if

        return backupExecution;
    }
}
