/*
 * Carries the arguments of a save request as plain bean properties on a SoapObject2: the asset,
 * its content and metadata as Binary payloads, a metadata type code, a MIME type and a lock token.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SSaveReqParams2 extends SoapObject2 implements ISSaveReqParams2
{
  private String mimetype;
  /**
   * Primitive int, so an unset metadata type reads as 0.
   */
  private int metadatatype;
  /**
   * Starts null until set; the getter returns the stored Binary reference as given.
   */
  private Binary metadata;
  /**
   * Stored and returned unchanged; this class does no checking of the token.
   */
  private String locktoken;
  /**
   * Like metadata, starts null and is handed back as the same Binary reference it was set with.
   */
  private Binary content;
  private ISAsset2 asset;

  public String getMimetype()
  {
    return this.mimetype;
  }

  public void setMimetype(String newMimetype) {
    this.mimetype = newMimetype;
  }

  public int getMetadatatype() {
    return this.metadatatype;
  }

  public void setMetadatatype(int newMetadatatype) {
    this.metadatatype = newMetadatatype;
  }

  public Binary getMetadata() {
    return this.metadata;
  }

  public void setMetadata(Binary newMetadata) {
    this.metadata = newMetadata;
  }

  public String getLocktoken() {
    return this.locktoken;
  }

  public void setLocktoken(String newLocktoken) {
    this.locktoken = newLocktoken;
  }

  public Binary getContent() {
    return this.content;
  }

  public void setContent(Binary newContent) {
    this.content = newContent;
  }

  public ISAsset2 getAsset() {
    return this.asset;
  }

  public void setAsset(ISAsset2 newAsset) {
    this.asset = newAsset;
  }
}
