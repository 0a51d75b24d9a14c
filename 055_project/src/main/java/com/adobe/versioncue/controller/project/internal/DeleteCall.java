/*
 * Deletes a project in two stages after checking the caller's function right, DELETE access and
 * the project's locks. executeItem fires an asset-dirty event, disables the project, deletes it
 * and renames it to a name derived from its id. It then registers an asynchronous operation that,
 * on successful finish, starts a system job with the saved id and original name. lockRequest takes
 * a URL lock on the project path, and createEvent builds the matching DeleteEvent.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.ProjectControllerException;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.events.DeleteEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.jobs.SystemJobHandler;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asynchronous.AsynchronousHandler;
import com.adobe.versioncue.model.asynchronous.IAsynchronousOperation;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the delete project call
 */
public class DeleteCall extends ProjectControllerCall<DeleteParameter> {

    public DeleteCall() {
        super("projectDelete", "com.adobe.versioncue.controller.project.fktname_delete", false);
    }

    protected void preCondition(DeleteParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }
    
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkTrue(result == null, "Result should be null");
    }
    
    protected Object executeItem(IProgressMonitor monitor, DeleteParameter params) throws AccessControlException,
            ModelException, VersionCueException {
        
        IProjectIdentity identity = params.getProjectIdentity();
        // The project is resolved before the try block, so a failure here is not wrapped in a
        // ProjectControllerException.
        final IProject project = IdentityResolver.resolveProject(identity);
        boolean ignoreLocks = params.isIgnoreLocks();

        monitor.beginTask(localize("com.adobe.versioncue.controller.project.progress_deleteproject",project.getName()),10000);
        try {
            // check if current session has right to execute this call
            // if not, a AccessControlException will thrown and the function call
            // will be finished.
            checkProjectFunctionRight(project); 

            // check asset access
            checkAssetAccess(project, new Permission[] { Permission.DELETE });

            // use the project id before project.delete() is called
            final int projectid = project.getId();
            
            // Any lock returned here blocks deletion unless the parameter asks to ignore locks.
            ILock[] projectLocks = LockFactory.findByOwnerAndProject(null, project);
            
            if(!ignoreLocks && projectLocks.length > 0) {
            	Status stat = new Status("com.adobe.versioncue.controller.project", IStatus.ERROR, IMessageCodes.Delete.PROJLOCKED_ERR_CODE, localize("com.adobe.versioncue.controller.project.delete_locked"));
                // Attaches the project to the error status so the caller can tell which project
                // was locked.
                stat.setPayload(project);
                throw new VersionCueException(stat);
            }              
            
            // Progress steps 1000, 3000 and 5000 add up to 9000 of the 10000 units; monitor.done
            // completes the rest.
            monitor.worked(1000);
            
            AssetChangeSource.fireAssetDirty("com.adobe.versioncue.controller.project", "projectDelete", project);
            monitor.worked(3000);
                        
            // The name is saved before the rename below so the system job gets the original name.
            final String projectName = project.getName();
            
            project.setEnabled(false);
            project.delete();
	        
	        // After deletion the project is renamed from its id; id 42 becomes "~42".
	        project.setName("~"+projectid);
            
	        AsynchronousHandler.getInstance().registerOperation(new IAsynchronousOperation() {
                    public void prepareSuccessful() {
                        // nothing to do
                    }
                    public void prepareError() {
                        // nothing to do
                    }
                    // Only this callback acts: once the operation finishes successfully, the rest
                    // of the removal runs as a system job.
                    public void finishedSuccessful() {
                        // delete the rest in a systemjob                
                        SystemJobHandler handler = Core.getInstance().getSystemJobHandler();
                        handler.execute(new DeleteProjectJob(projectid,projectName));
                    }
                    public void finishedError() {
                        // nothing to do
                    }
	            });
	            monitor.worked(5000);
	        
        } catch (VersionCueException e) {
            throw e;
        } catch (VersionCueRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ProjectControllerException(createErrorStatus(IMessageCodes.Delete.UNDEF_ERR_CODE, "com.adobe.versioncue.controller.project.delete_unexpected", new Object[] {project.getName()}, e));
        }
        finally {
            monitor.done();
        }
        // Always null on success, as postCondition requires.
        return null;
    }
    
    protected Event createEvent(DeleteParameter param) {
        return new DeleteEvent("projectDelete",param);
    }
    
    protected SystemLock lockRequest(Object requestItem) throws LockException, ModelException {
        IProjectIdentity identity = ((DeleteParameter)requestItem).getProjectIdentity();
        identity = IdentityResolver.resolveProject(identity);
        return SystemLockHandler.setURLLock(identity.getURI().getPath().toString(),true);
    }
}
