package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Parameter for assignSystemRole call.
 * 
 * 
 */
public class AssignSystemRoleToUserParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser user;

    private final IRole role;

    /**
     * Internal Constructor
     * 
     * @param user
     *              the user to whom role is to be assigned
     * @param role
     *              the role to be assigned to user
     * @param customParameter
     *            custom parameter
     */
    public AssignSystemRoleToUserParameter(IUser user, IRole role, ICustomParameter customParameter) {
        // Both fields are final, so user and role cannot change after construction.
        super(customParameter);
        this.user = user;
        this.role = role;
    }

    /**
     * The constructor stores nulls as given. This checks user first, then role, and only whether
     * each reference is null.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "User");
        CallContract.checkNotNull(this.role, "Rolename");
    }

    /**
     * Returns a fresh array on each call, so changing it does not affect later calls.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * Returns the role
     * 
     * @return
     *          the role to be assigned to user
     */
    public IRole getRole() {
        return this.role;
    }

    /**
     * Returns the user
     * 
     * @return
     *          the user to whom the role is to be assigned
     */
    public IUser getUser() {
        return this.user;
    }

}
