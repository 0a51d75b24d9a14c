package com.adobe.fdf.filters;

import com.adobe.fdf.fdfobjects.FDFFilter;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * RunLengthDecodeFilter (the PDF term) decodes and encodes run-length encoded data.
 */
public class RunLengthDecodeFilter extends FDFFilter {

	/** Defines a filter from dictionary information.
	 **/
	public RunLengthDecodeFilter(FilterParams parameters) {
		super(parameters); 
	}

	/** This adds the decompression wrapper on an input stream.
	 */
	public InputStream applyDecode(InputStream stm) { 
		return new RunLengthInputStream(stm); 
	}

	/** This adds the compression wrapper on an output stream.
	 */
	public OutputStream applyEncode(OutputStream stm) { 
		// The filter parameters are not passed on; the encoder uses none.
		return new RunLengthOutputStream(stm);
	}
}
