/*
 * Plain version-2 implementation of the metadata request parameter. It holds the metadata string,
 * its encoding and the asset in fields that the version-2 serializer reads and the deserializer
 * fills through the setters.
 */
package com.adobe.versioncue.soap.metadata.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISMetadataReqParam2;

public class SMetadataReqParam2 extends SoapObject2 implements ISMetadataReqParam2 {

    private java.lang.String metadata;

    private java.lang.String encoding;

    private ISAsset2 asset;


    public java.lang.String getMetadata() { return metadata; }

    public void setMetadata( java.lang.String newMetadata ) { metadata = newMetadata; }

    public java.lang.String getEncoding() { return encoding; }

    public void setEncoding( java.lang.String newEncoding ) { encoding = newEncoding; }

    public ISAsset2 getAsset() { return asset; }

    public void setAsset( ISAsset2 newAsset ) { asset = newAsset; }
}
