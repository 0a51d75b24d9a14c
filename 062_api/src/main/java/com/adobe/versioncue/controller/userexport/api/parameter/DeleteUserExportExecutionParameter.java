/*
 * Carries the names of the export runs to delete, together with the custom parameter handed to the
 * base class.
 */
package com.adobe.versioncue.controller.userexport.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class DeleteUserExportExecutionParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    private String[] executionNames;

    public DeleteUserExportExecutionParameter(String[] executionNames,
            ICustomParameter customParam)
    {
        super(customParam);
        this.executionNames = executionNames;
    }

    /**
     * The constructor stores the array without checking it, so a null array of names is only
     * caught when validate runs.
     */
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(this.executionNames, "executionNames");
    }

    /**
     * Gets the namespaces.
     * @return the namespaces
     */
    public String[] getNamespaces()
    {
        // A fresh single-element array is built on every call, so a caller that changes the result
        // does not affect later calls.
        return new String[] { "com.adobe.versioncue" };
    }

    public String[] getExecutionNames()
    {
        return executionNames;
    }
}
