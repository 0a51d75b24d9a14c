package com.adobe.versioncue.vcsync;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * <p>
 * This class implements MD4 (RFC 1320) through a byte-oriented push paradigm. Users simply push bytes into it, and use
 * <code>toByteArray()</code> to retrieve the checksum after calling <code>finish()</code>.
 * </p>
 */
public final class MD4Checksum
{

	/**
	 * Order in which round two takes the 16 message words.
	 */
	private static final int[] INDEX_TWO =
	{ 0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15 };

	/**
	 * Order in which round three takes the 16 message words.
	 */
	private static final int[] INDEX_THREE =
	{ 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15 };

	private static final char[] DIGITS =
	{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * messageLength counts bits, so each byte adds eight, and 512 bits make one 64-byte block.
	 */
	private static final BigInteger EIGHT = new BigInteger("8");

	private static final BigInteger FIVE_TWELVE = new BigInteger("512");

	/**
	 * BigInteger keeps the bit count from overflowing; finish appends only its low 64 bits.
	 */
	private BigInteger messageLength;

	/**
	 * Kept in long and limited to 32 bits by the mask in rotLeft and at the end of processBlock.
	 */
	private long regA;

	private long regB;

	private long regC;

	private long regD;

	/**
	 * Register values at the start of a block, added back after the three rounds.
	 */
	private long regAA;

	private long regBB;

	private long regCC;

	private long regDD;

	private final long block[] = new long[16];

	private int blockFill;

	private final byte word[] = new byte[4];

	private int wordFill;

	/**
	 * Set by finish and cleared only by reset. update(byte[], ...) and finish refuse a finished
	 * state, and the accessors refuse an unfinished one.
	 */
	private boolean finished;

	/**
	 * toByteArray hands out this array itself, and reset zeroes it, so a caller who needs the sum
	 * after a reset must copy it.
	 */
	private final byte checksum[] = new byte[16];

	/**
	 * 
	 * create a new MD4Checksum object.
	 */
	public MD4Checksum()
	{
		initialize();
	}

	/**
	 * 
	 * push a byte from the message into the checksum.
	 * 
	 * @param oneByte
	 *            the next byte from the message
	 */
	public void update(byte oneByte)
	{
		addByte(oneByte, true);
	}

	/**
	 * 
	 * push an array of bytes from the message into the checksum.
	 * 
	 * @param bytes
	 *            the next bytes from the message
	 */
	public void update(byte[] bytes)
	{
		update(bytes, 0, bytes.length);
	}

	/**
	 * 
	 * push an array of bytes from the message into the checksum.
	 * 
	 * @param bytes
	 *            the array of bytes from which to read
	 * @param offset
	 *            the index in bytes where the message starts
	 * @param length
	 *            the number of bytes to read from bytes
	 */
	public void update(byte[] bytes, int offset, int length)
	{
		if (this.finished)
		{
			// Once finished, the object takes no more input until reset is called.
			throw new IllegalStateException();
		}
		if (bytes == null)
		{
			throw new IllegalArgumentException();
		}
		// There is no range check; an offset or length past the array makes this throw partway
		// through.
		for (int i = offset; i < offset + length; i++)
		{
			addByte(bytes[i], true);
		}
	}

	/**
	 * computes the checksum out of the hashing state saved so far.
	 * 
	 * @see #toByteArray()
	 */
	public void finish()
	{
		if (this.finished)
		{
			throw new IllegalStateException();
		}
		this.finished = true;
		// tail is the number of message bytes in the current 64-byte block. For 10 bytes: 80 bits
		// gives tail 10 and padding 46, so 0x80 plus 45 zeros reach byte 56, and 8 length bytes
		// finish the block. For tail 60 the padding is 60, and it spills into a second block.
		int tail = this.messageLength.mod(FIVE_TWELVE).intValue() / 8;
		int padding = tail < 56 ? 56 - tail : 120 - tail;
		// Padding and length bytes pass false so they do not count toward the message length.
		addByte((byte) 0x80, false);
		padding--;
		while (padding > 0)
		{
			addByte((byte) 0x00, false);
			padding--;
		}
		// toByteArray is big-endian and may begin with a sign byte. The loop writes the lowest up
		// to eight bytes in reverse, which is little-endian, and zeros fill the rest. For 80 bits
		// the array is {0x50}, so 0x50 is written followed by seven zeros.
		byte[] msgLen = this.messageLength.toByteArray();
		int usedBytes = msgLen.length > 8 ? 8 : msgLen.length;
		for (int i = msgLen.length - 1; i >= msgLen.length - usedBytes; i--)
		{
			addByte(msgLen[i], false);
		}
		for (int i = 0; i < 8 - usedBytes; i++)
		{
			addByte((byte) 0, false);
		}
		// The padded total is a multiple of 64 bytes, so the last block has just been processed.
		createSum();
	}

	/**
	 * 
	 * reset the checksum state so it can compute the checksum of another message.
	 */
	public void reset()
	{
		initialize();
	}

	/**
	 * Gets the MD4 as an array of bytes. Will only work if <code>finish()</code> has already been called.
	 * 
	 * @return the array of bytes
	 * @throws IllegalStateException
	 *             if finish() has not been called
	 * @see #finish()
	 */
	public byte[] toByteArray()
	{
		if (!this.finished)
		{
			throw new IllegalStateException();
		}

		return this.checksum;
	}

	/**
	 * 
	 * gets the MD4 as a string of hexadecimal digits. Will only work if <code>finish()</code> has already been
	 * called.
	 * 
	 * @return the in-string representation of the MD4 checksum
	 * @throws IllegalStateException
	 *             if finish() has not been called
	 * @see #finish()
	 */
	@Override
	public String toString()
	{
		if (!this.finished)
		{
			throw new IllegalStateException();
		}
		return toString(this.checksum);
	}

	/**
	 * get a string representation of the given md4 checksum
	 * 
	 * @param checksum
	 *            a 16-byte md4 sum
	 * @return a string suitable for distribution to sync servers
	 */
	public static String toString(byte[] checksum)
	{
		// Reads exactly 16 bytes, two lowercase hex digits each with the high nibble first; a
		// shorter array throws.
		StringBuffer result = new StringBuffer(16);
		for (int i = 0; i < 16; i++)
		{
			result.append(DIGITS[(checksum[i] & 0xf0) >>> 4]);
			result.append(DIGITS[checksum[i] & 0xf]);
		}
		return result.toString();
	}

	/**
	 * take the final hashing state and turns it into a checksum.
	 */
	private void createSum()
	{
		// Each register is written low byte first.
		this.checksum[0] = (byte) this.regA;
		this.checksum[1] = (byte) (this.regA >>> 8);
		this.checksum[2] = (byte) (this.regA >>> 16);
		this.checksum[3] = (byte) (this.regA >>> 24);

		this.checksum[4] = (byte) this.regB;
		this.checksum[5] = (byte) (this.regB >>> 8);
		this.checksum[6] = (byte) (this.regB >>> 16);
		this.checksum[7] = (byte) (this.regB >>> 24);

		this.checksum[8] = (byte) this.regC;
		this.checksum[9] = (byte) (this.regC >>> 8);
		this.checksum[10] = (byte) (this.regC >>> 16);
		this.checksum[11] = (byte) (this.regC >>> 24);

		this.checksum[12] = (byte) this.regD;
		this.checksum[13] = (byte) (this.regD >>> 8);
		this.checksum[14] = (byte) (this.regD >>> 16);
		this.checksum[15] = (byte) (this.regD >>> 24);
	}

	/**
	 * reset the state of this hasher.
	 */
	private void initialize()
	{
		this.messageLength = new BigInteger("0");

		this.regA = 0x67452301L;
		this.regB = 0xefcdab89L;
		this.regC = 0x98badcfeL;
		this.regD = 0x10325476L;

		Arrays.fill(this.block, 0);
		this.blockFill = 0;

		Arrays.fill(this.word, (byte) 0);
		this.wordFill = 0;

		this.finished = false;

		Arrays.fill(this.checksum, (byte) 0);
	}

	/**
	 * Add a byte to the word, and if we have a full word, to the block. If we have a full block, then process it.
	 * Essentially this wraps the three levels in order so I don't have to do three different states on finish.
	 * 
	 * @param oneByte
	 *            the next byte of the message
	 * @param adjustMessageLength
	 *            whether or not this message should count toward the message length.
	 */
	private void addByte(byte oneByte, boolean adjustMessageLength)
	{
		this.word[this.wordFill] = oneByte;
		this.wordFill++;
		if (adjustMessageLength)
		{
			this.messageLength = this.messageLength.add(EIGHT);
		}
		if (this.wordFill == 4)
		{
			// Four bytes form one word with the first byte lowest.
			long result = ((long) this.word[0]) & 0xff;
			result |= (((long) this.word[1]) & 0xff) << 8;
			result |= (((long) this.word[2]) & 0xff) << 16;
			result |= (((long) this.word[3]) & 0xff) << 24;
			this.wordFill = 0;
			this.block[this.blockFill] = result;
			this.blockFill++;
			if (this.blockFill == 16)
			{
				processBlock();
				this.blockFill = 0;
			}
		}
	}

	/**
	 * processes a filled 16-word block according to the MD4 algorithm (in additions)
	 */
	private void processBlock()
	{
		this.regAA = this.regA;
		this.regBB = this.regB;
		this.regCC = this.regC;
		this.regDD = this.regD;

		for (int i = 0; i < 4; i++)
		{
			this.regA = roundOne(this.regA, this.regB, this.regC, this.regD, i * 4, 3);

			this.regD = roundOne(this.regD, this.regA, this.regB, this.regC, i * 4 + 1, 7);

			this.regC = roundOne(this.regC, this.regD, this.regA, this.regB, i * 4 + 2, 11);

			this.regB = roundOne(this.regB, this.regC, this.regD, this.regA, i * 4 + 3, 19);
		}

		for (int i = 0; i < 4; i++)
		{
			this.regA = roundTwo(this.regA, this.regB, this.regC, this.regD, INDEX_TWO[i * 4], 3);

			this.regD = roundTwo(this.regD, this.regA, this.regB, this.regC, INDEX_TWO[i * 4 + 1], 5);

			this.regC = roundTwo(this.regC, this.regD, this.regA, this.regB, INDEX_TWO[i * 4 + 2], 9);

			this.regB = roundTwo(this.regB, this.regC, this.regD, this.regA, INDEX_TWO[i * 4 + 3], 13);
		}

		for (int i = 0; i < 4; i++)
		{
			this.regA = roundThree(this.regA, this.regB, this.regC, this.regD, INDEX_THREE[i * 4], 3);

			this.regD = roundThree(this.regD, this.regA, this.regB, this.regC, INDEX_THREE[i * 4 + 1], 9);

			this.regC = roundThree(this.regC, this.regD, this.regA, this.regB, INDEX_THREE[i * 4 + 2], 11);

			this.regB = roundThree(this.regB, this.regC, this.regD, this.regA, INDEX_THREE[i * 4 + 3], 15);
		}

		this.regA += this.regAA;
		this.regB += this.regBB;
		this.regC += this.regCC;
		this.regD += this.regDD;

		// The additions can carry past 32 bits, so each register is cut back to 32 bits.
		this.regA &= 0xffffffffL;
		this.regB &= 0xffffffffL;
		this.regC &= 0xffffffffL;
		this.regD &= 0xffffffffL;
	}

	private long roundOne(long a, long b, long c, long d, int index, int bits)
	{
		return rotLeft(a + funcF(b, c, d) + this.block[index], bits);
	}

	private long roundTwo(long a, long b, long c, long d, int index, int bits)
	{
		// Round constant, added before the rotation as in roundThree.
		return rotLeft(a + funcG(b, c, d) + this.block[index] + 0x5a827999, bits);
	}

	private long roundThree(long a, long b, long c, long d, int index, int bits)
	{
		return rotLeft(a + funcH(b, c, d) + this.block[index] + 0x6ed9eba1, bits);
	}

	private static long funcF(long x, long y, long z)
	{
		return (x & y) | (~x & z);
	}

	private static long funcG(long x, long y, long z)
	{
		return (x & y) | (x & z) | (y & z);
	}

	private static long funcH(long x, long y, long z)
	{
		return x ^ y ^ z;
	}

	private static long rotLeft(long x, long amount)
	{
		if (amount < 0)
		{
			throw new IllegalArgumentException();
		}
		// rotation is less than 32 since we're dealing with
		// ints. Also, negative amounts are screwed up.
		amount = amount % 32;
		// Both halves are masked, so only the low 32 bits rotate even if x holds higher bits. An
		// amount of 0 returns x masked to 32 bits.
		return ((x << (int) amount) & 0xffffffffL) | ((x & 0xffffffffL) >>> (int) (32 - amount));
	}

}
