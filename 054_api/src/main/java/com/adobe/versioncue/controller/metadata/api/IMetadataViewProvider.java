/*
 * Supplies the items of a metadata view for an asset, given a chain id and a custom parameter.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public interface IMetadataViewProvider
{
    public IMetadataViewItem[] getViewItems(IAssetIdentity assetIdentity, String chainId, ICustomParameter param);
}
