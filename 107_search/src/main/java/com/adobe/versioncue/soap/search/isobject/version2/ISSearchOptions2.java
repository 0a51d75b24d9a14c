/*
 * Declares the version 2 SOAP search options as three flags with getters and setters: whether to
 * include versions, whether to include deleted items and whether to run asynchronously.
 */
package com.adobe.versioncue.soap.search.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchOptions3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Soap interface class
 */
public interface ISSearchOptions2 extends ISoapObject2 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // Only the exact string "3.0" maps to SSearchOptions3. Every other version string gets null
      // from this wrapper.
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SSearchOptions3.class;
     }
      
     return null;
    }
     
  };

  public abstract boolean getIncludeversions();

  public abstract void setIncludeversions(boolean includeVersions);

  public abstract boolean getIncludedeleted();

  public abstract void setIncludedeleted(boolean includeDeleted);
  
  public abstract boolean getAsync();

  public abstract void setAsync(boolean async);
}
