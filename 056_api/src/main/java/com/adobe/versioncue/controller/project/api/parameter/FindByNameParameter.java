package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

/**
 * Parameter object, which is given to the <code>findByName</code> function of the controller.
 */
public class FindByNameParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * Project-Name, which has to validated
     */
    private final String   projectName;

    /**
     * Namespace Prefix
     */
    private final String[] namespaces;

    /**
     * Uses the default namespace "com.adobe.versioncue".
     */
    public FindByNameParameter(String projectName, ICustomParameter customParameter)
    {
        this(projectName, "com.adobe.versioncue", customParameter);
    }

    /**
     * Default-Constructor
     * 
     * @param projectName
     *            The project-name that should be validated.
     * @param namespace
     *            Namespace prefix
     * @param customParameter
     *            Custom properties
     */
    public FindByNameParameter(String projectName, String namespace, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectName = projectName;
        // Wraps the single namespace in a one-element array. A null namespace becomes an array
        // holding null, not a null array.
        this.namespaces = new String[] { namespace };
    }

    /**
     * Returns the project-name.
     * 
     * @return String
     */
    public String getProjectName()
    {
        return projectName;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     * @return String[]
     */
    @Override
    public String[] getNamespaces()
    {
        // Returns the stored array, not a copy, so callers can alter its element.
        return this.namespaces;
    }

    /**
     * @see IControllerParameter#validate()
     * @throws IllegalArgumentException
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkArrayNotNull(namespaces, "namespaces");
        // The project name is held to the asset-name rule, as are copy and rename names.
        CallContract.validateAssetName(projectName, "projectName");
    }

}
