/*
 * Pairs a one-byte id with a payload, keeping only the first 256 bytes of longer data; getData
 * returns the stored array, not a copy.
 */
package com.adobe.versioncue.soap.asset.utils;

public class HeaderContentField
{

  private byte id;
  private byte[] data;

  public HeaderContentField(byte id, byte[] data)
  {
    this.id = id;

    // Max size of header field can be 256 bytes
    if (data.length > 256)
    {
      byte[] temp = new byte[256];
      System.arraycopy(data, 0, temp, 0, 256);
      data = temp;
    }

    this.data = data;
  }

  public byte getId()
  {
    return id;
  }

  public byte[] getData()
  {
    return data;
  }

}
