/*
 * Describes a request to cancel every lock held in one namespace, narrowed to a project, a user or
 * both. The constructor stores the three values unchecked, and validate enforces that a namespace
 * is present and that at least one scope value is set. getPayload and getNamespaces expose those
 * values to the controller.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class CancelAllLocksParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private final String namespace;
    @ParameterTrace
    private final IProjectIdentity projectIdentity;
    @ParameterTrace
    private final IUser user;
    
    public CancelAllLocksParameter(
            String namespace,
            IProjectIdentity projectIdentity,
            IUser user,
            ICustomParameter customParameter)
    {
        super(customParameter);
        
        this.namespace = namespace;
        this.projectIdentity = projectIdentity;
        this.user = user;
    }
    
    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }
    
    public IUser getUser()
    {
        return user;
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(namespace, "namespace");
        // Both values may be set together. Only the case where both are null is rejected.
        CallContract.checkTrue(projectIdentity != null || user != null, "project or user must not be null");
    }
    
    public Object getPayload()
    {
        // The user takes precedence. With both a user and a project set, the payload is the user
        // and the project is not returned here.
        return user != null ? user : projectIdentity;
    }

    public String[] getNamespaces()
    {
        // This returns {null} when the namespace is missing, so validate should run before it.
        return new String[] {namespace};
    }
}
