/*
 * Shared base for the backup SOAP calls. Subclasses receive an item in executeItem and use the
 * helpers here to resolve a project or backup by id and to turn setting pairs into a map. They
 * pass the work to the backup controller fetched from ControllerCore. What comes back is wrapped
 * in leaves, each carrying an OK status under the backup plugin id. Only successful results are
 * wrapped here; failures leave as thrown exceptions, such as the one findProjectById raises for an
 * unknown id.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupByIdParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.backup.component.BackupManagerPlugin;
import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.backup.leaf.BackupExecutionLeaf;
import com.adobe.versioncue.soap.backup.leaf.BackupLeaf;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.backup.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public abstract class BackupManagerCall extends AssetCall {
    public BackupManagerCall(IBackupLeafVisitor visitorConverter) {
        super(visitorConverter, null);
    }

    /**
     * The controller is looked up on every call rather than cached, so each call sees whatever
     * ControllerCore holds at that moment.
     */
    protected IBackupController getController() {
        final ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore.getController(IBackupController.class);
    }
    
    protected IProject findProjectById(final Integer projectId) throws VersionCueException {
        IProject project = ProjectFactory.findById(projectId);
        // A missing project becomes a VersionCueException with an ERROR status and the
        // NotFoundById code, its message localized to the current context's locale with the id
        // filled in, so callers never receive null from this method.
        if (project == null) {
            Status status = new Status("com.adobe.versioncue.soap.backup", IStatus.ERROR, IMessageCodes.Project.NotFoundById.ERR_CODE, BackupManagerPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), "com.adobe.versioncue.soap.backup.find_project_by_id_error", new Object[] {projectId}));
            throw new VersionCueException(status);
        }
        return project;
    }
    
    protected IBackup findBackupById(final Integer backupId) throws VersionCueException {
        IBackupController ctl = getController();
        // The result is returned exactly as the controller gives it; unlike findProjectById, this
        // helper adds no check of its own.
        return ctl.findBackupById(new FindBackupByIdParameter(backupId,null));
    }
    

    /**
     * Builds a raw HashMap from key/value settings, where a later element overwrites an earlier
     * one with the same key, e.g. [(a,1),(a,2)] gives {a=2}; an empty array gives an empty map.
     */
    public Map createMap(ISBackupSetting2 array[]){
    	Map map=new HashMap();
		for(int i=0;i<array.length;i++){
			map.put(array[i].getKey(),array[i].getValue());
		}
		return map;
    }
    
    
    /**
     * One BackupLeaf per backup in the same order, each built with its own OK status; an empty
     * array yields an empty leaf array.
     */
    protected ISoapLeaf[] createStatusOK(IBackup[] backup) {
        final ISoapLeaf[] leaf = new ISoapLeaf[backup.length];
        for(int i=0;i<backup.length;i++)
        	leaf[i] = new BackupLeaf(backup[i], getSoapStatusOK("com.adobe.versioncue.soap.backup"));
        return leaf;
    }
    
	
     /**
      * The single-result form still returns a one-element array, so callers hand back the same
      * shape as the list forms.
      */
     protected ISoapLeaf[] createStatusOK(IBackup backup) {
     final ISoapLeaf[] leaf = new ISoapLeaf[1];
     leaf[0] = new BackupLeaf(backup, getSoapStatusOK("com.adobe.versioncue.soap.backup"));
     return leaf;
     }
  
     /**
      * Same as the IBackup list form, but each execution is wrapped in a BackupExecutionLeaf
      * instead.
      */
     protected ISoapLeaf[] createStatusOK(IBackupExecution[] backupExecution) {
         final ISoapLeaf[] leaf = new ISoapLeaf[backupExecution.length];
         for(int i=0;i<backupExecution.length;i++)
         	leaf[i] = new BackupExecutionLeaf(backupExecution[i], getSoapStatusOK("com.adobe.versioncue.soap.backup"));
         return leaf;
         }
 	
     protected ISoapLeaf[] createStatusOK(IBackupExecution backupExecution) {
         final ISoapLeaf[] leaf = new ISoapLeaf[1];
         
         leaf[0] = new BackupExecutionLeaf(backupExecution, getSoapStatusOK("com.adobe.versioncue.soap.backup"));
         return leaf;
         }
  
     
      

}
