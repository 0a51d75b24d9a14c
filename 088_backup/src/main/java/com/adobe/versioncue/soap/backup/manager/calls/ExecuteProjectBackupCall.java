/*
 * Runs an existing backup definition from an item that is a two-element array of backup id and
 * working directory. The id is resolved to a backup, and the controller's backup method performs
 * the run under the monitor. The resulting execution record is returned as a single OK leaf.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ExecuteProjectBackupCall extends BackupManagerCall {
    public ExecuteProjectBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
        final Object[] arguments = (Object[])item;
        // Asserts are checked only with assertions enabled; without them a one-element array fails
        // on arguments[1], and a wrong type fails on the casts.
        assert arguments != null : "arguments != null";
        assert arguments.length == 2 : "arguments.length == 2";
        final Integer backupId = (Integer)arguments[0];
        final String workingDir=(String)arguments[1];
        
        final IBackup backup=findBackupById(backupId);
        
        // The working directory string is forwarded untouched, a null one included, since casting
        // null to String succeeds.
        final IBackupExecution backupExecution=getController().backup(monitor,new BackupParameter(backup,workingDir,null));
        
        return createStatusOK(backupExecution);
    }
}
