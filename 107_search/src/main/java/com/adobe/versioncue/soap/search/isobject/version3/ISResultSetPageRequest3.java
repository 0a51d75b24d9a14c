package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.search.version3.serialize.SResultSetPageRequest3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Version 3 Soap interface class
 */
public interface ISResultSetPageRequest3 extends ISoapObject2 {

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
        return SResultSetPageRequest3.class;
     }
      
     return null;
    }
     
  };

  /**
   * Size, index and id are all int, while the page this request returns reports its size as a
   * long.
   */
  public abstract int getSize();

  public abstract void setSize(int size);

  public abstract int getIndex();

  public abstract void setIndex(int index);

  public abstract int getId();

  public abstract void setId(int id);
}
