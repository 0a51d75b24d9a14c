package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.asset.IAssetRef;

/**
 * A reference to a color.
 */
public interface IColorItemRef extends IAssetRef, IColorItem
{
}
