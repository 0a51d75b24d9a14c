/*
 * Fallback IAssetViewFactory that ignores its identities, cache flags and filters and answers each
 * request with a new AssetViewContainer, so callers receive a container instead of null when no
 * namespace-specific factory could be loaded.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Map;

/**
 * This prefetcher is used if something broke during retrieving the correct AssetViewFactory
 * 
 **/
class DefaultPrefetcher implements IAssetViewFactory
{


    public IAssetViewContainer create(IAssetIdentity[] identities, Map<IAssetIdentity, IncomingCacheFlags> incomingCacheFlags,
        String[] filters)
    {
        return new AssetViewContainer();
    }


    public IAssetViewContainer create(IVersionIdentity[] identities, Map<IVersionIdentity, IncomingCacheFlags> incomingCacheFlags,
        String[] filterFlags)
    {
        return new AssetViewContainer();
    }

}
