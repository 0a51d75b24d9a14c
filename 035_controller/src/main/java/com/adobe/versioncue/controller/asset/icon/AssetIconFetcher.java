package com.adobe.versioncue.controller.asset.icon;

import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * This class is used to fetch Icons for assets.
 */
public final class AssetIconFetcher {

    /**
     * Holds the one shared instance, created on the first getInstance call.
     */
    private static AssetIconFetcher instance;

    /**
     * Private so that instances come only from getInstance.
     */
    private AssetIconFetcher() {
    }
    
    public static AssetIconFetcher getInstance() {
        if (instance == null) {
            instance = new AssetIconFetcher();
        }
        return instance;
    }
    
    /**
     * Returns an icon for an asset.  No icon suppliers are available, so this always returns null.
     */
    public IIcon getIcon(IAssetIdentity asset) {
        return null;
    }

    private IIconSupplier[] loadIconSupplier() {
        return null;
    }
}
