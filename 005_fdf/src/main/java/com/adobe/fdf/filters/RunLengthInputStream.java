package com.adobe.fdf.filters;

import java.io.InputStream;

/**
 * RunLengthInputStream decodes data encoded by the RunLengthDecode filter of the pdf file format
 * (see {@link RunLengthOutputStream} for the format): a length byte below 128 is followed by
 * length+1 literal bytes, a length byte above 128 by one byte to repeat 257-length times, and
 * the length byte 128 ends the data.
 */
public class RunLengthInputStream extends DecodeInputStream {

	/** The length byte that marks the end of data. */
	private final static int ED = 128;

	public RunLengthInputStream(InputStream input) {
		super(input, 128, null);
	}

	public void fill() {
		// Each chunk gives at most 128 bytes, which the headroom keeps free.
		while (outCount <= outBuf.length - 129 && !pendingEOF && pendingException == null) {
			int length = read1();
			if (length < 0 || length == ED) {
				// Data without the end marker ends with the input.
				pendingEOF = true;
				break;
			}
			if (length < ED) {
				for (int i = 0; i <= length; i++) {
					int c = read1();
					if (c < 0) {
						pendingException = new FilterDataFormatException("RunLength literal run cut short");
						return;
					}
					outBuf[outCount++] = (byte) c;
				}
			}
			else {
				int c = read1();
				if (c < 0) {
					pendingException = new FilterDataFormatException("RunLength repeat run cut short");
					return;
				}
				for (int i = 257 - length; i > 0; i--) {
					outBuf[outCount++] = (byte) c;
				}
			}
		}
	}

	private int read1() {
		if (inCount <= inPos && !fillInputBuffer()) {
			return -1;
		}
		return inBuf[inPos++] & 0xFF;
	}
}
