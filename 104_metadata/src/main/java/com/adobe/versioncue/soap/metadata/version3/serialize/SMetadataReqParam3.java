/*
 * Holds the three values of a metadata request (a metadata string, its encoding and an asset) as
 * plain get/set properties on top of SoapObject3. The SOAP deserializer fills it through the
 * setters, and the serializer reads it back through the getters.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISMetadataReqParam2;

/**
 * <p>
 * This class is used for serializing the metadata request param.
 * </p>
 */
public class SMetadataReqParam3 extends SoapObject3 implements ISMetadataReqParam2 {
   private String    metadata;
   private String    encoding;
   private ISAsset2 asset;

   public String getMetadata() {
      return metadata;
   }

   public void setMetadata(String metadata) {
      this.metadata = metadata;
   }

   public String getEncoding() {
      return encoding;
   }

   public void setEncoding(String encoding) {
      this.encoding = encoding;
   }

   public ISAsset2 getAsset() {
      return asset;
   }

   public void setAsset(ISAsset2 asset) {
      this.asset = asset;
   }
}
