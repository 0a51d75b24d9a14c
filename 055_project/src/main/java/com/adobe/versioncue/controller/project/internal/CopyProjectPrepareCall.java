/*
 * First step of a project copy: checks rights and the target name, then creates an empty, disabled
 * project under the new name. The project is copied with a hook that copies no properties and maps
 * nothing, so only the project itself is created. CopyProjectDataCall and CopyProjectFinalizeCall
 * add the data and collections later. The source's access control settings are copied onto the new
 * project, which is returned to CopyCall.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.project.ProjectControllerException;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The <code>CopyProjectPrepareCall</code> prepares the copy of a project. This
 * method simply creates a new project copy. Later the data of the project is
 * copied.
 *  
 */
class CopyProjectPrepareCall extends ProjectControllerCall<CopyParameter>
{
    CopyProjectPrepareCall()
    {
        super("projectCopyPrepare", "com.adobe.versioncue.controller.project.fktname_copy", false);
    }

    protected void preCondition(CopyParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IProjectIdentity.class);
    }

    protected Object executeItem(IProgressMonitor monitor, CopyParameter param) throws AccessControlException,
            ModelException, VersionCueException
    {
        IProjectIdentity identity = param.getProjectIdentity();
        IProject project = IdentityResolver.resolveProject(identity);
        String newProjectName = param.getCopyName();

        // 500 work units in all: 100 after the checks, 300 for creating the copy and 100 after
        // disabling it.
        monitor.beginTask(localize("com.adobe.versioncue.controller.project.progress_copyproject", project.getName()),
                500);
        try
        {
            // The caller needs the system function right and read permission on the source project
            // before anything is created.
            checkSystemFunctionRight();
            this.checkAssetAccess(project, new Permission[]{Permission.READ});

            IUser user = getContextUser();

            // A copy name already in use fails the call with the copy-target-exists error, so an
            // existing project is never overwritten.
            boolean exist = ProjectFactory.exists(newProjectName);
            if (exist)
            {
                throw new ProjectControllerException(createErrorStatus(IMessageCodes.Copy.COPYTARGETEXISTS_ERR_CODE,
                        "com.adobe.versioncue.controller.project.copytargetexists_error",
                        new Object[]{newProjectName}));
            }

            monitor.worked(100);
            // Cancellation is checked between steps, before the project is created and again
            // before it is returned.
            checkOperationCanceled(monitor);

            // Create the copy. As the data are copied later, the hook
            // copies nothing.
            IAssetCopyHook copyHook = new IAssetCopyHook()
            {
                public boolean shouldCopy(IModelObjectProperty property)
                {
                    return false;
                }

                public IAsset getCopy(IAsset source)
                {
                    return null;
                }
            };

            // Copy the project (not data)
            IProject copiedProject = (IProject) project.copy(ProgressMonitorFactory.createSubMonitor(monitor, 300),
                    newProjectName, null, user, copyHook);

            // Disable project copy until copy is complete
            copiedProject.setEnabled(false);
            // Copies access control from the source project onto the copy.
            AccessControlFactory.copy(project, copiedProject);

            monitor.worked(100);
            checkOperationCanceled(monitor);

            // Returned while still disabled; CopyCall keeps it as the target of the data and
            // finalize steps and deletes it if those fail with a VersionCueException.
            return copiedProject;
        }
        finally
        {
            monitor.done();
        }
    }

    protected IEventNotificationFilter getEventNotificationFilter()
    {
        return IEventNotificationFilter.NONE;
    }
}
