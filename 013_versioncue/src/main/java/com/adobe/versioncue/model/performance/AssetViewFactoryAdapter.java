package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Map;

/**
 * An abstract base implementation of {@link IAssetViewFactory}.
 *
 */
public abstract class AssetViewFactoryAdapter implements IAssetViewFactory {

    /**
     * {@inheritDoc}
     */
    public abstract IAssetViewContainer create(IAssetIdentity[] identities,
                                               Map<IAssetIdentity, IncomingCacheFlags> incomingCacheFlagMap,
                                               String[] itemsToReturn);

    /**
     * {@inheritDoc}
     */
    public abstract IAssetViewContainer create(IVersionIdentity[] identities,
                                               Map<IVersionIdentity, IncomingCacheFlags> incomingCacheFlagMap,
                                               String[] itemsToReturn);
}
