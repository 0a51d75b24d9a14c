/*
 * Names a single version whose checksums are requested; the version identity serves as routing
 * namespace, traced field and payload.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class GetVersionChecksumsParameter extends AbstractControllerParameter implements IListParameter
{
    @ParameterTrace
    private final IVersionIdentity versionIdentity;

    public GetVersionChecksumsParameter(IVersionIdentity versionIdentity, ICustomParameter customParameter)
    {
        super(customParameter);
        this.versionIdentity = versionIdentity;
    }

    /**
     * Dereferences versionIdentity; validate must pass first.
     */
    public String[] getNamespaces()
    {
        return new String[] {versionIdentity.getNamespace()};
    }

    public IVersionIdentity getVersionIdentity()
    {
        return versionIdentity;
    }

    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(versionIdentity, "versionIdentity");
    }

    public Object getPayload()
    {
        return versionIdentity;
    }
}
