package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Parameter for the removeProjectRoleFromUser call.
 * 
 * 
 */
public class RemoveProjectRoleFromUserParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser     user;
    private final IRole     role;
    private final IProject  project;
    
    /**
     * Internal constructor
     * 
     * @param project
     *              the project from which the role is to be removed from user
     * @param user
     *              the user (whom project role is to be removed)
     * @param role
     *              the role to be removed
     * @param customParameter
     *              the custom parameter
     */
    public RemoveProjectRoleFromUserParameter(IProject project, IUser user, IRole role, 
            ICustomParameter customParameter) {
        // Arguments are stored as given, with no copies and no checks until validate.
        super(customParameter);
        this.user = user;
        this.role = role;
        this.project = project;
    }

    /**
     * Checks project, then user, then role. The constructor accepts nulls, so this is the only
     * place they are caught, and only the references are checked.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.project, "Project");
        CallContract.checkNotNull(this.user, "User");
        CallContract.checkNotNull(this.role, "Role");
    }

    /**
     * A new array is built on every call, so a caller may change the result without affecting
     * later calls.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }
    
    /**
     * Returns the role
     * 
     * @return
     *          the role to be removed
     */
    public IRole getRole() {
        return this.role;
    }

    /**
     * Returns the user
     * 
     * @return
     *          the user from whom role is to be removed
     */
    public IUser getUser() {
        return this.user;
    }
    
    /**
     * Returns the project
     * 
     * @return
     *          the project from which the role is to be removed from user
     */
    public IProject getProject() {
        return this.project;
    }

}
