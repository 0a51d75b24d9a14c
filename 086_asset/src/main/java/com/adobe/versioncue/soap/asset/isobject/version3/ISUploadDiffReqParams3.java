/*
 * Declares the version 3.0 request for uploading a diff. Unlike ISUploadDiffParams3, it does not
 * extend ISUploadParams3. Instead it carries its own checksum array, versioned asset, long size,
 * MIME type, lock token string and a Binary diff instruction payload. WRAPPER maps only "3.0" to
 * SUploadDiffReqParams3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SUploadDiffReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISUploadDiffReqParams3 extends ISoapObject2
{
  //$INTERFACE_WRAPPER
  public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
  {
    // Returns null for "2.0" and unknown versions. A null argument throws NullPointerException.
    public Class wrap(Class orig, String wsdlVersion)
    {
      if (wsdlVersion.equals("2.0"))
      {
        return null;
      }
      else if (wsdlVersion.equals("3.0"))
      {
        return SUploadDiffReqParams3.class;
      }
      else
      {
        return null;
      }
    }
  };

  /**
   * Integer[] permits null elements, which a primitive array would not.
   */
  Integer[] getVersionchecksum();

  void setVersionchecksum(Integer[] versionchecksum);

  ISVersionedAsset2 getVersion();

  void setVersion(ISVersionedAsset2 version);

  long getSize();

  void setSize(long size);

  String getMimetype();

  void setMimetype(String mimetype);

  /**
   * The lock is passed as a token string, whereas ISDownloadReqParameter3 carries an ISLock2
   * object.
   */
  String getLocktoken();

  void setLocktoken(String locktoken);

  Binary getDiffinstruction();

  void setDiffinstruction(Binary diffinstruction);
}
