/*
 * Bean holding one settings section's value, name and id next to the version 3 inherited status.
 * The setters store their strings without checks, and each field stays null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSettingsSection2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

/**
 * One section of the settings.
 */
public class SSettingsSection3 extends SSerializableStatus3 implements ISSettingsSection2 {
  private String value;
  private String name;
  private String id;

  public String getValue() {
    return value;
  }

  public void setValue(String newValue) {
    value = newValue;
  }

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
