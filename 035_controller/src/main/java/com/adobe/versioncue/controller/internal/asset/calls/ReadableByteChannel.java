/*
 * Adapts an IContent to a readable, seekable byte channel that opens the content's file read-only
 * on first use. Positioning, reading and isOpen all open it lazily. Close shuts the channel and
 * always releases the content, even when closing the channel throws.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.api.IReadableByteChannel;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ReadableByteChannel implements IReadableByteChannel
{
   private final IContent content;
   /**
    * Stays null until the first access opens the file, and is set back to null by close.
    */
   private FileChannel channel;

   public ReadableByteChannel(final IContent content)
   {
      this.content = content;
   }

   public void position(final long position) throws IOException
   {
      assureFileIsOpen();
      channel.position(position);
   }

   public int read(final ByteBuffer dst) throws IOException
   {
      assureFileIsOpen();
      return channel.read(dst);
   }

   public void close() throws IOException
   {
      try
      {
         if (channel != null)
         {
            channel.close();
         }
      }
      finally
      {
         channel = null;
         content.release();
      }
   }

   public boolean isOpen()
   {
      try
      {
         // This call tries to open the file itself, so isOpen reports false only when opening
         // fails; the IOException is swallowed.
         assureFileIsOpen();
      }
      catch (IOException e)
      {
         // ignore
      }
      return(channel != null);
   }

   private void assureFileIsOpen() throws IOException
   {
      if (channel == null)
      {
         try
         {
            File file = content.getFile();
            RandomAccessFile fis = new RandomAccessFile(file, "r");
            channel = fis.getChannel();
         }
         catch (ContentStoreException e)
         {
            // Content store failures surface as IOException carrying only the localized message,
            // so callers handle a single checked exception type.
            throw new IOException(e.getLocalizedMessage());
         }
      }
   }
}
