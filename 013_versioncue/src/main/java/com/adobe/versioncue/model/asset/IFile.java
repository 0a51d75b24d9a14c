package com.adobe.versioncue.model.asset;

/**
 * Interface to be implemented by the Versionable Asset implementation of the model. 
 * An IFile is a leaf in the repository tree containing Version objects.
 *
 *
 */
public interface IFile extends IVersionableAsset, IFileItem
{ 
}
