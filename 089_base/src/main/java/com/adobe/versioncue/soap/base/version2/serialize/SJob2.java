package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;

/**
 * Job object to inform callers of the current actions on item objects<br>
 * Java bean version<br>
 */
public class SJob2 extends SSerializableStatus2 implements ISJob2 {
  /**
   * The id field is always written as an integer element, and is written as 0 when it was never
   * set. A missing or null id on the wire also leaves it at 0. The result is written as an untyped
   * object element.
   */
  private Object result;
  private int id;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJob2#getResult()
   */
  public Object getResult()         { return result; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newResult
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJob2#setResult(java.lang.Object)
   */
  public void setResult(Object newResult) {
    this.result = newResult;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJob2#getId()
   */
  public int getId()         { return id; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newId
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJob2#setId(int)
   */
  public void setId(int newId) {
    this.id = newId;
  }

}
