/*
 * Turns an asset-identity leaf into a serializable asset. It picks a type-specific converter from
 * the asset view's identification type, then attaches the leaf's status, which it converts by
 * calling back into the given visitor. Progress runs on a 10000-unit task: 9000 units for the type
 * converter and 1000 for the status. Unsupported types are logged and produce null instead of an
 * asset.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.converter.SFile2Converter;
import com.adobe.versioncue.soap.asset.converter.SFileContainer2Converter;
import com.adobe.versioncue.soap.asset.converter.SFileItemPhantom2Converter;
import com.adobe.versioncue.soap.asset.converter.SProject2Converter;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converter for serializing a AssetIdentityLeaf to an SAsset2
 * <p>
 * 
 */
public class AssetIdentity2Converter {

  /**
   * Delegates with minimalAsset false, so the full asset is built.
   */
  public SAsset2 convert(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor) {
    return this.convert(monitor, assetIdentityLeaf, assetLeafVisitor, false);
  }

  /**
   * minimalAsset is passed unchanged to whichever type converter is chosen; the finally block
   * marks the monitor done on every exit, including the null return.
   */
  public SAsset2 convert(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf, IAssetLeafVisitor assetLeafVisitor, boolean minimalAsset) {
    monitor.beginTask(null, 10000);
    try {
      SAsset2 sAsset2 = null;
      AssetView av = assetIdentityLeaf.getAssetView();
      IdentificationSection identificationSection = av.getIdentificationSection();
      // The sub-monitor is created before the switch so that every branch, including the
      // unsupported one, works within the same 9000-unit share.
      IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 9000);

      // handle different asset types
      switch (identificationSection.getType()) {
      case ITypes.TYPE_FILE: // file
        sAsset2 = new SFile2Converter(minimalAsset).convert(subMonitor, av, assetLeafVisitor);
        break;
      // Root containers fall through to the ordinary container converter, so both kinds are
      // serialized the same way.
      case ITypes.TYPE_FILE_ROOT_CONTAINER: // containers, no break here
      case ITypes.TYPE_FILE_CONTAINER:
        sAsset2 = new SFileContainer2Converter(minimalAsset).convert(subMonitor, av, assetLeafVisitor);
        break;
      case ITypes.TYPE_FILE_ITEM_PHANTOM: // file item phantom
        sAsset2 = new SFileItemPhantom2Converter(minimalAsset).convert(subMonitor, av, assetLeafVisitor);
        break;
      case ITypes.TYPE_PROJECT: // project
        sAsset2 = new SProject2Converter(minimalAsset).convert(subMonitor, av, assetLeafVisitor);
        break;
      default:
        // TYPE_FILE, TYPE_FILE_CONTAINER, TYPE_FILE_ITEM_PHANTOM, TYPE_FILE_ROOT_CONTAINER, TYPE_PROJECT are
        // supported. Asset with other types are not serialized.
        StringBuilder sb = new StringBuilder();
        sb.append("IdentificationSection.getType() = ").append(identificationSection.getType());
        sb.append(" is not supported of this converter (AssetIdentity). This Asset ");
        sb.append(identificationSection.getName()).append(" will be ignored and not serialized.");
        sb.append("Supported Types are : ITypes.TYPE_FILE, ITypes.TYPE_FILE_ITEM_PHANTOM, ITypes.TYPE_FILE_ROOT_CONTAINER, ITypes.TYPE_FILE_CONTAINER and ITypes.TYPE_PROJECT.");
        AssetManagerPlugin.getInstance().getLog().info(this, sb.toString());
        // Finishes the sub-monitor before the early null return, so the status step below never
        // runs for unsupported types.
        subMonitor.done();
        return null;
      }

      // convert Status if available
      if (assetIdentityLeaf.getStatus() != null) {
        // The status goes through its own accept dispatch with this visitor rather than a direct
        // converter, so the visitor decides its representation; the result is cast to ISStatus2.
        ISStatus2 status2 = (ISStatus2) assetIdentityLeaf.getStatus().accept(ProgressMonitorFactory.createSubMonitor(monitor, 1000), assetLeafVisitor);
        sAsset2.setStatus(status2);
      } else {
        // Without a status, the 1000 units are reported directly so the task still reaches its
        // full 10000.
        monitor.worked(1000);
      }
      return sAsset2;
    } finally {
      monitor.done();
    }
  }
}
