/*
 * Plain holder for the parameters of a get request: a revision number, a lock and an asset. The
 * setters store values with no checks, and SGetReqParams2Serialization writes and reads these
 * fields.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;

public class SGetReqParams2 extends SoapObject2 implements ISGetReqParams2 {

    /**
     * Stays 0 when never set, and the serializer still writes it.
     */
    private int revision;
    private ISLock2 lock;
    private ISAsset2 asset;
    
    public int getRevision() {
        return this.revision;
    }

    public void setRevision(int newRevision) {
        this.revision = newRevision;
    }

    public ISLock2 getLock() {
        return this.lock;
    }

    public void setLock(ISLock2 newLock) {
        this.lock = newLock;
    }
    
    public ISAsset2 getAsset() {
        return this.asset;
    }

    public void setAsset(ISAsset2 newAsset) {
        this.asset = newAsset;
    }

}
