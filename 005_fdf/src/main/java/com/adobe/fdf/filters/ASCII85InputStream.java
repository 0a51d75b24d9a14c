package com.adobe.fdf.filters;

import java.io.InputStream;

/**
 * An Adobe {@link java.io.InputStream} filter to decode part of the Adobe Acrobat Forms Data Format (FDF).
 * <p>
 * Decodes data encoded in an ASCII base-85 representation, reproducing the original binary data.
 * <p>
 * Reads characters from its input, decodes them in groups of five characters, placing as many bytes as
 * appropriate into the output buffer, then returns these bytes from its <code>read()</code> methods.
 * <p>
 * For details on the encoding, @see com.adobe.fdf.filters.ASCII85OutputStream
 * <p>
 * The {@link com.adobe.fdf.filters.DecodeInputStream} superclass handles details like endstream and overrun.
 * 
 * @see com.adobe.fdf.filters.ASCII85OutputStream
 */
public class ASCII85InputStream extends DecodeInputStream {

	/**
	 * Table values for the tokens of interest other than digits.
	 */
	private static final int
		WS = 85, ZZ = 86, ED = 87, IL = 88 ;

	/**
	 * Indexed by a 7-bit character. '!' to 'u' give digit values 0 to 84, and every other
	 * character gives WS, ZZ, ED or IL. All of these are below 128, so they fit a byte.
	 */
	private static byte[] asc85DecodeTable = new byte[128] ;
	
	static {
		for (int c=0; c<128; c++) {
			switch ((char)c) {
			// Backspace, tab, LF, FF, CR and space are skipped anywhere, even inside a group.
			case 0x08: case 0x09: case 0x0A: case 0x0C: case 0x0D: case 0x20:
				asc85DecodeTable[c] = (byte)WS ;
				break ;
			case 'z':
				asc85DecodeTable[c] = (byte)ZZ ;
				break ;
			case '~':
				asc85DecodeTable[c] = (byte)ED ;
				break ;
			default:
				asc85DecodeTable[c] = (byte)((0x21 <= c && c <= 0x75) ? (c - 0x21) : IL) ;
				break ;
			}
		}
	}
	
	// Weight tables for the first four digit positions of a pentet, indexed by digit value.
	private static long[] weight0 = new long[85] ;
	/**
	 * weightN[c] is c times a power of 85: weight3 uses 85, weight2 85^2, weight1 85^3 and weight0
	 * 85^4.
	 */
	private static int[] weight1 = new int[85], weight2 = new int[85] ;
	private static short[] weight3 = new short[85] ;
	static {
		// Accumulate the sums stepwise.
		int step3 = 85, sum3 = 0 ;
		int step2 = 85*(step3), sum2 = 0 ;
		int step1 = 85*(step2), sum1 = 0 ;
		// weight0 must be long, since 84 * 52200625 = 4384852500 is past the int range. The other
		// tables peak at 51586500, 606900 and 7140, so int and short suffice.
		long step0 = 85L*(step1), sum0 = 0L ;
		for (int c=0; c<85; c++) {
			// Accumulate the weights, stored by digit value.
			weight0[c] = sum0 ; sum0 += step0 ;
			weight1[c] = sum1 ; sum1 += step1 ;
			weight2[c] = sum2 ; sum2 += step2 ;
			weight3[c] = (short)sum3 ; sum3 += step3 ;
		}
	}

	// The 5 digits of the current pentet.
	private  int[] digit = new int[5] ;
	
	private int value ;

	private int valIndex ;
	
	private int d0, d1, d2, d3, d4 ;

	private boolean localEOF ;

	/**
	 * Constructs an ASCII85InputStream according to the constructor contract of
	 * {@link java.io.FilterInputStream} and {@link com.adobe.fdf.filters.DecodeInputStream}
	 * plus additional parameters.
	 * <p>
	 * An {@link com.adobe.fdf.filters.ASCII85InputStream} has no special filter parameters.
	 *
	 * @param in the InputStream to which to apply the ASCII85 decode filter.
	 * @param inSize the initial input buffer size, in bytes.
	 * @param outSize the initial output buffer size, in bytes, as output by <code>fill()</code>.
	 * @param diparams filter parameters
	 * 
	 * @see com.adobe.fdf.filters.DecodeInputStream
	 * @see java.io.FilterInputStream
	 * @see com.adobe.fdf.filters.ASCIIHexInputStream
	 * 
	 */
	public ASCII85InputStream(InputStream in, int inSize, int outSize, FilterParams diparams) {
		// The output headroom leaves room for a complete decoded group.
		super(in, inSize, outSize, 4, diparams) ;
	}
	
    /**
	 * Constructs an ASCII85InputStream according to the constructor contract of
	 * {@link java.io.FilterInputStream} and {@link com.adobe.fdf.filters.DecodeInputStream}
	 * plus optional FilterParams.
	 * <p>
	 * N.B. Filter default initial input and output buffer sizes are 2K bytes.
	 * <p>
	 * An {@link com.adobe.fdf.filters.ASCII85InputStream} has no special filter parameters.
	 * 
	 * @param in the InputStream to which to apply the ASCII85 decode filter.
	 * @param p filter parameters.
	 * 
	 * @see com.adobe.fdf.filters.DecodeInputStream
	 * @see java.io.FilterInputStream
	 * @see com.adobe.fdf.filters.ASCII85OutputStream
	 * 
     */
	public ASCII85InputStream(InputStream in, FilterParams p) {
		// A headroom of 4 is one full group, so fill() only has to check for room before each
		// group.
		super(in, 4, p) ;
	}

