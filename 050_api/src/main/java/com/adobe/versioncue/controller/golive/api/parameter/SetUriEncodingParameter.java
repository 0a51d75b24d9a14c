package com.adobe.versioncue.controller.golive.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
  * Parameter for setting the URI encoding of a project.
  */
public class SetUriEncodingParameter extends AbstractControllerParameter implements IControllerParameter
{
    /**
      * The project identity whose URI encoding is set.
      */
    private final IProjectIdentity projectIdentity;

    /** The new URI encoding. */
    private final URIEncoding encoding;

    /**
      * Creates the parameter.
      * @param assetIdentity {@link #projectIdentity}
      * @param encoding {@link #encoding}
      * @param customParameter {@link #customParameter}
      */
    public SetUriEncodingParameter(IProjectIdentity assetIdentity, URIEncoding encoding, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentity = assetIdentity;
        // Neither argument is checked here; validate() rejects a null identity or a null encoding.
        this.encoding = encoding;
    }

    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
        // The identity is checked first, so when both are null the failure names projectIdentity.
        CallContract.checkNotNull(encoding, "encoding");
    }

    /** {@link #projectIdentity} */
    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }

    /** {@link #encoding} */
    public URIEncoding getEncoding()
    {
        return encoding;
    }

    public String[] getNamespaces()
    {
        // Always a single entry, the project's namespace; the encoding plays no part. A null
        // projectIdentity throws NullPointerException here.
        return new String[] { projectIdentity.getNamespace() };
    }
}
