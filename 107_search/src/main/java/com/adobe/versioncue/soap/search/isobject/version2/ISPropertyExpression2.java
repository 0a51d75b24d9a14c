/*
 * Declares the version 2 SOAP property expression: a property name, an integer comparator, a value
 * of any type and an array of categories, each with a getter and a setter.
 */
package com.adobe.versioncue.soap.search.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.search.version3.serialize.SPropertyExpression3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Soap interface class
 */
public interface ISPropertyExpression2 extends ISoapObject2 {

  /**
   * WSDL Wrapper for this object
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

    /**
     * Implementation of IWSDLWrapper
     */
    public Class wrap(Class clazz, String version) {

      // The wrapper maps this type to SPropertyExpression3 only when the requested version is
      // exactly "3.0". Any other version string, "2.0" included, yields null, and a null version
      // throws a NullPointerException from equals.
      if (version.equals("3.0")){
        
        // Add new version 3.0 object to be wrapped here
        return SPropertyExpression3.class;
     }
      
     return null;
    }
     
  };

  public abstract Object getValue();

  public abstract void setValue(Object value);

  public abstract String getProperty();

  public abstract void setProperty(String property);

  public abstract int getComparator();

  public abstract void setComparator(int comparator);

  public abstract String[] getCategories();

  public abstract void setCategories(String[] categories);
}
