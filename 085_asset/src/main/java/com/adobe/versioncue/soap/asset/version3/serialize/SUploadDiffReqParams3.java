/*
 * Holds the data of an upload-diff request: a checksum array, the target version, a size, a MIME
 * type, a lock token and a binary payload. It exposes these as plain get and set pairs, with no
 * checks, for SUploadDiffReqParams3Serialization to read and fill.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadDiffReqParams3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * The SoapObject3 base ties it to the version-3 serialization classes, which the matching
 * serializer extends.
 */
public class SUploadDiffReqParams3 extends SoapObject3  implements ISUploadDiffReqParams3
{
	/**
	 * Stored and returned as given; the setter does not copy or check the array.
	 */
	private Integer[] versionchecksum;
	private ISVersionedAsset2 version;
	/**
	 * A primitive, so it reads 0 until set; the deserializer leaves it at 0 when the size element
	 * is missing.
	 */
	private long size;
	private String mimetype;
	private String locktoken;
	/**
	 * Holds the Binary value unchanged; the serializer writes it as the diffinstruction element.
	 */
	private Binary diffinstruction;
	
    public Integer[] getVersionchecksum()
    {
        return versionchecksum;
    }

    public void setVersionchecksum(Integer[] newVersionchecksum)
    {
        versionchecksum = newVersionchecksum;   
    }
    public ISVersionedAsset2 getVersion()
    {
        return version;
    }

    public void setVersion(ISVersionedAsset2 newVersion)
    {
        version = newVersion;   
    }
    public long getSize()
    {
        return size;
    }

    public void setSize(long newSize)
    {
        size = newSize;   
    }
    public String getMimetype()
    {
        return mimetype;
    }

    public void setMimetype(String newMimetype)
    {
        mimetype = newMimetype;   
    }
    public String getLocktoken()
    {
        return locktoken;
    }

    public void setLocktoken(String newLocktoken)
    {
        locktoken = newLocktoken;   
    }
    public Binary getDiffinstruction()
    {
        return diffinstruction;
    }

    public void setDiffinstruction(Binary newDiffinstruction)
    {
        diffinstruction = newDiffinstruction;   
    }

    
}
