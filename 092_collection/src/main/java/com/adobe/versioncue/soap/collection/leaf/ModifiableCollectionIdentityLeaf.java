package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Editable collection.
 */
public class ModifiableCollectionIdentityLeaf extends CollectionIdentityLeaf {

    /**
     * Constructs the collection and forwards the arguments to super.
     * 
     * @param assetIdentity
     *            identity of this collection.
     * 
     * @param containedAssets
     *            leafs of all the assets residing in the collection.
     * 
     * @param status Status.
     */
    public ModifiableCollectionIdentityLeaf(final IAssetIdentity assetIdentity,
                                            final AssetIdentityLeaf[] containedAssets, final SoapStatus status) {
        // The leaf is a distinct type so callers can route it to the modifiable converter and
        // visitor. Its state is the same as a plain collection leaf's.
        super(assetIdentity, containedAssets, status);
    }

    /**
     * {@inheritDoc}
     */
    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        // Delegates unchanged to the collection leaf's accept.
        return (super.accept(monitor, visitor));
    }

}
