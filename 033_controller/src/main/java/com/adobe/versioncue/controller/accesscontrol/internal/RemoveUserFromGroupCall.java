/*
 * Removes a user from a group under the system-wide function right. After the parameter is
 * validated, the user and group are normalized through WrapManager. The membership link is then
 * removed from both objects. A group that normalizes to null is skipped without error, and an
 * event carrying the parameter is created for the change.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.events.RemoveUserFromGroupEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes a user from a group.
 * 
 */
public class RemoveUserFromGroupCall extends
        UserControllerCall<RemoveUserFromGroupParameter> {

    public RemoveUserFromGroupCall() {
        super("accessRemoveUserFromGroup", //$NON-NLS-1$
                "com.adobe.versioncue.controller.accesscontrol." + //$NON-NLS-1$
                        "fktname_removeUserFromGroup", //$NON-NLS-1$
                false);
    }

    @Override
    protected void preCondition(RemoveUserFromGroupParameter parameter)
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
                                 RemoveUserFromGroupParameter param)
            throws VersionCueException {
        // Checked first, so no normalization or membership change happens for a caller without the
        // right.
        checkSystemFunctionRight();

        // These asserts test the raw parameter values before normalization; the null test on the
        // normalized group below is separate.
        assert param.getUser() != null : "user != null";
        assert param.getGroup() != null : "group != null";

        // Both objects are normalized before use, so the removal acts on the WrapManager's form of
        // each, not on the parameter's own objects.
        IUser user =
                (IUser)WrapManager.getInstance().normalizeObject(param.getUser());
        IGroup group =
                (IGroup)WrapManager.getInstance()
                    .normalizeObject(param.getGroup());
        // A null group leaves the call as a no-op that still returns null. Otherwise the link is
        // removed from the group side and then from the user side, so neither keeps a one-sided
        // membership.
        if (group != null) {
            group.removeUser(user);
            user.removeGroup(group);
        }
        return null;
    }

    @Override
    protected Event createEvent(RemoveUserFromGroupParameter parameter) {
        return new RemoveUserFromGroupEvent("accessRemoveUserFromGroup", parameter); //$NON-NLS-1$
    }
}
