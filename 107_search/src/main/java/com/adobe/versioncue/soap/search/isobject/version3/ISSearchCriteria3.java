/*
 * Declares the version 3 SOAP search criterion that SSearchCriteria3Converter fills in: a value
 * type, the allowed operators, a default operator, a namespace and a localized name. Its wrapper
 * yields SSearchCriteria3 only for version "3.0".
 */
package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchCriteria3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Version 3 Soap interface class
 */
public interface ISSearchCriteria3 extends ISoapObject2 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // A "2.0" request returns null explicitly, which is the same result an unknown version gets
      // from the final return.
      if (version.equals("2.0")){
        
      // Doesn't exist in 2.0
      return null;
      
     }
     
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SSearchCriteria3.class;
     }
      
     return null;
    }
     
  };

  public abstract ISSearchValueType3 getType();

  public abstract void setType(ISSearchValueType3 type);

  public abstract ISLocalizedOperator3[] getOperators();

  public abstract void setOperators(ISLocalizedOperator3[] operators);

  public abstract String getNspace();

  public abstract void setNspace(String nspace);

  public abstract ISLocalizedObject3 getName();

  public abstract void setName(ISLocalizedObject3 name);

  /**
   * The default operator is set separately from the operators array, so nothing in this interface
   * requires it to be one of that array's entries.
   */
  public abstract ISLocalizedOperator3 getDefaultoperator();

  public abstract void setDefaultoperator(ISLocalizedOperator3 defaultoperator);
}
