/*
 * Serves as the visitor that leaf objects call back into. Each convert method creates a fresh
 * converter and passes this visitor along, so nested leaves such as statuses are converted through
 * the same visitor. Full and minimal variants differ only in the minimalAsset flag handed to the
 * converter. User-leaf conversion is inherited from UserLeafVisitor2.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSettings2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffCheckSum3;
import com.adobe.versioncue.soap.user.leaf.UserLeafVisitor2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the IAssetLeafVisitor and therefore provides conversion methods for all asset leaf
 * objects.
 * 
 */
public class AssetLeafVisitor2 extends UserLeafVisitor2 implements IAssetLeafVisitor {

  /**
   * Holds the IReceivedObjects most recently set; it stays null until setReceivedObjects is
   * called, and no method shown here reads it.
   */
  private IReceivedObjects receivedObjects = null;

  public AssetLeafVisitor2() {
    super();
  }

  /**
   * The map is handed to the superclass constructor unchanged.
   */
  public AssetLeafVisitor2(Map additionalConverterParams) {
    super(additionalConverterParams);
  }

  public void setReceivedObjects(IReceivedObjects ro) {
    this.receivedObjects = ro;
  }

  public IReceivedObjects getReceivedObjects() {
    return this.receivedObjects;
  }

  public ISAsset2 convertAssetIdentityLeaf(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf) {
    return (new AssetIdentity2Converter()).convert(monitor, assetIdentityLeaf, this);
  }

  public ISAsset2 convertAssetIdentityLeafMinimal(IProgressMonitor monitor, AssetIdentityLeaf assetIdentityLeaf) {
    return (new AssetIdentity2Converter()).convert(monitor, assetIdentityLeaf, this, true);
  }

  /**
   * The converter first converts the wrapped version leaf through this visitor, then adds the
   * preview thumbnail.
   */
  public ISAsset2 convertPreviewThumbnail(IProgressMonitor monitor, PreviewThumbnailLeaf assetIdentityLeaf) {
    return (new PreviewThumbnail2Converter()).convert(monitor, assetIdentityLeaf, this);
  }

  public ISAsset2 convertVersionIdentityLeaf(IProgressMonitor monitor, VersionIdentityLeaf versionIdentityLeaf) {
    return (new VersionIdentity2Converter()).convert(monitor, versionIdentityLeaf, this);
  }

  public ISAsset2 convertVersionIdentityLeafMinimal(IProgressMonitor monitor, VersionIdentityLeaf versionIdentityLeaf) {
    return new VersionIdentity2Converter().convert(monitor, versionIdentityLeaf, this, true);
  }

  public ISSettings2 convertSettings(IProgressMonitor monitor, SettingsLeaf settingsLeaf) {
    return (new Settings2Converter()).convert(monitor, settingsLeaf, this);
  }

  public ISContentDiffCheckSum3 convertGetVersionCheckSum(IProgressMonitor monitor, GetVersionCheckSumLeaf getVersionCheckSumLeaf) {
    // This visitor offers no checksum conversion; every call throws UnsupportedOperationException.
    throw new UnsupportedOperationException("not supported for this version");
  }
}
