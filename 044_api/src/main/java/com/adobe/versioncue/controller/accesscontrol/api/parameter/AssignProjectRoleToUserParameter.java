package com.adobe.versioncue.controller.accesscontrol.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

/**
 * This class defines the parameters of <code>assignProjectRoleToUser</code> call.
 * 
 * 
 */
public class AssignProjectRoleToUserParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IUser     user;
    private final IRole     role;
    private final IProject  project;
    
    /**
     * Internal Constructor
     * 
     * @param project
     *              the project in which the role is to be assigned to user
     * @param user
     *              the user to whom the project role is to be assigned
     * @param role
     *              the role to be assigned
     * @param customParameter
     *              the custom parameter
     */
    public AssignProjectRoleToUserParameter(IProject project, IUser user, IRole role,
            ICustomParameter customParameter) {
        // Arguments are stored as given, with no copies and no checks until validate.
        super(customParameter);
        this.user = user;
        this.role = role;
        this.project = project;
    }

    /**
     * Checks project, then user, then role. The constructor accepts nulls, so this is the only
     * place they are caught, and only the references themselves are checked.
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
     *          the role to be assigned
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
    
    /**
     * Returns the project
     * 
     * @return
     *          the project in which the role is to be assigned to user
     */
    public IProject getProject() {
        return this.project;
    }    

}
