/*
 * Wraps an IContent so that it is read under a ContentLock. The constructor takes the lock, and
 * every input stream from getInputStream is wrapped together with that same lock. release()
 * unlocks it, and the delegate is released only when the lock manager reports that the unlock
 * succeeded.
 */
package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.core.io.streams.IInputStream;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;

import java.io.File;
import java.io.InputStream;

public class LockedContentWrapper implements IContent {

    private final IContent delegate;
    private final ContentLock<ContentIdentifier, Thread> contentLock;

    public LockedContentWrapper(IContent content, ContentLock<ContentIdentifier, Thread> lock)
    {
        delegate = content;
        contentLock = lock;
        // The lock is taken before anything else, so a failed lock surfaces as the
        // RuntimeException from ContentLock.lock() and no unlock action is installed.
        contentLock.lock();

        contentLock.setUnlockRunnable(new Runnable(){
            public void run() {
                delegate.release();
            }
        });
    }

    public File getFile() throws ContentStoreException {
        return delegate.getFile();
    }

    public InputStream getInputStream() throws ContentStoreException
    {
        return decorateInputStream(delegate.getInputStream(), contentLock);
    }

    public void release()
    {
        contentLock.unlock();
    }

    private InputStream decorateInputStream(InputStream inputStream, ContentLock<ContentIdentifier, Thread> lock)
    {
        // IFileInputStream is tested first so that file streams keep getChannel and size through
        // LockedFileInputStream.
        if (inputStream instanceof IFileInputStream)
             return new LockedFileInputStream((IFileInputStream)inputStream, lock);
        else if (inputStream instanceof IInputStream)
                return new LockedInputStream((IInputStream)inputStream, lock);
        else
                return new LockedVanillaInputStream(inputStream, lock);
    }
}
