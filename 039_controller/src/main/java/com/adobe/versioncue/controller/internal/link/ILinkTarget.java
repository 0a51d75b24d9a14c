package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Interface responsible for converting a model object into the correct 
 * link target link object.  This is useful when determining which 
 * model object a link should point to.
 */
public interface ILinkTarget
{
    /**
     * Returns the link source.
     * @param source
     * @return the link source asset
     *
     * @throws ModelException
     */
    public IAsset getLinkSource(IAsset source) throws ModelException;

    /**
     * Returns the link target.
     * @param target
     * @return the link target asset
     *
     * @throws ModelException
     */
    public IAsset getLinkTarget(IAsset target) throws ModelException;
    
}
