package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.asset.IAssetRef;

/**
 * A reference to an external.
 */
public interface IExternalItemRef extends IAssetRef, IExternalItem
{
}
