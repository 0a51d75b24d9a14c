package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * An asset that may be held by a color container.
 */
public interface IColorItem extends IAsset
{
}
