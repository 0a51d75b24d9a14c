/*
 * Packs a temporary folder of four files with Pax.main and unpacks the archive with UnPax.main
 * into another folder. It then compares each file's bytes and modification time with what was
 * written.
 */
package com.adobe.versioncue.utils.pax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Pax and UnPax command-line tools: a folder packed by one comes back whole from the other. */
public class PaxUnPaxTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Fills the file with bytes from a Random seeded by the caller, so each file gets its own
	 * repeatable content, and creates missing parent folders first.
	 */
	private static byte[] write(File file, int length, long seed) throws IOException
	{
		byte[] data = new byte[length];
		new Random(seed).nextBytes(data);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return data;
	}

	private static byte[] read(File file) throws IOException
	{
		RandomAccessFile in = new RandomAccessFile(file, "r");
		byte[] data = new byte[(int) in.length()];
		in.readFully(data);
		in.close();
		return data;
	}

	@Test
	public void folderPackedByPaxIsUnpackedByUnPax() throws Exception
	{
		File src = tmp.newFolder("src");
		// a name beyond the 100 characters of the ustar name field needs the extended header
		StringBuffer longName = new StringBuffer("sub/");
		// Thirty "long" make 120 characters, so with "sub/" and ".bin" the name is 128.
		for (int i = 0; i < 30; i++)
			longName.append("long");
		longName.append(".bin");
		String[] names = { "a.txt", "sub/b.bin", "sub/deeper/empty.dat", longName.toString() };
		// The sizes cover a short file, one spanning many 512-byte blocks, an empty file and one a
		// byte past a full block.
		int[] lengths = { 5, 70000, 0, 513 };
		byte[][] contents = new byte[names.length][];
		for (int i = 0; i < names.length; i++)
		{
			File file = new File(src, names[i]);
			contents[i] = write(file, lengths[i], i);
			// Each file gets its own time, one second apart, so times swapped between files would
			// be caught.
			file.setLastModified(1200000000000L + i * 1000L);
		}

		File archive = new File(tmp.getRoot(), "out.pax");
		Pax.main(new String[] { archive.getPath(), src.getPath() });
		assertTrue("Pax wrote no archive", archive.length() > 0);

		File target = new File(tmp.getRoot(), "target");
		UnPax.main(new String[] { archive.getPath(), target.getPath() });

		for (int i = 0; i < names.length; i++)
		{
			File file = new File(target, names[i]);
			// The empty file must come back as a file too, not be skipped.
			assertTrue(names[i] + " was not unpacked", file.isFile());
			assertArrayEquals(names[i], contents[i], read(file));
			assertEquals(names[i], 1200000000000L + i * 1000L, file.lastModified());
		}
	}
}
