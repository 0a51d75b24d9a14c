/*
 * Carries the one asset identity whose alternate collection is requested, plus custom data for the
 * base class. validate rejects a null identity, and getNamespaces takes its single namespace from
 * that identity.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for ICollectionController#getAlternates(IProgressMonitor, GetAlternatesParameter)
 * method.
 * 
 */
public class GetAlternatesParameter extends AbstractControllerParameter implements IControllerParameter {

    private IAssetIdentity assetIdentity;

    public GetAlternatesParameter(IAssetIdentity assetIdentities, ICustomParameter customParameter) {
        super(customParameter);

        this.assetIdentity = assetIdentities;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    }

    /**
     * Reads the identity's namespace, so calling this before validate with a null identity throws
     * NullPointerException.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetIdentity.getNamespace() };
    }

    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

}
