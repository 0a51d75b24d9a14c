/*
 * Filters assets while identities are resolved for a query. Deleted assets are dropped, and the
 * remaining ones go through the StructureCacheFilter singleton with the stored IdentityToExternal.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.identity.StructureCacheFilter;

public class QueryIdentityFilter implements IAssetIdentityFilter {

  private final IdentityToExternal identityToExternal;

  public QueryIdentityFilter(final IdentityToExternal identityToExternal) {
    this.identityToExternal = identityToExternal;
  }

  public IAsset filter(final IAssetIdentity assetIdentity, IAsset asset)
      throws ModelException {
    if (asset != null) {
      // A deleted asset becomes null here, so it is returned as null and skips the structure-cache
      // step.
      asset = (asset.isDeleted() ? null : asset);
    }

    if (asset != null) {
      try {
        StructureCacheFilter.getInstance().filter(assetIdentity, asset, false,
        			false, identityToExternal);
      } catch (final VersionCueException ve) {
        // The filter signature allows only ModelException, so the VersionCueException is rewrapped
        // with its status kept.
        throw new ModelException(ve.getStatus());
      }
    }

    return asset;
  }
}
