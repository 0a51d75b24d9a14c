package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;

/**
 * A role: a named set of functions assigned to users, for a project or
 * system wide.
 */
public interface IRole extends IModelObject
{
    /**
     * @return the name of the role
     * @throws ModelException if the name cannot be fetched
     */
    public String getName() throws ModelException;

    /**
     * @param name the new name of the role
     * @throws ModelException if the name cannot be set
     */
    public void setName(String name) throws ModelException;

    /**
     * @param pluginId the id of the plug-in
     * @param function the name of the function
     * @return the function of this role, or null if the role does not grant it
     * @throws ModelException if the functions cannot be fetched
     */
    public IFunction getFunction(String pluginId, String function) throws ModelException;

    /**
     * @return the functions this role grants
     * @throws ModelException if the functions cannot be fetched
     */
    public IFunction[] getFunctions() throws ModelException;
}
