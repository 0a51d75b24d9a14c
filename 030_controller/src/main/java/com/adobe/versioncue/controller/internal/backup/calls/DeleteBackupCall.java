package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call which deletes a backup. Deletes existing backupExecutions of this backup.
 */
public final class DeleteBackupCall extends BackupControllerCall<DeleteBackupParameter> {

    /**
     * Constructor.
     */
    public DeleteBackupCall() {
        // As the other calls with false state, this call is not to be run by several threads in
        // parallel.
        super(false, "deleteBackup", //$NON-NLS-1$
            "com.adobe.versioncue.controller.backup.fktname_deleteBackup"); //$NON-NLS-1$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    @Override
    protected void preCondition(final DeleteBackupParameter parameter) throws IllegalArgumentException {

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
     * Executes call. Deletes existing backupExecutions of given backup.
     *
     * @param monitor Progress monitor for progress
     * @param item Parameter which identify the backup
     *
     * @return null
     *
     * @throws VersionCueException If an error occurs
     */
    protected Object executeItem(final IProgressMonitor monitor, final DeleteBackupParameter item)
                            throws VersionCueException {

        // get wrapped backup object
        IBackup backup = item.getBackup();
        // The normalized object, not the one from the parameter, is the one read below and passed
        // to deleteObject.
        backup = (IBackup)WrapManager.getInstance().normalizeObject(backup);

        // The project is read before progress starts. A backup without a project skips the
        // functional-right check below and is deleted without it.
        IProject project = backup.getProject();
        monitor.beginTask(
            localize("com.adobe.versioncue.controller.backup.progress_delete_backup", backup.getName()), //$NON-NLS-1$
            10000);

        // The finally block calls monitor.done() even when the right check, the lookup or a
        // deletion throws.
        try {
            if (project != null) {
                // check functional right
                checkProjectFunctionRight(project);
            } // if

            // delete existing backupexecutions
            IBackupExecution[] backupExecutions = BackupFactory.findBackupExecutionByBackup(backup.getId());

            // delete backup executions
            IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
            // The executions are deleted before the backup, in the same unit of work, so none is
            // left referring to a deleted backup id.
            uow.deleteAllObjects(backupExecutions);

            // delete backup
            uow.deleteObject(backup);

            // postCondition requires null.
            return null;
        } finally {
            monitor.done();
        }
    }
}
