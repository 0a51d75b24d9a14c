package com.adobe.review.comment.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes each byte as two hex digits, the form that {@link HexInputStream} reads back:
 * no separators, so one byte of 0x4f is written as "4f".
 */
public class HexOutputStream extends FilterOutputStream {

	private static final byte[] hexDigits = "0123456789abcdef".getBytes();

	public HexOutputStream(OutputStream out) {
		super(out);
	}

	public void write(int b) throws IOException {
		out.write(hexDigits[(b >> 4) & 0x0F]);
		out.write(hexDigits[b & 0x0F]);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = 0; i < len; i++) {
			write(b[off + i]);
		}
	}
}
