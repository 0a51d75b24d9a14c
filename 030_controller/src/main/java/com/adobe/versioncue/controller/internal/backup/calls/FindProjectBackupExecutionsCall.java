/*
 * Returns every project backup execution that can be built from the backup files on disk, for
 * callers holding the system right. The result goes straight from the backup controller to the
 * array postcondition.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.IBackupExecution;

import org.eclipse.core.runtime.IProgressMonitor;

public final class FindProjectBackupExecutionsCall extends BackupControllerCall
{


    public FindProjectBackupExecutionsCall()
    {
        super(true, "findProjectBackupExecutions",
              "com.adobe.versioncue.controller.backup.fktname_findProjectBackupExecutions");
    }


    /**
     * No checks are made, so any parameter, including null, is accepted; the result depends only
     * on the files read below.
     */
    @Override
    protected void preCondition(IControllerParameter parameter) throws IllegalArgumentException
    {
    }


    @Override
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IBackupExecution[].class);
    }


    @Override
    protected Object executeItem(IProgressMonitor monitor, IControllerParameter item)
            throws VersionCueException
    {

        checkSystemFunctionRight();

        BackupController bc = new BackupController();
        // A new controller lists the project backup execution files and converts them into
        // execution objects; the postcondition rejects anything other than an execution array.
        IBackupExecution[] backupExecutions = 
            bc.createBackupExecutionsFromFilesystem(2, new BackupController().getProjectBackupExecutionFiles());

        return backupExecutions;
    }

}
