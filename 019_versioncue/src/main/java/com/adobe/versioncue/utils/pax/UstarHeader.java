package com.adobe.versioncue.utils.pax;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Class to represent ustar headers.
 */
final class UstarHeader
{
	private static final byte[] MAGIC_USTAR = "ustar".getBytes();
	private char typeflag;
	private long size, mtime;
	private String name, prefix;
	private final byte[] OUTPUT;

	public static final long MAX_SIZE = 8589934591l;		// octal 77777777777, 8 GB minus 1.

	/**
	* Constructs an empty UstarHeader.
	*/
	public UstarHeader()
	{
		OUTPUT = new byte[512];
		initOutput();
	}

	/**
	* Constructs a UstarHeader.  Ustar headers come from the first block of each file
	* in a Pax archive and describe the file.
	* @param block	The block of data for this header, 512 bytes long.
	* @exception PaxFormatException	Thrown if any fields are missing or invalid.
	*/
	public UstarHeader(byte[] block) throws PaxFormatException
	{
		OUTPUT = new byte[512];

		if (block == null || block.length != 512)
			throw new IllegalArgumentException();

		if (block[257] != MAGIC_USTAR[0] || block[258] != MAGIC_USTAR[1] ||
			block[259] != MAGIC_USTAR[2] || block[260] != MAGIC_USTAR[3] ||
			block[261] != MAGIC_USTAR[4])
		{
			byte[] MAGIC = new byte[5];
			System.arraycopy(block, 257, MAGIC, 0, 5);
			throw new PaxFormatException("Invalid magic: " + Arrays.toString(MAGIC));
		}

		int chksum;
		
		try
		{
			chksum = Integer.parseInt(extractOctalString(block, 148), 8);
		}
		catch (NumberFormatException e)
		{
			throw new PaxFormatException("Error parsing chksum: " + e.getMessage());
		}
		
		int calculatedSum = 0;

		for (int i = 0; i < 148; ++i)
			calculatedSum += block[i] & 0xFF;

		// the checksum field itself counts as eight spaces
		calculatedSum += 256;

		for (int i = 156; i < 500; ++i)
			calculatedSum += block[i] & 0xFF;

		if (chksum != calculatedSum)
		{
			throw new PaxFormatException("Invalid header checksum: " + chksum +
				", calculated: " + calculatedSum);
		}

		typeflag = (char) block[156];

		try
		{
			size = Long.parseLong(extractOctalString(block, 124), 8);
		}
		catch (NumberFormatException e)
		{
			throw new PaxFormatException("Error parsing size: " + e.getMessage());
		}
		
		try
		{
			mtime = Long.parseLong(extractOctalString(block, 136), 8) * 1000;
		}
		catch (NumberFormatException e)
		{
			throw new PaxFormatException("Error parsing size: " + e.getMessage());
		}

		name = extractNameString(block, 0, 100);
		prefix = extractNameString(block, 345, 155);
		
		initOutput();
	}

	/**
	 * Writes the header out to the stream, sets octal numbers in header, writes header block.
	 * @param out the stream to write to
	 *
	 * @exception IOException	Thrown when writting fails.
	 */
	public void write(OutputStream out) throws IOException
	{
		int chksum = 1397;

		Arrays.fill(OUTPUT, 0, 100, (byte) 0);

		if (name != null)
		{
			byte[] namefield = name.getBytes("US-ASCII");
			System.arraycopy(namefield, 0, OUTPUT, 0, namefield.length);

			for (int i = 0; i < namefield.length; ++i)
				chksum = chksum + namefield[i];
		}

		OUTPUT[156] = (byte) typeflag;
		chksum = chksum + (byte) typeflag;

		Arrays.fill(OUTPUT, 124, 136, (byte) 0);

		byte[] sizefield = Long.toOctalString(size).getBytes("US-ASCII");
		System.arraycopy(sizefield, 0, OUTPUT, 124, sizefield.length);

		for (int i = 0; i < sizefield.length; ++i)
			chksum = chksum + sizefield[i];

		Arrays.fill(OUTPUT, 148, 156, (byte) 0);

		byte[] sumfield = Integer.toOctalString(chksum).getBytes("US-ASCII");
		System.arraycopy(sumfield, 0, OUTPUT, 148, sumfield.length);

		out.write(OUTPUT);
	}

