/*
 * Deletes all backups of the kind the caller picks: the Integer item goes straight to the
 * controller's deleteAllBackups, and nothing is returned on success.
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

public final class DeleteAllProjectBackupsCall extends BackupManagerCall {
    public DeleteAllProjectBackupsCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
    	// Unboxing throws NullPointerException for a null item, and the cast throws
    	// ClassCastException for a non-Integer, both before the controller is reached.
    	int type = ((Integer) item).intValue();
        getController().deleteAllBackups(monitor,new DeleteAllBackupsParameter(type,null));
        return EMPTY_LEAFS;
    }
}
