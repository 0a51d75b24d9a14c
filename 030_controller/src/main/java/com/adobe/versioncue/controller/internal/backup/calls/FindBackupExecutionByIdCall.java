/*
 * Looks up one backup execution by its numeric id. It searches first among the project backup
 * executions built from the backup files on disk, then through the backup execution factory.
 * preCondition requires a non-null parameter that passes its own validation, and executeItem runs
 * the two-stage lookup after a system-right check. postCondition requires a backup execution as
 * the result, so a miss in both places must end in an exception rather than a null result.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.BackupExecutionFactory;
import com.adobe.versioncue.model.backup.IBackupExecution;

import org.eclipse.core.runtime.IProgressMonitor;

public final class FindBackupExecutionByIdCall extends BackupControllerCall<FindBackupExecutionByIdParameter>
{


    public FindBackupExecutionByIdCall()
    {
        super(true, "findBackupExecutionById",
              "com.adobe.versioncue.controller.backup.fktname_findBackupExecutionById");
    }


    @Override
    protected void preCondition(FindBackupExecutionByIdParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }


    @Override
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IBackupExecution.class);
    }


    @Override
    protected Object executeItem(IProgressMonitor monitor, FindBackupExecutionByIdParameter item)
            throws VersionCueException
    {

        // Rights are checked before either lookup begins.
        checkSystemFunctionRight();

        int backupExecutionId = item.getBackupExecutionId();
        
        // The file-system search comes first; its null result is the signal to fall back below.
        IBackupExecution execution = findBackupExecutionById(backupExecutionId);
        
        // Fallback: an id missing from the backup files, say 7, is then looked up through the
        // factory, boxed as an Integer.
        if ( execution == null) {
            execution = BackupExecutionFactory.findById(new Integer(backupExecutionId));
        }

        // Both sources missed, so the error status carries the id as its only message argument,
        // for example 7.
        if(execution == null ) {
            throw new BackupException(
                createErrorStatus(
                    IMessageCodes.Find.FINDBYID_ERR_CODE,
                    "com.adobe.versioncue.controller.backup.findbyid_error",
                    new Object[] {new Integer(backupExecutionId)}));
        }

        return execution;
    }

    // Searches the project backup executions found in the file system; null if none matches
    public IBackupExecution findBackupExecutionById(int backupExecutionId) throws ModelException
    {
        BackupController bc = new BackupController();
        IBackupExecution[] executions = 
          bc.createBackupExecutionsFromFilesystem(2, new BackupController().getProjectBackupExecutionFiles());
        
        IBackupExecution foundExecution = null;
        // Linear scan: the break keeps the first execution whose id matches, so if two entries
        // share an id, their order in the array decides which one is returned.
        for (int i=0; i<executions.length; i++) {
          IBackupExecution temp = executions[i];
          if(backupExecutionId == temp.getId().intValue()) {
            foundExecution = temp;
            break;
          }
        }
        return foundExecution;
    }

}
