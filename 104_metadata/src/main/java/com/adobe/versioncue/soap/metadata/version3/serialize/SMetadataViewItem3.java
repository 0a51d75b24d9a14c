/*
 * Holds one entry of a metadata view: a localized key, a path string, an int position and a string
 * value. It extends SoapObject3 directly, so unlike SMetadataView3 it carries no call status.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataViewItem3;

/**
 * One item of a metadata view: its localized key, XMP path, position and value.
 */
public class SMetadataViewItem3 extends SoapObject3 implements ISMetadataViewItem3 {
  private ISLocalizedObject3 key;
  private String path;
  /**
   * Stays 0 until setPosition is called.
   */
  private int position;
  private String value;

  public ISLocalizedObject3 getKey() {
    return key;
  }

  public void setKey(ISLocalizedObject3 newKey) {
    key = newKey;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String newPath) {
    path = newPath;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int newPosition) {
    position = newPosition;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String newValue) {
    value = newValue;
  }
}
