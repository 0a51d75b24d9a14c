/*
 * Lists the execution records of one backup by the same path as GetProjectBackupLogsCall, but
 * inside a monitor task. It resolves the Integer id to a backup, asks the controller for its
 * executions and wraps each one as an OK leaf.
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

public final class GetServerBackupLogsCall extends BackupManagerCall {
    public GetServerBackupLogsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
       
        
    	// beginTask here and done() in finally bracket the whole lookup, so the monitor is closed
    	// on success, on an exception from findBackupById and on one from the controller.
    	monitor.beginTask(null,1000);
    	
    	try{
        final Integer backupId = (Integer)item;
        
        final IBackup backup = findBackupById(backupId);
        
        final IBackupExecution backupExecution[]=getController().findBackupExecutionsByBackup(new FindBackupExecutionsByBackupParameter(backup,null));
        
        return createStatusOK(backupExecution);
    	}finally{
    		monitor.done();
    	}
        }
}
