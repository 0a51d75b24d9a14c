/*
 * Carries a collection name and the asset identities the new collection should hold. validate
 * checks the array first, requiring at least two identities, and then requires a name of at least
 * one character. When both are invalid, the array check therefore runs first.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * This parameter objects is used to create a collection with the MakeCollection method inside the CollectionController.
 * 
 */
public class MakeCollectionParameter extends AbstractControllerParameter implements IControllerParameter {

    private final String name;

    private final IAssetIdentity[] assetIdentities;

    public MakeCollectionParameter(String name, IAssetIdentity[] assets, ICustomParameter customParameter) {
        super(customParameter);

        this.name = name;

        this.assetIdentities = assets;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkMinLength(this.assetIdentities, 2, "assetIdentities");
        CallContract.checkMinLength(this.name, 1, "name");
    }

    /**
     * The namespace is taken from the first identity only: with identities from namespaces A and
     * B, this returns just A. Run validate first so that index 0 exists.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetIdentities[0].getNamespace() };
    }

    public IAssetIdentity[] getAssetIdentities() {
        return this.assetIdentities;
    }

    public String getName() {
        return this.name;
    }

}
