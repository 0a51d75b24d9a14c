package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * A container (folder) of file items.
 */
public interface IFileContainer extends IAssetContainer, IFileItem
{
    /**
     * Create a new file in this container.
     * @param name the name of the file
     * @param owner the owner of the file
     * @return the new file
     * @throws ModelException if the file cannot be created
     */
    public IFile newFile(String name, IUser owner) throws ModelException;

    /**
     * Create a new file container in this container.
     * @param name the name of the container
     * @param owner the owner of the container
     * @return the new container
     * @throws ModelException if the container cannot be created
     */
    public IFileContainer newFileContainer(String name, IUser owner) throws ModelException;
}
