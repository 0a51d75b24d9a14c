/*
 * Writes values with LinkReferenceExternalizer, StreamExternalizer and ByteBufferExternalizer into
 * one ObjectOutputStream and reads them back in the same order, so each reader must consume
 * exactly what its writer produced. A CachedOutputStream is also filled past MEMORY_LIMIT to check
 * that it has switched from memory to a disk file and still holds every byte.
 */
package com.adobe.versioncue.serialization.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The helpers that DTOs write their fields with, read back from the object stream.
 */
public class ExternalizerTest {

	@Test
	public void equalValuesAreWrittenOnceAndReadBackAsLinks() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		// The fourth and fifth values equal the first two but are distinct objects, and the reader
		// must hand back the very objects it read first, so equal values are shared rather than
		// read again.
		LinkReferenceExternalizer.writeLink(oos, new ByteArrayDTO(new byte[] { 1, 2 }));
		LinkReferenceExternalizer.writeLink(oos, "ns");
		LinkReferenceExternalizer.writeLink(oos, null);
		LinkReferenceExternalizer.writeLink(oos, new ByteArrayDTO(new byte[] { 1, 2 }));
		LinkReferenceExternalizer.writeLink(oos, new String("ns"));
		oos.flush();
		// Writing to a second stream adds nothing to the first, which must still end after its
		// five values.
		ObjectOutputStream second = new ObjectOutputStream(new ByteArrayOutputStream());
		LinkReferenceExternalizer.writeLink(second, "ns");

		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
		ByteArrayDTO first = (ByteArrayDTO) LinkReferenceExternalizer.readLink(ois);
		assertArrayEquals(new byte[] { 1, 2 }, first.getValue());
		Object ns = LinkReferenceExternalizer.readLink(ois);
		assertEquals("ns", ns);
		assertNull(LinkReferenceExternalizer.readLink(ois));
		assertSame(first, LinkReferenceExternalizer.readLink(ois));
		assertSame(ns, LinkReferenceExternalizer.readLink(ois));
		assertEquals(-1, ois.read());
	}

	@Test
	public void streamsOfAnyLengthAreCopiedInChunks() throws Exception {
		// Values cycle through 0 to 250, so the copy must match byte for byte across every chunk
		// boundary.
		byte[] content = new byte[150000];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i % 251);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		StreamExternalizer.writeInfiniteStream(oos, new ByteArrayInputStream(content));
		// A null stream is written, and reading it must copy nothing.
		StreamExternalizer.writeInfiniteStream(oos, null);
		ByteBufferExternalizer.writeByteBuffer(oos, ByteBuffer.wrap(new byte[] { 9, 8, 7 }));
		ByteBufferExternalizer.writeByteBuffer(oos, null);
		// The trailing int checks that each reader before it stopped exactly at the end of its own
		// value.
		oos.writeInt(5);
		oos.flush();

		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		StreamExternalizer.readInfiniteStream(ois, copy);
		assertArrayEquals(content, copy.toByteArray());
		copy = new ByteArrayOutputStream();
		StreamExternalizer.readInfiniteStream(ois, copy);
		assertEquals(0, copy.size());
		ByteBuffer buffer = ByteBufferExternalizer.readByteBuffer(ois);
		// The buffer comes back at position 0 with exactly the three bytes as its backing array.
		assertEquals(0, buffer.position());
		assertArrayEquals(new byte[] { 9, 8, 7 }, buffer.array());
		assertNull(ByteBufferExternalizer.readByteBuffer(ois));
		assertEquals(5, ois.readInt());
	}

	@Test
	public void cachedStreamMovesToDiskBeyondTheLimitAndKeepsEveryByte() throws Exception {
		// Ten bytes over the limit force the switch to disk during the second write.
		byte[] content = new byte[CachedOutputStream.MEMORY_LIMIT + 10];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i % 253);
		}
		// getInputStream is overridden here to close os and read the disk file if there is one, or
		// else the memory stream, reaching the fields os and diskCacheFile directly.
		CachedOutputStream cos = new CachedOutputStream() {
			public InputStream getInputStream() throws IOException {
				os.close();
				return diskCacheFile != null ? new FileInputStream(diskCacheFile) : ((MemoryStream) os).getInputStream();
			}
		};
		cos.write(content, 0, 100);
		// The first 100 bytes stay under the limit, so no disk file exists yet.
		assertNull(cos.diskCacheFile);
		cos.write(content, 100, content.length - 100);
		assertNotNull(cos.diskCacheFile);
		InputStream in = cos.getInputStream();
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			read.write(buffer, 0, n);
		}
		in.close();
		// The test deletes the cache file itself once it has read it.
		cos.diskCacheFile.delete();
		assertArrayEquals(content, read.toByteArray());
	}
}
