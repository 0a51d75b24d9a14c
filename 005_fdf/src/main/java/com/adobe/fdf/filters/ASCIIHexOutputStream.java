package com.adobe.fdf.filters;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An Adobe ASCIIHex {@link java.io.OutputStream} filter to encode part of the
 * Adobe Acrobat Forms Data Format (FDF).
 * <p>
 * Encodes data into an ASCII hexadecimal representation, replacing each byte of 8
 * bits with two digits of 4 bits each.
 * To avoid generating very long lines of text, the encoder
 * writes a CR+LF line break once a line reaches {@link #NEWLINE_EVERY} characters.
 * <p>
 * At the end a '>' (EOD) is added to indicate end of the ASCII hexadecimal data.
 * 
 * @see com.adobe.fdf.filters.ASCIIHexInputStream
 *
 */
public class ASCIIHexOutputStream extends FilterOutputStream {

	/**
	 * Newline (CR+LF) every NEWLINE_EVERY characters.
	 */
	private int NEWLINE_EVERY = 64 ;

	/**
	 * The byte[] with the hexadecimal digits
	 */
	private byte toHex[];
        
	/**
	 * Counts the characters on the current line; it starts at NEWLINE_EVERY.
	 */
	private int lineLength;
	private long totalOut ;
        
    /**
     * Creates a filter output stream, to write data to the
     * specified underlying output stream with filter optional params.
     * The filter parameters are not used.
     *
     * @param      out   the underlying output stream
     * @param	   p filter parameters
     */
    public ASCIIHexOutputStream(OutputStream out, FilterParams p) {
		super(out) ;
		initOutput();
	}

    /**
     * Creates a filter output stream, to write data to the
     * specified underlying output stream with no optional params.
     *
     * @param      out   the underlying output stream
     */
    public ASCIIHexOutputStream(OutputStream out) {
        this(out, null) ;
    }

    /**
     * Initializes needed variables and tables.
     */
	private void initOutput() {
		// Starting with a full line makes the first write() emit CR+LF before any digit, so the
		// output begins with a line break.
		lineLength = NEWLINE_EVERY ;
		totalOut = 0 ;
                
		// create hexadecimal digit table
		toHex = new byte[16];
		int a ;
		for(a = 0; a <= 9; a++){
			toHex[a] = (byte)('0' + a);
		}
		for(a = 10; a <= 15; a++){
			// Values 10 to 15 map to upper-case 'A' to 'F'.
			toHex[a] = (byte) ('A' - 10 + a);
		}
	}

	/**
	 * Outputs a '\r\n' (EOL) and starts a new line.
	 * @throws IOException
	 */
	private void putEOL() throws IOException{
		out.write('\r') ;
		out.write('\n') ;
		lineLength = 0 ;
		// totalOut counts every byte sent to out, including line breaks and the final '>'.
		totalOut += 2 ;
	}
    
                
	/**
	 * Converts a byte to the corresponding two hexadecimal digits and outputs them.
	 * @see java.io.FilterOutputStream#write(int)
	 */
	public void write(int b) throws IOException {
		// A break comes when fewer than two columns remain, so each line holds 64 digits, or 32
		// input bytes.
		if (lineLength > (NEWLINE_EVERY - 2)) {
			putEOL() ;
		}
		out.write(toHex[(b >>> 4) & 0x0F]) ;
		// Only the low 8 bits of b are encoded; higher bits are masked off.
		out.write(toHex[(b >>> 0) & 0x0F]) ;
		lineLength += 2 ;
		totalOut += 2 ;
	}
        

	/**
	 * Writes the contents of the byte[] to the output stream as hexadecimal.
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		// The count is clipped to the bytes after off, so an off past the end writes nothing.
		int c = b.length - off ;
		if (c > len) {
			c = len ;
		}
		for(; c-- > 0; ){
			write(b[off++] & 0xFF) ;
		}
	}


	/**
	 * Writes the contents of the byte[] to the output stream as hexadecimal.
	 * @see java.io.FilterOutputStream#write(byte[])
	 */
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}


	/**
	 * Writes the EOD marker ('>'), flushes the stream and closes it.
	 * @see java.io.FilterOutputStream#close()
	 */
	public void close() throws IOException {
		// ASCIIHexInputStream needs this '>' to end without a missing EOF error.
		out.write('>') ;
		totalOut += 1 ;
		out.flush() ;
		out.close() ;
		super.close() ;
	}


	/**
	 * Returns the total number of bytes written
	 *
	 * @return     long    the total number of bytes written
	 */
	public long getTotalOut() {
		return totalOut ;
	}

}
