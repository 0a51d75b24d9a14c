package com.adobe.versioncue.model.internal.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.core.locks.GenericLockManager;
import com.adobe.versioncue.core.locks.LockLevel;
import com.adobe.versioncue.model.content.ContentIdentifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * The content lock that the content store hands out with retrieved content: content that is
 * released while one of its streams is still open stays until that stream is closed.
 */
public class LockedContentWrapperTest
{
	@Test
	public void temporaryContentIsDeletedOnlyAfterItsStreamIsClosed() throws Exception
	{
		File file = File.createTempFile("content", ".tmp");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("US-ASCII"));
		out.close();

		// joined as ContentStore.retrieveContent joins them for the reconstructed content of a
		// differential version
		GenericLockManager<ContentIdentifier, Thread> lockManager = new GenericLockManager<ContentIdentifier, Thread>();
		ContentIdentifier identifier = new ContentIdentifier("diff", "/project/file.txt");
		ContentLock<ContentIdentifier, Thread> lock = new ContentLock<ContentIdentifier, Thread>(
				lockManager, identifier, Thread.currentThread(), LockLevel.SHARED);
		LockedContentWrapper content = new LockedContentWrapper(new FileContent(file, true), lock);

		InputStream in = content.getInputStream();
		content.release();
		assertTrue("released while its stream is open", file.exists());
		assertEquals('a', in.read());

		in.close();
		assertFalse("kept after its last stream was closed", file.exists());

		// a second close must not give the lock back twice
		in.close();
	}
}
