package com.adobe.fdf.filters;

import java.io.IOException;
import java.io.InputStream;

/**
 * Undoes the TIFF predictor (Predictor 2), one byte at a time: each sample of
 * a row was stored as its difference from the same component of the pixel to
 * its left. The parameters are Components (colors per pixel, 1 by default),
 * BitsPerComponent (1, 2, 4 or 8; 8 by default) and Cols (pixels per row,
 * 1 by default).
 */
class TIFFEngine {
	private int colors;
	private int bitsPerComponent;
	private int columns;
	private byte[] row;     // the decoded bytes of the current row
	private int rowPos = 0;

	/* The source is read by the TIFFInputStream, which hands each byte to TIFFPredict. */
	TIFFEngine(InputStream source, FilterParams params) {
		colors = intParam(params, FilterParams.Components_K, 1);
		bitsPerComponent = intParam(params, FilterParams.BitsPerComponent_K, 8);
		columns = intParam(params, FilterParams.Cols_K, 1);
		row = new byte[(colors * bitsPerComponent * columns + 7) / 8];
	}

	private static int intParam(FilterParams params, String key, int dflt) {
		Object v = (params == null) ? null : params.get(key);
		return (v instanceof Number) ? ((Number) v).intValue() : dflt;
	}

	/**
	 * Decodes the next byte of predicted data.
	 *
	 * @exception IOException if the parameters are not ones the predictor works with
	 */
	int TIFFPredict(int c) throws IOException {
		if (bitsPerComponent != 1 && bitsPerComponent != 2 && bitsPerComponent != 4 && bitsPerComponent != 8) {
			throw new IOException("BitsPerComponent " + bitsPerComponent + " not valid for byte-wise prediction");
		}
		if (row.length == 0) {
			throw new IOException("empty predictor row");
		}
		int samplesPerByte = 8 / bitsPerComponent;
		int mask = (1 << bitsPerComponent) - 1;
		int samplesInRow = colors * columns;
		int out = 0;
		for (int j = 0; j < samplesPerByte; j++) {
			int shift = 8 - bitsPerComponent * (j + 1);
			int diff = (c >> shift) & mask;
			int index = rowPos * samplesPerByte + j;
			int value = diff;
			// The first pixel of a row and the padding bits after the last sample are kept.
			if (index >= colors && index < samplesInRow) {
				value = (diff + sampleAt(index - colors, out)) & mask;
			}
			out |= value << shift;
		}
		row[rowPos++] = (byte) out;
		if (rowPos == row.length) {
			rowPos = 0;
		}
		return out;
	}

	/* A decoded sample of the row; the ones in the current byte are in partial. */
	private int sampleAt(int index, int partial) {
		int samplesPerByte = 8 / bitsPerComponent;
		int mask = (1 << bitsPerComponent) - 1;
		int byteIndex = index / samplesPerByte;
		int shift = 8 - bitsPerComponent * (index % samplesPerByte + 1);
		int b = (byteIndex == rowPos) ? partial : (row[byteIndex] & 0xFF);
		return (b >> shift) & mask;
	}
}
