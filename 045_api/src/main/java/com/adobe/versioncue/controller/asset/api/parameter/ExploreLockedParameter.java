/*
 * Holds the query arguments for listing locked items in a project, optionally narrowed to one
 * user. Only the project is required by validate, and it also supplies the single namespace.
 * Unlike CancelAllLocksParameter, this class has no payload method of its own and does not
 * implement IListParameter.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class ExploreLockedParameter extends AbstractControllerParameter implements IControllerParameter
{
    @ParameterTrace
    private final IProjectIdentity projectIdentity;
    /**
     * The user may be null, since validate does not check it.
     */
    @ParameterTrace
    private final IUser user;
    
    public ExploreLockedParameter(IProjectIdentity projectIdentity, IUser user, ICustomParameter customParameter)
    {
        super(customParameter);
        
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
    
    public String[] getNamespaces()
    {
        // The namespace comes from the project alone, even when a user is set. This throws if
        // validate was skipped with a null project.
        return new String[] {projectIdentity.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        // The user is optional, so only the project is checked.
        CallContract.checkNotNull(projectIdentity, "projectIdentity");
    }
}
