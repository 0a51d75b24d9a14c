/*
 * Serves a byte array as attachment data: the constructor wraps it in one stream and records its
 * length, and getInputStream returns that same stream.
 */
package org.apache.axis.attachments;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InMemoryMMDS extends ManagedMemoryDataSource
{
  private final InputStream is;
  private final long dataSize;

  public InMemoryMMDS(byte[] theData, String theContentType) throws IOException
  {
    super(theContentType);
    this.is = createInputStream(theData);
    this.dataSize = theData.length;
  }

  public InputStream getInputStream() throws IOException
  {
    // Counts calls; a second one throws IllegalStateException, as only the single stream exists.
    checkGettingInputstream();
    return this.is;
  }

  public long getSize()
  {
    return this.dataSize;
  }

  InputStream createInputStream(byte[] theData) throws IOException 
  {
    return new ByteArrayInputStream(theData);
  }
}
