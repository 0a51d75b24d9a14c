/*
 * Plain version-2 holder for a persistent property request: an array of asset properties and the
 * asset they belong to. The serializer reads these fields and the deserializer sets them.
 */
package com.adobe.versioncue.soap.metadata.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISPersistentPropertyReqParams2;

public class SPersistentPropertyReqParams2 extends SoapObject2 implements ISPersistentPropertyReqParams2 {

    private ISAssetProperty2[] properties;

    private ISAsset2 asset;


    public ISAssetProperty2[] getProperties() { return properties; }

    public void setProperties( ISAssetProperty2[] newProperties ) { properties = newProperties; }

    public ISAsset2 getAsset() { return asset; }

    public void setAsset( ISAsset2 newAsset ) { asset = newAsset; }
}
