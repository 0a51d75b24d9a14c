/*
 * Immutable arguments for releasing the lock on an asset, carrying the asset identity, a comment
 * and the lock token. getCheckinComment exposes the comment. validate requires all three to be
 * non-null, checking the identity, then the token, then the comment. The asset identity is both
 * the payload and the namespace source.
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

public final class UnlockParameter extends AbstractControllerParameter
        implements IListParameter, IControllerParameter
{

    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final String comment;
    @ParameterTrace
    private final LockToken lockToken;

    public UnlockParameter(final IAssetIdentity assetIdentity,
            final String comment, final LockToken lockToken,
            final ICustomParameter customParameter)
    {
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.comment = comment;
        // Kept as passed: a null token is not replaced by LockToken.NULL here, so only validate
        // catches it.
        this.lockToken = lockToken;
    }

    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

    public String getCheckinComment() {
        return this.comment;
    }

    public LockToken getLockToken() {
        return this.lockToken;
    }

    public String[] getNamespaces() {
        // Throws NullPointerException when assetIdentity is null, since nothing checks it before
        // the call.
        return new String[] { this.assetIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
        CallContract.checkNotNull(this.lockToken, "lockToken");
        CallContract.checkNotNull(this.comment, "comment");
    }

    public Object getPayload() {
        return this.assetIdentity;
    }

}
