package com.adobe.versioncue.utils.pax;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Pax Output Stream class. This class is an implementation of a serializer for POSIX archive files.
 * It writes tar entries serially, and cannot be used as a random
 * access source entries for any random access.
 * This class wraps a stream of bytes (an OutputStream). Each call to createNextEntry() will start
 * a new entry in the pax archive.
 * @see {@link PaxInputStream}, {@link PaxEntry}
 */
public class PaxOutputStream extends OutputStream
{
	private static final byte[] NULL_BYTES = new byte[512];
	private final OutputStream out;
	private final PaxExtendedHeader paxExt;
	private final UstarHeader ustarExt, ustarReg;
	private long bytesRemaining;
	private int padding;
	private int ustarName;
	private boolean closed;

	/**
	 * Constructor. Creates a pax output stream wrapped on the given stream.
	 * @param   out   output stream.
	 */
	public PaxOutputStream(OutputStream out)
	{
		this.out = out;
		paxExt = new PaxExtendedHeader();
		ustarExt = new UstarHeader();
		ustarReg = new UstarHeader();
		ustarExt.setTypeflag('x');
		ustarReg.setTypeflag('0');
		ustarName = 1;
		closed = false;
	}

	/**
	 * Starts a new PaxEntry and sets the stream to be writtable for this entry.
	 * @param   entry   A PaxEntry describing next entry in this stream.
	 *
	 * @exception  IllegalArgumentException if entry is invalid.
	 * @exception  PaxFormatException if a value in the entry is invalid for pax format
	 */
	public void createNextEntry(PaxEntry entry) throws IOException, PaxFormatException
	{
		if (closed)
			throw new IOException("Stream is closed.");

		if (entry == null || entry.getName() == null || entry.getSize() < 0)
			throw new IllegalArgumentException();

		if (bytesRemaining > 0)
			throw new PaxFormatException("Bytes missing for current entry: " + bytesRemaining);

		paxExt.init(entry);

		ustarExt.setName(ustarName + ".paxext");
		ustarReg.setName(Integer.toString(ustarName++));

		if (entry.getSize() <= UstarHeader.MAX_SIZE)
			ustarReg.setSize(entry.getSize());
		else
			ustarReg.setSize(0);

		byte[] paxBytes = paxExt.toByteArray();

		ustarExt.setSize(paxBytes.length);
		ustarExt.write(out);

		bytesRemaining = paxBytes.length;
		padding = (int)(bytesRemaining % 512 > 0 ?
						512 - bytesRemaining % 512 : 0);
		write(paxBytes); // throws exception in io error or size discrepancy
		ustarReg.write(out);

		bytesRemaining = entry.getSize();
		padding = (int)(bytesRemaining % 512 > 0 ?
						512 - bytesRemaining % 512 : 0);
	}

	/**
	 * Closes the stream, ties the end of archive with two 512-byte blocks of 0s.
	 *
	 * @exception  IOException if there is an error closing the stream.
	 */
    public void close() throws IOException
	{
		if (closed)
			return;

		if (bytesRemaining > 0)
		{
			closed = true;
			out.close();
			throw new IOException("Bytes missing for current entry: " + bytesRemaining);
		}

		out.write(NULL_BYTES);
		out.write(NULL_BYTES);
		
		out.flush();
		out.close();
		closed = true;
	}

	/**
	 * Flushes the underlying stream.
	 *
	 * @exception  IOException if I/O error occurs.
	 */
    public void flush() throws IOException
	{
		if (closed)
			throw new IOException("Stream is closed.");

		out.flush();
	}

	/**
	 * Writes a byte. The stream will always be in writting mode of a current entry.
	 * @param   b   the byte to write
	 *
	 * @exception  IOException if I/O error occurs.
	 */
    public void write(int b) throws IOException
	{
		if (closed)
			throw new IOException("Stream is closed.");

		if (bytesRemaining == 0)
			throw new IOException("No more bytes expected for current entry");

		out.write(b);
		--bytesRemaining;

		// finished writting entry
		if (bytesRemaining == 0)
		{
			if (padding > 0)
			{
				out.write(NULL_BYTES, 0, padding);
				padding = 0;
			}
		}
	}

	/**
	 * Writes some bytes. The stream will be in writting mode of a current entry. Writting more
	 * bytes than current entry size is an error.
	 * @param   b   the buffer to write
	 *
	 * @exception  IOException if I/O error occurs or bytes number exceeds rest of current entry
	 * size.
	 */
    public void write(byte[] b) throws IOException
	{
		if (closed)
			throw new IOException("Stream is closed.");

		write(b, 0, b.length);
	}

	/**
	 * Writes some bytes. The stream will be in writting mode of a current entry. Writting more
	 * bytes than current entry size is an error.
	 * @param   b   input buffer
	 * @param   off.  offset at which to write in output stream
	 * @param   len   number of bytes to write
	 *
	 * @exception  IOException if I/O error occurs or bytes number exceeds rest of current entry
	 * size.
	 */
    public void write(byte[] b, int off, int len) throws IOException
	{
		if (closed)
			throw new IOException("Stream is closed.");

		if (len > bytesRemaining)
			throw new IOException("Too many bytes for current entry");

		out.write(b, off, len);
		bytesRemaining -= len;

		// finished writting entry
		if (bytesRemaining == 0)
		{
			if (padding > 0)
			{
				out.write(NULL_BYTES, 0, padding);
				padding = 0;
			}
		}
	}
}
