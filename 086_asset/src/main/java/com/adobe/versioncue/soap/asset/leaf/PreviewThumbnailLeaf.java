/*
 * Pairs a version identity leaf with an optional thumbnail section. Visiting the leaf routes it to
 * convertPreviewThumbnail, and collection is delegated to the wrapped version leaf.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class PreviewThumbnailLeaf implements ISoapLeaf, IToCollect
{

    private final VersionIdentityLeaf versionIdentityLeaf;
    private final ThumbnailSection previewThumbnail;
    
    public PreviewThumbnailLeaf( VersionIdentityLeaf versionIdentityLeaf, ThumbnailSection previewThumbnail) 
    {
        this.versionIdentityLeaf = versionIdentityLeaf;
        this.previewThumbnail = previewThumbnail;
    }

    public Object accept( IProgressMonitor monitor, ISoapVisitor visitor )
    {
        return ((IAssetLeafVisitor)visitor).convertPreviewThumbnail( monitor, this );
    }

    /**
     * Has no status of its own; always null.
     */
    public SoapStatus getStatus()
    {
        return null;
    }

    /**
     * Only the version identity is collected for prefetching; the thumbnail section is passed
     * along as it is.
     */
    public void add( ICollector collector )
    {
        versionIdentityLeaf.add( collector );
    }

    public VersionIdentityLeaf getLeaf()
    {
        return versionIdentityLeaf;
    }

    public ThumbnailSection getPreviewThumbnail()
    {
        return previewThumbnail;
    }
}
