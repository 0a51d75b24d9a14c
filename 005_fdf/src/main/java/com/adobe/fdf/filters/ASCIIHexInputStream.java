package com.adobe.fdf.filters;

import java.io.InputStream;

/**
 * An Adobe {@link java.io.InputStream} filter to decode part of the Adobe Acrobat Forms Data Format (FDF).
 * <p>
 * Decodes data encoded in an ASCII hexadecimal representation, reproducing the original binary data.
 * <p>
 * Reads characters from its input, decodes them two hexadecimal digits at a time, placing as many bytes as
 * appropriate into the output buffer, then returns these bytes from its <code>read()</code> methods.
 * <p>
 * For details on the encoding, @see com.adobe.fdf.filters.ASCIIHexOutputStream
 * <p>
 * The {@link com.adobe.fdf.filters.DecodeInputStream} superclass handles details like end of stream and overrun.
 * 
 * @see com.adobe.fdf.filters.ASCIIHexOutputStream
 */
public class ASCIIHexInputStream extends DecodeInputStream {

	/**
	  * Table values for the tokens of interest other than digits.
	  */
	private static final byte WS =  85, ED = 87, IL = 88 ;

	/**
	 * Indexed by a 7-bit character. '0' to '9' and 'A' to 'F' in either case give 0 to 15, '>'
	 * gives ED, whitespace gives WS, and everything else gives IL.
	 */
	private static byte[] ascHxDecodeTable = new byte[128] ;

	static {
		for (int c=0; c<128; c++) {
			switch ((char)c) {
			// This is the same whitespace set as in ASCII85InputStream. It is skipped anywhere,
			// even between the two digits of a byte.
			case 0x08: case 0x09: case 0x0A: case 0x0C: case 0x0D: case 0x20:
				ascHxDecodeTable[c] = WS ;
				break;
			case 0x30: case 0x31: case 0x32: case 0x33: case 0x34: case 0x35: case 0x36: case 0x37: case 0x38: case 0x39:
				ascHxDecodeTable[c] = (byte)(c - 0x30) ;
				break;
			case 0x41: case 0x61:
				ascHxDecodeTable[c] = (byte)0x0A ;
				break;
			case 0x42: case 0x62:
				ascHxDecodeTable[c] = (byte)0x0B ;
				break;
			case 0x43: case 0x63:
				ascHxDecodeTable[c] = (byte)0x0C ;
				break;
			case 0x44: case 0x64:
				ascHxDecodeTable[c] = (byte)0x0D ;
				break;
			case 0x45: case 0x65:
				ascHxDecodeTable[c] = (byte)0x0E ;
				break;
			case 0x46: case 0x66:
				ascHxDecodeTable[c] = (byte)0x0F ;
				break;
			case 0x3E:
				ascHxDecodeTable[c] = ED ;
				break;
			default:
				ascHxDecodeTable[c] = IL ;
				break;
			}
		}
	}
	
	/*=========================================================================*
	 *                       Constructors                                      *
     *=========================================================================*/
	/**
	 * Constructs an ASCIIHexInputStream according to the constructor contract of
	 * {@link java.io.FilterInputStream} and {@link com.adobe.fdf.filters.DecodeInputStream}
	 * plus additional parameters.
	 * <p>
	 * An {@link com.adobe.fdf.filters.ASCIIHexInputStream} has no special filter parameters.
	 *
	 * @param in the InputStream to which to apply the ASCIIHex decode filter.
	 * @param inSize the initial input buffer size, in bytes.
	 * @param outSize the initial output buffer size, in bytes, as output by <code>fill()</code>.
	 * @param diparams filter parameters
	 * 
	 * @see com.adobe.fdf.filters.DecodeInputStream
	 * @see java.io.FilterInputStream
	 * @see com.adobe.fdf.filters.ASCIIHexOutputStream
	 * 
     */
	public ASCIIHexInputStream(InputStream in, int inSize, int outSize, FilterParams diparams) {
		// A headroom of 1 is enough, because each pair of digits yields one byte.
		super(in, inSize, outSize, 1, diparams) ;
	}
	
