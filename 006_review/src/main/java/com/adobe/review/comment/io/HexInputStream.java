/*
 * Decodes hexadecimal text into bytes: each read() takes two characters from the wrapped stream
 * and returns their combined value. skip, the array read and available are built on that pairwise
 * decoding.
 */
package com.adobe.review.comment.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HexInputStream extends FilterInputStream {
	
	public HexInputStream(InputStream in) {
		super(in);
	}
	

	/**
	 * Skips by decoding one pair at a time, so a non-hex character throws IOException just as
	 * read() does. The result is the count of bytes decoded before end of input.
	 */
	public long skip(long n) throws IOException {
		int bytesSkipped = 0;
		
		for (int count = 0; count < n; count++) {
			int c = read();
			if (c == -1)
			    return bytesSkipped;

			++bytesSkipped;
		}

		return bytesSkipped;
	}
	
	public int read() throws IOException {
		// Each decoded byte takes two hex digits; EOF after one digit ends the stream

        int byte1 = in.read();
        
        if (byte1 == -1)
            return -1;

        int byte2 = in.read();
        
        // A trailing lone digit is dropped, so odd-length input ends with -1 rather than a partial
        // byte.
        if (byte2 == -1)
            return -1;

        int nybble1 = getByteValue(byte1);
        int nybble2 = getByteValue(byte2);

        // For example "A3" gives 10*16 + 3 = 163.
        return (nybble1 * 16) + nybble2;

	}
	
	public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len < 0) {
            throw new IndexOutOfBoundsException();
        } else if ((off + len) > b.length) {
            throw new IndexOutOfBoundsException();
        }
        
        if (len == 0) {
            return 0;
        }

        int byte1 = 0;
        int count = 0;
        
        try {
            byte1 = read();
        } catch (IOException ioex) {
            // An IOException on the first byte is rethrown with a new message.
            throw new IOException("A byte could not be read");
        }
        
        for (count = 0; count < len; ++count) {
            try {
                if (byte1 == -1) {
                    if (count == 0)
                        return -1;
                    else
                        return count;
                } else {
                    b[count + off] = (byte)byte1;
                }
                
                // Get the next byte, if there's room
                if (count+1 < len) {
                    // Reading only while another slot remains avoids consuming a pair that could
                    // not be stored.
                    byte1 = read();
                }
            } catch (IOException ioex) {
                // A failure after the first byte, such as a non-hex character, ends the call early
                // and returns the bytes already stored.
                return count;
            }
        }
        
        return len;
    }
	
	/**
	 * Accepts '0'-'9', 'a'-'f' and 'A'-'F' as 0-15. Anything else, whitespace included, throws
	 * IOException.
	 */
	private int getByteValue(int b) throws IOException {

		if ((b >= 0x30) && (b <= 0x39)) {
			return (b - 0x30);
		}
		
		if ((b >= 0x61) && (b <= 0x66)) {
			return (b - 0x61 + 10);			
		}
		
		if ((b >= 0x41) && (b <= 0x46)) {
			return (b - 0x41 + 10);			
		}
		
		throw new IOException("Character \"" + (char)b + "\" is not a hexidecimal digit.");
	}
	
	public int available() throws IOException {
		// Each decoded byte needs two input bytes, so the underlying count is halved, rounding
		// down.
		int available = in.available() / 2;
		
		if (available < 0)
		    available = 0;
		
		return available;
	}
	
	public boolean markSupported() {
		return false;
	}
}
