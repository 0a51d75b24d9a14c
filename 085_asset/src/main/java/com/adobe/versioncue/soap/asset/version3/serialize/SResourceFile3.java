/*
 * Bean adding type, name, mimetype and binary data to the id from SResource3. Each setter stores
 * its argument as given, with no check that the MIME type matches the data. The Binary reference
 * is shared with the caller, not copied.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISResourceFile3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * A resource that is a file: type, name, MIME type and data.
 */
public class SResourceFile3 extends SResource3 implements ISResourceFile3 {
  private String type;
  private String name;
  private String mimetype;
  private Binary data;

  public String getType() {
    return type;
  }

  public void setType(String newType) {
    type = newType;
  }

  public String getName() {
    return name;
  }

  public void setName(String newName) {
    name = newName;
  }

  public String getMimetype() {
    return mimetype;
  }

  public void setMimetype(String newMimetype) {
    mimetype = newMimetype;
  }

  public Binary getData() {
    return data;
  }

  public void setData(Binary newData) {
    data = newData;
  }
}
