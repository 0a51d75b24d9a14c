/*
 * Names the export run whose users are to be read back, together with the custom parameter handed
 * to the base class.
 */
package com.adobe.versioncue.controller.userexport.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class UserFromExecutionParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    private String name;

    public UserFromExecutionParameter(String name, ICustomParameter customParam)
    {
        super(customParam);
        this.name = name;
    }

    public void validate() throws IllegalArgumentException
    {
        // The run name is this class's only field and must be non-null.
        CallContract.checkNotNull(this.name, "name");
    }

    /**
     * Gets the namespaces.
     * @return the namespaces
     */
    public String[] getNamespaces()
    {
        // Returns a new one-element array on each call, holding the same namespace that the other
        // parameter classes return.
        return new String[] {
            "com.adobe.versioncue"
        };
    }

    public String getName()
    {
        return name;
    }
}
