package com.adobe.versioncue.model.asset.collections;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * A collection of assets that are alternates of each other; one of them
 * is the default (preferred) asset.
 */
public interface IAlternateCollection extends IModifiableCollection
{
    /**
     * @return the default asset, or null
     * @throws ModelException if it cannot be fetched
     */
    public IAsset getDefaultAsset() throws ModelException;

    /**
     * @param asset the new default asset
     * @throws ModelException if it cannot be set
     */
    public void setDefaultAsset(IAsset asset) throws ModelException;
}
