package com.adobe.versioncue.soap.genericcall.manager.call;

import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.external.IMethod;

/**
 * Call variant for old-version clients; parameters are passed through without reordering.
 */
public class GenericCallVersion2 extends GenericCall
{


  public GenericCallVersion2(ISoapVisitor visitorConverter) 
  {
    super(visitorConverter);
  }
  
  /**
   * Keeps client order and skips the missing-name and unknown-name checks.
   */
  protected Object[] getParameterOrdered(Object[] parameters, IMethod method) 
  {
    return parameters;
  }
  
}
