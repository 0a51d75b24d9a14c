/*
 * Abstract base for view providers that only restates getViewItems as abstract, so every subclass
 * must still implement it.
 */
package com.adobe.versioncue.controller.metadata.api;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public abstract class MetadataViewProviderAdapter implements IMetadataViewProvider
{
    abstract public IMetadataViewItem[] getViewItems(IAssetIdentity assetIdentity, String chainId, ICustomParameter param);
}
