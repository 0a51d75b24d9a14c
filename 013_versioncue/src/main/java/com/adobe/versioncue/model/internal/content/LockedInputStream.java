package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.io.streams.IInputStream;
import com.adobe.versioncue.model.content.ContentIdentifier;

import java.io.IOException;
import java.io.InputStream;

/**
 * An IInputStream wrapper that holds a content lock on the underlying content: the lock is taken
 * when the stream is created and given back when it is closed, so the content is not released
 * while the stream is open.
 */
public class LockedInputStream extends InputStream implements IInputStream
{
    private final IInputStream delegate;
    private final ContentLock<ContentIdentifier, Thread> contentLock;
    private boolean closed = false;

    public LockedInputStream(IInputStream delegate, ContentLock<ContentIdentifier, Thread> contentLock)
    {
        this.delegate = delegate;
        this.contentLock = contentLock;
        contentLock.lock();
    }

    protected IInputStream getDelegate()
    {
        return delegate;
    }

    public int read() throws IOException
    {
        return delegate.read();
    }

    public int read(byte[] b) throws IOException
    {
        return delegate.read(b);
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        return delegate.read(b, off, len);
    }

    public long skip(long n) throws IOException
    {
        return delegate.skip(n);
    }

    public int available() throws IOException
    {
        return delegate.available();
    }

    public void mark(int readlimit)
    {
        delegate.mark(readlimit);
    }

    public void reset() throws IOException
    {
        delegate.reset();
    }

    public boolean markSupported()
    {
        return delegate.markSupported();
    }

    /**
     * The lock is given back once, even if close is called again or the delegate fails to close.
     */
    public void close() throws IOException
    {
        if (closed) return;
        closed = true;
        try
        {
            delegate.close();
        }
        finally
        {
            contentLock.unlock();
        }
    }
}
