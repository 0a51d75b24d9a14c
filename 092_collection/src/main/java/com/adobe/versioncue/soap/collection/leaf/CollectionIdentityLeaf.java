package com.adobe.versioncue.soap.collection.leaf;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Non-structure item like collection. Used for identification.
 */
public class CollectionIdentityLeaf extends AssetIdentityLeaf {

    /**
     * Underlying assets.
     */
    private final AssetIdentityLeaf[] containedAssets;

    /**
     * Creates a new identity leaf.
     * 
     * @param assetIdentity asset identity of collection
     * @param containedAssets list contained assets
     * @param status status.
     */
    public CollectionIdentityLeaf(final IAssetIdentity assetIdentity,
                                  final AssetIdentityLeaf[] containedAssets, final SoapStatus status) {
        super(assetIdentity, status);
        // The array is kept as given, not copied, so later changes by the caller show through here
        // and in getContainedAssets.
        this.containedAssets = containedAssets;
    }

    /**
     * Gets all contained assets.
     * 
     * @return all contained assets
     */
    public AssetIdentityLeaf[] getContainedAssets() {
        return (this.containedAssets);
    }

    /**
     * {@inheritDoc}
     */
    public void add(final ICollector collector) {
        // The collection registers itself first, then each contained leaf in array order. A null
        // array or a null element throws NullPointerException.
        super.add(collector);
        for (int i = 0; i < this.containedAssets.length; ++i) {
            this.containedAssets[i].add(collector);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        // Delegates unchanged; contained leafs are not visited here but by the converter.
        return (super.accept(monitor, visitor));
    }

}
