/*
 * Renames a project as a controller call. The constructor registers it under the projectRename
 * right with readonly set to false, and preCondition rejects a null or invalid parameter.
 * executeItem resolves the identity and runs, in order, the rights, name-length, duplicate-name,
 * original-exists, non-Version Cue collection and lock checks before it sets the new name and
 * modification user. It then fires an asset-dirty notification and returns the project, which
 * postCondition requires to be an IProjectIdentity. createEvent supplies a RenameEvent that
 * carries the parameter.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.ProjectControllerException;
import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.controller.project.events.RenameEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class RenameCall extends ProjectControllerCall<RenameParameter> {

    public RenameCall() {
        super("projectRename", "com.adobe.versioncue.controller.project.fktname_rename", false);
    }

    @Override
    protected void preCondition(RenameParameter renameParameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(renameParameter, "Parameter");

        // Field-level validation is left to the parameter object itself; this method only adds the
        // null check before it.
        renameParameter.validate();
    }

    @Override
    protected void postCondition(Object returnValue)
            throws IllegalArgumentException {
        // executeItem returns the renamed IProject, which must pass this instance-of check.
        CallContract.checkInstanceOf(returnValue, IProjectIdentity.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
            RenameParameter renameParameter) throws VersionCueException {
        IProjectIdentity oldProjId = renameParameter.getProjectIdentity();
        IProject oldProject = IdentityResolver.resolveProject(oldProjId);
        String newProjName = renameParameter.getNewName();

        // The task has 1000 units. Half is reported once the name is set, and done() in the
        // finally closes the monitor on both success and failure.
        monitor.beginTask(localize(
                "com.adobe.versioncue.controller.project.progress_renameproject",
                new Object[] { oldProject.getName(), newProjName }), 1000);
        try {

            // *** check rights

            checkProjectFunctionRight(oldProject);
            // Besides the function right, the caller needs WRITE permission on the project being
            // renamed.
            checkAssetAccess(oldProject, new Permission[] { Permission.WRITE });

            // check for max. project name length > 64 char: 835
            checkValidProjectName(newProjName);

            // check if new project name already exists: 810 (rename_exits) or
            // 806 (create_exists)
            checkProjectExists(oldProject, newProjName);

            // Looks the project up again by its current name, using the exact-match finder rather
            // than the ignore-case lookup behind checkProjectExists. The object found here is the
            // one that is renamed and returned.
            IProject newProject = ProjectFactory.findByName(oldProject
                    .getName());

            // 811: the project with the original name must exist
            if (newProject == null) {
                throw new ProjectControllerException(
                        createErrorStatus(
                                IMessageCodes.Rename.NOOLD_ERR_CODE,
                                "com.adobe.versioncue.controller.project.rename_noold_error",
                                new Object[] { oldProject.getName() }));
            }

            // make sure we don't create a conflict with any non VC collections
            checkNonVCProjectExist(newProjName,
                    IMessageCodes.Rename.EXISTS_ERR_CODE,
                    "com.adobe.versioncue.controller.project.rename_exists_error",
                    new Object[] { newProjName });

            // refuse the rename while the project holds non-expired locks
            checkForNonExpiredLocks(newProject);

            // *** do the rename

            IUser contextUser = getContextUser();

            // The function right is checked again on the freshly looked-up object, immediately
            // before it is changed.
            checkProjectFunctionRight(newProject);

            // The name and modification user are set only after every check has passed, so a
            // failed check leaves the project unchanged.
            newProject.setName(newProjName);
            newProject.setModificationUser(contextUser);

            monitor.worked(500);
            // Cancellation is checked only after the name has been set on the model object. A
            // cancel here stops the call before the dirty notification and the return.
            checkOperationCanceled(monitor);

            // The change is announced with this plugin's component name and the call's
            // localization id as its source.
            AssetChangeSource.fireAssetDirty(getComponentName(),
                    getFunctionNameLocId(), newProject);

            return newProject;
        } finally {
            monitor.done();
        }
    }

    @Override
    protected Event createEvent(RenameParameter renameParameter) {
        // The event is named with the same string as the call's function right.
        Event event = new RenameEvent("projectRename", renameParameter);
        return event;
    }

    /**
     * Throws an error (816) if the project has any non-expired lock.
     * 
     * @param projectModel
     * @throws ModelException
     * @throws VersionCueException
     */
    private void checkForNonExpiredLocks(IProject projectModel)
            throws ModelException, VersionCueException {
        // Throws a VersionCueException with the delete-locked error code and message, carrying the
        // project as payload, when any lock found for the project has not expired.
        boolean gotAActiveLock = false;
        
        // The owner argument is passed as null. A null or empty result means there are no locks,
        // and the check passes.
        ILock[] ilocks = LockFactory.findByOwnerAndProject(/* owner */
        null, projectModel);

        // have active locks on this project asset for any user ?
        if (ilocks != null && ilocks.length > 0) {
            // The loop stops at the first non-expired lock. For locks [expired, active, expired]
            // it sets the flag at index 1 and never inspects index 2.
            for (int i = 0; !gotAActiveLock && i < ilocks.length; i++) {
                gotAActiveLock = ilocks[i].isExpired() == false;
            }
            // the project is locked
            if (gotAActiveLock) {
                Status status = new Status(ProjectPlugin.ID, IStatus.ERROR,
                        IMessageCodes.Delete.PROJLOCKED_ERR_CODE,
                        localize(
                                "com.adobe.versioncue.controller.project.delete_locked"));
                // The project is attached as payload so the caller can tell which project blocked
                // the rename.
                status.setPayload(projectModel);
                throw new VersionCueException(status);
            }
        }
    }

}
