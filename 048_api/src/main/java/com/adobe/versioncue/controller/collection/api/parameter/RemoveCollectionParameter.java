package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * This removeCollectionParameter is used to remove assets from a modifiable collection.
 * 
 */
public class RemoveCollectionParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IModifiableCollection moCollection;

    private final IAssetIdentity[] assetIdentities;

    public RemoveCollectionParameter(IModifiableCollection modifiableCollection, IAssetIdentity[] assetIdentities,
        ICustomParameter customParameter) {
        super(customParameter);

        this.moCollection = modifiableCollection;
        this.assetIdentities = assetIdentities;
    }

    /**
     * Checks both values for null and rejects an empty asset array.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentities, "assetIdenties");
        CallContract.checkNotNull(this.moCollection, "moCollection");
        CallContract.checkMinLength(this.assetIdentities, 1, "assetIdenties");
    }

    /**
     * Namespace is read from the first asset identity, not from the collection; validate makes sure
     * that index 0 exists.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetIdentities[0].getNamespace() };
    }

    public IAssetIdentity[] getAssetIdentities() {
        return this.assetIdentities;
    }

    public IModifiableCollection getModifiableCollection() {
        return this.moCollection;
    }

}
