/*
 * Carries a file's MIME type and length as bean properties on top of the versioned asset it
 * extends; setters store values without checks.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicFile2;

public class SCategoryBasicFile2 extends SCategoryBasicVersionedAsset2 implements ISCategoryBasicFile2 {
  private String mimetype;
  /**
   * Stays 0 until set, as mimetype stays null.
   */
  private long length;

  public String getMimetype() {
    return mimetype;
  }

  public void setMimetype(String newMimetype) {
    mimetype = newMimetype;
  }

  public long getLength() {
    return length;
  }

  public void setLength(long newLength) {
    length = newLength;
  }
}
