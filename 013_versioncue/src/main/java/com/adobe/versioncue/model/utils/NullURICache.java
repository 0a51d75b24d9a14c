/*
 * Fulfils the URI cache contract without storing anything, so every lookup computes the URI
 * afresh.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;

public class NullURICache implements IURICache {
    public URI getURI(IAsset asset) throws ModelException {
        assert (asset != null) : "asset != null";
        // Passes itself to the asset, so any nested lookups made while building the URI are
        // uncached too.
        return asset.getURI(this);
    }

    public URI getURI(Object pdo) throws ModelException {
        assert (pdo != null) : "pdo != null";
        assert (pdo instanceof BHAsset) : "pdo instanceof BHAsset";

        IAsset asset = (IAsset)WrapManager.getInstance().wrapObject((PDO)pdo);
        return getURI(asset);
    }

    /**
     * Always reports a miss, and putURI below drops its input.
     */
    public URI findURI(Object pdo) {
        return null;
    }

    public void putURI(Object pdo, URI uri) {
    }
}
