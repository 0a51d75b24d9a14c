package org.apache.axis.attachments;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffer whose stored data are shared for efficiency and decoupling.
 */
public class MemoryBuffer extends ByteArrayOutputStream {
	/** Default buffer. */
	private static final int DEFAULT_BUFFER_SIZE = 1024;

	/**
	 * Defines an empty buffer. Used if the Buffer was closed so we obtain an buffer which can be
	 * written, but we do not hold the data.
	 */
	private static final byte[] EMPTY_BUFFER = new byte[0];

	/**
	 * Create the buffer with a suitable (default) inMemory size
	 */
	public MemoryBuffer() {
		super(DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Create the buffer with given size
	 * 
	 * @param size
	 */
	public MemoryBuffer(int size) {
		super(size);
	}
	
	/**
	 * Dropping buf releases the data. Later writes start again from an empty array, while streams
	 * already returned by getInputStream keep the old array.
	 */
	public void close() throws IOException {
		super.close();
		buf = EMPTY_BUFFER;
		count = 0;
	}

	/**
	 * @return InputStream providing accesses to this buffer
	 */
	public InputStream getInputStream() {
		// Shares buf without copying; count is read now, so later writes are not seen.
		return new ByteArrayInputStream(buf, 0, count);
	}
}
