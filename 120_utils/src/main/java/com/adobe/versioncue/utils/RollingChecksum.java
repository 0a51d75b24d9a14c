package com.adobe.versioncue.utils;

import com.adobe.versioncue.utils.checksums.Checksum;
import com.adobe.versioncue.utils.checksums.ChecksumUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Implements the rolling checksum used by rsync.
 *
 * To create or recreate the checksum, we need to have a buffer.
 */
public final class RollingChecksum implements Checksum
{
	/** rsync checksums are 4 bytes. */
	private final byte[] checksum = new byte[4];
	/** Used for computing the first part of the rsync checksum. */
	private int lastA;
	/** Used for computing the second part of the rsync checksum. */
	private int lastB;
	/** The current window of bytes the checksum covers. */
	private byte[] buffer;
	/** Whether the next update initializes the checksum instead of rolling it. */
	private boolean callInit;
    /** Scratch buffer receiving the bytes of an update. */
    private byte[] tempBuffer;
    /** It stores the place the next roll will start in buffer. */
    private int bufferStart;
	
	/**
	 * Constructor.
	 */
	public RollingChecksum()
	{
		this.reset();
	}
	
	/**
	 * Update the state of this checksum.
	 * 
	 * @param bytes	the bytes to be updated with
	 */
	public void init( byte[] bytes )
	{
		this.init(bytes, 0, bytes.length);
	}
	
	public void init( byte[] bytes, int offset, int length)
	{
		// An empty window is rejected, because roll() would index an empty buffer.
		if ( bytes == null || length == 0 )
			throw new IllegalArgumentException();
		
		// Arrays are reused while the window size is unchanged. tempBuffer must have the same
		// length so update() can take a block of that size.
		if ( this.buffer == null || this.buffer.length != length )
		{
			// only create a new buffer if different sizes
			this.buffer = new byte[ length ];
			this.tempBuffer = new byte[ length ];
		}
		System.arraycopy(bytes, offset, buffer, 0, length);
		this.internalInit();
	}
	
	/**
	 * Update the state of this checksum.
	 * 
	 * @param bytes
	 *            the buffer
	 * 
	 */
	public void init( ByteBuffer bytes )
	{
		if (bytes == null || bytes.limit() - bytes.position() == 0)
		{
			throw new IllegalArgumentException();
		}
		
		final int length = bytes.limit() - bytes.position();
		
		if ( this.buffer == null || this.buffer.length != length )
		{
			// only create a new buffer if different sizes
			this.buffer = new byte[ length ];
            this.tempBuffer = new byte[ length ];
		}
		// Consumes the buffer: its position advances to the limit.
		bytes.get(this.buffer);
		this.internalInit();
	}

	/**
	 * Roll the checksum with the given byte.
	 * 
	 * @param newestByte	the value of the next byte
	 */
	public void roll( byte newestByte )
	{
		// buffer is a circular window. bufferStart points at its oldest byte, which the incoming
		// byte overwrites.
		int oldestByte = this.buffer[this.bufferStart];
		this.buffer[this.bufferStart] = newestByte;
		this.bufferStart += 1;
		if(this.bufferStart == this.buffer.length)
		{
		    this.bufferStart = 0;
		}
		
		// rsync recurrence: a swaps the outgoing byte for the incoming one. b adds the new a and
		// drops window length times the outgoing byte. Bytes are signed, so each adds -128..127.
		lastA += newestByte - oldestByte;
		lastB += lastA - this.buffer.length * oldestByte;
	}
	
	/**
	 * To byte array.
	 * @return an exact copy of the byte[]
	 */
	public byte[] toByteArray()
	{
		return getChecksum();
	}
	
	/**
	 * Get the checksum as a byte[].
	 *
	 * @return the RollingSum as a byte array.
	 * 
	 */
	public byte[] getChecksum()
	{
		this.createSum();
		
		byte[] copy = new byte[ 4 ];
		System.arraycopy(this.checksum, 0, copy, 0, 4);
		return copy;
	}
	
	/** 
	 * @return the checksum as a int.
	 */
	public int getChecksumAsInt()
	{
		return (lastB << 16) | (lastA & 0xFFFF);
	}

	/**
	 * To int
	 * 
	 * @return lastB shifted left 16 bits OR-d with the low 16 bits of lastA
	 * 
	 */
	public int toInt()
	{
		return (lastA & 0xFFFF) | (lastB << 16);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		this.createSum();
		
		return ChecksumUtils.bytesToString(this.checksum);
	}
	
	/**
	 * Update the state of this checksum.
	 * 
	 * @param byteBuffer	the buffer to be updated with
	 */
	public void update( ByteBuffer byteBuffer )
	{	
		//Initialize the checksum with the first block after a reset
		if ( this.callInit )
		{
			this.init(byteBuffer);
			this.callInit = false;
		}
		else
		{	
	        //Roll the checksum with the given bytes
	        int length = byteBuffer.limit() - byteBuffer.position();
	        // Rolls one step per input byte. The block must not be longer than the window, or
	        // tempBuffer overflows.
	        byteBuffer.get(this.tempBuffer, 0, length);
	        for (int i = 0; i < length; i++)
	        {	
	            int oldestByte = this.buffer[bufferStart];
	            int newestByte = this.tempBuffer[i];
	            
	            this.buffer[this.bufferStart] = (byte)newestByte;
	            
	            this.bufferStart += 1;
	            if(this.bufferStart == this.buffer.length)
	            {
	                this.bufferStart = 0;
	            }
	            
	            lastA += newestByte - oldestByte;
	            lastB += lastA - this.buffer.length * oldestByte;
	        }			
		}
		
	}
	 
	/**
	 * Resets the checksum state; the next update initializes it again.
	 */
	public void reset()
	{
		lastA = 0;
		lastB = 0;
		Arrays.fill(this.checksum, (byte)0);
		this.bufferStart = 0;
		this.callInit = true;
	}

    private void internalInit()
    {
        // The sums and bufferStart must be zeroed before summing the new window.
        this.reset();
        this.callInit = false;
        
        for (int i = 0; i < this.buffer.length; i++)
        {
            lastA += this.buffer[i];
            // Weights run from the window length down to 1, e.g. window [1,2,3] gives a=6 and
            // b=3*1+2*2+1*3=10.
            lastB += (this.buffer.length - i) * this.buffer[i];
        }
    }
	/**
	 * Sets the checksum from the running totals.
	 */
	private void createSum()
	{
		//Low 16 bits of b, then low 16 bits of a
		checksum[0] = (byte)(lastB >>> 8);
		// Both halves are big-endian: bytes 0-1 come from b and bytes 2-3 from a, matching the
		// order of getChecksumAsInt().
		checksum[1] = (byte)lastB;
		
		checksum[2] = (byte)(lastA >>> 8);
		checksum[3] = (byte)lastA;
	}
}
