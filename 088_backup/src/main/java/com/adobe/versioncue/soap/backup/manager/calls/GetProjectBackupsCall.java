/*
 * Lists the backups that belong to one project. The Integer item is resolved to a project, and its
 * id feeds a FindBackupsParameter. The backups found come back as OK leaves in the controller's
 * order.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.FindBackupsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetProjectBackupsCall extends BackupManagerCall {
    public GetProjectBackupsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
    	// Pairs with done() in the finally block, so the monitor is closed even when the project
    	// lookup throws.
    	monitor.beginTask(null,1000);
    	try{
    		final Integer projectId = (Integer)item;

    		final IProject project = findProjectById(projectId);
    		
    		// Uses the id read back from the resolved project, with the fixed value 2 as the first
    		// argument.
    		final IBackup[] backup=getController().findBackups(new FindBackupsParameter(2,project.getId(),null));
         
    		return createStatusOK(backup);
    	}finally{
    		monitor.done();
    	}
    }
}
