/*
 * Lists the execution records of one backup. The Integer item is resolved to a backup, and the
 * controller's findBackupExecutionsByBackup returns its executions. Each execution becomes an OK
 * leaf, in the order the controller gives.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionsByBackupParameter;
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

public final class GetProjectBackupLogsCall extends  BackupManagerCall {
     public GetProjectBackupLogsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
       
    	final Integer backupId = (Integer)item;
    	
        
        final IBackup backup = findBackupById(backupId);
 
        // Unlike the server logs call, this one neither begins nor ends a task on the monitor, and
        // the monitor is not passed to the lookup.
        final IBackupExecution backupExecution[]=getController().findBackupExecutionsByBackup(new FindBackupExecutionsByBackupParameter(backup,null));
        
        // An empty execution array gives an empty leaf array.
        return createStatusOK(backupExecution);
        }
}
