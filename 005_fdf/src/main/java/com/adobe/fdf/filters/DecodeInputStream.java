package com.adobe.fdf.filters;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An implementation of {@link java.io.FilterInputStream} for the decode filters of
 * the Adobe Acrobat Forms Data Format (FDF).
 * Decode filters generate long streams of 8 bit values, so this class overrides the
 * stream methods and provides its own buffer management.
 * <p>
 * This class extends the base <code>FilterInputStream</code> by adding an additional
 * abstract method <code>fill</code>, which a concrete subclass implements to append the
 * values decoded from the underlying stream to the byte buffer <code>outBuf[]</code>.
 * <p>
 * When the underlying stream is itself a <code>DecodeInputStream</code>, its output buffer
 * is used directly as the input buffer of this stream.
 * <p>
 * The output buffer always keeps <code>outHeadroom</code> bytes free at its end, so that
 * <code>fill</code> may append a complete decoded group without further checks.
 * A mark keeps the marked data in the output buffer, moving it down or growing the
 * buffer as needed.
 */
public abstract class DecodeInputStream extends FilterInputStream {

	/**
	 * The input buffer, and whether the underlying stream is marked before each refill.
	 */
	protected boolean useInMark = false ;
	/**
	 * Unread input is inBuf[inPos..inCount). When filters are chained, inBuf is the source's
	 * outBuf itself, not a copy.
	 */
	protected byte[]  inBuf = null ;
	protected int     inCount = 0, inPos = 0 ;

	/**
	 * The output buffer holding the decoded data.
	 */
	protected byte[]	outBuf = null ;
	/**
	 * Unread decoded bytes are outBuf[outPos..outCount). Bytes before outPos stay only while a
	 * mark needs them.
	 */
	protected int		outCount = 0, outPos = 0 ;

	/**
	 * The number of bytes fill() may append past outCount without checking; each subclass sets it
	 * once.
	 */
	protected int outHeadroom = 0 ;

	/**
	 * markPos -1 means no mark; markLimit is the readlimit given to mark().
	 */
	protected int 		markPos = -1, markLimit = 0 ;

	protected com.adobe.fdf.filters.FilterParams diparams = null ;

	/**
	 * Once this is set, doFill() and fillInputBuffer() stop decoding. After that, read() returns
	 * -1, while read(byte[],int,int) and skip() throw it.
	 */
	protected IOException pendingException = null ;

	protected boolean	avoidOverrun = false,
						closeSource = true,	// Should input to this filter also be closed
						pendingEOF = false ;

	/*=========================================================================*
	 *                       Constructors                                      *
     *=========================================================================*/

	/**
     * Creates an input stream filter built on top of the specified
     * underlying input stream.  The buffer sizes are specified.
     * @param in the underlying input stream.
     * @param inSize the initial input buffer size, in bytes.
     * @param outSize the initial output buffer size, in bytes, as output by fill().
     * @param outHeadroom the number of bytes that must always stay free at the end of
     *			the output buffer, so that fill() may append a group without checks.
     * @param diparams filter parameters, or <code>null</code> for none.
     * @see   java.io.FilterInputStream#in
     */
    public DecodeInputStream(InputStream in, int inSize, int outSize, int outHeadroom, com.adobe.fdf.filters.FilterParams diparams) {
    	super(in) ;
		if (diparams == null) {
			diparams = new com.adobe.fdf.filters.FilterParams() ;
		}
		this.diparams = diparams ;

    	this.outHeadroom = outHeadroom ;
    	// One byte beyond the size and the headroom; with ASCII85 defaults this is 2048 + 4 + 1 =
    	// 2053.
    	outBuf = new byte[outSize+outHeadroom+1] ;
    	// A chained decode filter reads directly from the output buffer of its source.
    	if (in instanceof DecodeInputStream) {
    		// Only the reference is taken. fillInputBuffer() reloads it after each refill, because
    		// the source may replace outBuf when it grows for a mark.
    		inBuf = ((DecodeInputStream)in).outBuf ;
    		useInMark = false ;
    	}
    	else if (avoidOverrun) {
    		useInMark = in.markSupported() ;
    		inBuf = new byte[useInMark ?  inSize : 1] ;
    	}
    	else {
    		inBuf = new byte[inSize] ;
    	}
    }


