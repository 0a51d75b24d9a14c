/*
 * Saves a backup definition for a project, with the settings passed in the parameter, and returns
 * the backup object the factory hands back. The backup is first normalized through the wrap
 * manager, and its project supplies both the progress label and the target of the rights check.
 * Work runs inside a 10000-unit progress task that the finally block always closes. Unlike the
 * other backup calls shown, this one passes false as the first constructor argument.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.api.parameter.SaveProjectBackupParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

public final class SaveProjectBackupCall extends BackupControllerCall<SaveProjectBackupParameter>
{

    
    public SaveProjectBackupCall()
    {
        super(false,"saveProjectBackup","com.adobe.versioncue.controller.backup.fktname_saveProjectBackup");
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.Call#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected void preCondition(SaveProjectBackupParameter parameter) throws IllegalArgumentException
    {
        // A null parameter is rejected before the parameter's own validation runs.
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.Call#postCondition(java.lang.Object)
	 */
	@Override
	protected void postCondition(Object result) throws IllegalArgumentException
    {
		// The result must be a backup object, matching what the factory save returns.
		CallContract.checkInstanceOf(result, IBackup.class);
	}
    
    
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.controller.core.calls.Call#executeItem(org.eclipse
     * .core.runtime.IProgressMonitor,
     * com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected Object executeItem(IProgressMonitor monitor,
            SaveProjectBackupParameter params) throws VersionCueException
    {

        IBackup backup = params.getBackup();
        // The normalized object replaces the one from the parameter before its project is read.
        backup = (IBackup) WrapManager.getInstance().normalizeObject(backup);
        IProject project = backup.getProject();

        String task = localize("com.adobe.versioncue.controller.backup.progress_save_backup", project.getName());
        monitor.beginTask(task, 10000);
        
        try
        {
            // The rights check sits inside the try, so the monitor is still closed when it throws.
            checkProjectFunctionRight(project);
            // One tenth of the 10000 units is reported before saving; the save itself reports no
            // work.
            monitor.worked(1000);
            // Last point to abort: a cancellation seen here prevents the save entirely.
            checkOperationCanceled(monitor);
            
            // The factory's returned backup replaces the local one, so the caller receives the
            // saved object rather than the input.
            backup = BackupFactory.saveBackup(backup, params.getSettings());
            return backup;
        } 
        finally 
        {
            monitor.done();
        }
    }
}
