/*
 * Holds the two arguments of a lock request, the lock and the asset it applies to, as a plain
 * SoapObject2 bean that SLockReqParams2Serialization writes and fills.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLockReqParams2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;

public class SLockReqParams2 extends SoapObject2 implements ISLockReqParams2
{
  private ISLock2 lock;
  private ISAsset2 asset;

  public ISLock2 getLock()
  {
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
