/*
 * Base data object for an upload, holding a MIME type, a metadata type code, metadata and content
 * binaries, a lock token and a target asset. Each is kept in a field with a getter and setter, and
 * SUploadDiffParams3 extends this class.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadParams3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SUploadParams3 extends SoapObject3 implements ISUploadParams3 {

  private String mimetype;
  private int metadatatype;
  private Binary metadata;
  private String locktoken;
  private Binary content;
  private ISAsset2 asset;

  public String getMimetype() {
    return mimetype;
  }

  public void setMimetype(String newMimetype) {
    mimetype = newMimetype;
  }

  public int getMetadatatype() {
    return metadatatype;
  }

  public void setMetadatatype(int newMetadatatype) {
    metadatatype = newMetadatatype;
  }

  public Binary getMetadata() {
    return metadata;
  }

  public void setMetadata(Binary newMetadata) {
    metadata = newMetadata;
  }

  public String getLocktoken() {
    return locktoken;
  }

  public void setLocktoken(String newLocktoken) {
    locktoken = newLocktoken;
  }

  public Binary getContent() {
    return content;
  }

  public void setContent(Binary newContent) {
    content = newContent;
  }

  public ISAsset2 getAsset() {
    return asset;
  }

  public void setAsset(ISAsset2 newAsset) {
    asset = newAsset;
  }

  @Override
  public String toString() {
    return "{"+"asset: " + valueToString(asset) +
           " mimetype: " + mimetype +
           " locktoken: " + locktoken +
           "}";
  }

}
