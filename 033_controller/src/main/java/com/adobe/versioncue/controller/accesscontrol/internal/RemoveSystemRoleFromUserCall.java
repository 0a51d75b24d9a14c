/*
 * Takes one system role away from a user under the system-wide function right. The parameter is
 * null-checked and validated first. executeItem then checks the right, normalizes the user through
 * WrapManager and calls removeSystemRole with the role. The result must be null, and an event is
 * built from the parameter for the change.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveSystemRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.events.RemoveSystemRoleFromUserEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes a system role from a user.
 * 
 */
public class RemoveSystemRoleFromUserCall extends
        UserControllerCall<RemoveSystemRoleFromUserParameter> {

    /**
     * false for isReadOnly, since removing a role writes to the user.
     */
    public RemoveSystemRoleFromUserCall() {
        super("accessRemoveSystemRoleFromUser", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_removeSystemRoleFromUser", //$NON-NLS-1$
                false);
    }

    @Override
    protected void preCondition(RemoveSystemRoleFromUserParameter parameter)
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
                                 RemoveSystemRoleFromUserParameter param)
            throws VersionCueException {
        // The right is checked before the user is even normalized, so a refused caller causes no
        // lookups or changes.
        checkSystemFunctionRight();

        // Only the user is normalized; the role is passed to removeSystemRole exactly as the
        // parameter holds it.
        IUser user =
                (IUser)WrapManager.getInstance().normalizeObject(param.getUser());
        assert user != null : "user != null";
        IRole role = param.getRole();
        assert role != null : "role != null";
        // The role is removed only from the user's side here; no group or permission is touched,
        // unlike the project role removal.
        user.removeSystemRole(role);
        return null;
    }

    @Override
    protected Event createEvent(RemoveSystemRoleFromUserParameter parameter) {
        return new RemoveSystemRoleFromUserEvent("accessRemoveSystemRoleFromUser", parameter); //$NON-NLS-1$
    }
}
