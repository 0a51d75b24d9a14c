/*
 * Writes NCType messages to a DataOutputStream and reads them back with NCType.read. A list
 * holding a name and a nested map of strings, numbers, bytes, booleans and lists must come back
 * equal, and its typed getters must find each value. NCMap getters throw BadMessageException for a
 * wrong type or a missing required entry. Reading rejects an unknown tag or a negative length, and
 * a cut-off stream ends in EOFException.
 */
package com.adobe.versioncue.nativecomm.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.junit.Test;

public class NCTypeTest {

	/**
	 * Serializes one message into a fresh byte array for read to parse.
	 */
	private static byte[] write(NCType message) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	private static NCType read(byte[] bytes) throws IOException, BadMessageException {
		return NCType.read(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void messageSurvivesWriteAndRead() throws Exception {
		NCMap params = new NCMap();
		params.put("file", "/tmp/\u00e4 b.psd");
		params.put("sizes", new NCList(2).add(256).add(1024));
		params.put("xmp", ByteBuffer.wrap(new byte[] { 0, 1, (byte) 0xff }));
		// 1L << 40 is 1099511627776, beyond int range, so the value must come back through
		// longValue intact.
		params.put("offset", 1L << 40);
		params.put("progress", 0.25);
		params.put("readOnly", true);
		NCList request = new NCList().add(new NCString("getMainPacket")).add(params);

		NCType back = read(write(request));

		// Equality of the whole tree is checked first; the typed reads below then check that each
		// getter finds its own value.
		assertEquals(request, back);
		NCList list = (NCList) back;
		assertEquals("getMainPacket", ((NCString) list.get(0)).string());
		NCMap map = list.getMap(1);
		assertEquals("/tmp/\u00e4 b.psd", map.getString("file"));
		assertEquals(1024, map.getList("sizes").getInt(1));
		assertArrayEquals(new byte[] { 0, 1, (byte) 0xff }, map.getByteArray("xmp"));
		assertEquals(1L << 40, ((NCNumber) map.get("offset")).longValue());
		assertEquals(0.25, map.getDouble("progress"), 0);
		assertTrue(map.getBool("readOnly"));
	}

	@Test
	public void listItemsReadAsUtf8Bytes() throws Exception {
		// The NCData holds UTF-8 bytes, and getBytes gives a ByteBuffer that decodes back to the
		// same text.
		NCList paths = (NCList) read(write(new NCList().add(new NCData("dc:title[1]".getBytes("UTF-8")))));
		assertEquals("dc:title[1]", Charset.forName("UTF-8").decode(paths.getBytes(0)).toString());
	}

	@Test
	public void missingAndMistypedEntries() throws Exception {
		NCMap map = new NCMap().put("errWhy", 3);
		// A missing entry gives null from getString, while getList below throws for a missing one.
		assertNull(map.getString("errReason"));
		try {
			map.getString("errWhy");
			fail("number read as string");
		}
		catch (BadMessageException expected) {
			// an entry of another type is a bad message
		}
		try {
			map.getList("link");
			fail("missing list");
		}
		catch (BadMessageException expected) {
			// a required entry is missing
		}
	}

	@Test
	public void malformedInputIsRejected() throws Exception {
		try {
			read(new byte[] { '?', 0 });
			fail("unknown type tag");
		}
		catch (BadMessageException expected) {
			// unknown type
		}
		try {
			// Read as a signed 32-bit big-endian value, the four bytes after 's' are 0xff000000,
			// which is -16777216, so the string length is negative.
			read(new byte[] { 's', (byte) 0xff, 0, 0, 0 });
			fail("negative length");
		}
		catch (BadMessageException expected) {
			// negative string length
		}
		byte[] whole = write(new NCList().add(new NCString("abc")));
		// Only the last byte is dropped, and that must show as EOFException rather than as
		// BadMessageException.
		byte[] cut = new byte[whole.length - 1];
		System.arraycopy(whole, 0, cut, 0, cut.length);
		try {
			read(cut);
			fail("truncated message");
		}
		catch (EOFException expected) {
			// the stream ended inside the message
		}
	}

}
