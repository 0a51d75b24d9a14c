/*
 * Passes an outgoing stream of known size straight through as attachment data, without caching it;
 * getInputStream returns it once, and close, also reached through delete, closes it.
 */
package org.apache.axis.attachments;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class KnownOutgoingStreamMMDS extends ManagedMemoryDataSource implements Closeable
{
  /**
   * The inputStream.
   */
  private final InputStream is;
  
  /**
   * The size
   */
  private final long size;

  public KnownOutgoingStreamMMDS(InputStream is, long size, String contentType)
    throws IOException
  {
    super(contentType);
    this.is = is;
    // Kept as given; createForOutgoing passes -1 here when asking the stream for its size failed.
    this.size = size;
  }

  /**
   * @see ManagedMemoryDataSource#getSize()
   */
  public long getSize()
  {
    return this.size;
  }

  /**
   * @see ManagedMemoryDataSource#getInputStream()
   */
  public synchronized InputStream getInputStream()
  {
    checkGettingInputstream();
    return this.is;
  }

  /**
   * Closes the InputStream if present.
   */
  public void close() throws IOException
  {
    // closing if possible.
    if (this.is != null)
      this.is.close();
  }
}
