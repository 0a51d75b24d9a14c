/*
 * Deletes one backup by id the same way as DeleteProjectBackupCall. The Integer item is resolved
 * to a backup and handed to the controller's deleteBackup under the monitor, and no leaves are
 * returned.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class DeleteServerBackupCall extends BackupManagerCall {
    public DeleteServerBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
        // A null item passes this cast and reaches findBackupById as a null id, while a
        // non-Integer item throws ClassCastException here.
        final Integer backupId = (Integer)item;
        
        final IBackup backup=findBackupById(backupId);
        
        getController().deleteBackup(monitor,new DeleteBackupParameter(backup,null));
        
        // EMPTY_LEAFS stands for success with no payload.
        return EMPTY_LEAFS;
    }
}
