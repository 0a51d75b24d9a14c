/*
 * Carries the asset identities that are to become alternates of one another, plus custom data for
 * the base class. validate requires at least two identities.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for ICollectionController#makeAlternates(IProgressMonitor, MakeAlternatesParameter)
 * method
 * 
 * 
 */
public class MakeAlternatesParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IAssetIdentity[] assetIdentities;

    public MakeAlternatesParameter(IAssetIdentity[] assetIdentities, ICustomParameter customParameter) {
        super(customParameter);

        this.assetIdentities = assetIdentities;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkMinLength(this.assetIdentities, 2, "assetIdentities");
    }

    /**
     * Only the first identity decides the namespace, and the others are not compared, so mixed
     * namespaces pass through here. Index 0 is guaranteed to exist only after validate has
     * accepted the array.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetIdentities[0].getNamespace() };
    }

    public IAssetIdentity[] getAssetIdentities() {
        return this.assetIdentities;
    }

}
