/*
 * Requests the version list of one asset and routes by that asset's namespace.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class GetVersionsParameter extends AbstractControllerParameter implements IControllerParameter
{
    //--------------------------------------------------------------------------------------------
    // Implementation variables

    @ParameterTrace
    private IAssetIdentity assetIdentity;

    //--------------------------------------------------------------------------------------------
    // Constructor

    public GetVersionsParameter(IAssetIdentity assetIdentity, ICustomParameter customParameter)
    {
        // The identity is stored without checks; null is only caught when validate runs.
        super(customParameter);
        this.assetIdentity = assetIdentity;
    }

    //--------------------------------------------------------------------------------------------
    // Public methods

    public IAssetIdentity getAssetIdentity()
    {
        // The field is not final, but nothing shown reassigns it after construction.
        return this.assetIdentity;
    }

    //--------------------------------------------------------------------------------------------
    // IControllerParameter Interface

    public String[] getNamespaces()
    {
        // Fails on a null identity, so call validate before routing.
        return new String[] { assetIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException
    {
        // The only rule checked; a non-null identity is all this request needs.
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
    }
}
