package com.adobe.versioncue.model.asset.generic;

import com.adobe.versioncue.model.asset.IAssetRef;

/**
 * A reference to any asset, held by a generic container.
 */
public interface IGenericItemRef extends IAssetRef, IGenericItem
{
}
