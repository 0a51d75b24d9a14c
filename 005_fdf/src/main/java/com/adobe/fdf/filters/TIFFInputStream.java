/*
 * Decodes TIFF predictor data one byte at a time. fill takes raw bytes from inBuf, passes each
 * through TIFFEngine.TIFFPredict, and stores the result in outBuf until outBuf is full, the input
 * ends or an error occurs. An IOException from the predictor becomes pendingException, which stops
 * any further filling.
 */
package com.adobe.fdf.filters;

import java.io.IOException;
import java.io.InputStream;

/**
 * <b>TIFFInputStream</b> Is Input Stream class used for Decoding Data in TIFFPredictor Format <p>populates the buffer with
 * the decoded data.
 */
public class TIFFInputStream extends DecodeInputStream {
	private TIFFEngine tiff;

	public TIFFInputStream(InputStream input, int inSize, int outSize, FilterParams params) {
		super(input, inSize, outSize, 1, params);
		tiff = new TIFFEngine(input, params);
	}

	public TIFFInputStream(InputStream input, FilterParams params) {
		super(input, 1, params);
		tiff = new TIFFEngine(this, params);
	}

	public TIFFInputStream(InputStream input) { 
		this(input, null);
	}

	public void fill() {
		while (outCount <= (outBuf.length - 1) && !pendingEOF && pendingException == null) {
			if (inCount <= inPos && !fillInputBuffer()) {
				pendingEOF = true;
				break;
			}

			int newChar = (inBuf[inPos++] & 0x00FF);
			try {
				outBuf[outCount++] = (byte) tiff.TIFFPredict(newChar);
				continue;
			} catch (IOException e) {
				pendingException = new FilterDataFormatException("TIFF error: " + e.getMessage());
			}

			break;
		} 
	}

	/**
	 * Returns the next raw input byte, refilling inBuf when it is used up. Once no more input
	 * arrives, it sets pendingEOF and returns -1.
	 */
	int read1() {
		if (inCount <= inPos) {
			if (!fillInputBuffer()) {
				pendingEOF = true;
				return -1;
			}
		}

		return (inBuf[inPos++] & 0xFF);
	} 
}
