package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * A container of external items.
 */
public interface IExternalContainer extends IAssetContainer, IExternalItem
{
    /**
     * @return the items of this container
     * @throws ModelException if the items cannot be fetched
     */
    public IExternalItem[] externalItems() throws ModelException;
}
