package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;

import java.util.List;

/**
 * 
 * Object holding responses to Query calls<br>
 * Java Bean implementation<br>
 */
public class SResult2 extends SSerializableStatus2 implements ISResult2 {
  /**
   * After deserialization of a SOAP array this is the fixed-size list from Arrays.asList. On such
   * a list, add and remove throw UnsupportedOperationException.
   */
  private List value;
  public static final byte INCL_NONE_CHILD = 0;
  /**
   * INCL_CHILD_OK is 2 and INCL_CHILD_FAILED is 1. INCL_ALL_CHILD, 3, equals 1 | 2.
   */
  public static final byte INCL_CHILD_OK = 2;
  public static final byte INCL_CHILD_FAILED = 1;
  public static final byte INCL_ALL_CHILD = 3;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISResult2#getValue()
   */
  public List getValue()         { return value; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newValue
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISResult2#setValue(java.util.List)
   */
  public void setValue(List newValue) {
    this.value = newValue;
  }

}
