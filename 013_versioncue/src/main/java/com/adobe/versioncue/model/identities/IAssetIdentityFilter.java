package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * An IAssetIdentityFilter can be used to filter an asset resolved from an identity in order to perform a session
 * specific logic step on it.
 */
public interface IAssetIdentityFilter {

    /**
     * Create an asset in the current session from the supplied object.
     * 
     * @return an IAsset created in the current session
     * @param assetIdentity identity of the asset to create
     * @param asset object to be created
     * @throws ModelException in case of trouble creating the object
     */
    IAsset filter(final IAssetIdentity assetIdentity, final IAsset asset) throws ModelException;
}
