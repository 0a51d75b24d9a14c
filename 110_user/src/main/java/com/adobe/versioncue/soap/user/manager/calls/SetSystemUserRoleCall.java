/*
 * Gives a user the single system role named in the request. executeItem resolves the user through
 * SoapUtils, raising a user-not-found SOAP error when there is no match, then looks up the role by
 * name and passes it to the access controller in a one-element array. It returns no leaves on
 * success.
 */
package com.adobe.versioncue.soap.user.manager.calls;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.utils.SoapUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public final class SetSystemUserRoleCall extends UserManagerCall
{

    public SetSystemUserRoleCall(IUserLeafVisitor userLeafVisitor, String roleName, ISUser2 user)
    {
        super(userLeafVisitor);
        this.roleName = roleName;
        this.user = user;
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object context, ICleanUpTask cleanUpTask) throws SoapBaseException,
            OperationCanceledException, VersionCueException, ValidationURLException
    {
        // Both asserts run before the try, so when assertions are enabled a failure here happens
        // before beginTask and done are called on the monitor.
        assert user != null : "user != null";
        assert roleName != null : "roleName != null";
        try
        {
            monitor.beginTask(null, 100);
            IUser moUser = SoapUtils.findUser(user.getId(), user.getName());
            if(moUser == null)
            {
                // Always throws, so the role lookup never runs with a null user.
                throwUserNotFound(user.getId(), user.getName());
            }
            IRole role = RoleFactory.findByName(roleName);
            getAccessController().setSystemRolesForUser(
                new SetSystemRolesForUserParameter(moUser, new IRole[]{role}, null));
            return EMPTY_LEAFS;
        }
        finally
        {
            monitor.done();
        }
    }

    private final String roleName;
    private final ISUser2 user;
}
