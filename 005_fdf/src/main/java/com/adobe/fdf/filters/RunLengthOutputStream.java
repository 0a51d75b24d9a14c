package com.adobe.fdf.filters;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * RunLengthOutputStream implements the RunLengthEncode filter for the pdf file format. Each chunk is preceded by a
 * length byte, and this byte tells how many bytes it represents.  The following rules control the encoded data:
 *
 *   length == 128          -- end of data
 *   length < 128           -- copy next (length+1) bytes 
 *   length > 128           -- copy next byte (257-length) times
 *
 **/
public class RunLengthOutputStream extends FilterOutputStream {

	/** The length byte that marks the end of data. */
	private final static int ED = (1 << 7);

	/** Is the current sequence a run of one repeated byte? */
	private boolean repeat;

	/** -1 before the first byte.  Otherwise the number of bytes in the current sequence minus one. */
	private int count;

	/** The byte being repeated. */
	private byte repeatChar;

	/** The characters since the last repetition, up to 128. */
	private byte[] single;

	/** The total number of bytes written. */
	private long totalOut;

	public RunLengthOutputStream(OutputStream output, FilterParams params) {
		super(output); 
		initOutput();
	}

	public RunLengthOutputStream(OutputStream output) { 
		this(output, null); 
	}

	/** Initializes the output. */
	private void initOutput() {
		count = -1;
		single = new byte[128];
		totalOut = 0; 
	}

	private void newSequence(int c) {
		repeat = false;
		count = 0;
		repeatChar = (byte) c;
		single[0] = (byte) c;
	}

	/**
	 * Writes the bytes single[0..count] as one literal chunk, preceded by its length byte.  Nothing is written if count
	 * is negative.
	 */
	private void dumpRun(int count) throws IOException {
		if (count >= 0) {
			out.write(count);
			for (int i = 0; i <= count; i++) { 
				out.write(single[i] & 0xFF);
			}

			// One length byte plus count + 1 data bytes.
			totalOut += (count + 2);
		}
	}

	/**
	 * Writes out one character.  Three equal bytes in a row start a run.  A run ends at a different byte or when it
	 * holds 128 bytes; a literal sequence is written when it holds 128 bytes.
	 */
	public void write(int c) throws IOException {
		if (count < 0) {                  // New String
			newSequence(c);
		} else if (repeat) {              // Repeating
			// count 127 means 128 bytes, the longest run one length byte can state.
			if (((byte) c != repeatChar) || count == 127) {
				// The run holds count + 1 bytes and the decoder copies 257 - length times, so the
				// length byte is 256 - count. For example, 3 bytes give 254.
				out.write(256 - count);
				out.write(repeatChar & 0xFF); 
				totalOut += 2; 
				newSequence(c);
			} else { 
				count++; 
			}
		} else { // not repeating
			// On a third equal byte, the two earlier ones leave the literal and start a run.
			// dumpRun(-1) writes nothing when nothing came before them.
			if (count > 0 && (byte) c == single[count] && (byte) c == single[count - 1]) {
				dumpRun(count - 2);                             // Write the bytes before the run.
				newSequence(c);
				repeat = true;
				count = 2;
			} else if (count == 127 && (byte) c == single[count]) {
				dumpRun(count - 1);
				newSequence(c);
				repeat = true;
				count = 1;
			} else if (count == 127) {
				dumpRun(count);
				newSequence(c);
			} else { 
				single[++count] = (byte) c; 
			}
		}
	}

	public void write(byte[] str, int offset, int n) throws IOException {
		int i = str.length - offset;
		if (i > n) { 
			i = n; 
		}

		while ((i = i - 1) >= 0) { 
			write(str[offset++] & 0xFF); 
		}
	}

	public void write(byte[] str) throws IOException {
		write(str, 0, str.length); 
	}

	/** Writes the pending sequence and the end of data marker, then closes the stream. */
	public void close() throws IOException {
		// With no bytes written, count is -1, so only the end of data marker is written.
		if (repeat) {                           // We have a repeat
			out.write(256 - count);
			// Only the low 8 bits are written, so the byte's sign does not matter.
			out.write(repeatChar);
			totalOut += 2; 
		} else { 
			dumpRun(count);         // Dump the current buffer
		}

		out.write(ED);
		totalOut += 1;
		out.flush();
		out.close();
		super.close(); 
	}

	/** Returns the number of encoded bytes written. */
	public long getTotalOut() { 
		return totalOut;
	}
}
