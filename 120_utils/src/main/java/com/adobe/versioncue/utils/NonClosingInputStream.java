package com.adobe.versioncue.utils;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * simple input stream that doesn't allow closing
 */
public final class NonClosingInputStream extends FilterInputStream
{
  /**
   * Creates a new stream object.
   * 
   * @param in the original input stream.
   */
  public NonClosingInputStream(InputStream in)
  {
    // Lets code that closes its input, like copyFile with closeStreams true, read from a stream
    // that stays open; the owner must still close the wrapped stream.
    super(in);
  }

  /**
   * never closes the stream.
   */
  @Override
  public void close()
  {
  }
}
