package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.performance.AssetViewContainer;

/**
 * Extension point interface for the {@code metadataProvider} extension.
 *
 */
public interface IMetadataProvider {

    /**
     * Extension point for modifying the transient portion of the AssetView.
     * <p>
     * Some properties can be calculated when content is retrieved.  This method
     * gives clients the ability to supply this information.  If the calculation of
     * the requested property fails provide a default value.
     *
     * @param propertyName
     *     The name of the property that is supplied to <code>assetView</code>.
     *     Implementors of this method should ignore any property they do not support.
     * @param assetView
     *     The asset container holding the highest revision metadata for each asset.
     *
     */
    public void setTransientProperties(String propertyName, AssetViewContainer assetView);
}