	/* Call the regular constructor with the default input and output sizes of 2KB, with the custom
	 * filter parameter diparams.
	 */
    public DecodeInputStream(InputStream in, int outHeadroom, com.adobe.fdf.filters.FilterParams diparams) {
		// Uses 2048-byte input and output buffers.
		this(in, 2048, 2048, outHeadroom, diparams) ;
    }
    

	/* Call the regular constructor with the default input size of 2KB, output size of 2K,
	 * and output headroom size of 128, and with the custom
	 * filter parameter diparams.
	 */
    public DecodeInputStream(InputStream in, com.adobe.fdf.filters.FilterParams diparams) {
		this(in, 2048, 2048, 128, diparams) ;
    }


	/* Call the regular constructor with the default input size of 2KB, output size of 2K,
	 * and output headroom size of 128, and no
	 * filter parameter diparams.
	 */
    public DecodeInputStream(InputStream in) {
		this(in, null) ;
    }

    /**
     * Abstract method to refill the data outBuf[] from decode filter. It
     * will append some new decoded data into the buffer (if there is room).
     */
    abstract public void fill() ;
    /*=========================================================================*
	 * doFill() just calls fill, but guarantees the minimum out headroom
	 *=========================================================================*/
    protected void doFill() {
    	// Nothing more to decode after end of data or an error.
		if (pendingEOF || pendingException != null) {
			// After end of data or an error the buffer is left as it is, so read() keeps returning
			// -1.
			return ;
		}
    	// This sets outCount to outPos. Callers must therefore call doFill() only after every
    	// buffered byte has been read, or unread bytes are lost.
    	makeBufferSpace() ; 
    	// Now safely do the decode filter method.
    	fill() ;
    }

	/*=========================================================================*
	 * fillInputBuffer() - refills the in buffer inBuf[] once it is used up,
	 * either from the output buffer of a chained decode filter or by reading
	 * the underlying stream. Returns false if no more input is available.
	 *=========================================================================*/
    protected boolean fillInputBuffer() {
   		// Refill the input buffer if needed.
		if (inCount <= inPos) {
			// Abandon if EOF coming. 
			if (pendingEOF || pendingException != null) {
				// Once this stream has ended, nothing more is pulled from the source.
				return false ;
			}
			// Mark the underlying stream (if possible).
			if (avoidOverrun && !(in instanceof DecodeInputStream)) {
				useInMark = in.markSupported() ;
			}
			if (useInMark) {
				// The mark lets releaseUnconsumedInput() rewind to the start of this refill and
				// skip the bytes already consumed.
				in.mark(inBuf.length) ;
			}
			try {
				if (in instanceof DecodeInputStream) {
					DecodeInputStream din = (DecodeInputStream)in ;
					// The source's makeBufferSpace() needs to know how far its output was consumed
					// before it refills.
					din.outPos = inPos ; // Hand back the consumed position.
					din.doFill() ;
					inBuf = din.outBuf ;
					// inPos may be above 0 when the source keeps marked data at the start of its
					// buffer.
					inPos = din.outPos ;
					inCount = din.outCount ;
					if (inCount <= inPos) {
						pendingException = din.pendingException ;
					}
				}
				else {
					inPos = 0 ;
					// read() returns -1 at end of stream, which leaves inCount below inPos and
					// fails the check below.
					inCount = in.read(inBuf, inPos, (avoidOverrun && !useInMark) ? 1 : inBuf.length) ;
				}
			}
			catch (IOException ioe) {
				pendingException = ioe ;
				return false ;
			}
			if (inCount <= inPos) {
				return false ;
			}
		}
        return true ;
   	}

