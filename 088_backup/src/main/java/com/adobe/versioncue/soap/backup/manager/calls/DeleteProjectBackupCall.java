/*
 * Deletes one backup by id. The Integer item is resolved to a backup through the base class, the
 * controller deletes it under the given monitor, and the call returns no leaves.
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

public final class DeleteProjectBackupCall extends BackupManagerCall {
    public DeleteProjectBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
    	
        // The lookup must come first because the delete parameter takes the backup object, not its
        // id; whatever findBackupById returns is passed on as returned.
        IBackup backup=findBackupById((Integer)item);
        
        getController().deleteBackup(monitor,new DeleteBackupParameter(backup,null));
        
        return EMPTY_LEAFS;
    }
}
