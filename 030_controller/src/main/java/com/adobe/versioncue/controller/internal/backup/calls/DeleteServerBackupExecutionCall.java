package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteServerBackupExecutionParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.controller.internal.backup.DisplayBackupExecution;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This controller call deletes an existing BackupExecution.
 */
public final class DeleteServerBackupExecutionCall extends BackupControllerCall<DeleteServerBackupExecutionParameter> {

    /**
     * Constructor.
     */
    public DeleteServerBackupExecutionCall() {
        super(false, // this call can not be called by multiple threads in parallel, because it is a call handling
                     // backup
            "deleteServerBackupExecution", //$NON-NLS-1$
            "com.adobe.versioncue.controller.backup.fktname_deleteServerBackupExecution"); //$NON-NLS-1$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    @Override
    protected void preCondition(final DeleteServerBackupExecutionParameter parameter) throws IllegalArgumentException {

        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     * @param result Result of call
     * @throws IllegalArgumentException If result is not null.
     */
    @Override
    protected void postCondition(final Object result) throws IllegalArgumentException {

        CallContract.checkTrue(result == null, "Result should be null");
    }

    /**
     * Deletes the previously made backup.
     *
     * @param monitor monitor to use for progress reporting.
     * @param item parameter holding the name of the backup to delete
     *
     * @return null
     *
     * @throws VersionCueException Thrown if a system error occurs.
     */
    @Override
    protected Object executeItem(final IProgressMonitor monitor, final DeleteServerBackupExecutionParameter item)
                          throws VersionCueException {

        // this call is only for system functional rights
        checkSystemFunctionRight();

        // Only the name identifies which server backup file to delete. No database object is
        // looked up.
        String backupname = item.getName();

        // This execution object only carries the name to deleteBackupFile. It is not stored in a
        // unit of work and not returned; its other values are fixed literals.
        DisplayBackupExecution temp = new DisplayBackupExecution(new Date(), backupname, 0L, 0L, 0L, "no comment", "admin");
        // 1 = server backup file
        BackupController.deleteBackupFile(1, temp);

        // this call does not return an object, for it not makes sense (compared with a normal deleteCall)
        return null;
    }
}
