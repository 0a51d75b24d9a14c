package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the <code>getSettings</code> function.
 */
public final class GetSettingsParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity projectIdentity = null;

    /**
     * Constructor
     * 
     * @param identity
     *            Project-identity of the project, for which the settings should be retrieved.
     * @param customParameter
     *            Custom properties
     */
    public GetSettingsParameter(IProjectIdentity identity, ICustomParameter customParameter)
    {
        super(customParameter);
        // The identity is stored as given, and a null is only reported when validate runs.
        this.projectIdentity = identity;
    }

    /**
     * Returns the project identity.
     * 
     * @return IProjectIdentity
     */
    public IProjectIdentity getProjectIdentity()
    {
        return this.projectIdentity;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        // Throws NullPointerException for a null identity, so validate should pass first. Each
        // call builds a new one-element array.
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

}
