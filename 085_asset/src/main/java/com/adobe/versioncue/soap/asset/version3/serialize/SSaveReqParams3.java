/*
 * Holds the parameters of a save request as a plain bean: a MIME type, a metadata type code,
 * metadata and content as Binary, a lock token and the target asset. It extends SoapObject3 and
 * implements ISSaveReqParams2. Each setter stores the given value or reference as is, with no
 * checks.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SSaveReqParams3
extends SoapObject3
implements ISSaveReqParams2 {
   private String mimetype;
   /**
    * Stays 0 until setMetadatatype is called.
    */
   private int metadatatype;
   private Binary metadata;
   private String locktoken;
   /**
    * The content is held by reference, so changes made to the Binary after it is set show through
    * the getter.
    */
   private Binary content;
   private ISAsset2 asset;
   
   public String getMimetype() {
      return mimetype;
   }
   
   public void setMimetype(String newMimetype) {
      this.mimetype = newMimetype;
   }
   
   public int getMetadatatype() {
      return metadatatype;
   }
   
   public void setMetadatatype(int newMetadatatype) {
      this.metadatatype = newMetadatatype;
   }
   
   public Binary getMetadata() {
      return metadata;
   }
   
   public void setMetadata(Binary newMetadata) {
      this.metadata = newMetadata;
   }
   
   public String getLocktoken() {
      return locktoken;
   }
   
   public void setLocktoken(String newLocktoken) {
      this.locktoken = newLocktoken;
   }
   
   public Binary getContent() {
      return content;
   }
   
   public void setContent(Binary newContent) {
      this.content = newContent;
   }
   
   public ISAsset2 getAsset() {
      return asset;
   }
   
   public void setAsset(ISAsset2 newAsset) {
      this.asset = newAsset;
   }
   
}
