/*
 * Stand-in for com.apple.dnssd.TXTRecord of Apple's DNS-SD Java classes, which no registry serves.
 * Only the members that the project's reflective bridge looks up. The record is kept in the wire
 * form of a DNS TXT record: for each entry one length byte, then "key=value".
 */
package com.apple.dnssd;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class TXTRecord {

	private byte[] raw;

	public TXTRecord() {
		this(new byte[0]);
	}

	public TXTRecord(byte[] record) {
		this.raw = record.clone();
	}

	/** Keys compare without regard to case, as DNS-SD keys do. */
	public boolean contains(String key) {
		return find(key) >= 0;
	}

	/** The number of entries. */
	public int size() {
		int n = 0;
		for (int i = 0; i < raw.length; i += 1 + (raw[i] & 0xff))
			n++;
		return n;
	}

	/** Replaces the entry of the key, or adds one; a null value gives the entry "key" alone. */
	public void set(String key, byte[] value) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final int old = find(key);
		for (int i = 0; i < raw.length; i += 1 + (raw[i] & 0xff))
			if (i != old)
				out.write(raw, i, 1 + (raw[i] & 0xff));
		final byte[] k = utf8(key);
		final int len = k.length + (value == null ? 0 : 1 + value.length);
		if (len > 255)
			throw new IllegalArgumentException("TXT entry longer than 255 bytes: " + key);
		out.write(len);
		out.write(k, 0, k.length);
		if (value != null) {
			out.write('=');
			out.write(value, 0, value.length);
		}
		raw = out.toByteArray();
	}

	/** The record in wire form, as handed to the responder. */
	byte[] getRawBytes() {
		return raw.clone();
	}

	/** The offset of the key's entry, or -1. */
	private int find(String key) {
		for (int i = 0; i < raw.length; i += 1 + (raw[i] & 0xff)) {
			final int len = raw[i] & 0xff;
			int end = i + 1;
			while (end < i + 1 + len && raw[end] != '=')
				end++;
			if (string(raw, i + 1, end - i - 1).equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static String string(byte[] b, int off, int len) {
		try {
			return new String(b, off, len, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
