/*
 * Tests PaxOutputStream, PaxInputStream and PaxExtendedHeader on the contents of extended headers.
 * An entry name holding a newline survives a write and read, and a record with an empty value
 * drops what the global header gave.
 */
package com.adobe.versioncue.utils.pax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The records of a pax extended header are split by their length field. */
public class PaxExtendedHeaderTest
{
	@Test
	public void entryNameWithNewlineComesBackWhole() throws Exception
	{
		byte[] data = { 1, 2, 3 };
		PaxEntry entry = new PaxEntry();
		// A split at newlines would cut this name in two; records split by their length keep it
		// whole.
		entry.setName("folder/first line\nsecond line.txt");
		entry.setSize(data.length);
		entry.setTime(1200000000000L);

		ByteArrayOutputStream archive = new ByteArrayOutputStream();
		PaxOutputStream out = new PaxOutputStream(archive);
		out.createNextEntry(entry);
		out.write(data);
		out.close();

		PaxInputStream in = new PaxInputStream(new ByteArrayInputStream(archive.toByteArray()));
		PaxEntry read = in.getNextEntry();
		assertEquals("folder/first line\nsecond line.txt", read.getName());
		byte[] content = new byte[data.length];
		assertEquals(data.length, in.read(content));
		assertArrayEquals(data, content);
		assertNull(in.getNextEntry());
		in.close();
	}

	@Test
	public void emptyValueRemovesInheritedSizeAndNextRecordIsRead() throws Exception
	{
		PaxExtendedHeader global = new PaxExtendedHeader();
		global.setSize(new Long(42));

		// The length counts the whole record with its number, space and newline: "8 size=\n" is 8
		// bytes and "14 path=a.txt\n" is 14, so the second record starts right after the first.
		PaxExtendedHeader header = new PaxExtendedHeader("8 size=\n14 path=a.txt\n".getBytes("US-ASCII"), global);

		assertNull(header.getSize());
		assertEquals("a.txt", header.getPath());
	}
}
