/*
 * Restores a project from a backup file into a newly named project, for callers holding the system
 * right. It rejects a name that is already taken and reads the backup's DocumentVersion from its
 * info properties. It then runs a ProjectBackupRestorer inside a persistence transaction, choosing
 * the restorer mode from that version. Final one-element arrays carry the version and the restored
 * project between the method and the anonymous runnable. Success means an enabled project is
 * returned. A project that exists but is still disabled after the transaction is deleted again,
 * and every other outcome ends in a BackupException.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.ProjectBackupRestorer;
import com.adobe.versioncue.controller.internal.backup.helper.BackupContainerFile;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;

public final class RestoreProjectBackupCall
        extends BackupControllerCall<RestoreProjectBackupParameter>
{

    public RestoreProjectBackupCall()
    {
        super(true, "restoreProjectBackup",
                "com.adobe.versioncue.controller.backup.fktname_restoreProjectBackup");
    }


    @Override
    protected void preCondition(RestoreProjectBackupParameter parameter)
            throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }


    @Override
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IProjectIdentity.class);
    }


    @Override
    protected Object executeItem(IProgressMonitor monitor,
            final RestoreProjectBackupParameter params)
            throws VersionCueException
    {

        checkSystemFunctionRight();
        
        String filename = params.getFilename();
        String projectName = params.getNewProjectName();

        // Name clash check: restoring into a name that already belongs to a project fails before
        // the backup file is read.
        if (ProjectFactory.findByName(projectName) != null)
        {
            throw new BackupException(createErrorStatus(
                    IMessageCodes.Find.FINDPROJECT_BYNAME_EXIST_ERR_CODE,
                    "com.adobe.versioncue.controller.backup.findprojectbyname_exist_error",
                    new Object[] { projectName }));
        }
        
        // Save the original backup version so that we can use it again durring the
        // runnable. A final array has to used as a way to pass back the resulting
        // project for a null progressmonitor. 
        final String[] version = new String[1];
        final IProject[] project = new IProject[1];
        // These status pieces are shared by three failure paths: a failed read of the backup info,
        // a wrapped non-VersionCue exception, and the final fall-through when no enabled project
        // results.
        final int errorCode = IMessageCodes.RestoreProjectBackup.RESTORE_FAILED_ERR_CODE;
        final String errorLocId = "com.adobe.versioncue.controller.backup.restore_project_backup_failed";
        final Object[] errorArgs = new Object[] { projectName, filename };
        
        try
        {
            // A missing DocumentVersion property yields the empty string, which matches neither
            // version branch in the runnable.
            Properties props = BackupContainerFile.getBackupInfoProperties(BackupController.createBackupPath(2),filename);
            version[0] = props.getProperty("DocumentVersion", "");
        }
        catch (IOException e)
        {
            getLog().error(this, "executeItem()", e);
            throw new BackupException(createErrorStatus(errorCode, errorLocId, errorArgs));            
        }
        
        // The runnable runs with a null progress monitor, so the restore reports
        // its progress to the monitor passed in here
        final IProgressMonitor monitor2 = monitor;
        IPersistenceRunnable restoreRunnable = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor)
                    throws InvocationTargetException, OperationCanceledException
            {

                if(version[0].equals("4.0.0")) {
                    ProjectBackupRestorer restorer = new ProjectBackupRestorer(false);

                    try
                    {
                        // use the original monitor here
                        restorer.restoreProject(monitor2,params);
                    }
                    catch (VersionCueException e)
                    {
                        // The runnable may only throw InvocationTargetException or
                        // OperationCanceledException, so a VersionCueException is wrapped here and
                        // unwrapped in the catch below.
                        throw new InvocationTargetException(e);
                    }
                    finally
                    {
                       // Recorded even when the restore throws, so the cleanup below can find and
                       // delete a partly created, disabled project.
                       project[0] = restorer.getProject();
                    }
                    
                } else if (version[0].equals("3.0.0.2")) {

                    ProjectBackupRestorer restorer = new ProjectBackupRestorer(true);

                    try
                    {
                        // use the original monitor here
                        restorer.restoreProject(monitor2,params);
                    }
                    catch (VersionCueException e)
                    {
                        throw new InvocationTargetException(e);
                    }
                    finally
                    {
                       project[0] = restorer.getProject();
                    }
                } else
                {
                    // Any other version is only logged; project[0] stays null, so the method ends
                    // at the final throw with the restore-failed status.
                    getLog().error(this,
                            "Unsupported project backup version: " + version[0]);
                }
            }
        };

        try
        {
            // The outer monitor is not handed to the transaction; progress reaches the caller only
            // through the restorer.
            PersistenceComponent.runWithTransaction(restoreRunnable,
                    ProgressMonitorFactory.getNullProgressMonitor());
            // For example, a "4.0.0" backup that restores fully leaves an enabled project here,
            // which starts the asset checksum queue and is returned.
            if(project[0] != null && project[0].isEnabled())
            {
              AssetControllerPlugin.getInstance().getAssetChecksumQueue().start();          
              // Return back the resulting project
              // Note that we only do this on success.
              // Otherwise it is possible we got 
              // an OperationCanceledException thrown and
              // the restore process is only partially
              // executed, so any project might have
              // be a partial update.
              return project[0];
            }

        }
        catch (Exception e)
        {
            // Unwraps the exception carried out of the runnable, so its real type decides the
            // logging and rethrow below.
            if (e instanceof InvocationTargetException
                    && e.getCause() instanceof Exception)
                e = (Exception) e.getCause();

            // A cancellation is not logged as an error, but it is still rethrown or wrapped like
            // any other failure.
            if (!(e instanceof OperationCanceledException))
                getLog().error(this, "executeItem()", e);

            // Controller exceptions keep their own status; anything else is wrapped with the
            // shared restore-failed status, keeping the cause.
            if (e instanceof VersionCueException)
                throw (VersionCueException) e;
            throw new BackupException(createErrorStatus(errorCode, errorLocId,
                    errorArgs, e));
        } finally {
            // an incomplete restore leaves a disabled project, which is deleted again
            if ((project[0] != null) && (!project[0].isEnabled())) {
                IProjectController projectCtl = ControllerCore.getInstance()
                    .getController(IProjectController.class);
                try {
                    // Deletion runs with a null monitor and true as the second DeleteParameter
                    // argument; a failure here is only logged as a warning, so it never hides the
                    // original outcome.
                    projectCtl.delete(ProgressMonitorFactory.getNullProgressMonitor(), 
                                      new DeleteParameter(project[0], true, null));
                } catch (VersionCueException e1) {
                    getLog().warning(this, "Failed to delete incomplete restore of " + params.getNewProjectName(), e1);
                }
            }
        }

        // Reached when the transaction completed without leaving an enabled project, as with an
        // unsupported version or a restorer that produced no project.
        throw new BackupException(createErrorStatus(errorCode, errorLocId,
                errorArgs));
    }

    /**
     * Shared logger of the backup controller plugin, used for the error and warning entries above.
     */
    private static ILog getLog()
    {
        return BackupControllerPlugin.getInstance().getLog();
    }
}
