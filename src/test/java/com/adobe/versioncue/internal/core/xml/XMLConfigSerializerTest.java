/*
 * Writes a map whose one key holds a newline and a tab through the XML config serializer, reads
 * the bytes back with the XML config reader, and expects an equal map.
 */
package com.adobe.versioncue.internal.core.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Config documents written by the serializer and read back by the reader. */
public class XMLConfigSerializerTest
{
	@Test
	public void keyWithNewlineAndTabComesBackUnchanged() throws Exception
	{
		Map<String, Object> map = new HashMap<String, Object>();
		// The key mixes a newline and a tab, so the assertion fails if the writer or the reader
		// alters whitespace inside a key.
		map.put("a\nb\tc", "value");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLConfigSerializer.writeXMLConfig(out, "UTF-8", map);
		Object read = XMLConfigReader.readXMLConfig(new ByteArrayInputStream(out.toByteArray()));
		// Map.equals compares keys and values, so the read object must be a map with the same
		// entry.
		assertEquals(map, read);
	}
}
