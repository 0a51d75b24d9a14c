/*
 * Data holder for a diff upload: the SUploadParams3 upload fields plus a version checksum array
 * and a size, each stored and returned by plain accessors.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISUploadDiffParams3;

public class SUploadDiffParams3 extends SUploadParams3 implements ISUploadDiffParams3 {

  private Integer[] versionchecksum;
  private long size;

  public Integer[] getVersionchecksum() {
    return versionchecksum;
  }

  public void setVersionchecksum(Integer[] newVersionchecksum) {
    versionchecksum = newVersionchecksum;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long newSize) {
    size = newSize;
  }

}
