package org.apache.axis.attachments;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.axis.MessageContext;

/**
 * Writes the outgoing data to a temp file at construction; the file is deleted when the single
 * returned stream is closed.
 */
public class OutMemoryMMDS extends ManagedMemoryDataSource implements Closeable
{
  /** The filename of the tempFile */
  private File diskCacheFile;

  /** size of data */
  private final long dataSize;

  public OutMemoryMMDS(byte[] theData, String theContentType) throws IOException
  {
    super(theContentType);
    this.dataSize = theData.length;
    createInputStream(theData);
  }

  /**
   * @see ManagedMemoryDataSource#getInputStream()
   */
  public InputStream getInputStream() throws IOException
  {
    checkGettingInputstream();
    // Closing the returned stream calls close() here, which deletes the file.
    return new BufferedInputStream(new FileInputStreamDeleteOnCloseEvent(this.diskCacheFile, this));
  }

  /**
   * @see ManagedMemoryDataSource#getSize()
   */
  public long getSize()
  {
    return this.dataSize;
  }

  /**
   * Method of closeable to delete the file at all.
   */
  public void close()
  {
    if (this.diskCacheFile != null) {
      try {
        this.diskCacheFile.delete();
      } catch (Exception e) {
        // fallback
        this.diskCacheFile.deleteOnExit();
      }
      this.diskCacheFile = null;
    }
  }

  /**
   * To "Disk" we write a temp file. Temp file: at creation, set to delete on exit. On close,
   * delete it.
   */
  void createInputStream(byte[] theData) throws IOException
  {
    MessageContext mc = MessageContext.getCurrentContext();
    // The attachments.directory property of the current message picks the directory; otherwise the
    // system temp directory is used.
    String attachmentDir = mc == null ? null : mc.getStrProp("attachments.directory");
    File attachmentDirFile = attachmentDir == null ? null : new File(attachmentDir);
    this.diskCacheFile = File.createTempFile("VCW", ".oomds", attachmentDirFile);
    // deleteOnExit covers a file whose stream is never closed.
    this.diskCacheFile.deleteOnExit();

    FileOutputStream os = new FileOutputStream(this.diskCacheFile);
    try {
      FileChannel channel = os.getChannel();
      channel.write(ByteBuffer.wrap(theData));
    } finally {
      // we will get the stream later.
      os.close();
    }
  }
}
