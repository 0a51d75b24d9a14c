package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.internal.backup.DisplayBackupExecution;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.backup.IBackupLog;

import java.util.Date;

/**
 * Controller call which executes a backup of a project and creates an execution for it. The difference to
 * ExecuteProjectBackupCall is that this call creates a special DisplayBackupExecution.
 */
public class ExecuteDirectProjectBackupCall extends ExecuteProjectBackupCall {

    /**
     * Constructor
     */
    public ExecuteDirectProjectBackupCall() {
        // This call inherits the function right name and label of ExecuteProjectBackupCall.
        super();
    }

    /**
     * Creates a backup execution for the specified backup. It's an execution of type DisplayBackupExecution.
     *
     * @param backup the backup which the execution belongs too
     * @param backupLog the backup log which describes this backup execution
     *
     * @return DisplayBackupExecution
     *
     * @throws ModelException if an internal error occured
     * @see com.adobe.versioncue.controller.internal.backup.calls.ExecuteBackupCall#createBackupExecution(com.adobe.versioncue.model.backup.IBackup,
     *      com.adobe.versioncue.model.backup.IBackupLog)
     * @see com.adobe.versioncue.controller.internal.backup.DisplayBackupExecution
     */
    @Override
    protected IBackupExecution createBackupExecution(final IBackup backup, final IBackupLog backupLog)
                                              throws ModelException {

        // The file name is generated here. Because it is not empty,
        // ExecuteProjectBackupCall.executeBackup keeps it instead of creating another. The user
        // shown is the backup's modification user, not the context user. The three numeric values
        // start at 0.
        DisplayBackupExecution backupExecution = new DisplayBackupExecution(
            new Date(), BackupContainerFile.createProjectBackupFilename(), 0L, 0L, 0L, backup.getComment(),
            backup.getModificationUser().getDisplayname());

        // The backup must have a project here, or this line throws NullPointerException.
        backupExecution.setProjectName(backup.getProject().getName());
        backupExecution.setBackupName(backup.getName());

        return backupExecution;
    }

}
