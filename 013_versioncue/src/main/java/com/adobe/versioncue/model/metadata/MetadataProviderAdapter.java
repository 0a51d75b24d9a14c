package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.performance.AssetViewContainer;

/**
 * An empty implementation of {@link IMetadataProvider}.
 * Clients should override just those methods that they actually use.
 * <p>
 * Clients may extend this class.
 * </p>
 */
public class MetadataProviderAdapter implements IMetadataProvider {

    /**
     * Do nothing.
     * @see IMetadataProvider#setTransientProperties(String, AssetViewContainer)
     */
    public void setTransientProperties(String propertyName, AssetViewContainer assetView) {
        // Every property is ignored, so subclasses override only when they supply something.
        return;
    }
}
