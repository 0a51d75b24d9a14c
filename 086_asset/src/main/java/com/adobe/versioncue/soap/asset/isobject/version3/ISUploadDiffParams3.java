/*
 * Declares the version 3.0 diff upload parameters. It extends ISUploadParams3 with a checksum
 * array and a long size. WRAPPER resolves SUploadDiffParams3 only for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SUploadDiffParams3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISUploadDiffParams3 extends ISUploadParams3
{
  //$INTERFACE_WRAPPER
  public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
  {
    // Any version except "3.0" yields null.
    public Class wrap(Class orig, String wsdlVersion)
    {
      if (wsdlVersion.equals("2.0"))
      {
        return null;
      }
      else if (wsdlVersion.equals("3.0"))
      {
        return SUploadDiffParams3.class;
      }
      else
      {
        return null;
      }
    }
  };

  Integer[] getVersionchecksum();

  void setVersionchecksum(Integer[] versionchecksum);

  /**
   * A long allows sizes beyond the int range, unlike the int datasize in ISContentDiffCheckSum3.
   */
  long getSize();

  void setSize(long size);
}
