package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;

/**
 * Abstract base class<br>
 * Serializable variant of the SStatus class to hold objects (Java bean version)<br>
 */
public abstract class SSerializableStatus2 extends SoapObject2 implements ISSerializableStatus2 {
  /**
   * Written as the status element, before the fields of the subclasses.
   */
  private ISStatus2 status;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2#getStatus()
   */
  public ISStatus2 getStatus()         { return status; }

  /**
   * (non-Javadoc)
   * @param newStatus
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2#setStatus(com.adobe.versioncue.soap.base.isobject.version2.ISStatus2)
   */
  public void setStatus(ISStatus2 newStatus) {
    this.status = newStatus;
  }

  /**
   * The classes that the fields of this object use. Subclasses put their own first and append
   * these with {@link #concatClasses(Class[], Class[])}.
   */
  public Class[] getUsedClasses() {
    return new Class[] { SStatus2.class };
  }

  /**
   * Returns a new array with the elements of first followed by those of second.
   */
  protected Class[] concatClasses(Class[] first, Class[] second) {
    Class[] result = new Class[first.length + second.length];
    System.arraycopy(first, 0, result, 0, first.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }

}
