package com.adobe.versioncue.vcsync;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the rolling and MD4 sums of one file's blocks. A rolling value maps to every block index
 * that produced it, and the 16-byte MD4 sums sit back to back in one flat array.
 */
public class FileChecksums
{

	/**
	 * Shared by every miss in getBlockIndices; being zero-length, it holds nothing a caller could
	 * change.
	 */
	private static final int[] EMPTY_ARRAY = new int[0];
	/**
	 * number of blocks in the sums
	 */
	private final int blockCount;

	/**
	 * block size of the blocks they summed
	 */
	private final int blockSize;

	/**
	 * array of MD4 checksums, one (sixteen-byte) sum per block. This is
	 * pre-allocated for all sums, since they will always be needed.
	 */
	private final byte[] md4sums;

	/**
	 * map of [Integer -&gt; int[]] associating each RollingChecksum value with one or more
	 * block indices.
	 */
	private final Map sumMap;

	/**
	 * create a new FileChecksums object.
	 * 
	 * @param blockCount
	 *            the number of blocks in the file
	 * @param blockSize
	 *            the size of the blocks that were summed
	 */
	public FileChecksums(int blockCount, int blockSize)
	{
		this.blockCount = blockCount;
		this.blockSize = blockSize;
		// Block i owns bytes i*16 to i*16+15; for example, block 3 owns bytes 48 to 63.
		this.md4sums = new byte[blockCount * 16];
		this.sumMap = new HashMap();
	}

	/**
	 * get the possible blocks for the given rolling checksum.
	 * 
	 * @param rollingChecksum
	 *            the rolling checksum value to look up
	 * @return an array of possible block indices in the file, or zero-length array for no matches.
	 */
	public int[] getBlockIndices(int rollingChecksum)
	{
		// The array returned is the one stored in the map, not a copy.
		int[] indices = (int[]) this.sumMap.get(new Integer(rollingChecksum));
		if (indices != null)
		{
			return indices;
		}
		else
		{
			return EMPTY_ARRAY;
		}
	}

	/**
	 * get the checksum for the block at the given index.
	 * 
	 * @param index
	 *            the index of the block
	 * @return the sixteen-byte md4checksum
	 */
	public byte[] getMD4Checksum(int index)
	{
		byte[] result = new byte[16];
		// An index outside 0..blockCount-1 makes arraycopy throw.
		System.arraycopy(this.md4sums, index * 16, result, 0, 16);
		return result;
	}

	/**
	 * add a checksum for a block.
	 * 
	 * @param index
	 *            the index of the block with the checksum
	 * @param rolling
	 *            the rolling checksum of the block
	 * @param md4
	 *            the MD4 checksum of the block
	 */
	public void setChecksums(int index, int rolling, byte[] md4)
	{
		Integer r = new Integer(rolling);
		int[] oldArray = (int[]) this.sumMap.get(r);
		int[] newArray;
		if (oldArray != null)
		{
			// Appending keeps indices in insertion order, so a lookup lists the earlier blocks
			// first.
			newArray = new int[oldArray.length + 1];
			System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
		}
		else
		{
			newArray = new int[1];
		}
		newArray[newArray.length - 1] = index;
		this.sumMap.put(r, newArray);

		// Only the first 16 bytes of md4 are copied; calling again for the same index overwrites
		// them but adds a second map entry.
		System.arraycopy(md4, 0, this.md4sums, index * 16, 16);
	}

	/**
	 * get the number of blocks.
	 * 
	 * @return the number of blocks, i.e. the number of indices possible to use in
	 *         <code>setChecksums()</code>
	 */
	public int getBlockCount()
	{
		return this.blockCount;
	}

	/**
	 * get the size of the blocks they summed.
	 * 
	 * @return the size of the blocks
	 */
	public int getBlockSize()
	{
		return this.blockSize;
	}

}
