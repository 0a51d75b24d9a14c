package com.adobe.versioncue.utils.pax;

/**
 * Describes one entry of a Pax archive: its name (a path with '/' separators), the size of its
 * data in the archive, its modification time in milliseconds since 1970 and, for an entry whose
 * data is compressed (gzip), the size of the data before compression.
 * 
 * @see PaxInputStream
 * @see PaxOutputStream
 */
public class PaxEntry
{
	private String name;
	private long size;
	private long time;
	private boolean compressed;
	private long uncompressedSize;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the number of bytes of the entry's data in the archive
	 */
	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	/**
	 * @return the modification time in milliseconds since 1970
	 */
	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	/**
	 * @return true if the entry's data is gzip compressed
	 */
	public boolean isCompressed()
	{
		return compressed;
	}

	public void setCompressed(boolean compressed)
	{
		this.compressed = compressed;
	}

	/**
	 * @return the size of the data before compression; 0 for an entry that is not compressed
	 */
	public long getUncompressedSize()
	{
		return uncompressedSize;
	}

	public void setUncompressedSize(long uncompressedSize)
	{
		this.uncompressedSize = uncompressedSize;
	}
}