	/*=========================================================================*
	 * makeBufferSpace() - makes room for outHeadroom bytes at the end of the
	 * out buffer, keeping the marked data if a mark is set.
	 * 
	 * outPos is the position in the buffer, to be read next.
	 * markPos and markLimit are ignored unless markPos >= 0.
	 * outCount is set to outPos in all cases.
	 *=========================================================================*/
    // Marked data is moved down to the start of outBuf[]; if the mark is already at the start,
    // the mark is dropped when the mark limit fits in the buffer, otherwise the buffer is grown.
    protected void makeBufferSpace() {
    	// so long as a mark is set and there is no room at the end
    	while (0 <= markPos && outBuf.length <= outPos+outHeadroom) {
			// Example: markPos 1000 and outPos 2050 copy 1050 bytes to the start, leaving outPos
			// at 1050.
			if (0 < markPos) { 
				// Move the marked data down to the start of the buffer.
				outPos -= markPos ;
				System.arraycopy(outBuf, markPos, outBuf, 0, outPos) ;
				markPos = 0 ;
			}
			else {
				int markLimitPlusHeadroom = markLimit+outHeadroom+1 ;
				// The mark is at the start and the buffer already fits markLimit, so more than
				// markLimit bytes were read since mark(). After this, reset() will fail.
				if (markLimitPlusHeadroom <= outBuf.length) {
					// The mark limit has been exceeded - drop the mark.
					markPos = -1 ;
				}
				// Grow the buffer, doubling it at most, up to the mark limit plus headroom.
				else {
					// Doubles the data area: a 2053-byte buffer with headroom 4 becomes 4106 - 5 =
					// 4101 bytes, and a markLimit of 3000 caps it at 3005.
					int newSize = 2*outBuf.length - (outHeadroom+1) ;
					if (markLimitPlusHeadroom < newSize) {
						newSize = markLimitPlusHeadroom ;
					}
					byte[] newOutBuf = new byte[newSize] ;
					System.arraycopy(outBuf, 0, newOutBuf, 0, outPos) ;
					outBuf = newOutBuf ;
				}
			}
		}
    	// Without a mark, the buffer is refilled from its start.
		if (markPos < 0) {
			// Without a mark everything before outPos has been read, so refilling restarts at 0.
			outPos = 0 ;
		}
    	outCount = outPos ;
    }


	/*=========================================================================*
	 *       Call fill to refill the outBuf[] when an underflow occurs.        *
	 *=========================================================================*/
    /**
     * Reads the next byte of data from this input stream. The value
     * byte is returned as an <code>int</code> in the range
     * <code>0</code> to <code>255</code>. If no byte is available
     * because the end of the stream has been reached or an error occurred,
     * the value <code>-1</code> is returned.
     * <p>
     * This method refills the output buffer when it is empty.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     */
    public synchronized int read() {
		// Return the byte from the buffer if non-empty, otherwise refill it first.
		if (outCount <= outPos) {
			doFill() ;
			// If fill failed, return directly - i.e., "eod" or exception.
			if (outCount <= outPos) {
				return(-1) ;
			}
		}
		// Masked so that byte values 128 to 255 are not returned as negative.
		return outBuf[outPos++]&0xFF ;
    }


    /**
	 * Reads up to <code>len</code> bytes of data from this input stream
	 * into an array of bytes, copying them directly from the output buffer.
	 * If <code>b</code> is <code>null</code>, <code>len</code> bytes are skipped instead.
      *
      * @param      b   the buffer into which the data is read.
      * @param      off the start offset in <code>b</code>.
      * @param      len the maximum number of bytes to read.
      * @return     the total number of bytes read into the buffer, or
      *             <code>-1</code> if there is no more data because the end of
      *             the stream has been reached.
	  * @exception  IOException  if a decode error occurred.
      * @see        java.io.FilterInputStream#read(byte[], int, int)
      */
	public synchronized int read(byte[] b, int off, int len) throws IOException {
    	// Handle specialized case of skip where dst = null and amount is passed in len
    	if (b == null) {
    		// Returns -1 at end of stream, like read().
    		return (int)skip(len);
    	}
		// Handle linear case of read in off to off+len into b[]
    	else if (0 < len) {
			if (outCount <= outPos) {
				doFill() ;
				// If fill failed, return directly - i.e., "eod" or exception.
				if (outCount <= outPos) {
					if (pendingException == null) {
						// Returns -1 only for a clean end; a decode or I/O error is thrown
						// instead.
						return(-1) ;
					}
					else throw pendingException ;
				}
			}
			// This is the total amount we know is available.
			int xfer = outCount - outPos ;
			// Limit the request to the available amount.
			if (len > xfer) {
				// Returns no more than is buffered, so a short count does not mean end of stream.
				len = xfer ;
			}
			// Just move it to the buffer - and advance the pointers.
			System.arraycopy(outBuf, outPos, b, off, len) ;
			off += len ;
			outPos += len ;
    	}
		// A len of 0 or less is returned as it is, without reading.
		return len ;
    }

