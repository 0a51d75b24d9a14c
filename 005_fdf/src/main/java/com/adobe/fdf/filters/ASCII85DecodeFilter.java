package com.adobe.fdf.filters;

import com.adobe.fdf.fdfobjects.FDFFilter;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Adobe ASCII85Decode (A85) filter.
 * <p>
 * Decodes data encoded in an ASCII base-85 representation, reproducing the original binary data.
 *
 * @see com.adobe.fdf.filters.ASCII85InputStream
 *
 */
public class ASCII85DecodeFilter extends FDFFilter {

	/**
	 * Constructs a new ASCII85DecodeFilter.
	 * 
	 * @param params optional filter parameters
	 */
	public ASCII85DecodeFilter(FilterParams params) {
		// The params go only to FDFFilter; neither stream built below receives them.
		super(params);
	}

	/**
 	 * Returns an {@link com.adobe.fdf.filters.ASCII85InputStream} to decode the input data.
 	 * 
 	 * @param stm the input stream containing the encoded data 
	 * @return an {@link com.adobe.fdf.filters.ASCII85InputStream} 
	 */
	@Override
	public InputStream applyDecode(InputStream stm) {
		// ASCII85InputStream(stm) passes null params, which DecodeInputStream replaces with an
		// empty FilterParams, and it keeps 4 bytes of output headroom.
		return new ASCII85InputStream(stm);
	}

	/**
 	 * Returns an {@link com.adobe.fdf.filters.ASCII85OutputStream} to encode the output data.
 	 * 
 	 * @param stm the stream where the data will be written
	 * @return an {@link com.adobe.fdf.filters.ASCII85OutputStream} 
	 */
	@Override
	public OutputStream applyEncode(OutputStream stm) {
		return new ASCII85OutputStream(stm);
	}
}
