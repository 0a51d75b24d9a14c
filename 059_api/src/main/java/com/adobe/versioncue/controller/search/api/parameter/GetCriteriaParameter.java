/*
 * Carries the project whose search criteria are requested, plus the custom parameter that the base
 * class holds. validate rejects a null project, and getNamespaces reports that project's namespace
 * as a one-element array.
 */
package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IProjectIdentity;

/**
 * Parameter for <code>getCriteria</code> request which give information about the search criterias
 * to the specified asset identity (project) 
 */
public class GetCriteriaParameter extends AbstractControllerParameter
{
    private final IProjectIdentity projectIdentitiy;

    public GetCriteriaParameter(IProjectIdentity projectIdentitiy, ICustomParameter customParameter)
    {
        super(customParameter);
        this.projectIdentitiy = projectIdentitiy;
    }

    public IProjectIdentity getProjectIdentity()
    {
        return this.projectIdentitiy;
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#validate()
     */
    public void validate()
        throws IllegalArgumentException
    {
        // Only the project is checked here; nothing else is validated by this method.
        CallContract.checkNotNull(projectIdentitiy, "projectIdentitiy");
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces()
    {
        // A null project makes this throw NullPointerException, so run validate before asking for
        // namespaces.
        return new String[] { projectIdentitiy.getNamespace() };
    }
}