	/**
	 * Skips over and discards up to <code>len</code> bytes of data from the
	 * input stream. At most the bytes currently in the output buffer are
	 * skipped, after refilling it if it was empty.
	 *
	 * @param      len   the number of bytes to be skipped.
	 * @return     the number of bytes actually skipped, or <code>-1</code>
	 *             at the end of the stream.
	 * @exception  IOException  if a decode error occurred.
	 */
	public synchronized long skip(long len) throws IOException {
		if (0L < len) {
			// Now fill the request from the out buffer, calling fill if needed.
			if (outCount <= outPos) {
				doFill() ;
				// Adjust on EOF or IoException of fill.
				if (outCount <= outPos) {
					if (pendingException == null) {
						// Returns -1 at end, not 0 as InputStream.skip() would;
						// releaseUnconsumedInput() relies on this.
						return(-1L) ;
					}
					else throw pendingException ;
				}
			}
			// This is the total amount we know is available.
			long xfer = outCount - outPos ;
			// Limit the request to the available amount.
			if (len > xfer) {
				len = xfer ;
			}
			// Advance the read pointer.
			outPos += len ;
		}
		return len ;
	}


	/**
	 * Returns the number of bytes that can be read from this input
	 * stream without blocking.
	 * <p>
	 * If the output buffer is empty it is refilled first, then
	 * <code>outCount-outPos</code> is returned.
	 *
	 * @return     the number of bytes that can be read from this input stream
	 *             without blocking.
	 */
	public synchronized int available() {
		if (outCount <= outPos) {
			// May decode, and so read the underlying stream, to refill the buffer; at end of data
			// it returns 0.
			doFill() ;
		}
		return outCount-outPos ;
    }


  	/**
     * Marks the current position in this input stream. A subsequent call to
     * the <code>reset</code> method repositions this stream at the last
     * marked position so that subsequent reads re-read the same bytes.
     * <p>
     * The <code>readlimit</code> argument tells this input stream to
     * allow that many bytes to be read before the mark position gets
     * invalidated.
     *
     * @param   readlimit   the maximum limit of bytes that can be read before
     *                      the mark position becomes invalid.
     * @see     java.io.FilterInputStream#reset()
	 */
	public synchronized void mark(int readlimit) {
		// Only decoded output is marked, not the underlying stream. makeBufferSpace() keeps up to
		// readlimit bytes from here.
		markLimit = readlimit ;
		// Start the mark at the current outPosition
		markPos = outPos ; 
	}

	/**
	 * Repositions this stream to the position at the time the
	 * <code>mark</code> method was last called on this input stream.
	 *
	 * @exception  IOException  if the stream has not been marked or if the
     *               mark has been invalidated.
     * @see        java.io.FilterInputStream#mark(int)
     */
    public synchronized void reset() throws IOException {
		if (markPos < 0) {
			throw new IOException("DecodeInput reset to invalid mark") ;
		}
		// The bytes between the mark and outPos are still in outBuf, because makeBufferSpace()
		// kept them.
		outPos = markPos ;
    }

	/**
	 * Tests if this input stream supports the <code>mark</code>
	 * and <code>reset</code> methods. This method always returns
	 * <code>true</code>.
	 *
	 * @return  a <code>boolean</code> indicating if this stream type supports
     *          the <code>mark</code> and <code>reset</code> methods.
     * @see     java.io.InputStream#mark(int)
     * @see     java.io.InputStream#reset()
     */
    public boolean markSupported() {
		return true ; 
    }

   	// Throws away all unconsumed data and repositions the underlying stream after the consumed input.
	public synchronized void releaseUnconsumedInput() {
		try {
			do {
				// Drains all remaining decoded output. skip() returns -1 only at end, and a decode
				// error ends the loop by being thrown.
				if (skip(Long.MAX_VALUE) < 0) {
					pendingEOF = true ;
				}
			} while (!pendingEOF && pendingException == null) ;
			// The underlying stream was only marked if it supports marks.
			if (useInMark && inPos < inCount) {
				in.reset() ;
				in.skip(inPos) ;
				// Drops the mark so that in no longer holds data for it.
				in.mark(0) ;
			}
		}
		catch (IOException ioe) {
			if (pendingException == null) {
				pendingException = ioe ;
			}
		}
		// Nothing more is read from the old input buffer.
		inPos = inCount = 0 ; 
	}

	/**
	 * Closes this input stream.
	 * <p>
	 * If overrun is to be avoided, the unconsumed input is released first.
	 * The underlying stream is closed if <code>closeSource</code> is set.
	 *
	 * @exception  IOException  if an I/O error occurs.
	 */
	public void close() throws IOException {
		if (avoidOverrun) {
			// Throw away all unconsumed input data.
			releaseUnconsumedInput() ;
		}
		if (closeSource) {
			// FilterInputStream.close() also closes in.
			super.close() ;
		}
    }

   	
}
