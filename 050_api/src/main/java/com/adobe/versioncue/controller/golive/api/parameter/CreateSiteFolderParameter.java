/*
 * Carries the project identity for a create-site-folder call. validate rejects a null identity,
 * and getNamespaces wraps that identity's namespace in a one-element array.
 */
package com.adobe.versioncue.controller.golive.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class CreateSiteFolderParameter extends AbstractControllerParameter implements IControllerParameter
{
    private final IProjectIdentity projectIdentity;

    public CreateSiteFolderParameter(IProjectIdentity assetIdentity, ICustomParameter customParameter)
    {
        super(customParameter);
        // The constructor stores a null identity without complaint; only validate catches it.
        this.projectIdentity = assetIdentity;
    }

    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }

    public String[] getNamespaces()
    {
        // Call validate first, because a null identity makes this line throw NullPointerException.
        return new String[] { projectIdentity.getNamespace() };
    }
}
