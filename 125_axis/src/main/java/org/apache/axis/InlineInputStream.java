package org.apache.axis;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A InputStream wrapper which delivers inline data if available.
 * 
 */
public class InlineInputStream extends InputStream {
	/** The wrapped InputStream */
	private final InputStream in;

	/** Total length of the data in the wrapped stream */
	private int inLength;

	/** Defines the bytes already readed from the in */
	private int inLengthReaded;

	/**
	 * Inline streams are delivered in list order, and each entry is removed from this list once
	 * fully read, so the list passed in is changed.
	 */
	private List inlineList;

	/**
	 * Either in or the head inline stream; reads only ever go to this stream.
	 */
	private InputStream currentStream;

	/**
	 * Bytes the current segment may deliver: up to the next inline position while on in, or the
	 * inline size while on an inline stream.
	 */
	private int bytesToRead;

	/**
	 * Bytes already delivered from the current segment; reset to 0 on every switch.
	 */
	private int bytesReaded;

	/**
	 * inLength counts only the bytes of in, not inline data. Example: inLength 100 and one inline
	 * stream of size 20 at position 40 yields 40 bytes of in, then 20 inline, then the last 60 of
	 * in.
	 */
	public InlineInputStream(InputStream in, int inLength, List inlineList) {
		this.in = new BufferedInputStream(in);
		currentStream = this.in;
		this.inLength = inLength;
		this.inLengthReaded = 0;
		this.inlineList = inlineList;
		bytesReaded = 0;
		bytesToRead = inLength;

		if (inlineList != null && inlineList.size() > 0) {
			InlineStream inliStream = (InlineStream) inlineList.get(0);
			if (inliStream.getStreamPosition() == 0) {
				// inlineData is first
				bytesToRead = (int) inliStream.getSize();
				currentStream = inliStream.getInlineStream();
			} else {
				bytesToRead = (int) inliStream.getStreamPosition();
			}
		}
	}

	/**
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException {
		// Counts only bytes available from in, never those of an inline stream.
		return in.available();
	}

	/**
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException {
		in.close();

		for (int i = 0; i < inlineList.size(); i++)
			((InlineStream) inlineList.get(i)).getInlineStream().close();
	}

	/**
	 * @see java.io.InputStream#mark(int)
	 */
	public synchronized void mark(int readlimit) {
		in.mark(readlimit);
	}

	/**
	 * @see java.io.InputStream#markSupported()
	 */
	public boolean markSupported() {
		return in.markSupported();
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		byte b[] = new byte[1];
		// Masked so byte 0xFF returns 255 instead of -1, which would mean end of stream.
		return read(b, 0, 1) != -1 ? b[0] & 0xFF : -1;

	}

	/**
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		checkCurrentStream();

		// no more bytes to read
		if (bytesReaded == bytesToRead)
			return -1;

		// correct read gengh if rest are less
		len = Math.min(bytesToRead - bytesReaded, len);

		// The read may return fewer than len bytes; the counter adds only what was returned.
		int readed = currentStream.read(b, off, len);
		if (readed == -1) {
			// segment ended early; treat it as complete and go on with the next one
			bytesReaded = bytesToRead;
			return read(b, off, len);
		}
		bytesReaded += readed;
		
		return readed;
	}

	private void checkCurrentStream() throws IOException {
		// next stream needed
		if (inlineList != null && inlineList.size() != 0
				&& bytesReaded == bytesToRead) {
			// we are on normal stream in
			if (in == currentStream) {
				// Bytes of in consumed so far; later used to find the next inline position and
				// what is left of in.
				inLengthReaded += bytesReaded;
				bytesReaded = 0;

				// switch to the next inline data
				InlineStream inlineStream = (InlineStream) inlineList.get(0);
				bytesToRead = (int) inlineStream.getSize();
				currentStream = inlineStream.getInlineStream();
			} else // we are on a inline stream
			{
				currentStream.close();

				// set normal stream to current
				currentStream = in;
				// Resume in with whatever of inLength remains; narrowed below if another inline
				// stream follows.
				bytesToRead = inLength - inLengthReaded;
				bytesReaded = 0;

				// remove the current inlineStream
				inlineList.remove(0);

				if (inlineList.size() > 0) {
					// now we have a normal stream in and inli streams
					InlineStream inlineStream = (InlineStream) inlineList.get(0);
					// Two inline streams added with no text between them share a position, so the
					// next one starts at once.
					if (inlineStream.getStreamPosition() == inLengthReaded) {
						// next we a inline data
						currentStream = inlineStream.getInlineStream();
						bytesToRead = (int) inlineStream.getSize();
					} else // we have normal stream first
					{
						// Stop in exactly at the next inline position, e.g. position 70 with 40
						// already consumed gives 30 bytes.
						bytesToRead = (int)(inlineStream.getStreamPosition() - inLengthReaded);
					}
				}
			}
		}
	}

	/**
	 * @see java.io.InputStream#reset()
	 */
	public synchronized void reset() throws IOException {
		in.reset();
	}

	/**
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long n) throws IOException {
		checkCurrentStream();

		if (n <= 0 || bytesReaded == bytesToRead)
			return 0;

		long skipped = currentStream.skip(Math.min(n, bytesToRead - bytesReaded));
		bytesReaded += skipped;
		return skipped;
	}

}
