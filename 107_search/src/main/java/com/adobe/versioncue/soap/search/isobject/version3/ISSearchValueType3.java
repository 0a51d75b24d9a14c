package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchValueType3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Version 3 Soap interface class
 */
public interface ISSearchValueType3 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // This returns the same null as the fallthrough, so only "3.0" maps to a class. A null
      // version throws NullPointerException.
      if (version.equals("2.0")){
        
      // Doesn't exist in 2.0
      return null;
      
     }
     
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SSearchValueType3.class;
     }
      
     return null;
    }
     
  };

  /**
   * May be null: SSearchValueType3Converter leaves values unset when the source type has none.
   */
  public abstract ISLocalizedObject3[] getValues();

  public abstract void setValues(ISLocalizedObject3[] values);

  public abstract String getType();

  public abstract void setType(String type);
}
