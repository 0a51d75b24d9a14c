/*
 * Maps a WSDL version string to the concrete serializable thumbnail class for that version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SThumbnail2;
import com.adobe.versioncue.soap.asset.version3.serialize.SThumbnail3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * 
 * <p>
 * IS interface for SThumbnail2 and SThumbnail3
 * 
 */
public interface ISThumbnail2 extends ISImage2 {

  public static IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    // Only "2.0" and "3.0" are matched, and any other version yields null; wsdlVersion must be
    // non-null, or equals throws a NullPointerException.
    public Class wrap(final Class wrappedInterface, final String wsdlVersion) {
      if (wsdlVersion.equals("2.0")) {
        return SThumbnail2.class;
      } else if (wsdlVersion.equals("3.0")) {
        return SThumbnail3.class;
      }
      return null;
    }
  };

}
