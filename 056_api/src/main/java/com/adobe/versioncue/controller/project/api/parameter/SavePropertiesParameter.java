package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter object, which is given to the <code>saveProperties</code> function.
 */
public final class SavePropertiesParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Identity, that represents the Project
     */
    private IProjectIdentity projectIdentity = null;

    /**
     * The information text, which describes the project.
     */
    private final String     infoText;

    /**
     * States if the project is a Shares of project, or a "private" project
     */
    private final Boolean    isShared;

    /**
     * States, if a user has to be logged_in to perform actions on the project
     */
    private final Boolean    isAuthorizationRequired;

    /**
     * States, if the project is enabled and can therefore be opened by clients.
     */
    private final Boolean    isEnabled;

    /**
     * Constructor
     * 
     * @param identity
     * @param infoText
     * @param isSharing
     * @param isAuthorizationRequired
     * @param isEnabled
     * @param customParameter
     */
    public SavePropertiesParameter(IProjectIdentity identity, String infoText, Boolean isSharing,
            Boolean isAuthorizationRequired, Boolean isEnabled, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = identity;
        this.infoText = infoText;
        // The argument named isSharing is stored in isShared, and getIsSharing returns it.
        this.isShared = isSharing;
        this.isAuthorizationRequired = isAuthorizationRequired;
        // The Boolean wrappers let each flag be null, meaning leave the current value unchanged,
        // as the getters document. Unboxing one without a null check throws NullPointerException.
        this.isEnabled = isEnabled;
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
     * Returns the info text from the properties.
     * 
     * @return String
     */
    public String getInfoText()
    {
        return this.infoText;
    }

    /**
     * null means keep the current sharing setting, matching the other Boolean getters.
     */
    public Boolean getIsSharing()
    {
        return this.isShared;
    }

    /**
     * Returns the authorization required flag of this properties object.
     * 
     * @return null if you don't want to change the value. false or true if you want to change the value.
     */
    public Boolean getIsAuthorizationRequired()
    {
        return this.isAuthorizationRequired;
    }

    /**
     * Returns the enabled flag of this projects
     * 
     * @return null if you don't want to change the value. false or true if you want to change the value.
     */
    public Boolean getIsEnabled()
    {
        return this.isEnabled;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        // Requires a non-null identity, otherwise this throws NullPointerException. A new array is
        // built on each call.
        return new String[] { projectIdentity.getNamespace() };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        // Only the identity is required. infoText and all three flags may be null.
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

}
