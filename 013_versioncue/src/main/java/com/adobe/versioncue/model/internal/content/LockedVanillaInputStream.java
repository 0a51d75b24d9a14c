package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.model.content.ContentIdentifier;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A wrapper of a plain InputStream that holds a content lock on the underlying content: the lock
 * is taken when the stream is created and given back when it is closed.
 */
public class LockedVanillaInputStream extends FilterInputStream
{
    private final ContentLock<ContentIdentifier, Thread> contentLock;
    private boolean closed = false;

    public LockedVanillaInputStream(InputStream delegate, ContentLock<ContentIdentifier, Thread> contentLock)
    {
        super(delegate);
        this.contentLock = contentLock;
        contentLock.lock();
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
            super.close();
        }
        finally
        {
            contentLock.unlock();
        }
    }
}
