package com.adobe.versioncue.serialization.helper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps what is written in memory up to {@link #MEMORY_LIMIT} bytes and moves it to a temporary
 * file beyond that. Subclasses read it back: from {@link #diskCacheFile} once that is set, else
 * from the {@link MemoryStream} in {@link #os}.
 */
public abstract class CachedOutputStream extends OutputStream
{
    public static final int MEMORY_LIMIT = 1024 * 1024;

    /** the stream written to: a MemoryStream, then the file stream */
    protected OutputStream os = new MemoryStream();

    /** the temporary file, or null while the content is in memory */
    protected File diskCacheFile;

    /**
     * @return the content written
     */
    public abstract InputStream getInputStream() throws IOException;

    @Override
    public void write(int b) throws IOException
    {
        write(new byte[] { (byte) b }, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        if (diskCacheFile == null && ((MemoryStream) os).size() + len > MEMORY_LIMIT)
        {
            File file = File.createTempFile("cachedStream", ".tmp");
            OutputStream fileStream = new BufferedOutputStream(new FileOutputStream(file));
            ((MemoryStream) os).writeTo(fileStream);
            os = fileStream;
            diskCacheFile = file;
        }
        os.write(b, off, len);
    }

    @Override
    public void flush() throws IOException
    {
        os.flush();
    }

    @Override
    public void close() throws IOException
    {
        os.close();
    }
}
