/*
 * Carries the users to import, together with the custom parameter handed to the base class.
 */
package com.adobe.versioncue.controller.userexport.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;

public class ImportParameter extends AbstractControllerParameter implements IControllerParameter
{
    private IUser[] users;
    
    public ImportParameter(IUser[] user, ICustomParameter customParameter)
    {
        super(customParameter);
        // Stored without any check; the minimum length is enforced only when validate is called.
        users = user;
    }
    
    public void validate()
        throws IllegalArgumentException
    {
        // At least one user is required, so an empty array fails validation.
        CallContract.checkMinLength(this.users, 1, "users");
    }
    
    public String[] getNamespaces()
    {
        return new String[] { "com.adobe.versioncue" };
    }
    
    public IUser[] getUsers()
    {
        return users;
    }
    
}