    /**
	 * Constructs an ASCIIHexInputStream according to the constructor contract of
	 * {@link java.io.FilterInputStream} and {@link com.adobe.fdf.filters.DecodeInputStream}
	 * plus optional FilterParams.
	 * <p>
	 * N.B. Filter default initial input and output buffer sizes are 2K bytes.
	 * <p>
	 * An {@link com.adobe.fdf.filters.ASCIIHexInputStream} has no special filter parameters.
	 * 
	 * @param in the InputStream to which to apply the ASCIIHex decode filter.
	 * @param p filter parameters.
	 * 
	 * @see com.adobe.fdf.filters.DecodeInputStream
	 * @see java.io.FilterInputStream
	 * @see com.adobe.fdf.filters.ASCIIHexOutputStream
	 * 
     */
	public ASCIIHexInputStream(InputStream in, FilterParams p) {
		super(in, 1, p) ;
	}

    /**
	 * Constructs an ASCIIHexInputStream according to the constructor contract of
	 * {@link java.io.FilterInputStream} and {@link com.adobe.fdf.filters.DecodeInputStream}
	 * without FilterParams.
	 *
	 * @param in the InputStream to which to apply the ASCIIHex decode filter.
	 * @see com.adobe.fdf.filters.DecodeInputStream
	 * @see java.io.FilterInputStream
	 * @see com.adobe.fdf.filters.ASCIIHexOutputStream
	 * 
     */
	public ASCIIHexInputStream(InputStream in) {
		this(in, null) ;
	}


	// Refills the output buffer outBuf by appending 0 or more output bytes.  
	public void fill() {
		// Stops when the output buffer is full, at the '>' end marker,
		// or when a data error is found.
		while (outCount <= outBuf.length-1 && !pendingEOF && pendingException == null) {
			// Collect one byte of data plus ws.
			int value = 0 ; // The current byte value (two nybbles).
			// dp 4 puts the first digit in the high nybble, 0 puts the second in the low nybble,
			// and -4 ends the pair. For example, "4f" gives 0x40 + 0x0F = 0x4F.
			int dp = 4 ;    // Holds bit position of next nybble.
			fill3:
			while (dp >= 0) {
				// Refill the input buffer if needed.
				if (inCount <= inPos) {
					// Input ended before '>', so a half-read byte is dropped.
					if (!fillInputBuffer()) {
						pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
							"AscHx missing EOF") ;
						return ;
					}
				}
				// See what is the next token from the input buffer.
				int newChar = (inBuf[inPos++] & 0x7F) ;
				// Input bytes are masked to 7 bits, so 0xB0 decodes like '0'.
				int digitVal = ascHxDecodeTable[newChar] ;
				if (digitVal < 16) {
					value += digitVal << dp ;
					dp -= 4 ;
					continue fill3 ;
				}
				switch (digitVal) {
				case WS:
					continue fill3 ;
				case ED:
					// Only the high nybble of this byte was read.
					if (dp == 0) {
						// An odd digit count is an error, but the last digit is still output below
						// with a zero low nybble: "7>" gives 0x70.
						pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
							"AscHx odd number of nybbles") ;
					}
					// End of data is set even after that error, so no more input is read.
					pendingEOF = true ;
					break ;
				default:
					pendingException = new com.adobe.fdf.filters.FilterDataFormatException(
						"AscHx illegal char") ;
					break ;
				}
				// Only digits and whitespace continue a pair; '>' or an illegal character ends it.
				break fill3 ;
			}
			// Output the byte, unless none of its nybbles was read.
			if (dp < 4) {
				// An illegal character after one digit also lets that digit out here as the high
				// nybble.
				outBuf[outCount++] = (byte)value ;
			}
		}
	}
}
