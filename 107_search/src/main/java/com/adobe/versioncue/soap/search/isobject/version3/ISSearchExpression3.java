package com.adobe.versioncue.soap.search.isobject.version3;

import com.adobe.versioncue.soap.search.version3.serialize.SSearchExpression3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Version 3 Soap interface class
 */
public interface ISSearchExpression3  {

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
        return SSearchExpression3.class;
     }
      
     return null;
    }
     
  };

  public abstract Object getValue();

  public abstract void setValue(Object value);

  public abstract String getCriterianame();

  public abstract void setCriterianame(String criterianame);

  /**
   * The comparator is a String here, while the version 2 property expression carries it as an int.
   */
  public abstract String getComparator();

  public abstract void setComparator(String comparator);
}
