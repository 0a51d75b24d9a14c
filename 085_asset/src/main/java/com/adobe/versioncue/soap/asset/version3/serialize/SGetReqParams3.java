/*
 * Holds a revision number, a lock and an asset as plain mutable fields with getters and setters,
 * and stores values without checking them. It extends SoapObject3 and implements ISGetReqParams2.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISGetReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/* **************************************************************************
 * This file defines the bean for type:SGetReqParams
 * **************************************************************************/

public class SGetReqParams3 extends SoapObject3
implements ISGetReqParams2
{
  
  /**
   * Stays 0 until setRevision is called; any int value, including a negative one, is stored as
   * given.
   */
  private int revision;
  private ISLock2 lock;
  /**
   * Stays null until setAsset is called; the setter stores the reference it receives.
   */
  private ISAsset2 asset;

  public int getRevision()
  {
    return this.revision;
  }

  public void setRevision(int newRevision)
  {
    this.revision = newRevision;
  }

  public ISLock2 getLock()
  {
    return this.lock;
  }

  public void setLock(ISLock2 newLock)
  {
    this.lock = newLock;
  }

  public ISAsset2 getAsset()
  {
    return this.asset;
  }

  public void setAsset(ISAsset2 newAsset)
  {
    this.asset = newAsset;
  }
}
