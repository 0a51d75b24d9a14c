package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

/**
 * Parameter object, which is given to the <code>findProject</code> function.
 */
public class FindProjectParameter extends AbstractControllerParameter implements IControllerParameter
{

    /**
     * ProjectId, identifying the project.
     */
    private final int    projectId;

    /**
     * ProjectName, identifying the project.
     */
    private final String projectName;

    /**
     * Constructor given a projectId
     * 
     * @param projectId
     *            Project id of the project that should be looked for.
     * @param customParameter
     *            Custom properties
     */
    public FindProjectParameter(int projectId, ICustomParameter customParameter)
    {
        super(customParameter);

        // When built from an id, projectName stays null.
        this.projectId = projectId;
        this.projectName = null;
    }

    /**
     * Constructor given a projectName
     * 
     * @param projectName
     *            Project name of the project that should be looked for.
     * @param customParameter
     *            Custom properties
     */
    public FindProjectParameter(String projectName, ICustomParameter customParameter)
    {
        super(customParameter);

        // -1 marks that the project is identified by name rather than by id.
        this.projectId = -1;
        this.projectName = projectName;
    }

    /**
     * Returns the project-id.
     * 
     * @return int
     */
    public int getProjectId()
    {
        return this.projectId;
    }

    /**
     * Returns the project-name.
     * 
     * @return String
     */
    public String getProjectName()
    {
        return this.projectName;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     */
    @Override
    public String[] getNamespaces()
    {
        // Always the fixed namespace "com.adobe.versioncue", whichever constructor was used. A new
        // array is built on each call.
        return new String[] { "com.adobe.versioncue" };
    }

    /**
     * @see IControllerParameter#validate()
     * 
     * @throws IllegalArgumentException
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        // Only projectName is validated. projectId is never range-checked.
        CallContract.validateAssetName(this.projectName, "projectName");
    }

}
