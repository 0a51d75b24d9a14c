package com.adobe.versioncue.model.asset;

/**
 * A reference to a file item.
 */
public interface IFileItemRef extends IAssetRef, IFileItem
{
}
