package com.adobe.versioncue.model.accesscontrol;

/**
 * A function of a plug-in (component) that a role grants.
 */
public interface IFunction
{
    /**
     * @return the id of the plug-in (component) of the function
     */
    public String getComponent();

    /**
     * @return the name of the function
     */
    public String getName();

    /**
     * @return the component id and the function name joined to one name
     */
    public String getFullQualifiedName();
}
