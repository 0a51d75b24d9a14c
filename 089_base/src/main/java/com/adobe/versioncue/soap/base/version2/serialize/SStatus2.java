package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;

/**
 * Status object to inform callers about the outcome of requested actions<br>
 * Java bean version<br>
 */
public class SStatus2 extends SoapObject2 implements ISStatus2 {
  /**
   * The int codes are always sent, as 0 when never set.
   */
  private ISoapObject2[] subobjects;
  private int suberrorcode;
  private String modulname;
  private String exception;
  private String errormessage;
  private int errorcode;
  private String category;

  public ISoapObject2[] getSubobjects()         { return subobjects; }

  public void setSubobjects(ISoapObject2[] newSubobjects) {
    this.subobjects = newSubobjects;
  }

  public int getSuberrorcode()         { return suberrorcode; }

  public void setSuberrorcode(int newSuberrorcode) {
    this.suberrorcode = newSuberrorcode;
  }

  public String getModulname()         { return modulname; }

  public void setModulname(String newModulname) {
    this.modulname = newModulname;
  }

  public String getException()         { return exception; }

  public void setException(String newException) {
    this.exception = newException;
  }

  public String getErrormessage()         { return errormessage; }

  public void setErrormessage(String newErrormessage) {
    this.errormessage = newErrormessage;
  }

  public int getErrorcode()         { return errorcode; }

  public void setErrorcode(int newErrorcode) {
    this.errorcode = newErrorcode;
  }

  public String getCategory()         { return category; }

  /**
   * Valid values are the CATEGORY_ constants of {@link ISStatus2}; any string is accepted.
   */
  public void setCategory(String newCategory) {
    this.category = newCategory;
  }

}
