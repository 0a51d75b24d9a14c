/*
 * Adds a MIME type string and a long length to the versioned asset attributes inherited from
 * SCategoryBasicVersionedAsset3; SCategoryBasicFile3Serialization reads and writes both.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicFile2;

public class SCategoryBasicFile3 extends SCategoryBasicVersionedAsset3 implements ISCategoryBasicFile2 {
  private String mimetype;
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
