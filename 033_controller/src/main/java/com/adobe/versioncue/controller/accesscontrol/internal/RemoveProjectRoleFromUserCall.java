/*
 * Takes one project role away from a user, under the project's function right. The project and
 * user from the parameter are normalized through WrapManager, and the right is checked on the
 * normalized project before anything changes. A role named exactly User also has its ALLOW
 * permission on the project and everything below it set to the empty set. The assignment object
 * returned by removeRole is then deleted in the current UnitOfWork. No event override is given,
 * unlike the neighbouring calls.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.AccessControlManager;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes a project role from a user.
 * 
 */
public class RemoveProjectRoleFromUserCall extends
        UserControllerCall<RemoveProjectRoleFromUserParameter> {

    /**
     * Registers the function right and localization key; false marks the call as one that modifies
     * data.
     */
    public RemoveProjectRoleFromUserCall() {
        super("accessRemoveProjectRoleFromUser", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_removeRoleFromUser", //$NON-NLS-1$
                false);
    }

    @Override
    protected void preCondition(RemoveProjectRoleFromUserParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkTrue(result == null, "Result should be null");
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
                                 RemoveProjectRoleFromUserParameter param)
            throws VersionCueException {
        // The normalized object is cast to IProject, so the parameter's project must normalize to
        // a project or the cast fails.
        IProject project =
                (IProject)WrapManager.getInstance().normalizeObject(
                        param.getProject());
        assert project != null : "project != null";
        // This check comes before any permission or role change, so a caller without the project
        // right alters nothing.
        checkProjectFunctionRight(project);

        IUser user =
                (IUser)WrapManager.getInstance().normalizeObject(param.getUser());
        assert user != null : "user != null";

        IRole role = param.getRole();
        assert role != null : "role != null";

        // If 'User' role is removed, remove the global ALLOW permission too
        if (role.getName().equals("User")) { //$NON-NLS-1$
            // Runs only when the role name equals "User" exactly, case included. It sets the
            // user's ALLOW permission on the project, for all descendants, to PermissionSet.EMPTY.
            // Any other role name leaves the project's permissions as they are.
            AccessControlManager
                .setPermission(project, user.getSecurityIdentifier(),
                               PermissionModifier.ALLOW,
                               PermissionScope.ALL_DESCENDANTS,
                               PermissionSet.EMPTY);
        }

        // removeRole hands back the model object of the removed assignment, and that object is
        // deleted through the current UnitOfWork. Both happen after the permission change above,
        // within the same call.
        IModelObject purs = user.removeRole(project, role);
        UnitOfWork.currentUnitOfWork().deleteObject(purs);
        return null;
    }
}
