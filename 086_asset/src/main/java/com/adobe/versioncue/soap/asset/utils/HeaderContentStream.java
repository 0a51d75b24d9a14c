/*
 * Serves a field header and then a wrapped content stream as one InputStream. The constructor
 * builds the header once. read, read-array and available serve header bytes until headerReaderPos
 * reaches headerLength, then delegate to the content stream. close closes only the content.
 */
package com.adobe.versioncue.soap.asset.utils;

import java.io.IOException;
import java.io.InputStream;

public class HeaderContentStream extends InputStream
{

  private final HeaderContentField field;

  private final InputStream content;

  private byte[] header;

  private int headerLength = 0;

  private int headerReaderPos = 0;

  public HeaderContentStream(HeaderContentField field, InputStream content)
  {
    this.field = field;
    this.content = content;
    buildHeader();
  }

  private void buildHeader()
  {
    byte id = field.getId();
    byte[] data = field.getData();

    // A 4-byte payload gives headerLength 7 and the bytes [7, id, 4, d0..d3]: total length, id,
    // payload length, then the payload.
    headerLength = 3 /*
                     * = 2(header --> header length and id) + 1 (byte[] header) -->
                     * field length
                     */+ data.length;
    header = new byte[headerLength];

    header[0] = (byte) header.length;
    header[1] = id;

    header[2] = (byte) data.length;
    System.arraycopy(data, 0, header, 3, data.length);
  }

  protected long getHeaderLength()
  {
    return headerLength;
  }

  @Override
  public int available() throws IOException
  {
    if (headerReaderPos < headerLength)
    {
      return headerLength - headerReaderPos + content.available();
    }
    else
    {
      return content.available();
    }
  }

  @Override
  public int read() throws IOException
  {
    if (headerReaderPos < headerLength)
    {
      return header[headerReaderPos++] & 0xFF;
    }
    else
    {
      return content.read();
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (headerReaderPos < headerLength)
    {
      // A call stops at the header's end and never mixes header and content bytes: with 7 header
      // bytes and len 5, calls return 5, then 2, then content.
      int amount = Math.min(headerLength - headerReaderPos, len);
      System.arraycopy(header, headerReaderPos, b, off, amount);
      headerReaderPos += amount;
      return amount;
    }
    else
    {
      return content.read(b, off, len);
    }
  }

  @Override
  public void close() throws IOException
  {
    content.close();
  }

}
