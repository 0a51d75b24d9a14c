package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * A container of font items.
 */
public interface IFontContainer extends IAssetContainer, IFontItem
{
    /**
     * @return the items of this container
     * @throws ModelException if the items cannot be fetched
     */
    public IFontItem[] fontItems() throws ModelException;
}
