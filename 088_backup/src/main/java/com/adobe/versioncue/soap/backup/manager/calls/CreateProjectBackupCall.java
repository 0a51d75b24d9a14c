/*
 * Creates a backup definition for one project from an item that is a two-element array of project
 * id and settings. The project is resolved first, so an unknown id fails before the controller is
 * called. The settings are then turned into a map, and the created backup is returned as a single
 * OK leaf.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class CreateProjectBackupCall extends BackupManagerCall {
    public CreateProjectBackupCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object item, final ICleanUpTask taskManager)
        throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {
        	
        final Object[] arguments = (Object[])item;
        // These asserts run only with assertions enabled; otherwise a shorter array fails on the
        // index below, and wrong element types fail on the casts.
        assert arguments != null : "arguments != null";
        assert arguments.length == 2 : "arguments.length == 2";
        
        final Integer projectId = (Integer)arguments[0];
        
        final ISBackupSetting2 backupSettings[] = (ISBackupSetting2[])arguments[1];
       
        final IProject project = findProjectById(projectId);
        
        final IBackup backup = getController().createProjectBackup(monitor,new CreateProjectBackupParameter(project,createMap(backupSettings),null));
        
        return createStatusOK(backup);
        
    }
}
