/*
 * Builds the version 2.0 SOAP object for an alternate collection in two steps. The inherited
 * modifiable-collection conversion fills the shared fields first. Then the collection's default
 * alternate leaf is turned into a minimal asset through the visitor and attached as the default
 * asset. Progress is split 7000 and 3000 of 10000 units between the two steps.
 */
package com.adobe.versioncue.soap.alternate.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionIdentityLeaf;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.alternate.version2.serialize.SAlternateCollection2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.collection.converter.SModifiableCollection2Converter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts alternate collection leaves to the SAlternateCollection2
 */
public class SAlternateCollection2Converter extends SModifiableCollection2Converter
{
    /**
     * Creates an empty SAlternateCollection2, fills it through the overload below and returns the
     * filled object.
     */
    public SAlternateCollection2 convert(IProgressMonitor progressMonitor, AlternateCollectionIdentityLeaf leaf,
            AssetView assetView, IAlternateCollectionLeafVisitor leafVisitor)
    {
        SAlternateCollection2 alternateCollection = new SAlternateCollection2();
        convert(progressMonitor, alternateCollection, leaf, assetView, leafVisitor);
        return alternateCollection;
    }

    /**
     * Converts the shared fields of the SAlternateCollection2
     * 
     * @param progressMonitor progress monitor
     * @param asset soap object alternate collection
     * @param leaf alternatecollectionleaf object
     * @param assetView asset view
     * @param leafVisitor visitor
     */
    public void convert(IProgressMonitor progressMonitor, SAlternateCollection2 asset,
            AlternateCollectionIdentityLeaf leaf, AssetView assetView, IAlternateCollectionLeafVisitor leafVisitor)
    {
        // The total of 10000 units matches the two sub-monitors below, 7000 for the shared fields
        // plus 3000 for the default asset.
        progressMonitor.beginTask(null, 10000);
        try
        {
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(progressMonitor, 7000);
            super.convert(subMonitor, asset, leaf, assetView, leafVisitor);

            AssetIdentityLeaf defaultLeaf = leaf.getDefaultAlternate();
            subMonitor = ProgressMonitorFactory.createSubMonitor(progressMonitor, 3000);

            // The visitor's minimal-asset result is cast to ISAsset2, so a visitor returning any
            // other type makes this throw ClassCastException.
            ISAsset2 defautlAsset = (ISAsset2) defaultLeaf.acceptMinimalAsset(subMonitor, leafVisitor);
            asset.setDefaultAsset(defautlAsset);

        }
        finally
        {
            // Runs in finally so the monitor is closed even when either conversion step throws.
            progressMonitor.done();
        }
    }
}
