/*
 * Names an alternate collection by its asset identity and lists the asset identities to take out
 * of it. validate requires both to be non-null but sets no minimum length, so an empty array is
 * accepted. The namespace comes from the collection identity, not from the assets.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for ICollectionController#removeAlternates(IProgressMonitor, RemoveAlternatesParameter)
 * 
 */
public class RemoveAlternatesParameter extends AbstractControllerParameter implements IControllerParameter {

    private IAssetIdentity[] assetIdentities;

    private final IAssetIdentity alternateCollection;

    public RemoveAlternatesParameter(IAssetIdentity alternateCollections, IAssetIdentity[] assetIdentities,
        ICustomParameter customParameter) {
        super(customParameter);

        this.alternateCollection = alternateCollections;
        // The array is kept by reference, so later changes made by the caller show through
        // getAssetIdentities.
        this.assetIdentities = assetIdentities;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentities, "assetIdentities");
        CallContract.checkNotNull(this.alternateCollection, "alternateCollection");
    }

    /**
     * Dereferences the collection identity, so a null value throws NullPointerException unless
     * validate has rejected it first.
     */
    public String[] getNamespaces() {
        return new String[] { this.alternateCollection.getNamespace() };
    }

    public IAssetIdentity[] getAssetIdentities() {
        return this.assetIdentities;
    }

    public IAssetIdentity getAlternateCollection() {
        return this.alternateCollection;
    }

}
