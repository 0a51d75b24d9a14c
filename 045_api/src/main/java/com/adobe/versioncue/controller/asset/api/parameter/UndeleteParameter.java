/*
 * Immutable arguments for restoring a deleted asset, pairing its identity with a lock token.
 * Unlike the store parameters, the lock token is kept as passed, so a null token stays null and
 * validate then rejects it, just as it rejects a null asset identity. The asset identity serves
 * both as the payload and as the source of the single namespace.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class UndeleteParameter extends AbstractControllerParameter
        implements IListParameter, IControllerParameter
{

    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final LockToken lockToken;

    public UndeleteParameter(final IAssetIdentity assetIdentity,
            final LockToken lockToken, final ICustomParameter customParameter)
    {
        super(customParameter);
        this.assetIdentity = assetIdentity;
        // Stored without the LockToken.NULL fallback the store parameters apply.
        this.lockToken = lockToken;
    }

    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

    public LockToken getLockToken() {
        return this.lockToken;
    }

    public Object getPayload() {
        return this.assetIdentity;
    }

    public String[] getNamespaces() {
        // A null assetIdentity makes this throw NullPointerException rather than the CallContract
        // error from validate.
        return new String[] { this.assetIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
        CallContract.checkNotNull(this.lockToken, "lockToken");
    }
}
