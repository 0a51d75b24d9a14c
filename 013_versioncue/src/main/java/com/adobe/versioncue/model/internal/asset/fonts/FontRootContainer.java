/*
 * A top-level font container that admits only font containers as children, may be given a parent
 * only while it has none, and builds its URI from its own name and its parent's name. Copy creates
 * a new empty root container of this class under the destination through FontFactory.
 */
package com.adobe.versioncue.model.internal.asset.fonts;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFontContainer;
import com.adobe.versioncue.model.asset.fonts.IFontRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * FontRootContainer
 */
public final class FontRootContainer extends FontContainer implements IFontRootContainer {
  public FontRootContainer(PDO pdo) {
    super(pdo);
  }

  public void setParent(IAssetContainer parent) throws ModelException {
    assertWriteInvariant();
    // The parent may be set only while none is set, so the root cannot be moved once placed.
    assert getParent() == null : "getParent() == null";
    super.setParent(parent);
  }

  public synchronized URI getURI(IURICache assetCache) throws ModelException {
    // The cache argument is not consulted; the parent's name gets a leading slash, e.g. a parent
    // named "p" gives "/p".
    return URI.newInstance(getName(), null, "/" + getParent().getName(), null, null);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.adobe.versioncue.model.asset.IAsset#copy(IProgressMonitor, String, IAssetContainer, IUser, IAssetCopyHook)
   */
  public IAsset copy(IProgressMonitor monitor, String name, final IAssetContainer destination, final IUser owner, IAssetCopyHook hook)
      throws ModelException {
    assert name != null : "name != null";
    assert destination != null : "destination != null";
    assert owner != null : "owner != null";

    IAsset result;

    monitor.beginTask(null, 1000);
    try {
      // Only a new empty root container is made; the source's children are not copied.
      result = newFontRootContainer((AssetContainer) destination, name, owner);
    } finally {
      monitor.done();
    }
    return result;
  }

  // ==================================================================
  // Overwrite AssetContainer

  /*
   * (non-Javadoc)
   *
   * @see com.adobe.versioncue.model.internal.asset.AssetContainer#assertCanAdd(IAsset)
   */
  protected boolean assertCanAdd(final IAsset asset) {
    boolean result;

    // Unlike the base container, fonts and references are refused here; only font containers pass.
    result = asset instanceof IFontContainer;

    return result;
  }

  // ==================================================================
  // Class Helpers

  /** Creates a font root container and adds it to the given parent. */
  private static FontRootContainer newFontRootContainer(final AssetContainer parent, final String name, final IUser owner) throws ModelException {
    assert parent != null : "parent != null";
    assert name != null : "name != null";
    assert owner != null : "owner != null";

    FontRootContainer result;

    // The cast relies on FontFactory.createFontRootContainer returning this class.
    result = (FontRootContainer) FontFactory.createFontRootContainer(name, owner);
    parent.add(result);

    return result;
  }
}
