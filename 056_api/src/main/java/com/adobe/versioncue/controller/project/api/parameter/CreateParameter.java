package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

/**
 * Immutable object representing all the parameter information that has to be given to the create function.
 */
public final class CreateParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * The name of the project, that should be newly created.
     */
    private final String                   projectName;

    /**
     * The info text, that should be given to the newly created project.
     */
    private final String                   infoText;

    /**
     * States, if the newly created project is a Shares of a Project or a private project.
     */
    private final boolean                  isShared;

    /**
     * States, if the newly created project is enabled.
     */
    private final boolean                  isEnabled;

    /**
     * Namespace Prefix
     */
    private String namespace = null;

    /**
     * Default-Constructor
     * 
     * @param projectName
     * @param namespace
     *            Namespace prefix
     * @param infoText
     * @param shared
     * @param enabled
     * @param customOptions
     */
    public CreateParameter(String projectName, String namespace, String infoText, boolean shared, boolean enabled,
            ICustomParameter customOptions)
    {
        super(customOptions);
        this.projectName = projectName;
        // getNamespaces reports only this value. The field is not final, but nothing in this class
        // reassigns it after construction.
        this.namespace = namespace;
        this.infoText = infoText;
        this.isShared = shared;
        this.isEnabled = enabled;
    }

    /**
     * Get Project Name
     * 
     * @return String: name of the project
     */
    public String getProjectName()
    {
        return projectName;
    }

    /**
     * Get Project info-text
     * 
     * @return String: info of project
     */
    public String getInfoText()
    {
        return infoText;
    }

    /**
     * Is project shared
     * 
     * @return boolean: value
     */
    public boolean isShared()
    {
        return isShared;
    }

    /**
     * Is project enabled
     * 
     * @return boolean: value
     */
    public boolean isEnabled()
    {
        return isEnabled;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     * @return String[]
     */
    @Override
    public String[] getNamespaces()
    {
        // A new one-element array is built on each call, so changes by the caller do not reach
        // this object. The element itself may be null until validate has run.
        return new String[] { namespace };
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        // Only projectName and namespace are required. infoText may be null. The two flags are
        // primitives, so they always hold a value.
        CallContract.checkNotNull(projectName, "projectName");
        CallContract.checkNotNull(namespace, "namespace");
    }
}
