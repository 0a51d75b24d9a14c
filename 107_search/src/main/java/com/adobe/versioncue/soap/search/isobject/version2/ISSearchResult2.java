package com.adobe.versioncue.soap.search.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchResult3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Soap interface class
 */
public interface ISSearchResult2 extends ISoapObject2 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // Only "3.0" maps to a class; any other version yields null, and a null version throws
      // NullPointerException.
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SSearchResult3.class;
     }
      
     return null;
    }
     
  };

  public abstract String[] getVersions();

  public abstract void setVersions(String[] versions);

  public abstract ISAsset2 getAsset();

  public abstract void setAsset(ISAsset2 asset);
}
