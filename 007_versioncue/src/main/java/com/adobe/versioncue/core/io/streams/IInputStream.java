package com.adobe.versioncue.core.io.streams;

import java.io.IOException;

/**
 * The methods of {@link java.io.InputStream} as an interface, so that stream wrappers can be
 * written against streams that are handed in by type.
 */
public interface IInputStream
{
    public int read() throws IOException;

    public int read(byte[] b) throws IOException;

    public int read(byte[] b, int off, int len) throws IOException;

    public long skip(long n) throws IOException;

    public int available() throws IOException;

    public void close() throws IOException;

    public void mark(int readlimit);

    public void reset() throws IOException;

    public boolean markSupported();
}
