/*
 * Bean holding a property's value, name and id next to the status kept by its version 3
 * superclass. The setters store whatever they are given without checks, and the value may be any
 * object. All three fields stay null until set.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;

/**
 * A named property of an asset; the value is any serializable object.
 */
public class SAssetProperty3 extends SSerializableStatus3 implements ISAssetProperty2 {
  private Object value;
  private String name;
  private String id;

  public Object getValue() {
    return value;
  }

  public void setValue(Object newValue) {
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
