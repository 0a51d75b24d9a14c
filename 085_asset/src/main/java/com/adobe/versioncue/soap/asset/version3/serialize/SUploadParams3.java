/*
 * Holds the fields of an upload request as a plain bean: a mime type string, an int metadata type,
 * metadata and content as Binary, a lock token and an ISAsset2. SUploadParams3Serialization writes
 * these fields in a fixed order and fills them back through the setters when reading. Each getter
 * returns whatever the last setter or the deserializer stored, with metadatatype starting at 0 and
 * the others at null.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadParams3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class SUploadParams3 extends SoapObject3 implements ISUploadParams3
{
    private String mimetype;
    private int metadatatype;
    private Binary metadata;
    private String locktoken;
    private Binary content;
    private ISAsset2 asset;

    public String getMimetype()
    {
        return mimetype;
    }

    public void setMimetype( String newMimetype )
    {
        mimetype = newMimetype;
    }

    public int getMetadatatype()
    {
        return metadatatype;
    }

    public void setMetadatatype( int newMetadatatype )
    {
        metadatatype = newMetadatatype;
    }

    public Binary getMetadata()
    {
        return metadata;
    }

    public void setMetadata( Binary newMetadata )
    {
        metadata = newMetadata;
    }

    public String getLocktoken()
    {
        return locktoken;
    }

    public void setLocktoken( String newLocktoken )
    {
        locktoken = newLocktoken;
    }

    public Binary getContent()
    {
        return content;
    }

    public void setContent( Binary newContent )
    {
        content = newContent;
    }

    public ISAsset2 getAsset()
    {
        return asset;
    }

    public void setAsset( ISAsset2 newAsset )
    {
        asset = newAsset;
    }
}
