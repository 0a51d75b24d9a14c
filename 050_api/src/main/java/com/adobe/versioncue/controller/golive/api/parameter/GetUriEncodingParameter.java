package com.adobe.versioncue.controller.golive.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
  * Parameter for reading the URI encoding of a project.
  */
public class GetUriEncodingParameter extends AbstractControllerParameter implements IControllerParameter
{
    /**
      * The project identity whose URI encoding is read.
      */
    private final IProjectIdentity projectIdentity;

    /**
      * Creates the parameter.
      * @param assetIdentity {@link #projectIdentity}
      * @param customParameter {@link #customParameter}
      */
    public GetUriEncodingParameter(IProjectIdentity assetIdentity, ICustomParameter customParameter)
    {
        super(customParameter);
        // Not checked here; validate() is the only place a null identity is rejected.
        this.projectIdentity = assetIdentity;
    }

    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }

    /** {@link #projectIdentity} */
    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }

    public String[] getNamespaces()
    {
        // Always a single entry, the project's namespace. A null projectIdentity makes this throw
        // NullPointerException, so validate() has to pass before this is called.
        return new String[] { projectIdentity.getNamespace() };
    }
}
