/*
 * Declares the version 3.0 request parameters for a content diff: the versioned asset to compare,
 * an int flags word and the block indices as a primitive array. WRAPPER maps only "3.0" to
 * SContentDiffReqParams3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SContentDiffReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISContentDiffReqParams3 extends ISoapObject2
{
  //$INTERFACE_WRAPPER
  public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
  {
    // The match is an exact string comparison, so "3" or "3.00" falls into the null branch just as
    // "2.0" does.
    public Class wrap(Class orig, String wsdlVersion)
    {
      if (wsdlVersion.equals("2.0"))
      {
        return null;
      }
      else if (wsdlVersion.equals("3.0"))
      {
        return SContentDiffReqParams3.class;
      }
      else
      {
        return null;
      }
    }
  };

  ISVersionedAsset2 getVersion();

  void setVersion(ISVersionedAsset2 version);

  int getFlags();

  void setFlags(int flags);

  /**
   * A primitive int[] cannot hold null entries, unlike the Integer[] checksum arrays elsewhere in
   * this package.
   */
  int[] getBlockindices();

  void setBlockindices(int[] blockindices);
}
