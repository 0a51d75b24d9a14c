package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the Project <code>delete</code> function.
 */
public class DeleteParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity projectIdentity = null;

    /**
     * States if the delete function should ignore locks of other users.
     */
    private final boolean    ignoreLocks;

    /**
     * Default-Constructor
     * 
     * @param identity
     *            Project-Identity for which the delete function should be called
     * @param ignoreLocks
     *            States if the delete function should ignore locks of other users
     * @param customParameter
     *            Custom properties
     */
    public DeleteParameter(IProjectIdentity identity, boolean ignoreLocks, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = identity;
        // ignoreLocks is fixed at construction, and the class offers no way to change it.
        this.ignoreLocks = ignoreLocks;
    }

    /**
     * Returns the project-identity.
     * 
     * @return IProjectIdentity
     */
    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }

    /**
     * Returns the value "ignoreLocks".
     * 
     * @return true, if the locks from other users should be ignored by delete.
     */
    public boolean isIgnoreLocks()
    {
        return ignoreLocks;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        // Reads projectIdentity, so a null identity throws NullPointerException here, whereas
        // validate declares IllegalArgumentException. Each call returns a new single-element
        // array.
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     * 
     * @throws IllegalArgumentException
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        // ignoreLocks needs no check, because either value is accepted.
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

}
