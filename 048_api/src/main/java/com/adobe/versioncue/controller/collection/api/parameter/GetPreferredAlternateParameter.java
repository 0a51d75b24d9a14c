/*
 * Wraps the asset identity whose preferred alternate is asked for, together with custom data for
 * the base class. A null identity is rejected by validate, and the same identity supplies the only
 * namespace.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter object for getting the preferred alternate of an asset.
 * 
 */
public class GetPreferredAlternateParameter extends AbstractControllerParameter implements IControllerParameter {

    private IAssetIdentity assetIdentity;

    public GetPreferredAlternateParameter(IAssetIdentity assetIdentity, ICustomParameter customParameter) {
        super(customParameter);

        this.assetIdentity = assetIdentity;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    }

    /**
     * Dereferences the identity without a check of its own, so validate must run first or a null
     * value throws NullPointerException.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetIdentity.getNamespace() };
    }

    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

}
