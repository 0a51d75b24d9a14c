package com.adobe.versioncue.model.asset.collections;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * A collection of assets.
 */
public interface ICollection extends IAsset
{
    /**
     * @return the assets of this collection
     * @throws ModelException if the assets cannot be fetched
     */
    public IAsset[] assets() throws ModelException;
}
