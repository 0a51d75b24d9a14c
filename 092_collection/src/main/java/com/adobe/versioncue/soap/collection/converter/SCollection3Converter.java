/*
 * Fills a 3.0 collection data object from its identity leaf. The inherited asset conversion first
 * fills the collection's own fields. Then each contained asset leaf is visited, and the results
 * become the collection's asset list. Progress totals 10000 units: 2000 go to the collection's own
 * fields and 8000 are shared equally among the contained assets.
 */
package com.adobe.versioncue.soap.collection.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.asset.converter.SAsset3Converter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.collection.leaf.CollectionIdentityLeaf;
import com.adobe.versioncue.soap.collection.leaf.ICollectionLeafVisior;
import com.adobe.versioncue.soap.collection.version3.serialize.SCollection3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 3.0 specific collection converter.
 */
public class SCollection3Converter extends SAsset3Converter {

    /**
     * Creates a new converter.
     */
    public SCollection3Converter() {
        super(false);
    }

    /**
     * Converts a collection.
     *
     * @param monitor
     *            progress monitor
     * @param asset
     *            asset to fill (data object)
     * @param leaf
     *            identity leaf (structure model)
     * @param assetView
     *             asset view
     * @param colVisitor
     *            collection leaf visitor
     */
    public void convert(final IProgressMonitor monitor, final SCollection3 asset, final CollectionIdentityLeaf leaf,
        final AssetView assetView, final ICollectionLeafVisior colVisitor) {
        assert asset != null : "SCollection3 != null";
        assert leaf != null : "CollectionIdentityLeaf != null";
        // With four contained leafs, the second sub-monitor's 8000 units are split into 4000 ticks
        // of 1000 each, so each leaf covers a quarter of them.
        monitor.beginTask(null, 10000);
        try {
            IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, 2000);
            super.convert(subMon, asset, assetView, colVisitor);

            AssetIdentityLeaf[] leafs = leaf.getContainedAssets();
            // The array's runtime type is SAsset3, so any visitor result that is not an SAsset3
            // throws ArrayStoreException when stored. An empty collection gives an empty array.
            ISAsset2[] assets = new SAsset3[leafs.length];
            subMon = ProgressMonitorFactory.createSubMonitor(monitor, 8000);
            subMon.beginTask(null, leafs.length * 1000);
            for (int i = 0; i < leafs.length; ++i) {
                // The visitor decides what each leaf becomes. Index i keeps the results in the
                // same order as the contained leafs.
                assets[i] = (ISAsset2) leafs[i].accept(ProgressMonitorFactory.createSubMonitor(subMon, 1000),
                    colVisitor);
            }
            asset.setAssets(assets);
            subMon.done();
        } finally {
            // Running in finally marks the monitor done even if a conversion throws.
            monitor.done();
        }
    }

}
