/*
 * Plain data object carrying a version checksum array, a versioned asset, a size, a MIME type, a
 * lock token and a binary diff instruction. These are exposed through accessors and serialized by
 * SUploadDiffReqParams3Serialization.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadDiffReqParams3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SUploadDiffReqParams3 extends SoapObject3 implements ISUploadDiffReqParams3 {

  private Integer[] versionchecksum;
  private ISVersionedAsset2 version;
  private long size;
  private String mimetype;
  private String locktoken;
  private Binary diffinstruction;

  public Integer[] getVersionchecksum() {
    return versionchecksum;
  }

  public void setVersionchecksum(Integer[] newVersionchecksum) {
    versionchecksum = newVersionchecksum;
  }

  public ISVersionedAsset2 getVersion() {
    return version;
  }

  public void setVersion(ISVersionedAsset2 newVersion) {
    version = newVersion;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long newSize) {
    size = newSize;
  }

  public String getMimetype() {
    return mimetype;
  }

  public void setMimetype(String newMimetype) {
    mimetype = newMimetype;
  }

  public String getLocktoken() {
    return locktoken;
  }

  public void setLocktoken(String newLocktoken) {
    locktoken = newLocktoken;
  }

  public Binary getDiffinstruction() {
    return diffinstruction;
  }

  public void setDiffinstruction(Binary newDiffinstruction) {
    diffinstruction = newDiffinstruction;
  }

  @Override
  public String toString() {
    return "{" + "version: " + valueToString(version) +
           " mimetype: " + mimetype +
           " locktoken: " + locktoken +
           " size: "+size +
           "}";
  }


}