    /**
	 * Constructs an ASCII85InputStream without FilterParams.
	 *
	 * @param in the InputStream to which to apply the ASCII85 decode filter.
	 * @see com.adobe.fdf.filters.DecodeInputStream
     */
	public ASCII85InputStream(InputStream in) {
		this(in, null) ;
	}

	// Refills the output buffer outBuf by appending 0 or more output bytes.  
	public void fill() {
		// Stops when the output buffer has no room for a group, at the '~>' end marker,
		// or when a data error is found.
		while (outCount <= outBuf.length-4 && !pendingEOF && pendingException == null) {
			// Digits missing from a damaged or short group count as zero.
			this.digit[0] = this.digit[1] = this.digit[2] = this.digit[3] = this.digit[4] = 0 ;
			int dp = 0 ; // The current digit position in the pentet
			fill3:
			while (dp < 5) {
				// Refill the input buffer if needed.
				if (inCount <= inPos) {
					// Input ended before '~>'. The digits of the unfinished group are dropped and
					// nothing more is decoded.
					if (!fillInputBuffer()) {
						pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
							"Asc85 missing EOF") ;
						return ;
					}
				}
				// See what is the next token from the input buffer.
				int newChar = (inBuf[inPos++] & 0x7F) ;
				// Input bytes are masked to 7 bits before lookup, so 0xA1 decodes like '!'.
				int digitVal = asc85DecodeTable[newChar] ;
				if (digitVal < 85) {
					this.digit[dp++] = digitVal ;
					continue fill3 ;
				}
				switch (digitVal) {
				case WS:
					continue fill3 ;
				case ZZ:
					// 'z' is allowed only between groups. Inside a group it is an error, and the
					// digits read so far are still output as a short group.
					if (dp != 0) {
						pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
							"Asc85 misaligned 'z'") ;
						break ;
					}
					// A 'z' stands for a full group of zero digits.
					dp = 5 ;
					break ;
				case ED:
					// Now insist on the final '>'.
					if (inCount <= inPos) {
						if (!fillInputBuffer()) {
							pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
								"Asc85 missing final '>'") ;
							break ;
						}
					}
					// The byte after '~' must be '>'; anything else is an error.
					newChar = inBuf[inPos++] & 0xFF ;
					if (newChar != '>') {
						pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
							"Asc85 missing final '>'") ;
					}
					// End of data is set even after an error, so a partial group read before '~'
					// is still output below.
					pendingEOF = true ;
					break ;
				default:
					pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
						"Asc85 illegal char") ;
					break ;
				}
				// Only digits and whitespace continue a group. Every other token ends it, leaving
				// dp as the digit count.
				break fill3 ;
			} // exits with dp = count of digits in group.
			// Get, add and check the pentet value.
			long value = weight0[this.digit[0]] + weight1[this.digit[1]] + weight2[this.digit[2]] + weight3[this.digit[3]] + this.digit[4] ;
			// Five digits can reach 85^5 - 1 = 4437053124, which is beyond 32 bits. The largest
			// valid group, "s8W-!", gives 82*52200625 + 23*614125 + 54*7225 + 12*85 = 4294967295.
			if (value > 0xFFFF_FFFFL) {
				pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
					"Asc85 pentet overflow") ;
				// Output nothing for this group.
				dp = 0 ;
			}
			// Now output dp - 1 bytes worth of data.
			switch (dp) {
			// A full group gives four bytes, most significant first.
			case 5:
				outBuf[outCount++] = (byte)(value >>> 24) ;
				outBuf[outCount++] = (byte)(value >>> 16) ;
				outBuf[outCount++] = (byte)(value >>> 8) ;
				outBuf[outCount++] = (byte)value ;
				continue ;
			case 4:
				// The missing low digit was counted as zero, so value is low by at most 84. When
				// the encoder padded the group with zero bytes, adding 0xFF brings the three kept
				// bytes back to their encoded values.
				value += 0x00FFL ;
				outBuf[outCount++] = (byte)(value >>> 24) ;
				outBuf[outCount++] = (byte)(value >>> 16) ;
				outBuf[outCount++] = (byte)(value >>> 8) ;
				continue ;
			case 3:
				// Two missing digits leave value low by at most 7224, which 0xFFFF covers.
				value += 0xFFFFL ;
				outBuf[outCount++] = (byte)(value >>> 24) ;
				outBuf[outCount++] = (byte)(value >>> 16) ;
				continue ;
			// A lone digit is an error, but it falls through so that one byte is still output.
			case 1:
				pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
					"Asc85 short pentet") ;
			case 2:
				// Three missing digits leave value low by at most 614124, which 0xFFFFFF covers.
				value += 0xFFFFFFL ;
				outBuf[outCount++] = (byte)(value >>> 24) ;
				continue ;
			// dp is 0 after an overflow or when '~>' starts a group, so nothing is output.
			default:
				continue ;
			}
		}
	}
}
