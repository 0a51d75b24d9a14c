/*
 * Builds a versioned asset from a preview-thumbnail leaf. It first converts the inner
 * version-identity leaf through the visitor, then attaches a converted preview thumbnail when one
 * exists. Progress is split 700 and 300 of a 1000-unit task.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.converter.SThumbnail2Converter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SThumbnail2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converter for serializing a PreviewThumbnailLeaf to an SAsset2
 * <p>
 * 
 */
public class PreviewThumbnail2Converter {

  public ISAsset2 convert(IProgressMonitor monitor, PreviewThumbnailLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor) {
    monitor.beginTask(null, 1000);
    try {
      IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 700);
      VersionIdentityLeaf vidLeaf = assetIdentityLeaf.getLeaf();
      ISAsset2 asset = (ISAsset2) vidLeaf.accept(subMonitor, assetLeafVisitor);
      // The cast requires the version leaf to convert into a versioned asset, because the preview
      // thumbnail can only be set through that interface.
      ISVersionedAsset2 vAsset = (ISVersionedAsset2) asset;
      if (assetIdentityLeaf.getPreviewThumbnail() != null) {
        // A second sub-monitor takes the remaining 300 units, but only when a thumbnail is
        // present.
        subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 300);
        SThumbnail2 tn = new SThumbnail2Converter().convert(subMonitor, assetIdentityLeaf.getPreviewThumbnail(), assetLeafVisitor);
        vAsset.setPrevthumbnail(tn);
      }

      return vAsset;
    } finally {
      monitor.done();
    }
  }
}
