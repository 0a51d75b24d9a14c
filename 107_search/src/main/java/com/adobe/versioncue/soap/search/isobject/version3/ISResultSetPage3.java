/*
 * Declares the version 3 SOAP result page. It extends the serializable status type and carries a
 * sorted flag, a long size, the result objects, a relative timeout and an integer id. Its wrapper
 * gives no class for "2.0" and SResultSetPage3 for "3.0".
 */
package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.search.version3.serialize.SResultSetPage3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Version 3 Soap interface class
 */
public interface ISResultSetPage3 extends ISSerializableStatus2 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // The "2.0" check returns null just as the final return does, so every version other than
      // "3.0" yields null.
      if (version.equals("2.0")){
        
      // Doesn't exist in 2.0
      return null;
      
     }
     
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SResultSetPage3.class;
     }
      
     return null;
    }
     
  };

  public abstract boolean getSorted();

  public abstract void setSorted(boolean sorted);

  public abstract long getSize();

  public abstract void setSize(long size);

  public abstract ISoapObject2[] getResults();

  public abstract void setResults(ISoapObject2[] results);

  public abstract long getReltimeout();

  public abstract void setReltimeout(long reltimeout);

  public abstract int getId();

  public abstract void setId(int id);
}
