package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the <code>validate</code> function.
 */
public final class ValidateParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private final IProjectIdentity projectIdentity;

    /**
     * Constructor
     * 
     * @param proj
     *            The project that should be validated.
     * @param customParameter
     *            Custom Parameter
     */
    public ValidateParameter(IProjectIdentity proj, ICustomParameter customParameter)
    {
        super(customParameter);
        // The identity is final, so getNamespaces always sees the value given here.
        this.projectIdentity = proj;
    }

    /**
     * Returns the project-identity.
     * 
     * @return IProjectIdentity
     */
    public IProjectIdentity getProjectIdentity()
    {
        return this.projectIdentity;
    }

    public String[] getNamespaces()
    {
        // A null identity throws NullPointerException here, so validate should run first. A new
        // array is built on each call.
        return new String[] { projectIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException
    {
        // The identity is the sole requirement.
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

}
