/*
 * Bean with an image's width, height, format and binary data, on the version 3 base object. Each
 * setter stores its value unchecked, so width and height may be zero or negative, and the Binary
 * reference is shared with the caller. Until set, width and height are 0 and the rest null.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISImage2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * An image with its size, format and data.
 */
public class SImage3 extends SoapObject3 implements ISImage2 {
  private int width;
  private int height;
  private String format;
  private Binary data;

  public int getWidth() {
    return width;
  }

  public void setWidth(int newWidth) {
    width = newWidth;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int newHeight) {
    height = newHeight;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String newFormat) {
    format = newFormat;
  }

  public Binary getData() {
    return data;
  }

  public void setData(Binary newData) {
    data = newData;
  }
}
