/*
 * Checks UstarHeader both ways: a header it writes is one 512-byte block that reads back, and a
 * block built by hand at the ustar field offsets with a UTF-8 name is accepted. Changed, foreign
 * or oversized input raises PaxFormatException.
 */
package com.adobe.versioncue.utils.pax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The ustar header that every entry of a Pax archive starts with. */
public class UstarHeaderTest
{
	/**
	 * Sets only name, size and typeflag, then writes the header block to a byte array.
	 */
	private static byte[] written(String name, long size, char typeflag) throws Exception
	{
		UstarHeader header = new UstarHeader();
		header.setName(name);
		header.setSize(size);
		header.setTypeflag(typeflag);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		header.write(out);
		return out.toByteArray();
	}

	@Test
	public void writtenHeaderReadsBackWithValidChecksum() throws Exception
	{
		byte[] block = written("folder/file.txt", 70000, '0');
		assertEquals(512, block.length);

		UstarHeader read = new UstarHeader(block);
		assertEquals("folder/file.txt", read.getName());
		assertEquals(70000, read.getSize());
		assertEquals('0', read.getTypeflag());
	}

	@Test
	public void headerWithNonAsciiNameFromOtherArchiversIsRead() throws Exception
	{
		// an empty file whose name holds an accented letter in UTF-8; the checksum is the unsigned byte sum
		byte[] block = new byte[512];
		byte[] name = "caf\u00e9.txt".getBytes("UTF-8");
		System.arraycopy(name, 0, block, 0, name.length);
		System.arraycopy("00000000000\0".getBytes("US-ASCII"), 0, block, 124, 12);
		System.arraycopy("10741506000\0".getBytes("US-ASCII"), 0, block, 136, 12);
		// While the sum is taken, the checksum field counts as eight spaces, as ustar defines.
		System.arraycopy("        ".getBytes("US-ASCII"), 0, block, 148, 8);
		block[156] = '0';
		System.arraycopy("ustar\0".getBytes("US-ASCII"), 0, block, 257, 6);
		int sum = 0;
		for (int i = 0; i < 512; i++)
			sum += block[i] & 0xFF;
		// The checksum goes in as six octal digits, a NUL and a space: eight bytes in all.
		System.arraycopy(String.format("%06o\0 ", sum).getBytes("US-ASCII"), 0, block, 148, 8);

		UstarHeader read = new UstarHeader(block);
		assertEquals(0, read.getSize());
		assertEquals(1200000000000L, read.getMtime());
	}

	@Test
	public void corruptedOrForeignBlocksAreRefused() throws Exception
	{
		byte[] block = written("a.txt", 1, '0');
		// Byte 2 of "a.txt" is the 't'; changing it alters the byte sum while the stored checksum
		// stays the same, so the read must fail.
		block[2] = 'x';
		try
		{
			new UstarHeader(block);
			fail("a changed name must fail the checksum");
		}
		catch (PaxFormatException expected)
		{
		}

		try
		{
			new UstarHeader(new byte[512]);
			fail("a block without the ustar magic is not a header");
		}
		catch (PaxFormatException expected)
		{
		}
	}

	@Test(expected = PaxFormatException.class)
	public void sizeBeyondTheUstarFieldIsRefused() throws Exception
	{
		// One past MAX_SIZE must already be refused by setSize, before anything is written.
		new UstarHeader().setSize(UstarHeader.MAX_SIZE + 1);
	}
}
