/*
 * The same group bean as SGroup3, but built on SSerializableStatus2. Both implement ISGroup2, so
 * code that uses that interface accepts either one.
 */
package com.adobe.versioncue.soap.user.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.user.isobject.version2.ISGroup2;

/**
 * A group of users, known by its id and name.
 */
public class SGroup2 extends SSerializableStatus2 implements ISGroup2 {
  private String name;
  private String id;

  public String getName() {
    return name;
  }

  public void setName(String newName) {
    name = newName;
  }

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    id = newId;
  }
}
