package com.adobe.versioncue.soap.collection.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.collection.leaf.IModifiableCollectionLeafVisitor;
import com.adobe.versioncue.soap.collection.leaf.ModifiableCollectionIdentityLeaf;
import com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 3.0 specific modifiable collection converter.
 */
public class SModifiableCollection3Converter extends SCollection3Converter {

    /**
     * Creates a new converter.
     * 
     */
    public SModifiableCollection3Converter() {
    }

    /**
     * Converts this asset.
     * 
     * @param monitor
     *            progress monitor
     * @param sasset
     *            asset to fill (data object)
     * @param collectionIdentityLeaf
     *            identity leaf (structure model)
     * @param assetView
     *            asset view
     * @param modifiableCollectionLeafVisitor
     *            collection leaf visitor
     */
    public void convert(final IProgressMonitor monitor, final SModifiableCollection3 sasset,
        final ModifiableCollectionIdentityLeaf collectionIdentityLeaf, final AssetView assetView,
        final IModifiableCollectionLeafVisitor modifiableCollectionLeafVisitor) {
        // This is an overload, not an override. Callers holding the modifiable types pick it at
        // compile time, and it adds nothing to the plain collection conversion.
        super.convert(monitor, sasset, collectionIdentityLeaf, assetView, modifiableCollectionLeafVisitor);
    }

}
