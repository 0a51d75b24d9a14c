/*
 * Each call hands out a new UserPermissions, so a project id set by one evaluation's number
 * argument never carries over into another.
 */
package com.adobe.versioncue.faces.jsfutils;

import com.adobe.versioncue.faces.components.utils.ICustomELVariable;
import com.adobe.versioncue.faces.components.utils.ICustomELVariableFactory;

public class UserPermissionsFactory implements ICustomELVariableFactory
{

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.faces.components.utils.ICustomELVariableFactory#createInstance()
     */
    public ICustomELVariable createInstance()
    {
        return new UserPermissions();
    }

}
