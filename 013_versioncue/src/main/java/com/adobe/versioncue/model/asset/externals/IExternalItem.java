package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * An asset that may be held by an external container.
 */
public interface IExternalItem extends IAsset
{
}
