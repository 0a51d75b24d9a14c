package com.adobe.versioncue.model.asset;

/**
 * An asset that may be held by a file container: a file, a file container,
 * a reference or a phantom.
 */
public interface IFileItem extends IAsset
{
}
