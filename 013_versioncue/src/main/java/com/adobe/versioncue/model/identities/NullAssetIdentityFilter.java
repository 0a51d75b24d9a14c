package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.model.asset.IAsset;

/**
 * Helper class performing no filtering what-so-ever.
 */
public final class NullAssetIdentityFilter implements IAssetIdentityFilter {

    /**
     * Return the exact same IAsset object provided as parameter.
     * 
     * @return <code>asset</code>
     * @param assetIdentity identity of the asset to create
     * @param asset object to be created
     */
    public IAsset filter(@SuppressWarnings("unused") final IAssetIdentity assetIdentity, final IAsset asset) {
        // The identity is ignored and the asset is returned unchanged. A null asset comes back as
        // null.
        return asset;
    }
}
