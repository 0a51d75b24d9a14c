/*
 * Bundles what is needed to turn one asset version into an alternate: the version identity, a
 * document name and the identity of the alternate collection to join. validate requires the
 * version and a name of at least one character, but does not check the collection identity, so
 * null is accepted there. The namespace comes from the version identity.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * Parameter object for ICollectionController#makeAlternateFromVersion.
 * 
 */
public class MakeAlternatesFromVersionParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IVersionIdentity assetVersion;

    private final String documentName;

    private final IAssetIdentity alternateCollection;

    /**
     * The argument order differs from the field order: the collection identity comes first, then
     * the version and the document name.
     */
    public MakeAlternatesFromVersionParameter(IAssetIdentity alternateCollection, IVersionIdentity asseVersionIdentity,
        String documentName, ICustomParameter customParameter) {
        super(customParameter);

        this.assetVersion = asseVersionIdentity;
        this.documentName = documentName;
        this.alternateCollection = alternateCollection;
    }

    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(this.assetVersion, "assetVersion");
        CallContract.checkMinLength(this.documentName, 1, "documentName");
    }

    /**
     * With a null version this throws NullPointerException, so validate must run first.
     */
    public String[] getNamespaces() {
        return new String[] { this.assetVersion.getNamespace() };
    }

    /**
     * @return the asset version
     */
    public IVersionIdentity getVersionIdentity() {
        return this.assetVersion;
    }

    /**
     * @return the documentName
     */
    public String getDocumentName() {
        return this.documentName;
    }

    /**
     * @return the alternateCollection
     */
    public IAssetIdentity getAlternateCollection() {
        return this.alternateCollection;
    }
}
