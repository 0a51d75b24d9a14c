/*
 * Names the asset that is to become the preferred member of an alternate collection, along with
 * that collection's identity and custom data for the base class. validate checks only the asset
 * identity; the collection identity is stored as given and may be null. The namespace comes from
 * the asset identity.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Parameter object for set preferred.
 * 
 */
public class SetPreferredAlternateParameter extends AbstractControllerParameter implements IControllerParameter {

    private IAssetIdentity assetIdentity;

    private final IAssetIdentity alternateCollection;

    /**
     * The first argument is the collection and the second the asset; swapping them still compiles
     * because both have the type IAssetIdentity.
     */
    public SetPreferredAlternateParameter(IAssetIdentity alternateCollection, IAssetIdentity assetIdentity,
        ICustomParameter customParameter) {
        super(customParameter);

        this.alternateCollection = alternateCollection;
        this.assetIdentity = assetIdentity;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
    }

    public String[] getNamespaces() {
        return new String[] { this.assetIdentity.getNamespace() };
    }

    public IAssetIdentity getAssetIdentity() {
        return this.assetIdentity;
    }

    /**
     * @return the alternateCollection
     */
    public IAssetIdentity getAlternateCollection() {
        return this.alternateCollection;
    }

}
