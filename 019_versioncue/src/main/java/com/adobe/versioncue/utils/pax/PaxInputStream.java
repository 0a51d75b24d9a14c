package com.adobe.versioncue.utils.pax;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Pax Input Stream class. This class is an implementation of a extractor for POSIX archive files.
 * It will not create archives. It reads tar entries serially, and cannot be used as a random
 * access source entries for any random access.
 * This class wraps a stream of bytes (an InputStream). Each call to getNextEntry() will return
 * the next entry in the pax archive.
 * @see {@link PaxOutputStream}, {@link PaxEntry}
 */
public final class PaxInputStream extends InputStream
{
	private static final byte[] END_OF_ARCHIVE = new byte[512];
	private final InputStream in;
	private final byte[] block;
	private PaxExtendedHeader global;
	private boolean endOfArchive;
	private long bytesRemaining, padding;

	/**
	 * Constructor. Creates a pax input stream wrapped on given stream.
	 * @param   in  input stream.
	 */
	public PaxInputStream(InputStream in)
	{
		this.in = in;
		block = new byte[512];
		global = new PaxExtendedHeader();
		endOfArchive = false;
	}

	/**
	 * Returns a PaxEntry describing the next entry in this stream, or null
	 * if no more entries are present.
	 * Reading from the pax input stream after having called this method
	 * returns the data of the new entry.
	 * @return	A PaxEntry describing the next entry in this stream, or null
	 * if no more entries are present.
	 *
	 * @exception PaxFormatException if the pax archive is invalid.
	 */
    public PaxEntry getNextEntry() throws IOException, PaxFormatException
	{
		if (endOfArchive)
			return null;

		skip(bytesRemaining); // throw away unread bytes of current entry

		return parseHeaders(null);
	}

	/**
	 * Returns the number of bytes remaining, of the entry which is currently being read.
	 * Reading n bytes will reduce the number returned by this method by n.
	 * If no entry is present, the number returned is 0.
	 * @return The number of bytes remaining, of the entry which is currently being read.
	 */
	public int available() throws IOException
	{
		return (int) Math.min(bytesRemaining, Integer.MAX_VALUE);
	}

	/**
	 * Closes the input stream.
	 */
	public void close() throws IOException
	{
		in.close();
		endOfArchive = true;
		bytesRemaining = 0;
		padding = 0;
	}

	/**
	 * Reads a byte from the stream.
	 *
	 * @return	The byte read, or -1 at end of current entry.
	 */
	public int read() throws IOException
	{
		if (bytesRemaining == 0)
			return -1;

		int oneByte = in.read();

		if (oneByte == -1)
			throw new IOException("Unexpected end of archive");

		--bytesRemaining;
		return oneByte;
	}

	/**
	 * Reads a number of bytes from the stream.
	 *
	 * @param   b   the buffer to fill
	 * @return   number of bytes read / -1 at end of current entry.
	 */
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * Reads a number of bytes from the stream.
	 * @param   b   the buffer to fill
	 * @param   off.  offset at which to start input in buffer
	 * @param   len
	 * @return   number of bytes read / -1 at end of current entry.
	 */
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (bytesRemaining == 0)
			return -1;

		int read = in.read(b, off, (int) Math.min(len, bytesRemaining));

		if (read == -1)
			throw new IOException("Unexpected end of archive");

