/*
 * Wraps a non-null string and writes it as a string tag, the 4-byte length of its UTF-8 bytes, and
 * then those bytes.
 */
package com.adobe.versioncue.nativecomm.msg;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A string of the message format, sent as UTF-8.
 */
public final class NCString extends NCType {

	private final String	string;

	public NCString(String string) {
		assert string != null : "string != null";
		this.string = string;
	}

	public String string() {
		return string;
	}

	public void write(DataOutput out) throws IOException {
		// Encodes before writing the tag; the length counts bytes, not chars, so "é" gives a
		// length of 2.
		byte[] bytes = string.getBytes("UTF-8");
		out.writeByte(TAG_STRING);
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	public boolean equals(Object obj) {
		return obj instanceof NCString && ((NCString) obj).string.equals(string);
	}

	public int hashCode() {
		return string.hashCode();
	}

	public String toString() {
		return '"' + string + '"';
	}

}
