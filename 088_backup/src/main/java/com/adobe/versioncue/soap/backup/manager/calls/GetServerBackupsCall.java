/*
 * Returns every server backup execution the controller reports, as OK leaves, one per execution;
 * the item is ignored.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetServerBackupsCall extends BackupManagerCall {
    public GetServerBackupsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
        
    	// The task is opened before the try, so done() in finally runs only once a task exists,
    	// and it runs whether the controller query returns or throws.
    	monitor.beginTask(null,1000);
    	
    	try{
        
        // This lookup takes no monitor and no parameter object, unlike the other controller
        // queries in these calls.
        IBackupExecution[] backupExecution=getController().findServerBackupExecutions();
        
        return createStatusOK(backupExecution);
    	}finally{
    		monitor.done();
    	}
    }
}
