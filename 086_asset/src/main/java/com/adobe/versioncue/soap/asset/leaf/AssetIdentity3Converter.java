/*
 * Converts an asset identity leaf into a serializable SAsset3 by picking a converter from the type
 * in the asset view's identification section, then attaching the leaf's status if it has one. The
 * caller's monitor is split so that the type-specific conversion gets 9000 of 10000 units and the
 * status conversion, or a plain worked step, gets the other 1000. The leaf's asset view must
 * already be resolved, because the converter reads it straight from the leaf. Unsupported types
 * are logged and produce a null result rather than an exception.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.converter.SFile3Converter;
import com.adobe.versioncue.soap.asset.converter.SFileContainer3Converter;
import com.adobe.versioncue.soap.asset.converter.SFileItemPhantom3Converter;
import com.adobe.versioncue.soap.asset.converter.SProject3Converter;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssetIdentity3Converter
{
  
    /**
     * Full conversion; equal to the four-argument form with minimalAsset false.
     */
    public SAsset3 convert( IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor )
    {
        return convert(monitor, assetIdentityLeaf, assetLeafVisitor, false);
    }

    public SAsset3 convert( IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor, boolean minimalAsset )
    {
        // The 10000 total is shared out below as 9000 for the type converter plus 1000 for the
        // status, so a complete run always reports the whole amount.
        monitor.beginTask( null, 10000 );
        try
        {
            AssetView assetView = assetIdentityLeaf.getAssetView();
            IdentificationSection identificationSection = assetView.getIdentificationSection();
            // All four type branches hand this same 9000-unit sub-monitor to their converter; only
            // one branch runs per call.
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor( monitor, 9000 );
            SAsset3 sasset;
            switch( identificationSection.getType() )
            {
                case ITypes.TYPE_PROJECT:
                {
                    sasset = new SProject3Converter(minimalAsset).convert( subMonitor, assetView, assetLeafVisitor );
                    break;
                }
                case ITypes.TYPE_FILE:
                {
                    sasset = new SFile3Converter(minimalAsset).convert( subMonitor, assetView, assetLeafVisitor );
                    break;
                }
                case ITypes.TYPE_FILE_ITEM_PHANTOM:
                {
                    sasset = new SFileItemPhantom3Converter(minimalAsset).convert( subMonitor, assetView, assetLeafVisitor );
                    break;
                }
                // Root containers and ordinary containers are serialized by the same container
                // converter.
                case ITypes.TYPE_FILE_ROOT_CONTAINER:
                case ITypes.TYPE_FILE_CONTAINER:
                {
                    sasset = new SFileContainer3Converter(minimalAsset).convert( subMonitor, assetView, assetLeafVisitor );
                    break;
                }
                // Any other type is only logged at info level, and the caller receives null, so
                // callers must handle a null asset.
                default:
                {
                    AssetManagerPlugin.getInstance().getLog().info(
                            this,
                            "IdentificationSection.getType() = "
                                    + identificationSection.getType()
                                    + " is not supported of this converter (AssetIdentity). This Asset "
                                    + identificationSection.getName() + " will be ignored and not serialized."
                                    + "Supported Types are : " + "ITypes.TYPE_FILE, " + "ITypes.TYPE_FILE_ITEM_PHANTOM, "
                                    + "ITypes.TYPE_FILE_ROOT_CONTAINER, " + "ITypes.TYPE_FILE_CONTAINER and "
                                    + "ITypes.TYPE_PROJECT." );
                    // Closes the sub-monitor here, since no converter ran to consume its 9000
                    // units; the finally block then completes the outer monitor.
                    subMonitor.done();
                    return null;
                }
            }
            // The status is converted with the same visitor, and the result is cast to ISStatus2,
            // so the status leaf's visitor method must return that type.
            if( assetIdentityLeaf.getStatus() != null  )
            {
                ISStatus2 status = (ISStatus2) assetIdentityLeaf.getStatus().accept( ProgressMonitorFactory.createSubMonitor( monitor,
                        1000 ), assetLeafVisitor );
                sasset.setStatus( status );
            }
            else
            {
                // With no status there is nothing to convert, so the reserved 1000 units are
                // reported directly and the task still totals 10000.
                monitor.worked( 1000 );
            }
            return sasset;
        }
        finally
        {
            monitor.done();
        }
    }
}
