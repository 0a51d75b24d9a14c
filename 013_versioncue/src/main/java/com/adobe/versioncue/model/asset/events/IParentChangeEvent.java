package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.asset.IAssetContainer;

/**
 * Interface for the event of an asset moved to another parent
 */
public interface IParentChangeEvent
        extends IAssetChangeEvent
{
    /**
     * @return the parent the asset was moved from
     */
    public IAssetContainer getOldParent();

    /**
     * @return the parent the asset was moved to
     */
    public IAssetContainer getNewParent();

    /**
     * @return the predicate that selects the assets whose links are to be updated
     */
    public IPredicate getPredicate();
}
