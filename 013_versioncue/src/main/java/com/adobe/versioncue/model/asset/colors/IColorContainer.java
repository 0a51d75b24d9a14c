package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * A container of color items.
 */
public interface IColorContainer extends IAssetContainer, IColorItem
{
    /**
     * @return the color items of this container
     * @throws ModelException if the items cannot be fetched
     */
    public IColorItem[] colorItems() throws ModelException;
}