		bytesRemaining -= read;
		return read;
	}

	/**
	 * Skips. Skip n bytes.
	 * @param   n   the number of bytes to skip
	 * @return   the number of bytes skipped, or 0 if the end of archive is reached
	 */
	public long skip(long n) throws IOException
	{
		if (endOfArchive)
			return 0;

		long toSkip = Math.min(bytesRemaining, n);

		if (safeSkip(in, toSkip) != toSkip)
			throw new IOException("Cannot skip enough bytes");

		bytesRemaining -= toSkip;

		// if we've skipped all bytes of the current entry, skip padding too
		if (bytesRemaining == 0)
		{
			if (padding > 0)
			{
				if (safeSkip(in, padding) != padding)
					throw new IOException("Cannot skip enough bytes");

				padding = 0;
			}
		}

		return toSkip;
	}

	/**
	 * Mark - not supported
	 * @return   false
	 */
	public boolean markSupported()
	{
		return false;
	}

	/**
     * Mark - not supported
     * @param   readlimit   the maximum limit of bytes that can be read before the mark position becomes invalid
     */
	public synchronized void mark(int readlimit)
	{
		throw new UnsupportedOperationException();
	}

	/**
     * Reset - not supported
     */
	public synchronized void reset() throws IOException
	{
		throw new UnsupportedOperationException();
	}

	private PaxEntry parseHeaders(PaxExtendedHeader extHeader) throws IOException, PaxFormatException
	{
		if (fillBuffer(in, block) < block.length)
			throw new PaxFormatException("Header block too short");

		if (Arrays.equals(block, END_OF_ARCHIVE)) // check for end of archive
		{
			if (fillBuffer(in, block) < block.length)
				throw new PaxFormatException("Header block too short");

			if (Arrays.equals(block, END_OF_ARCHIVE))
			{
				endOfArchive = true;
				return null;
			}
			else
			{
				throw new PaxFormatException("Invalid end of archive");
			}
		}

		UstarHeader header = new UstarHeader(block); // may throw PaxFormatException

		switch (header.getTypeflag())
		{
			case '0': // regular file
			{
				PaxEntry entry = new PaxEntry();

				if (extHeader != null && extHeader.getPath() != null)
					entry.setName(extHeader.getPath());
				else
				{
					String name;

					if (header.getPrefix().length() > 0)
						name = header.getPrefix() + '/' + header.getName();
					else
						name = header.getName();

					entry.setName(name);
				}

				if (extHeader != null && extHeader.getSize() != null)
					entry.setSize(extHeader.getSize().longValue());
				else
					entry.setSize(header.getSize());

				bytesRemaining = entry.getSize();
				padding = (int) (bytesRemaining % 512 > 0 ?
								  512 -
								  bytesRemaining % 512 : 0);

				if (extHeader != null && extHeader.getMtime() != null)
					entry.setTime(extHeader.getMtime().longValue());
				else
					entry.setTime(header.getMtime());

				if (extHeader != null && extHeader.getCustomHeader("COMPRESSION") != null)
				{
					String compression = extHeader.getCustomHeader("COMPRESSION");

					if (!compression.equals("gzip"))
						throw new PaxFormatException("Unsupported compression format: " + compression);

					entry.setCompressed(true);

					try
					{
						entry.setUncompressedSize(Long.parseLong(extHeader.
							getCustomHeader("UNCOMPRESSED_SIZE")));
					}
					catch (NumberFormatException e)
					{
						throw new PaxFormatException("Invalid uncompressed size: " + e.getMessage());
					}
				}
				else
				{
					entry.setCompressed(false);
					entry.setUncompressedSize(0);
				}

				return entry;
			}
			case 'g': // global header
			{
				global = parseExtendedHeader(header.getSize(), global);

				return parseHeaders(extHeader); // keep current extended header
			}
			case 'x': // next entry extended header
			{
				return parseHeaders(parseExtendedHeader(header.getSize(), global));
			}
			default:
			{
				throw new PaxFormatException("Unsupported type flag: " + header.getTypeflag());
			}
		}
	}

	private PaxExtendedHeader parseExtendedHeader(long headerSize, PaxExtendedHeader defaults)
		throws IOException, PaxFormatException
	{
		if (headerSize < 0 || headerSize > Integer.MAX_VALUE)
			throw new PaxFormatException("Invalid extended header size: " + headerSize);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] chunk = new byte[512];
		long total = 0;
		int read;

		while (total < headerSize
			&& (read = in.read(chunk, 0, (int) Math.min(chunk.length, headerSize - total))) != -1)
		{
			bytes.write(chunk, 0, read);
			total += read;
		}

		if (total != headerSize)
			throw new PaxFormatException("Error reading complete extended header");

		byte[] buffer = bytes.toByteArray();

		// skip padding
		long skip = headerSize % 512 > 0 ?
			512 - headerSize % 512 : 0;

		if (safeSkip(in, skip) != skip)
			throw new IOException("Too few bytes skipped");

		return new PaxExtendedHeader(buffer, defaults); // may throw PaxFormatException
	}

	private static int fillBuffer(InputStream in, byte[] buffer) throws IOException
	{
		if (in == null || buffer == null)
			throw new IllegalArgumentException();

		int fill = 0, read;

		while (fill < buffer.length)
		{
			read = in.read(buffer, fill, buffer.length - fill);

			if (read == -1)
				break; // end of stream

			fill += read;
		}

		return fill;
	}

	private long safeSkip(InputStream is, long toSkip) throws IOException
	{
		long bytesLeft = toSkip, skipped = 0;
		int failCount = 0;

		while (bytesLeft > 0 && failCount < 10)
		{
			bytesLeft -= skipped = is.skip(bytesLeft);

			if (skipped == 0)
				++failCount;
		}

		return toSkip - bytesLeft;
	}
}
