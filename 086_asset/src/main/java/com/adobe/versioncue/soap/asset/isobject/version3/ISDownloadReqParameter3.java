/*
 * Declares the version 3.0 download request parameters. They hold the versioned asset, an optional
 * lock, a flags word with one named bit, a block version, and the block indices in two forms: a
 * Binary stream and an int array. WRAPPER resolves SDownloadReqParameter3 only for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SDownloadReqParameter3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISDownloadReqParameter3 extends ISoapObject2
{
  //$INTERFACE_WRAPPER
  public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
  {
    // The result is null for "2.0" and for unknown versions. A null wsdlVersion throws
    // NullPointerException.
    public Class wrap(Class orig, String wsdlVersion)
    {
      if (wsdlVersion.equals("2.0"))
      {
        return null;
      }
      else if (wsdlVersion.equals("3.0"))
      {
        return SDownloadReqParameter3.class;
      }
      else
      {
        return null;
      }
    }
  };

  /**
   * Single-bit value 1, bit 0 of the flags word. Being a power of two, it can be combined with
   * other bits by OR and tested with (getFlags() & FULLCONTENT) != 0.
   */
  public final static int FULLCONTENT = 0x00000001;

  ISVersionedAsset2 getVersion();

  void setVersion(ISVersionedAsset2 version);

  ISLock2 getLock();

  void setLock(ISLock2 lock);

  int getFlags();

  void setFlags(int flags);

  int getBlockversion();

  void setBlockversion(int blockversion);

  /**
   * The Binary stream and the int[] below are separate properties. This interface does not keep
   * them in step, so setting one leaves the other unchanged.
   */
  Binary getBlockindicesstream();

  void setBlockindicesstream(Binary blockindicesstream);

  int[] getBlockindices();

  void setBlockindices(int[] blockindices);
}
