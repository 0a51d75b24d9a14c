/*
 * Adds a user to a named project with full permissions and a project role. executeItem finds the
 * model user through SoapUtils and raises a user-not-found SOAP error if there is none; if the
 * project is not found it returns no leaves and changes nothing. Otherwise it removes the user's
 * permissions on the project, allows all of them again, and assigns the role looked up by name,
 * all through the access controller from UserManagerCall.
 */
package com.adobe.versioncue.soap.user.manager.calls;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.utils.SoapUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class AddUserToProjectCall extends UserManagerCall
{

    public AddUserToProjectCall(IUserLeafVisitor userLeafVisitor, String roleName, ISUser2 user, String projectName)
    {
        super(userLeafVisitor);
        this.roleName = roleName;
        this.user = user;
        this.projectName = projectName;
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object context, ICleanUpTask cleanUpTask) throws SoapBaseException,
            OperationCanceledException, VersionCueException, ValidationURLException
    {
        // The nested controller calls get their own NullProgressMonitor instances, so this monitor
        // only brackets the call; finally ends it on every exit, including the thrown not-found
        // error.
        monitor.beginTask(null, 100);
        try
        {
            // find user by id or name
            IUser moUser = SoapUtils.findUser(user.getId(), user.getName());
            // throwUserNotFound always throws, so moUser is non-null after this block; if the
            // request has neither id nor name, findUser has already thrown
            // IllegalArgumentException.
            if(moUser == null)
            {
        	// throw user not found
        	throwUserNotFound(user.getId(), user.getName());
            }

        // Find project
            IProject moProject = SoapUtils.findProjectByName(Context.currentContext(), projectName);
            // A missing project gives an empty result rather than an error.
            if(moProject == null)
                return EMPTY_LEAFS;
            
            IAccessController accesController = this.getAccessController();
            // Remove all permissions of this user, then allow all

            RemovePermissionParameter removePermissionParameter = new RemovePermissionParameter(moProject,
                    moUser.getSecurityIdentifier(), PermissionScope.ALL_DESCENDANTS, new PermissionSet(Permission.ALL), null);
            // The removal runs before the allow so the user's existing entries for all permissions
            // on the project and its descendants are cleared before the allow-all entry is
            // written.
            accesController.removePermission(new NullProgressMonitor(), new RemovePermissionParameter[]{removePermissionParameter});
            ChangePermissionParameter changePermissionParameter = new ChangePermissionParameter(moProject,
                    moUser.getSecurityIdentifier(), PermissionModifier.ALLOW, PermissionScope.ALL_DESCENDANTS, new PermissionSet(Permission.ALL),
                    null);
            accesController.changePermission(new NullProgressMonitor(), new ChangePermissionParameter[]{changePermissionParameter});
            // find role by name and assign role to user.
            IRole role = RoleFactory.findByName(roleName);
            // The role is assigned only after the permissions are in place; success is signalled
            // by returning without an exception.
            accesController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(moProject, moUser, role, null));
            return EMPTY_LEAFS;
        }
        finally
        {
            monitor.done();
        }
    }

    /**
     * Request values captured at construction; user carries the id or name that findUser matches
     * on.
     */
    private final String roleName;
    private final ISUser2 user;
    private final String projectName;

}
