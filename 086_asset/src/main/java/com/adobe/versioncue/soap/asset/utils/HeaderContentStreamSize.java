/*
 * Adds a known total size to HeaderContentStream: size() is the given content length plus the
 * header length, so 100 content bytes and a 4-byte payload give 107.
 */
package com.adobe.versioncue.soap.asset.utils;

import com.adobe.versioncue.core.io.streams.IInputStreamSize;

import java.io.IOException;
import java.io.InputStream;

public class HeaderContentStreamSize extends HeaderContentStream implements IInputStreamSize
{

  private final long contentSize;

  public HeaderContentStreamSize(HeaderContentField field, InputStream content, long contentSize)
  {
    super(field, content);
    assert (contentSize >= 0) : "content size >= 0";
    this.contentSize = contentSize;

  }

  public long size() throws IOException
  {
    return contentSize + this.getHeaderLength();
  }

}
