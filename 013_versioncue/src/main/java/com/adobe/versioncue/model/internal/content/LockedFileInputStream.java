/*
 * Adds the file-specific IFileInputStream calls to LockedInputStream; getChannel and size go
 * straight to the delegate passed to the constructor.
 */
package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.model.content.ContentIdentifier;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * An IFileInputStream wrapper that holds a content lock on the underlying file.
 */
public class LockedFileInputStream extends LockedInputStream implements IFileInputStream
{

	/**
	 * Taking only an IFileInputStream here is what lets the casts of getDelegate() in getChannel
	 * and size hold.
	 */
	public LockedFileInputStream(IFileInputStream delegate, ContentLock<ContentIdentifier, Thread> contentLock) {
		super(delegate, contentLock);
	}
	
	public FileChannel getChannel() {
		return ((IFileInputStream)getDelegate()).getChannel();
	}

	public long size() throws IOException {
		return ((IFileInputStream)getDelegate()).size();
	}
}
