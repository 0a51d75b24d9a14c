package com.adobe.versioncue.soap.asset.prefetch;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.VersionIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;

/**
 * Interface for collectors to add identites that should be pre-fetched.
 *
 */
public interface IIdentityCollector extends ICollector {
    /**
     * Add an asset identity to prefetch.
     * 
     * @param assetLeaf The leaf where the asset identity originates from
     * @param assetIdentity The asset identity
     */
    public void addIdentity(AssetIdentityLeaf assetLeaf, IAssetIdentity assetIdentity);
    
    /**
     * Add a version identity to prefetch.
     * 
     * @param versionLeaf The leaf where the version identity originates from
     * @param versionIdentity The version identity
     */
    public void addIdentity(VersionIdentityLeaf versionLeaf, IVersionIdentity versionIdentity);
}
