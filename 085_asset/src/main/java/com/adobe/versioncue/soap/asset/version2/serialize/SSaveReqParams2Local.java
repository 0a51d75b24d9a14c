/*
 * Extends the save request parameters with a local path string, written after the inherited fields
 * by SSaveReqParams2LocalSerialization.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParamsLocal2;

public class SSaveReqParams2Local extends SSaveReqParams2 implements ISSaveReqParamsLocal2
{
  private String localpath;

  public String getLocalpath()
  {
    return this.localpath;
  }

  public void setLocalpath(String newLocalpath) {
    this.localpath = newLocalpath;
  }
}
