/*
 * Serializes a version together with its optional preview thumbnail. The version identity leaf is
 * visited first and its result cast to ISVersionedAsset2, and the thumbnail, if present, is
 * converted and attached to that same object. The monitor is split 700 for the version and 300 for
 * the thumbnail.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.converter.SThumbnail3Converter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SThumbnail3;

import org.eclipse.core.runtime.IProgressMonitor;

public class PreviewThumbnail3Converter
{
  
    public ISAsset2 convert( IProgressMonitor monitor, PreviewThumbnailLeaf leaf, IAssetLeafVisitor visitor )
    {
        monitor.beginTask( null, 1000 );
        try
        {
            // This 700-unit share covers the version conversion; its result must be an
            // ISVersionedAsset2, or the cast throws.
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor( monitor, 700 );

            VersionIdentityLeaf versionIdentityLeaf = leaf.getLeaf();
            ISVersionedAsset2 sVersionedAsset = (ISVersionedAsset2) versionIdentityLeaf.accept( subMonitor, visitor );

            // With no thumbnail, the 300 units are never reported by a sub-monitor; the finally
            // block completes the task anyway.
            if( leaf.getPreviewThumbnail() != null )
            {
                subMonitor = ProgressMonitorFactory.createSubMonitor( monitor, 300 );
                SThumbnail3 sThumbnail = new SThumbnail3Converter().convert( subMonitor, leaf.getPreviewThumbnail(), visitor );
                sVersionedAsset.setPrevthumbnail( sThumbnail );
            }
            return sVersionedAsset;
        }
        finally
        {
            monitor.done();
        }
    }
}
