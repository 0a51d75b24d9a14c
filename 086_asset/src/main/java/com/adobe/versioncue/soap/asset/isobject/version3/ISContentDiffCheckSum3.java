/*
 * Declares the version 3.0 SOAP data contract for checksum data used in content diffing. It holds
 * a checksum array for a version, the versioned asset it belongs to, an int data size, an int
 * block size and the block checksums as a Binary payload. WRAPPER turns a WSDL version string into
 * the serializer class SContentDiffCheckSum3, and does so only for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SContentDiffCheckSum3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISContentDiffCheckSum3 extends ISoapObject2
{
  //$INTERFACE_WRAPPER
  public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
  {
    // Interface fields are implicitly static, so one anonymous instance is shared by every user.
    // The result is null for "2.0" and for any other string except "3.0", so callers must handle a
    // null class. A null wsdlVersion throws NullPointerException from equals.
    public Class wrap(Class orig, String wsdlVersion)
    {
      if (wsdlVersion.equals("2.0"))
      {
        return null;
      }
      else if (wsdlVersion.equals("3.0"))
      {
        return SContentDiffCheckSum3.class;
      }
      else
      {
        return null;
      }
    }
  };

  /**
   * Integer[] rather than int[], so individual elements may be null.
   */
  Integer[] getVersionchecksum();

  void setVersionchecksum(Integer[] versionchecksum);

  ISVersionedAsset2 getVersion();

  void setVersion(ISVersionedAsset2 version);

  int getDatasize();

  void setDatasize(int datasize);

  int getBlocksize();

  void setBlocksize(int blocksize);

  Binary getBlockchecksum();

  void setBlockchecksum(Binary blockchecksum);
}
