package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.asset.IAssetRef;

/**
 * A reference to a font.
 */
public interface IFontItemRef extends IAssetRef, IFontItem
{
}
