/*
 * Checks that a FileContent for a file that does not exist, read on an already interrupted thread,
 * fails with ContentStoreException and still leaves the interrupt set.
 */
package com.adobe.versioncue.model.internal.content;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.model.content.ContentStoreException;

import java.io.File;

import org.junit.Test;

/**
 * Content kept in a file of the content store.
 */
public class FileContentTest
{
	@Test
	public void interruptedThreadStopsWaitingForAMissingFile() throws Exception
	{
		File missing = new File(System.getProperty("java.io.tmpdir"), "missing-content-" + System.nanoTime());
		Thread.currentThread().interrupt();
		try
		{
			new FileContent(missing).getInputStream();
			fail("a missing file gives no stream");
		}
		catch (ContentStoreException expected)
		{
			// the file is still missing
		}
		finally
		{
			// Thread.interrupted also clears the flag, so the thread leaves this test
			// uninterrupted.
			assertTrue("the interrupt is kept", Thread.interrupted());
		}
	}
}
