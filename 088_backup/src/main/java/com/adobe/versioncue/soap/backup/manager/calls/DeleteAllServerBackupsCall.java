/*
 * Deletes all backups through the controller with the fixed value 1 in place of a caller-supplied
 * type, ignoring the item, and returns no leaves.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteAllBackupsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class DeleteAllServerBackupsCall extends BackupManagerCall {
    public DeleteAllServerBackupsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
    	
        // This is the same controller call as DeleteAllProjectBackupsCall; the only difference is
        // this constant, so the two behave alike whenever the project variant receives 1.
        getController().deleteAllBackups(monitor,new DeleteAllBackupsParameter(1,null));
        return EMPTY_LEAFS;
    }
}
