/*
 * Returns all executions recorded for one backup, queried through the backup factory by the
 * backup's id. Before querying, the backup from the parameter is normalized through the wrap
 * manager, and the caller's right on that backup's project is checked. postCondition requires an
 * array of backup executions, and only a null array from the factory is treated as a failure.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionsByBackupParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

public final class FindBackupExecutionsCall
        extends BackupControllerCall<FindBackupExecutionsByBackupParameter>
{


    public FindBackupExecutionsCall()
    {
        super(true, "findBackupExecutions",
                "com.adobe.versioncue.controller.backup.fktname_findBackupExecutions");
    }


    @Override
    protected void preCondition(FindBackupExecutionsByBackupParameter parameter)
            throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }


    @Override
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IBackupExecution [].class);
    }


    @Override
    protected Object executeItem(IProgressMonitor monitor,
            FindBackupExecutionsByBackupParameter item) throws VersionCueException
    {

        // The task is given 1000 units and no name, and no work is reported; the finally block
        // closes the monitor whether the lookup succeeds or throws.
        monitor.beginTask(null, 1000);

        try
        {

            IBackup backup = item.getBackup();
            // The backup from the parameter is replaced by the normalized object before its
            // project and id are read.
            backup = (IBackup) WrapManager.getInstance().normalizeObject(backup);
            checkProjectFunctionRight(backup.getProject());

            IBackupExecution[] backupExecution = 
                BackupFactory.findBackupExecutionByBackup(backup.getId()) ;
            
            // Only null is an error; an empty array means the backup has no executions, is
            // returned as is and still passes the array postcondition.
            if (backupExecution == null)
            {
                // The error reuses the find-by-id code and message, with the backup id as its
                // argument.
                throw new BackupException(createErrorStatus(
                        IMessageCodes.Find.FINDBYID_ERR_CODE,
                        "com.adobe.versioncue.controller.backup.findbyid_error",
                        new Object[] { backup.getId() }));

            }

            return backupExecution;
        }
        finally
        {
            monitor.done();
        }
    }

}
