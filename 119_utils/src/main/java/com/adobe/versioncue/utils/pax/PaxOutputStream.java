/*
 * Writes a pax (POSIX extended tar) archive entry by entry. For each entry, createNextEntry emits
 * a ustar header of type 'x' named "n.paxext", the pax extended header bytes, and a ustar header
 * of type '0' named n, with n counting up from 1. The caller then writes exactly the entry's size
 * in data bytes through write. bytesRemaining and padding, shared by createNextEntry and the write
 * methods, enforce that count and pad each part to 512 bytes. close ends the archive with two zero
 * blocks.
 */
package com.adobe.versioncue.utils.pax;

import java.io.IOException;
import java.io.OutputStream;

public class PaxOutputStream extends java.io.OutputStream {

    private final OutputStream out;
	private final PaxExtendedHeader paxExt;
	private final UstarHeader ustarExt;
	private final UstarHeader ustarReg;
	private long bytesRemaining;
	private int padding;
	private int ustarName;
	private boolean closed;
		
	private final static byte[] NULL_BYTES = new byte[512];

	public PaxOutputStream(OutputStream out) {
		this.out = out;
		paxExt = new PaxExtendedHeader();
		ustarExt = new UstarHeader();
		ustarReg = new UstarHeader();
		ustarExt.setTypeflag('x');
		ustarReg.setTypeflag('0');
		ustarName = 1;
		closed = false;
	}

	public void createNextEntry(PaxEntry pax) throws IOException, PaxFormatException {
        if (closed) {
            throw new IOException("Stream is closed.");
        }
        if (pax == null || pax.getName() == null || pax.getSize() < 0) {
            throw new IllegalArgumentException();
        }
        
		// The previous entry must have received all its data before a new one starts.
		if (bytesRemaining > 0) {
			throw new PaxFormatException("Bytes missing for current entry: " + bytesRemaining);
		}
		
		paxExt.init(pax);
		
		ustarExt.setName(ustarName + ".paxext");
		ustarReg.setName(Integer.toString(ustarName++));
		
		// 0x1FFFFFFFF is the largest value an 11-digit octal ustar size field holds; a larger size
		// leaves the ustar size at 0 and relies on the pax header.
		if (pax.getSize() <= 0x1FFFFFFFFL) {
			ustarReg.setSize(pax.getSize());
		} else {
			ustarReg.setSize(0); // go with pax only
		}

		// Write the ustar/paxext header
		byte[] b = paxExt.toByteArray();
		ustarExt.setSize(b.length);
		ustarExt.write(out);
		
		// Write the pax header
		bytesRemaining = b.length;
		// Pads to the next 512-byte boundary: a 1000-byte header gives 1000 % 512 = 488, so 24
		// zero bytes, while an exact multiple gives 0. The header goes through write so that this
		// padding is applied there.
		padding = (int) ((bytesRemaining % 0x200) > 0 ? 0x200 - (bytesRemaining % 0x200) : 0);
		write(b);
	
		// Write the ustar/reg header
		ustarReg.write(out);
		
		// Expect the file data
		bytesRemaining = pax.getSize();
		// A size of 0 leaves bytesRemaining and padding at 0, so the entry has no data, and any
		// write(int) now fails.
		padding = (int) ((bytesRemaining % 0x200) > 0 ? 0x200 - (bytesRemaining % 0x200) : 0);
	}

	public void close() throws IOException {
		if (closed) {
			return;
		}
		// Fails before the end-of-archive blocks are written if the last entry is short; closed
		// stays false in that case.
		if (bytesRemaining > 0) {
			throw new IOException("Bytes missing for current entry: " + bytesRemaining);
		}
		closed = true;
		out.write(NULL_BYTES);
		out.write(NULL_BYTES);
		out.flush();
		out.close();
	}

	public void flush() throws IOException {
		if (closed) {
			return;
		}
		out.flush();
	}

	public void write(int b) throws IOException {
		if (closed) {
			throw new IOException("Stream is closed.");
		}
		if (bytesRemaining == 0) {
			throw new IOException("No more bytes expected for current entry");
		}
		out.write(b);
		bytesRemaining--;
		// Padding follows the last data byte at once, so the next header starts on a 512-byte
		// boundary.
		if (bytesRemaining == 0 && padding > 0) {
			out.write(NULL_BYTES, 0, padding);
			padding = 0;
		}
	}

	public void write(byte[] b) throws IOException {
		if (closed) {
			throw new IOException("Stream is closed.");
		}
		write(b, 0, b.length);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		if (closed) {
			throw new IOException("Stream is closed.");
		}
		if (len > bytesRemaining) {
			throw new IOException("Too many bytes for current entry");
		}
		out.write(b, off, len);
		bytesRemaining -= len;
		if (bytesRemaining == 0 && padding > 0) {
			out.write(NULL_BYTES, 0, padding);
			padding = 0;
		}
	}
}
