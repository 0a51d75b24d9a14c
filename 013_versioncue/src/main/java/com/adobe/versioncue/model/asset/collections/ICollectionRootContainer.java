package com.adobe.versioncue.model.asset.collections;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root container of the collections of a project.
 */
public interface ICollectionRootContainer extends IAssetContainer, IRootContainer
{
    /**
     * @return the collections of this container
     * @throws ModelException if they cannot be fetched
     */
    public ICollection[] collections() throws ModelException;

    /**
     * Create a new collection in this container.
     * @param clazz the collection interface to create
     * @param name the name of the collection
     * @param owner its owner
     * @return the new collection
     * @throws ModelException if it cannot be created
     */
    public ICollection newCollection(Class clazz, String name, IUser owner) throws ModelException;
}
