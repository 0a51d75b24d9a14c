/*
 * Holds the payload of a persistent property request (an array of asset properties and the asset
 * they belong to) as get/set fields over SoapObject3.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISPersistentPropertyReqParams2;

public class SPersistentPropertyReqParams3 extends SoapObject3 implements ISPersistentPropertyReqParams2 {
   /**
    * The setter stores the caller's array reference directly, so later changes to that array are
    * seen here.
    */
   private ISAssetProperty2[] properties;
   private ISAsset2            asset;

   public ISAssetProperty2[] getProperties() {
      return this.properties;
   }

   public void setProperties(ISAssetProperty2[] properties) {
      this.properties = properties;
   }

   public ISAsset2 getAsset() {
      return this.asset;
   }

   public void setAsset(ISAsset2 asset) {
      this.asset = asset;
   }
}
