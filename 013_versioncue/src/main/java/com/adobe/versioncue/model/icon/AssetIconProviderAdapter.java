package com.adobe.versioncue.model.icon;

/**
 * The abstract class AssetIconProviderAdapter is provided for convenience to make it easier to implement the
 * IAssetIconProvider interface.
 */
public abstract class AssetIconProviderAdapter implements IAssetIconProvider {

    /**
     * {@inheritDoc}
     */
    public abstract Integer[] getAssetsWithIcon();

    /**
     * {@inheritDoc}
     */
    public abstract IIcon getIcon(Integer assetId);

}
