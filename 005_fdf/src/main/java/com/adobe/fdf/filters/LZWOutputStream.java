/*
 * Encodes bytes as LZW by passing each one, masked to 0..255, to an LZWEngine that packs the codes
 * into the wrapped stream. Closing sends -1 so the engine writes its pending code and the stop
 * code before the wrapped stream closes. An EarlyChange parameter, read as an Integer, decides
 * when the code width grows.
 */
package com.adobe.fdf.filters;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
  * <b>LZWOutputStream</b> is Output Stream class used for Encoding Data in LZW Format.
	*/
public class LZWOutputStream extends FilterOutputStream {
	private LZWEngine lzw;

	public LZWOutputStream(OutputStream output, FilterParams params) {
		super(output);
		this.lzw = new LZWEngine(output); 
		if (params != null && params.containsKey("EarlyChange")) {
			lzw.setEarlyChange(((Integer) params.get("EarlyChange"))); 
		}
	}

	public LZWOutputStream(OutputStream output) {
		this(output, null); 
	}

	public void write(int b) throws IOException {
		lzw.put((b & 0x00FF));
	} 

	public void write(byte[] b, int offset, int length) throws IOException {
		// The count is clipped to the bytes left after offset, so a length that runs past the
		// array end writes only what the array holds.
		int i = b.length - offset;

		if (i > length) { 
			i = length; 
		}

		while (i-- > 0) {  write(b[offset++] & 0xFF);  }
	}

	public void write(byte[] b) throws IOException {
		write(b, 0, b.length); 
	}

	public void close() throws IOException {
		lzw.put(-1);    // End of data
		super.close(); 
	}

	public long getTotalOut() {
		return lzw.getTotalOut(); 
	}
}
