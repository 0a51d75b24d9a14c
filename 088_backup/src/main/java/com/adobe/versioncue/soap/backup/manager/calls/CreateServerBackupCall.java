/*
 * Creates a server-wide backup definition from an item that is just the settings array. The base
 * class converts the settings to a map, and the created backup is returned as a single OK leaf.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.CreateServerBackupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class CreateServerBackupCall extends BackupManagerCall {
    public CreateServerBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        
        final ISBackupSetting2 backupSettings[] = (ISBackupSetting2[])item;
      
        // Unlike the project variant, there is no project lookup, and the fixed value 1 is passed
        // alongside the settings map rather than any value supplied by the caller.
        final IBackup backup = getController().createServerBackup(monitor,new CreateServerBackupParameter(createMap(backupSettings),1,null));
        
        return createStatusOK(backup);
    }
}