	/**
	* Returns the typeFlag for this header.
	* @return The typeFlag.
	*/
	public char getTypeflag()
	{
		return typeflag;
	}

	/**
	* Setter for the typeFlag for this header.
	* @param typeflag The typeFlag to set.
	*/
	public void setTypeflag(char typeflag)
	{
		this.typeflag = typeflag;
	}

	/**
	* Getter for the entry size.
	* @return The size.
	*/
	public long getSize()
	{
		return size;
	}

	/**
	* Setter for the size.
	* @param size The entry size.
	* @exception PaxFormatException	Thrown if invalid size is set(larger than ustar limit).
	*/
	public void setSize(long size) throws PaxFormatException
	{
		if (size > MAX_SIZE)
			throw new PaxFormatException("Size too large for ustar header");

		this.size = size;
	}

	/**
	* Getter for the modified time.
	* @return The mtime.
	*/
	public long getMtime()
	{
		return mtime;
	}

	/**
	* Setter for the mtime.
	* @param mtime The mtime to set.
	*/
	public void setMtime(long mtime)
	{
		this.mtime = mtime;
	}

	/**
	* Getter for the name.
	* @return The name.
	*/
	public String getName()
	{
		return name;
	}

	/**
	* Setter for the name.
	* @param name The entry name.
	*/
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	* Getter for the prefix.
	* @return The prefix.
	*/
	public String getPrefix()
	{
		return prefix;
	}

	/**
	* Setter for the prefix.
	* @param prefix The name prefix.
	*/
	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}

	/**
	 * Method to extract an octal string from a block of bytes starting at an offset.
	 * @param buffer	The block to extract the string from.
	 * @param offset	The offset to start the extraction.
	 * @return	A string containing a number in octal, up to the first space or NUL,
	 * like "000000".  Leading 0's may also be present.
	 */
	private String extractOctalString(byte[] buffer, int offset)
	{
		int end = offset;
		char digit = (char) buffer[end];

		while (digit != ' ' && digit != '\0' && end < buffer.length)
			digit = (char) buffer[++end];

		if (end == buffer.length)
			throw new IllegalArgumentException("Octal string not terminated");

		byte[] digits = new byte[end - offset];
		System.arraycopy(buffer, offset, digits, 0, digits.length);

		try
		{
			return new String(digits, "US-ASCII");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Extract a name string, it's a NULL terminated ASCII string.
	 * @param buffer	The block to extract the string from.
	 * @param offset	The offset to start the extraction.
	 * @param length	The maxmium number of bytes allowed.
	 * @return	The name string.
	 */
	private String extractNameString(byte[] buffer, int offset, int length)
	{
		int end = offset;

		while ((char) buffer[end] != '\0' && end < buffer.length && end - offset < length)
			++end;

		byte[] chars = new byte[end - offset];

		System.arraycopy(buffer, offset, chars, 0, chars.length);

		try
		{
			return new String(chars, "US-ASCII");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Fills in the constant fields of the output block: mode, uid, gid, mtime,
	 * magic, version and device numbers.
	 */
	private void initOutput()
	{
		byte[] mode = new byte[] {(byte) '0', (byte) '0', (byte) '6', (byte) '0', (byte) '0'};
		System.arraycopy(mode, 0, OUTPUT, 100, 5);
		OUTPUT[108] = (byte) '0';
		OUTPUT[116] = (byte) '0';
		OUTPUT[136] = (byte) '0';
        
        byte[] magic = new byte[]{(byte) 'u', (byte) 's', (byte) 't', (byte) 'a', (byte) 'r'};
        System.arraycopy(magic, 0, OUTPUT, 257, 5);
        
        OUTPUT[263] = (byte) '0';
        OUTPUT[264] = (byte) '0';
        OUTPUT[329] = (byte) '0';
		OUTPUT[337] = (byte) '0';
	}
}
