package com.adobe.versioncue.model.asset.collections;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * A collection that assets may be added to and removed from.
 */
public interface IModifiableCollection extends ICollection
{
    /**
     * @param asset the asset to add
     * @throws ModelException if the asset cannot be added
     */
    public void add(IAsset asset) throws ModelException;

    /**
     * @param asset the asset to remove
     * @throws ModelException if the asset cannot be removed
     */
    public void remove(IAsset asset) throws ModelException;
}
