/*
 * Runs a backup definition with the same steps as ExecuteProjectBackupCall. It unpacks backup id
 * and working directory from a two-element array and resolves the backup. The controller's backup
 * method runs it under the monitor, and the one execution is returned as an OK leaf.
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

public final class ExecuteServerBackupCall extends BackupManagerCall {
    public ExecuteServerBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
        final Object[] arguments = (Object[])item;
        // Enforced only with assertions on; otherwise a short array fails at the second index, and
        // mismatched element types fail at the casts.
        assert arguments != null : "arguments != null";
        assert arguments.length == 2 : "arguments.length == 2";
        final Integer backupId = (Integer)arguments[0];
        final String workingDir=(String)arguments[1];
        
        final IBackup backup=findBackupById(backupId);
        
        // Nothing on this path separates server from project backups; the call is the same as in
        // the project variant, so the kind follows from the backup the id resolves to.
        final IBackupExecution backupExecution=getController().backup(monitor,new BackupParameter(backup,workingDir,null));
        
        return createStatusOK(backupExecution);
    }
}
