/*
 * Bean adding a single id to the status kept by its superclass. The setter stores the id
 * unchecked, and it stays null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISResource3;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

/**
 * A resource that is known by its id.
 */
public class SResource3 extends SSerializableStatus3 implements ISResource3 {
  private String id;

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    id = newId;
  }
}
