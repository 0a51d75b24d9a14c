package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;

/**
 * An asset that stands for another asset.
 */
public interface IAssetRef extends IAsset
{
    /**
     * Get the referenced asset.
     * @return the asset this reference stands for
     * @throws ModelException if the asset cannot be fetched
     */
    public IAsset getReferencedAsset() throws ModelException;

    /**
     * Set the referenced asset.
     * @param asset the asset this reference stands for
     * @throws ModelException if the asset cannot be set
     */
    public void setReferencedAsset(IAsset asset) throws ModelException;
}
