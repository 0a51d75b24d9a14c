/*
 * A top-level container that holds fonts and font containers and keeps an in-memory map from each
 * font's value to the font, filled as fonts pass through add. newFont creates a font whose name
 * equals its value; Font.newFont sets the value before adding, so add can index it at once.
 * findByValue reads only that map. The parent can be set only while unset, the URI comes from this
 * name and the parent's name, and copy creates a new empty master root container.
 */
package com.adobe.versioncue.model.internal.asset.fonts;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.model.asset.fonts.IFontContainer;
import com.adobe.versioncue.model.asset.fonts.IMasterFontRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * MasterFontRootContainer
 */
public final class MasterFontRootContainer extends FontContainer implements IMasterFontRootContainer {
  /**
   * Transient and filled only in add, so it holds only fonts added during this object's lifetime
   * and is not written with the persistent data.
   */
  private final transient Map valueToChildMap;

  public MasterFontRootContainer(PDO pdo) {
    super(pdo);
    valueToChildMap = new HashMap();
  }

  public void add(IAsset asset) throws ModelException {
    assertWriteInvariant();
    // Child names must be unique; with assertions on, adding a second child with an existing name
    // fails here.
    assert !exists(asset.getName()) : "!exists(asset.getName())";
    super.add(asset);
    // font containers may be added too; only fonts are indexed by value
    if (asset instanceof IFont) {
      // A second font with the same value replaces the earlier map entry.
      valueToChildMap.put(((IFont) asset).getValue(), asset);
    }
  }

  public IFont findByValue(String value) throws ModelException {
    assert value != null : "value != null";
    // Returns null when no font with this value has been added through add.
    return (IFont) valueToChildMap.get(value);
  }

  public void setParent(IAssetContainer parent) throws ModelException {
    assertWriteInvariant();
    // The parent may be set only while none is set.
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
      // Only a new empty master root is made; neither the fonts nor the value map come along.
      result = newFontRootContainer((AssetContainer) destination, name, owner);
    } finally {
      monitor.done();
    }
    return result;
  }

  public IFont newFont(String fontValue, IUser owner) throws ModelException {
    assertWriteInvariant();
    assert fontValue != null : "fontValue != null";
    assert owner != null : "owner != null";

    // The value doubles as the name, e.g. "Arial" gives a font named "Arial" with value "Arial",
    // so the name-uniqueness check in add also keeps values unique for fonts made here.
    return newFont(this, fontValue, fontValue, owner);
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

    result = asset instanceof IFontContainer;
    // The two checks are combined, so a child passes if it is either a font container or a font.
    result |= asset instanceof IFont;

    return result;
  }

  // ==================================================================
  // Class Helpers

  /** Creates a master font root container and adds it to the given parent. */
  private static MasterFontRootContainer newFontRootContainer(final AssetContainer parent, final String name, final IUser owner)
      throws ModelException {
    assert parent != null : "parent != null";
    assert name != null : "name != null";
    assert owner != null : "owner != null";

    MasterFontRootContainer result;

    // The cast relies on FontFactory.createMasterFontRootContainer returning this class.
    result = (MasterFontRootContainer) FontFactory.createMasterFontRootContainer(name, owner);
    parent.add(result);

    return result;
  }

  private static IFont newFont(final AssetContainer parent, final String name, final String fontValue, final IUser owner) throws ModelException {
    assert parent != null : "parent != null";
    assert name != null : "name != null";
    assert fontValue != null : "fontValue != null";
    assert owner != null : "owner != null";

    IFont result;

    // The argument order changes here: Font.newFont takes the owner before the value.
    result = Font.newFont(parent, name, owner, fontValue);

    return result;
  }
}
