package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * Holds the views produced by one IAssetViewFactory.create call. Lookups are by version identity,
 * giving a single view, or by asset identity, giving one view per preferred alternate.
 */
public interface IAssetViewContainer
{

    /**
     * returns the asset view for the given requested version identity
     * 
     * It provides every requested/prefetched section.
     * 
     * May return null if there is no AssetView for this identity in the
     * container
     * 
     */
    public AssetView get(IVersionIdentity identity);

    /**
     * returns all asset views for the given asset identity
     * 
     * A list of views is returned because the asset identity will return all
     * preferred alternates of the asset
     * 
     * It provides every requested/prefetched section.
     * 
     * May return null if there is no AssetView for this identity in the
     * container
     * 
     */
    public AssetView[] get(IAssetIdentity identity);
}
