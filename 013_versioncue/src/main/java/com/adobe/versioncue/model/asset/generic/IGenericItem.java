package com.adobe.versioncue.model.asset.generic;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * An asset that may be held by a generic container.
 */
public interface IGenericItem extends IAsset
{
}
