/*
 * Describes deleting one asset, with optional lock tokens and a changelist descriptor. The
 * constructor keeps all values as given, and validate checks only the asset identity. getPayload
 * and getNamespaces both derive from that identity, so they need the check to have passed first.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class DeleteParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final LockToken[] lockTokens;
    private final IChangelistDescriptor changeListHandler;
    
    public DeleteParameter(IAssetIdentity assetIdentity, LockToken[] lockTokens, IChangelistDescriptor changelistHandler, ICustomParameter customParameter)
    {
        super(customParameter);
        
        this.assetIdentity = assetIdentity;
        // Unlike CopyParameter, this has no default for a null array, so getLockTokens may return
        // null.
        this.lockTokens = lockTokens;
        this.changeListHandler = changelistHandler;
    }
    
    public IAssetIdentity getAssetIdentity()
    {
        return assetIdentity;
    }
    
    public LockToken[] getLockTokens()
    {
        return lockTokens;
    }
    
    public IChangelistDescriptor getChangelistHandler()
    {
        return changeListHandler;
    }

    public Object getPayload()
    {
        return assetIdentity;
    }
    
    public String[] getNamespaces()
    {
        // There is one namespace, the asset's own. It throws if assetIdentity is null, so validate
        // must run first.
        return new String[] {assetIdentity.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        // Lock tokens and the changelist are optional, so only the identity is required.
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
    }
}
