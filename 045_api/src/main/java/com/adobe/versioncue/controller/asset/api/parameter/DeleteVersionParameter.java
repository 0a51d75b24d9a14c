/*
 * Wraps the identity of the single version to delete. That identity is the payload and the source
 * of the one namespace, and validate's null check is what makes getNamespaces safe to call.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class DeleteVersionParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private IVersionIdentity versionIdentity;

    public DeleteVersionParameter(IVersionIdentity version, ICustomParameter customParameter)
    {
        super(customParameter);
        this.versionIdentity = version;
    }
    
    public IVersionIdentity getVersionIdentity()
    {
        return versionIdentity;
    }

    public Object getPayload()
    {
        // This returns the same object as getVersionIdentity.
        return getVersionIdentity();
    }
    
    public String[] getNamespaces()
    {
        // This throws NullPointerException for a null version, so validate must run before it.
        return new String[] {versionIdentity.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(versionIdentity, "versionIdentity");
    }
}
