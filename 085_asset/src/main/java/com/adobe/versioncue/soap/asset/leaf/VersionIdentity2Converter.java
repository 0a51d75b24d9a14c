/*
 * Converts a version-identity leaf into a serializable asset, handling only file-type versions
 * through the file converter and attaching the leaf's status, converted via the visitor. Other
 * types are logged at info level and yield null. Progress follows a 10000-unit task, with 9000
 * units for the file and 1000 for the status.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.converter.SFile2Converter;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converter for serializing a VersionIdentityLeaf to an SAsset2
 * <p>
 * 
 */
public class VersionIdentity2Converter {

  /**
   * Delegates with minimalAsset false for a full conversion.
   */
  public SAsset2 convert(IProgressMonitor monitor, VersionIdentityLeaf versionIdentityLeaf, IAssetLeafVisitor assetLeafVisitor) {
    return this.convert(monitor, versionIdentityLeaf, assetLeafVisitor, false);
  }

  public SAsset2 convert(IProgressMonitor monitor, VersionIdentityLeaf versionIdentityLeaf, IAssetLeafVisitor assetLeafVisitor, boolean minimalAsset) {
    monitor.beginTask(null, 10000);
    try {
      SAsset2 sAsset2 = null;
      AssetView av = versionIdentityLeaf.getAssetView();
      IdentificationSection identificationSection = av.getIdentificationSection();
      // Unlike the asset-identity converter, the status step sits inside the file case, so it runs
      // only for files.
      switch (identificationSection.getType()) {
      case ITypes.TYPE_FILE: // file
        sAsset2 = new SFile2Converter(minimalAsset).convert(ProgressMonitorFactory.createSubMonitor(monitor, 9000), av, assetLeafVisitor);
        if (versionIdentityLeaf.getStatus() != null) {
          ISStatus2 status2 = (ISStatus2) versionIdentityLeaf.getStatus().accept(ProgressMonitorFactory.createSubMonitor(monitor, 1000), assetLeafVisitor);
          sAsset2.setStatus(status2);
        } else {
          // Reports the status share directly when there is no status, so the total still reaches
          // 10000.
          monitor.worked(1000);
        }
        break;

      default:
        // only ITypes.TYPE_FILE is supported. Asset with other types are not serialized.
        StringBuilder sb = new StringBuilder();
        sb.append("IdentificationSection.getType() = ").append(identificationSection.getType());
        sb.append(" is not supported of this converter (VersionIdentity). This Version ");
        sb.append(identificationSection.getName()).append(" will be ignored and not serialized. ");
        sb.append("Supported Types are : ITypes.TYPE_FILE");
        AssetManagerPlugin.getInstance().getLog().info(this, sb.toString());
        // Returns null without creating any sub-monitor; the finally block still calls done.
        return null;
      }
      return sAsset2;
    } finally {
      monitor.done();
    }
  }
}
