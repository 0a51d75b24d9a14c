package com.adobe.fdf.filters;

import java.io.InputStream;

/**
 * <b>LZWInputStream</b> is the Input Stream class used for Decoding Data in LZW Format
 * (LZWDecode). The codes are decoded by an {@link LZWEngine}, which takes the
 * input bytes from this stream one, two or three at a time.
 */
public class LZWInputStream extends DecodeInputStream {
	private LZWEngine lzw;

	public LZWInputStream(InputStream input, FilterParams params) {
		super(input, params);
		lzw = new LZWEngine(this);
		if (params != null && params.containsKey(FilterParams.EarlyChange_K)) {
			lzw.setEarlyChange(((Integer) params.get(FilterParams.EarlyChange_K)).intValue());
		}
	}

	public LZWInputStream(InputStream input) {
		this(input, null);
	}

	public void fill() {
		int room = outBuf.length - outCount - 1;
		if (room <= 0) {
			return;
		}
		int n = lzw.get(outBuf, outCount, room);
		outCount += n;
		// The engine fills all the room it is given unless it reached the end of the data.
		if (n < room) {
			pendingEOF = true;
		}
	}

	/** The next input byte, or -1 at the end of the input. */
	int read1() {
		if (inCount <= inPos && !fillInputBuffer()) {
			return -1;
		}
		return inBuf[inPos++] & 0xFF;
	}

	/** The next two input bytes as one value, or -1 (consuming nothing) if fewer are buffered. */
	int read2() {
		if (inCount - inPos < 2) {
			return -1;
		}
		int c = ((inBuf[inPos] & 0xFF) << 8) | (inBuf[inPos + 1] & 0xFF);
		inPos += 2;
		return c;
	}

	/** The next three input bytes as one value, or -1 (consuming nothing) if fewer are buffered. */
	int read3() {
		if (inCount <= inPos) {
			fillInputBuffer();
		}
		if (inCount - inPos < 3) {
			return -1;
		}
		int c = ((inBuf[inPos] & 0xFF) << 16) | ((inBuf[inPos + 1] & 0xFF) << 8) | (inBuf[inPos + 2] & 0xFF);
		inPos += 3;
		return c;
	}
}
