/*
 * Converts an asset identity leaf into a version 2.0 SOAP asset, choosing the path by the type in
 * the leaf's identification section. Alternate collections go through
 * SAlternateCollection2Converter, and their status is converted when the leaf has one. Every other
 * type falls back to the inherited modifiable-collection leaf conversion.
 */
package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.alternate.converter.SAlternateCollection2Converter;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.converter.SoapStatus2Converter;
import com.adobe.versioncue.soap.collection.leaf.ModifiableCollectionIdentityLeaf2Converter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts the alternate collectionidentity leaf
 * 
 * 
 */
public class AlternateCollectionIdentityLeaf2Converter extends ModifiableCollectionIdentityLeaf2Converter
{
	/**
	 * For TYPE_ALTERNATE_COLLECTION the leaf must really be an AlternateCollectionIdentityLeaf and
	 * the visitor an AlternateCollectionLeafVisitor2; otherwise the casts below throw
	 * ClassCastException.
	 */
	public SAsset2 convert(IProgressMonitor progressMonitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor)
    {
        AssetView assetView = assetIdentityLeaf.getAssetView();
        IdentificationSection idSection = assetView.getIdentificationSection();
        
    	SAsset2 newASObject;
    	
        // The alternate-collection branch gives 5000 units to the collection and 5000 to the
        // status, while the default branch hands all 10000 to the parent conversion.
        progressMonitor.beginTask(null, 10000);
        try
        {
            switch ( idSection.getType() )
            {
            // alternate collection asset type
            case ITypes.TYPE_ALTERNATE_COLLECTION:

                AlternateCollectionIdentityLeaf alternateCollectionIdentityLeaf = (AlternateCollectionIdentityLeaf) assetIdentityLeaf;

                newASObject = new SAlternateCollection2Converter().convert( ProgressMonitorFactory
                        .createSubMonitor( progressMonitor, 5000 ), alternateCollectionIdentityLeaf, assetView,
                        ( AlternateCollectionLeafVisitor2 ) assetLeafVisitor );

                // The status is only converted and set when the leaf carries one; with no status,
                // that half of the progress is never reported through a sub-monitor.
                if ( assetIdentityLeaf.getStatus() != null )
                {
                    newASObject.setStatus( new SoapStatus2Converter().convert( ProgressMonitorFactory
                            .createSubMonitor( progressMonitor, 5000 ), assetLeafVisitor,
                            assetIdentityLeaf.getStatus() ) );
                }
                
                break;
            default:
            	
            	// Any type other than an alternate collection, including plain assets and other
            	// collections, is converted by the parent class.
            	newASObject = super.convert( ProgressMonitorFactory.createSubMonitor(
                        progressMonitor, 10000), assetIdentityLeaf, assetLeafVisitor );
                
            }
        }
        finally
        {
            // Closing the monitor in finally keeps progress consistent even if a conversion
            // throws.
            progressMonitor.done();
        }
        // Both switch branches assign newASObject, so a value is always returned unless a
        // conversion throws.
        return newASObject;
    }
}
