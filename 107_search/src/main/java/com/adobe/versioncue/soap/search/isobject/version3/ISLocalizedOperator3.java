package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.search.version3.serialize.SLocalizedOperator3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Search engine search criteria search operator interface class
 */
public interface ISLocalizedOperator3 extends ISLocalizedObject3  {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // This returns the same null as the fallthrough below. It only marks that no 2.0 form
      // exists.
      if (version.equals("2.0")){
        
      // Doesn't exist in 2.0
      return null;
      
     }
     
      // A null version throws NullPointerException at the first equals call.
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SLocalizedOperator3.class;
     }
      
     return null;
    }
     
  };
}
