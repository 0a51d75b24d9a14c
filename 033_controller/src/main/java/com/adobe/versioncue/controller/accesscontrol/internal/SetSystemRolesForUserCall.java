/*
 * Replaces a user's system roles with the roles in the parameter, under the system-wide function
 * right. After the right check the user is normalized, and the requested roles are collapsed into
 * a set. Current roles missing from the set are removed, then every non-null role in the set is
 * added. The role named System Administrator is kept in step with membership in the group found by
 * the name Administrators. That group is left on removal and joined on addition. An event carrying
 * the parameter is created afterwards.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.accesscontrol.events.SetSystemRolesForUserEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Replaces the system roles of a user with the given roles.
 * 
 */
public class SetSystemRolesForUserCall extends
        UserControllerCall<SetSystemRolesForUserParameter> {
    /**
     * false for isReadOnly; the call both removes and adds roles and groups.
     */
    public SetSystemRolesForUserCall() {
        super("accessSetSystemRolesForUser", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_setSystemRolesForUser", //$NON-NLS-1$
                false);
    }

    @Override
    protected void preCondition(SetSystemRolesForUserParameter parameter)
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
                                 SetSystemRolesForUserParameter param)
            throws VersionCueException {
        // Checked before the user is normalized or any role is read, so a refused caller changes
        // nothing.
        checkSystemFunctionRight();

        IUser user =
                (IUser)WrapManager.getInstance().normalizeObject(param.getUser());
        assert user != null : "user != null";

        IRole[] roles = param.getRoles();

        // Drop duplicate roles
        List<IRole> list = Arrays.asList(roles);
        // The HashSet drops duplicates by the roles' equals and hashCode, so requested roles [A,
        // B, B] become {A, B}. A null entry survives into the set, which is why the add loop tests
        // for null.
        Set<IRole> roleSet = new HashSet<IRole>(list);

        // A null result is handled by the loop condition below, which then skips removal entirely.
        IRole[] currentRoles = user.getSystemRoles();

        // Remove the old system roles
        for (int i = 0; currentRoles != null && (i < currentRoles.length); ++i) {
            // Only roles absent from the new set are removed. For example, current {A, System
            // Administrator} with requested {A, B} removes only System Administrator.
            if (!roleSet.contains(currentRoles[i])) {
                // Removed sys admin role
                if (currentRoles[i].getName().equals("System Administrator")) { //$NON-NLS-1$
                    // Losing the System Administrator role also drops the user from the
                    // Administrators group; the name match is exact and case-sensitive.
                    user.removeGroup(GroupFactory.findByName("Administrators")); //$NON-NLS-1$
                }
                user.removeSystemRole(currentRoles[i]);
            }
        }

        // Add the new roles
        for (IRole role : roleSet) {
            // Every role in the set is added, including ones the user already holds, such as A in
            // the example above. Null entries are skipped.
            if (role != null) {
                // Gaining System Administrator also adds the user to the Administrators group,
                // mirroring the removal branch so role and group stay paired.
                if (role.getName().equals("System Administrator")) { //$NON-NLS-1$
                    user.addGroup(GroupFactory.findByName("Administrators")); //$NON-NLS-1$
                }
                // Runs after all removals, so a role kept in the new set is never removed and then
                // left out.
                user.addSystemRole(role);
            }
        }
        return null;
    }

    @Override
    protected Event createEvent(SetSystemRolesForUserParameter parameter) {
        return new SetSystemRolesForUserEvent("accessSetSystemRolesForUser", parameter); //$NON-NLS-1$
    }
}
