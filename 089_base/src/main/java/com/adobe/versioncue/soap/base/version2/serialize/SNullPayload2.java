package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2;

/**
 * Empty result object (being used by deleteChildren, copyChildren, etc.)<br>
 * SOAP Java bean version<br>
 */
public class SNullPayload2 extends SSerializableStatus2 implements ISNullPayload2 {
  /**
   * This is the only own field; the status comes from SSerializableStatus2. It is written as a
   * string element named uri and stays null when absent.
   */
  private String uri;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2#getUri()
   */
  public String getUri()         { return uri; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newUri
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2#setUri(java.lang.String)
   */
  public void setUri(String newUri) {
    this.uri = newUri;
  }

}
