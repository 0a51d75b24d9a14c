package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * An asset that may be held by a font container.
 */
public interface IFontItem extends IAsset
{
}
