package com.adobe.fdf.filters;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An ASCII base-85 {@link java.io.OutputStream} filter (ASCII85Encode).
 * <p>
 * Each group of 4 bytes is written as 5 characters '!' to 'u' (the base-85
 * digits of the group's 32-bit value, most significant first); a group of
 * four zero bytes is written as 'z'. A final group of n &lt; 4 bytes is padded
 * with zeros and written as its first n+1 characters. At the end the EOD
 * marker "~>" is added. A CR+LF line break is written every 64 characters.
 *
 * @see com.adobe.fdf.filters.ASCII85InputStream
 */
public class ASCII85OutputStream extends FilterOutputStream {

	private static final int NEWLINE_EVERY = 64 ;

	private byte[] group = new byte[4] ;
	private int groupCount = 0 ;
	private int lineLength = 0 ;

	public ASCII85OutputStream(OutputStream out) {
		super(out) ;
	}

	private void putChar(int c) throws IOException {
		if (lineLength >= NEWLINE_EVERY) {
			out.write('\r') ;
			out.write('\n') ;
			lineLength = 0 ;
		}
		out.write(c) ;
		lineLength++ ;
	}

	/* Writes the first n+1 digits of the group, whose last 4-n bytes are zero. */
	private void putGroup(int n) throws IOException {
		long value = ((group[0] & 0xFFL) << 24) | ((group[1] & 0xFFL) << 16)
			| ((group[2] & 0xFFL) << 8) | (group[3] & 0xFFL) ;
		if (n == 4 && value == 0) {
			putChar('z') ;
			return ;
		}
		char[] digits = new char[5] ;
		for (int i = 4; i >= 0; i--) {
			digits[i] = (char)('!' + (int)(value % 85)) ;
			value /= 85 ;
		}
		for (int i = 0; i <= n; i++) {
			putChar(digits[i]) ;
		}
	}

	public void write(int b) throws IOException {
		group[groupCount++] = (byte)b ;
		if (groupCount == 4) {
			putGroup(4) ;
			groupCount = 0 ;
		}
	}

	public void write(byte[] b, int off, int len) throws IOException {
		for (int i = 0; i < len; i++) {
			write(b[off + i] & 0xFF) ;
		}
	}

	/**
	 * Writes the last partial group and the EOD marker, and closes the stream.
	 */
	public void close() throws IOException {
		if (groupCount > 0) {
			for (int i = groupCount; i < 4; i++) {
				group[i] = 0 ;
			}
			putGroup(groupCount) ;
			groupCount = 0 ;
		}
		putChar('~') ;
		out.write('>') ;
		out.flush() ;
		out.close() ;
	}
}
