package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the <code>rename</code> function.
 */
public final class RenameParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity projectIdentity = null;

    /**
     * The new name of the project
     */
    private final String     newName;

    /**
     * Default-Constructor
     * 
     * @param identity
     *            the Project-Identity, of which the name should be changed.
     * @param newName
     *            the new-name of the project
     * @param customParameter
     *            custom properties
     */
    public RenameParameter(IProjectIdentity identity, String newName, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = identity;
        // newName is stored unchecked, and its naming rule is applied only by validate.
        this.newName = newName;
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
     * Returns the projects new name.
     * 
     * @return String
     */
    public String getNewName()
    {
        return this.newName;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        // Needs a non-null projectIdentity. Reports the namespace of the existing project identity
        // and does not use newName.
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
        // newName is held to the same asset-name rule as the copy and find-by-name parameters.
        CallContract.validateAssetName(newName, "newName");
    }

}
