/*
 * Wraps the identity of one asset whose lock is to be cancelled. validate must pass before
 * getNamespaces is called, since that method dereferences the identity.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class CancelLockParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    
    public CancelLockParameter(IAssetIdentity assetIdentity, ICustomParameter customParameter)
    {
        super(customParameter);
        
        this.assetIdentity = assetIdentity;
    }
    
    public IAssetIdentity getAssetIdentity()
    {
        return assetIdentity;
    }
    
    public void validate() throws IllegalArgumentException
    {
        // This is the only argument, so it is the only check.
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
    }
    
    public String[] getNamespaces()
    {
        // This throws NullPointerException on a null identity. Callers rely on validate having
        // rejected that case first.
        return new String[] {assetIdentity.getNamespace()};
    }
    
    public Object getPayload()
    {
        return assetIdentity;
    }
}
