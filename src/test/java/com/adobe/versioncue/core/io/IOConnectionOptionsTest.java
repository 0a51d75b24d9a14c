/*
 * Reads back a slash-terminated string of key=value pairs in which one value is empty, expecting
 * an empty string for that key and the other values unchanged.
 */
package com.adobe.versioncue.core.io;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

/** Reading back the key=value streams that connection options write. */
public class IOConnectionOptionsTest
{
	@Test
	public void emptyValueReadsBackAsEmptyString()
	{
		Map<String, String> map = IOConnectionOptions.convertToMap("type=ftp/user=/port=21/");
		assertEquals("ftp", map.get("type"));
		assertEquals("", map.get("user"));
		assertEquals("21", map.get("port"));
	}
}
