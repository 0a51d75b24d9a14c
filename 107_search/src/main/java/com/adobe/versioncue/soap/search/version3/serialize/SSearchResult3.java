/*
 * Holds one search hit: an asset and an array of version strings. It implements the version 2
 * result interface and offers only getters and setters, which SSearchResult3Serialization uses to
 * write and fill both fields; setVersions keeps the caller's array reference.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version2.ISSearchResult2;

/**
 * This is the implementation class for SSearchResult3.
 */
public class SSearchResult3 extends SoapObject3 implements
        ISSearchResult2 {
    /* ===== API Methods ===== */

    public String[] getVersions() {
        return versions;
    }

    public void setVersions(String[] newVersions) {
        versions = newVersions;
    }

    public ISAsset2 getAsset() {
        return asset;
    }

    public void setAsset(ISAsset2 newAsset) {
        asset = newAsset;
    }


    /* ===== Internal Members ===== */

    private String[] versions;
    private ISAsset2 asset;

}
