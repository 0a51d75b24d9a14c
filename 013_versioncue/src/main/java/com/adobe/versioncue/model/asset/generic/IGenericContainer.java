package com.adobe.versioncue.model.asset.generic;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * A container of generic items.
 */
public interface IGenericContainer extends IAssetContainer, IGenericItem
{
    /**
     * Create a new generic container in this container.
     * @param name the name of the container
     * @param owner the owner of the container
     * @return the new container
     * @throws ModelException if the container cannot be created
     */
    public IGenericContainer newGenericContainer(String name, IUser owner) throws ModelException;
}
