/*
 * Holds a user group's name and id. Extending SSerializableStatus3 gives it the status field and
 * the inherited getUsedClasses list containing SStatus3.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.user.isobject.version2.ISGroup2;

/**
 * A group of users, known by its id and name.
 */
public class SGroup3 extends SSerializableStatus3 implements ISGroup2 {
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
