package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the <code>getAssignedUsers</code> function.
 */
public final class GetAssignedUsersParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity projectIdentity = null;

    /**
     * States if should only be looked for lockholders.
     */
    private final boolean    onlyLockholders;

    /**
     * Constructor
     * 
     * @param proj
     *            The project for which the users should by found
     * @param onlyLockholders
     *            States, if should only be looked for lockholders.
     * @param customProperties
     *            Custom properties
     */
    public GetAssignedUsersParameter(IProjectIdentity proj, boolean onlyLockholders, ICustomParameter customProperties)
    {
        super(customProperties);
        this.projectIdentity = proj;
        // onlyLockholders is fixed at construction and is accepted either way by validate.
        this.onlyLockholders = onlyLockholders;
    }

    /**
     * Returns the project identity
     * 
     * @return IProjectIdentity
     */
    public IProjectIdentity getProjectIdentity()
    {
        return this.projectIdentity;
    }

    /**
     * Returns onlyLockholders
     * 
     * @return boolean
     */
    public boolean isOnlyLockholders()
    {
        return this.onlyLockholders;
    }

    /**
     * Returns namespaces of parameter
     */
    public String[] getNamespaces()
    {

        // Reads projectIdentity, so a null identity throws NullPointerException here instead of
        // the IllegalArgumentException that validate declares. A new single-element array is
        // returned on each call.
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        // The identity is the sole requirement.
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

}
