package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Parameter for removeUserFromGroup call.
 * 
 * 
 */
public class RemoveUserFromGroupParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser   user;
    private final IGroup  group;

    /**
     * Internal Constructor
     * 
     * @param user
     *              the user to be removed from group
     * @param group
     *              the group from which the user is to be removed
     * @param customParameter
     *            custom parameter
     */
    public RemoveUserFromGroupParameter(IUser user, IGroup group, ICustomParameter customParameter) {
        // Both fields are final, so user and group are fixed once the object is built. Neither is
        // checked here.
        super(customParameter);
        this.user = user;
        this.group = group;
    }

    /**
     * Nulls pass the constructor and are only caught here, user before group. Only the references
     * are checked.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "User");
        CallContract.checkNotNull(this.group, "Group");
    }

    /**
     * A fresh array is built per call, so callers may modify it without affecting later calls.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * Returns the group
     * 
     * @return
     *          the group from which user is to be deleted
     */
    public IGroup getGroup() {
        return this.group;
    }

    /**
     * Returns the user
     * 
     * @return
     *          the user to be removed from group
     */
    public IUser getUser() {
        return this.user;
    }
}
