package com.adobe.versioncue.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * simple output stream that doesn't allow closing: close() only flushes
 */
public final class NonClosingOutputStream extends FilterOutputStream
{
  /**
   * Creates a new stream object.
   * 
   * @param out the original output stream.
   */
  public NonClosingOutputStream(OutputStream out)
  {
    super(out);
  }

  /**
   * Writes the bytes to the original stream in one call.
   */
  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    out.write(b, off, len);
  }

  /**
   * never closes the stream, only flushes it.
   */
  @Override
  public void close() throws IOException
  {
    flush();
  }
}
