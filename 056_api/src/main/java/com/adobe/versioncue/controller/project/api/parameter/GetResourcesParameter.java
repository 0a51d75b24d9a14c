/*
 * Carries the arguments for fetching a project's resources: the project identity and the resource
 * types wanted. validate checks both for null, while getNamespaces builds a one-element array from
 * the identity's namespace.
 */
package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public class GetResourcesParameter extends AbstractControllerParameter implements IControllerParameter {

    private IProjectIdentity projectIdentity = null;
    private String[] resourceTypes    = null;

    public GetResourcesParameter(IProjectIdentity identity, String[] resourceTypes, ICustomParameter customParameter) {
        super(customParameter);
        this.projectIdentity = identity;
        this.resourceTypes = resourceTypes;
    }

    public IProjectIdentity getProjectIdentity() {
        return this.projectIdentity;
    }
    
    public String[] getResourceType() {
        return this.resourceTypes;
    }

    public String[] getNamespaces() {
        // Dereferences the identity, so a null identity throws NullPointerException here rather
        // than failing the named check in validate.
        return new String[] { projectIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException {

        // The resource types are checked before the identity, so when both are null this check
        // comes first.
        CallContract.checkNotNull(this.resourceTypes, "resourceTypes");
        CallContract.checkNotNull(projectIdentity,     "projectIdentity");
    }
}
