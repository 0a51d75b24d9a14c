/*
 * Carries a modifiable collection and the asset identities to add to it, plus custom data passed
 * to the base class. validate requires a collection and at least one identity, and getNamespaces
 * then takes the call's single namespace from the collection. The array is stored and returned as
 * given, so it stays shared with the caller.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter for adding assets to a modifiable collection.
 * 
 * 
 */
public class AddCollectionParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IModifiableCollection collection;

    private final IAssetIdentity[] assetIdentities;

    public AddCollectionParameter(IModifiableCollection modifiableCollection, IAssetIdentity[] assetIdentities,
        ICustomParameter customParameter) {
        super(customParameter);

        this.collection = modifiableCollection;
        this.assetIdentities = assetIdentities;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.collection, "Collection");
        CallContract.checkMinLength(this.assetIdentities, 1, "AssetIdentities");
    }

    /**
     * Call after validate: with a null collection this dereference throws NullPointerException
     * rather than IllegalArgumentException.
     */
    public String[] getNamespaces() {
        return new String[] { this.collection.getNamespace() };
    }

    public IAssetIdentity[] getAssetIdentities() {
        return this.assetIdentities;
    }

    public IModifiableCollection getCollection() {
        return this.collection;
    }

}
