package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Parameter for setSystemRolesForUser call.
 * 
 * 
 */
public class SetSystemRolesForUserParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser   user;
    private final IRole[] roles;

    /**
     * Internal Constructor
     * 
     * @param user
     *              the user to whom roles are to be assigned
     * @param roles
     *              the roles to be assigned
     * 
     * @param customParameter
     *            custom parameter
     */
    public SetSystemRolesForUserParameter(IUser user, IRole[] roles, ICustomParameter customParameter) {
        super(customParameter);
        this.user = user;
        this.roles = roles;
    }

    /**
     * Only the array reference is checked, so an empty array or one holding null roles passes.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.user, "User");
        CallContract.checkNotNull(this.roles, "Roles");
    }

    /**
     * A fresh array is built per call, so callers may modify it freely.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * Returns the roles
     * 
     * @return
     *          the roles to be assigned to user
     */
    public IRole[] getRoles() {
        // Returns the array passed to the constructor, not a copy, so a change made through either
        // reference is seen by the other.
        return this.roles;
    }

    /**
     * Returns the user
     * 
     * @return
     *          the user to whom roles are to be assigned
     */
    public IUser getUser() {
        return this.user;
    }

}
