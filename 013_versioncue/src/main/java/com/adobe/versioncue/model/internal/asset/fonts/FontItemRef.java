/*
 * A reference asset built on AssetRef that stands for a font item; it cannot be copied.
 */
package com.adobe.versioncue.model.internal.asset.fonts;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.fonts.IFontItemRef;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * FontItemRef
 */
public final class FontItemRef extends AssetRef implements IFontItemRef {
  public FontItemRef(PDO pdo) {
    super(pdo);
  }

  public IAsset copy(IProgressMonitor monitor, String name, IAssetContainer destination, IUser owner, IAssetCopyHook hook) throws ModelException {
    // Every copy attempt throws, whatever the arguments.
    throw new UnsupportedOperationException("FontItemRefs may not by copied.");
  }

}
