package org.apache.axis;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * A Writer based on two stages. When constructed it will write up to the size of the first stage
 * in memory (currently 32k). If the amount of data exceed this stage it will switch to a (less
 * buffered) file based writer to avoid holding a lot of memory. When closing the writer the it will
 * provide an InputStream for the written data (with InputStream.available()!)
 */
public class LowFootprintWriter extends Writer {
	/** Maximum characters which stage 1 (in memory) can handle. */
	private int maxFirstStageCharacters;

	/** The output writer. Stage 2 is a File based writer */
	private Writer w;

	/** Tempoarry file of writer is en stage2. */
	private File tempFile;

	/** The input stream containing the result. */
	private InputStream in;

	/** Size of result data. */
	private int contentLength;

	/** ByteArrayOutputStream for stage 1. */
	private SaveByteArrayOutputStream memoryOut;

	/**
	 * Filled in call order, so positions never decrease. Every InlineInputStream made from this
	 * writer shares the list and removes entries while reading.
	 */
	private List inlineStreamList;

	/**
	 * Creates the object.
	 */
	public LowFootprintWriter() {
		// 32768 characters; the in-memory buffer then starts at 65536 bytes.
		this(32 * 1024); // default = 32K

	}

	/**
	 * Creates the object with the given in-memory limit.
	 * 
	 * @param maxInMemory
	 */
	public LowFootprintWriter(int maxInMemory) {
		// The stage 1 buffer starts at maxInMemory * 2 bytes.
		try {
			// stage 1 (io in memory only)
			this.memoryOut = new SaveByteArrayOutputStream(maxInMemory * 2);

			// Writer to memoryOut (UTF-8)
			w = new OutputStreamWriter(memoryOut, "UTF-8");

			// define the maximum we handle as in memory.
			maxFirstStageCharacters = maxInMemory;
			inlineStreamList = new ArrayList(1);

		} catch (UnsupportedEncodingException x) {
			// will not happen.
			throw new IllegalStateException();
		}
	}

	/**
	 * Adds an inline stream at the current position.
	 * 
	 * @param inlineStream
	 * @throws IOException
	 */
	public void addInlineStream(InlineStream inlineStream) throws IOException {
		// Flush current bytes
		w.flush();

		// Get the position in the writer
		long pos = 0;
		// The position is the byte count written so far, taken from the buffer in stage 1 or the
		// temp file in stage 2; the flush above makes it exact.
		if (memoryOut != null) {
			pos = memoryOut.size();
		} else {
			pos = tempFile.length();
		}

		// InlineInputStream switches to this stream once that many bytes of written output have
		// been delivered.
		inlineStream.setStreamPosition(pos);
		inlineStreamList.add(inlineStream);
	}

	/**
	 * @see java.io.Writer#close()
	 */
	public void close() throws IOException {
		// not opened
		if (w == null)
			throw new IllegalStateException();

		// close the writer
		w.close();

		// Stage 1 hands the buffer over without copying; dropping memoryOut afterwards means
		// nothing else writes into it.
		if (memoryOut != null) // stage 1
		{
			// do nothing on close
			w = null;

			// extract the inputstream
			in = memoryOut.getInputStrean();

			// and the length
			contentLength = memoryOut.size();

			// invalidate to support GC.
			memoryOut = null;
		} else // stage 2
		{
			// do nothing on close
			w = null;

			// create the inputstream from file
			in = new FileInputStream(tempFile) {
				// delete file on close.
				public void close() throws IOException {
					// The file is closed before deletion, since an open file may not be deletable
					// on some platforms; deleteOnExit is the fallback.
					super.close();

					// delete the temp. file.
					if (!tempFile.delete())
						tempFile.deleteOnExit();
				}
			};

			// length of file
			contentLength = (int) tempFile.length();
		}
	}

	/**
	 * @see java.io.Writer#flush()
	 */
	public void flush() throws IOException {
		w.flush();
	}

	/**
	 * @see java.io.Writer#write(char[], int, int)
	 */
	public void write(char[] cbuf, int off, int len) throws IOException {
		// we are in stage 1
		if (memoryOut != null) {
			// flush data
			w.flush();

			// check character size (multiply 2 as unicode = 2 Byte) if cbuf should be written
			if (memoryOut.size() + (len * 2) > maxFirstStageCharacters) {
				// create a temporary file
				tempFile = File.createTempFile("Axis", ".tmp");

				// create an output stream to write to it
				FileOutputStream fos = new FileOutputStream(tempFile);

				// write the in-memory buffer to the file
				memoryOut.writeTo(fos);

				// invalidate for performance and gc.
				memoryOut = null;

				// re-create the Writer (to file)
				w = new OutputStreamWriter(fos, "UTF-8");
				// A buffer of maxFirstStageCharacters chars groups small writes before they reach
				// the file.
				w = new BufferedWriter(w, maxFirstStageCharacters);
			}
		}

		// write the buffer (can be stage 1 or stage 2)
		w.write(cbuf, off, len);
	}

	/**
	 * Get inline stream
	 * 
	 * @return the written data including the inline streams
	 */
	public InputStream getInputStream() {
		// Valid only after close(), which sets in.
		if (in == null)
			throw new IllegalStateException();

		// Every call shares in and inlineStreamList, so reading one returned stream consumes them
		// for the others.
		return new InlineInputStream(in, contentLength, inlineStreamList);
	}

	/**
	 * Get inline stream length
	 * 
	 * @return the length of the written data including the inline streams
	 */
	public int getContentLength() {
		if (in == null)
			throw new IllegalStateException();

		int len = contentLength;

		// Call this before reading, because reading removes entries from the list. The total is
		// written bytes plus every inline size, e.g. 100 written plus inline streams of 20 and 30
		// gives 150.
		for (int i = 0; i < inlineStreamList.size(); i++) {
			len += (int) ((InlineStream) inlineStreamList.get(i)).getSize();
		}

		return len;
	}

	/**
	 * My ByteArrayOutputStream. Allows me to get an InputStream which accesses the buffer directly
	 * (not needing to be copied) and finally allows me to make my own design choices without a
	 * black box.
	 */
	public class SaveByteArrayOutputStream extends ByteArrayOutputStream {
		/**
		 * Creates the object.
		 */
		public SaveByteArrayOutputStream() {
			super();
		}

		/**
		 * Creates the buffer of specified size.
		 * 
		 * @param size
		 */
		public SaveByteArrayOutputStream(int size) {
			super(size);
		}

		/** Returns an InputStream which uses the internal buffer directly. */
		public InputStream getInputStrean() {
			// Shares buf without copying; count is taken now, so later writes are not seen.
			return new ByteArrayInputStream(buf, 0, count);
		}
	}
}
