/*
 * Syncs a file against a basis by fixed-size blocks. checksum (or checksumToStream) cuts the basis
 * into blocks and records a rolling sum and an MD4 sum for each block. diffFile slides a window
 * over the new version and writes literal runs as MSG_BYTES and queued indices of matching basis
 * blocks as MSG_BLOCKS, then MSG_DONE and a 16-byte MD4 of the whole new version. syncFile replays
 * that stream against the basis file and checks the final MD4. Both sides must use the same block
 * size, because syncFile derives block offsets from it.
 */
package com.adobe.versioncue.vcsync;

import com.adobe.versioncue.utils.RollingChecksum;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Performs all of the parts of the sync algorithm that must be identically implemented on both the sync server and the
 * sync client.
 * 
 */
public class SyncSupport implements ISyncSupport
{

	public FileChecksums checksum(InputStream input, long inputLength, int blockSize) throws IOException
	{
		// Ceiling division: inputLength 10 with blockSize 4 gives (10 + 3) / 4 = 3 blocks, and an
		// empty input gives 0 blocks.
		int blockCount = (int) ((inputLength + blockSize - 1) / blockSize);
		FileChecksums checksums = new FileChecksums(blockCount, blockSize);
		performChecksumming(input, inputLength, blockSize, checksums, null);
		return checksums;
	}
	
	/**
	 * Writes 20 bytes per block (a big-endian rolling int, then 16 MD4 bytes) without building a
	 * FileChecksums.
	 */
	public void checksumToStream(InputStream input, long inputLength, int blockSize, OutputStream out) throws IOException
	{
		performChecksumming(input, inputLength, blockSize, null, out);
		out.flush();
	}

	public void diffFile(InputStream currentVersion, FileChecksums checksums, OutputStream instructions,
			int literalBufferSize, int indexQueueSize) throws IOException
	{
		RollingChecksum rolling = new RollingChecksum();
		MD4Checksum blockMD4 = new MD4Checksum();
		MD4Checksum overallMD4 = new MD4Checksum();
		byte[] block = new byte[checksums.getBlockSize()];
		// fillBuffer returns less than a full block only when the stream has ended, so the first
		// window can be partial.
		int blockFill = fillBuffer(currentVersion, block);

		// if the file is zero bytes, skip all of this. (Instructions are not
		// necessary)
		if (blockFill == 0)
		{
			return;
		}

		// Each byte of currentVersion reaches overallMD4 exactly once, either as part of a freshly
		// filled window here and after a match, or singly when the window slides.
		rolling.init(block, 0, blockFill);
		overallMD4.update(block, 0, blockFill);

		List indexQueue = new LinkedList();

		byte[] literalBuffer = new byte[literalBufferSize];
		int bufferFill = 0;

		do
		{
			int index;
			// A hit needs both the rolling-sum lookup and an equal MD4; the matched index is
			// queued, not sent at once.
			if ((index = md4Match(rolling.toInt(), checksums, block, blockFill, blockMD4)) != -1)
			{
				// Pending literals are flushed before the index is queued, so the receiver writes
				// them in file order.
				sendBuffer(literalBuffer, bufferFill, instructions);
				bufferFill = 0;

				indexQueue.add(new Integer(index));

				// When the queue reaches indexQueueSize entries, they go out as one message; with
				// size 8, for example, each MSG_BLOCKS carries 8 indices.
				if (indexQueue.size() == indexQueueSize)
				{
					sendBlockIndices(indexQueue, instructions);
				}

				// After a match the window jumps a whole block ahead; at end of stream blockFill
				// stays 0, so the later sendBuffer(block, ...) writes nothing.
				blockFill = fillBuffer(currentVersion, block);
				if (blockFill != 0)
				{
					rolling.init(block, 0, blockFill);
					overallMD4.update(block, 0, blockFill);
				}
				else
					break;
			}
			else
			{
				// clear the index queue before sending a literal.
				sendBlockIndices(indexQueue, instructions);

				// find the next byte and roll it into the rolling checksum and
				// the md4sum
				int oneByte;
				// On a miss the window slides by one byte: the oldest byte block[0] becomes a
				// literal and the new byte is appended at the end.
				if ((oneByte = currentVersion.read()) != -1)
				{
					literalBuffer[bufferFill++] = block[0];
					// The literal buffer is flushed whenever it fills, so one literal message
					// never exceeds literalBufferSize bytes.
					if (bufferFill == literalBuffer.length)
					{
						sendBuffer(literalBuffer, bufferFill, instructions);
						bufferFill = 0;
					}
					// manual block[] byte shift is more costly for big blocks.
					System.arraycopy(block, 1, block, 0, block.length - 1);
					block[block.length - 1] = (byte) oneByte;

					// Only the incoming byte is passed to roll, so the rolling sum is not
					// recomputed from the whole block each step.
					rolling.roll((byte) oneByte);
					overallMD4.update((byte) oneByte);
				}
				else
					break;
			}
		} while (true);

		// On exit this order keeps file order: pending literals first, then the window bytes that
		// never matched, then any queued indices. After a match the first two are empty; after a
		// miss the queue was already cleared.
		sendBuffer(literalBuffer, bufferFill, instructions);
		sendBuffer(block, blockFill, instructions);
		sendBlockIndices(indexQueue, instructions);

		// send an end flag, and the final md4 checksum, so that the other side
		// can detect protocol errors.
		instructions.write(ProtocolFlags.MSG_DONE);

		// The trailing digest lets syncFile detect any mismatch between what it rebuilt and the
		// sender's file.
		overallMD4.finish();
		instructions.write(overallMD4.toByteArray());
		instructions.flush();

	}

	public long[] syncFile(InputStream instructions, int blockSize, RandomAccessFile file, OutputStream destinationFile)
			throws IOException, SyncException
	{
		// Holds a whole basis block and lets literal runs be copied in chunks of at least 4096
		// bytes.
		byte[] buffer = new byte[Math.max(blockSize, 4096)];

		MD4Checksum overallMD4 = new MD4Checksum();
		long matchedBlocks = 0, literalBytes = 0;
		int blockCount = 0;
		int lastBlockSize = 0;
		// Without a basis file blockCount stays 0, so any MSG_BLOCKS index fails the range check
		// before file is touched.
		if (file != null)
		{
			// Length 10 with blockSize 4 gives 3 blocks, the last of 2 bytes; length 8 gives 2
			// blocks, the last a full 4.
			blockCount = (int) ((file.length() + blockSize - 1) / blockSize);
			// note that lastBlockSize doesn't always have to be smaller than
			// blockSize.
			lastBlockSize = (int) ((file.length() % blockSize) > 0 ? file.length() % blockSize : blockSize);
		}

		while (true)
		{
			// one byte for the message type, followed by the message payload.
			byte mtchBlkFlg = readByte(instructions);

			if (mtchBlkFlg == ProtocolFlags.MSG_DONE)
				break;

			switch (mtchBlkFlg)
			{
			case ProtocolFlags.MSG_BLOCKS:
			{
				// one int for the index count and N ints for N index values
				// of blocks found in the basis file.
				int queueLength = readInt(instructions);
				// Counts every index announced in the message, including repeats of the same
				// block.
				matchedBlocks += queueLength;
				for (int i = 0; i < queueLength; i++)
				{
					int blockIndex = readInt(instructions);
					if (blockIndex < 0 || blockIndex >= blockCount)
					{
						throw new SyncException(SyncException.TYPE_PROTOCOL_ERROR);
					}
					int amount = blockIndex == blockCount - 1 ? lastBlockSize : blockSize;
					// The cast to long keeps offsets past 2 GB from overflowing int
					// multiplication.
					file.seek((long) blockIndex * blockSize);
					file.read(buffer, 0, amount);
					destinationFile.write(buffer, 0, amount);
					overallMD4.update(buffer, 0, amount);

				}
			}
				break;
			case ProtocolFlags.MSG_BYTES:
			{

				// read the size of the literal
				int remain = readInt(instructions);
				literalBytes += remain;

				while (remain > 0)
				{
					// copy the literal bytes from the instructions
					int read = Math.min(remain, buffer.length);
					// read may return fewer bytes than asked, so the loop runs until the announced
					// length is used up.
					read = instructions.read(buffer, 0, read);

					if (read == -1)
					{
						throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
					}

					destinationFile.write(buffer, 0, read);
					overallMD4.update(buffer, 0, read);

					remain -= read;

				}
			}
				break;
			default:
				// unknown command/protocol error
				throw new SyncException(SyncException.TYPE_PROTOCOL_ERROR);
			}
		}
		overallMD4.finish();

		byte[] serverSum = new byte[16];

		// Exactly 16 bytes of the sender's MD4 must follow MSG_DONE.
		if (fillBuffer(instructions, serverSum) != 16)
		{
			throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
		}

		if (!Arrays.equals(serverSum, overallMD4.toByteArray()))
		{
			throw new SyncException(SyncException.TYPE_CHECKSUM_FAILURE);
		}

		return new long[] { matchedBlocks, literalBytes };
	}

	public byte readByte(InputStream in) throws IOException, SyncException
	{
		int fromStream = in.read();
		if (fromStream == -1)
		{
			throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
		}
		return (byte) fromStream;
	}

	public int readInt(InputStream in) throws IOException, SyncException
	{
		byte[] buffer = new byte[4];
		if (fillBuffer(in, buffer) != buffer.length)
		{
			throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
		}
		// Big-endian: the bytes {0, 0, 1, 2} decode to 258.
		int result = buffer[3] & 0xff;
		result |= (buffer[2] & 0xff) << 8;
		result |= (buffer[1] & 0xff) << 16;
		result |= (buffer[0] & 0xff) << 24;
		return result;
	}

	public long readLong(InputStream in) throws IOException, SyncException
	{
		byte[] buffer = new byte[8];
		if (fillBuffer(in, buffer) != buffer.length)
		{
			throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
		}
		long result = buffer[7] & 0xffL;
		result |= (buffer[6] & 0xffL) << 8;
		result |= (buffer[5] & 0xffL) << 16;
		result |= (buffer[4] & 0xffL) << 24;
		result |= (buffer[3] & 0xffL) << 32;
		result |= (buffer[2] & 0xffL) << 40;
		result |= (buffer[1] & 0xffL) << 48;
		result |= (buffer[0] & 0xffL) << 56;
		return result;
	}

	public String readString(InputStream in) throws IOException, SyncException
	{
		int length = readInt(in);
		// A negative length is a protocol error. The first allocation is capped at 4096 bytes
		// whatever the announced length, and the bytes are then decoded as UTF-8.
		if (length < 0)
		{
			throw new SyncException(SyncException.TYPE_PROTOCOL_ERROR);
		}
		int chunkSize = Math.min(length, 4096);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remain = length;
		while (remain > 0)
		{
			int read = in.read(chunk, 0, Math.min(remain, chunk.length));
			if (read == -1)
			{
				throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
			}
			bytes.write(chunk, 0, read);
			remain -= read;
		}
		return new String(bytes.toByteArray(), "UTF-8");
	}

	/**
	 * Big-endian, matching readInt: 258 is written as {0, 0, 1, 2}.
	 */
	public void writeInt(OutputStream out, int oneInt) throws IOException
	{
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (oneInt >>> 24);
		buffer[1] = (byte) (oneInt >>> 16);
		buffer[2] = (byte) (oneInt >>> 8);
		buffer[3] = (byte) oneInt;
		out.write(buffer);
	}

	public void writeLong(OutputStream out, long oneLong) throws IOException
	{
		byte[] buffer = new byte[8];
		buffer[0] = (byte) (oneLong >>> 56);
		buffer[1] = (byte) (oneLong >>> 48);
		buffer[2] = (byte) (oneLong >>> 40);
		buffer[3] = (byte) (oneLong >>> 32);
		buffer[4] = (byte) (oneLong >>> 24);
		buffer[5] = (byte) (oneLong >>> 16);
		buffer[6] = (byte) (oneLong >>> 8);
		buffer[7] = (byte) oneLong;
		out.write(buffer);
	}

	/**
	 * Writes a length prefix of UTF-8 bytes, not chars, matching readString.
	 */
	public void writeString(OutputStream out, String string) throws IOException
	{
		byte[] bytes = string.getBytes("UTF-8");
		writeInt(out, bytes.length);
		out.write(bytes);
	}

	/**
	 * Loops because one InputStream.read may return only part of the data. The result is below
	 * buffer.length only at end of stream, and an empty buffer returns 0.
	 */
	public int fillBuffer(InputStream in, byte[] buffer) throws IOException
	{
		int fill = 0;
		while (fill < buffer.length)
		{
			int read;
			if ((read = in.read(buffer, fill, buffer.length - fill)) != -1)
			{
				fill += read;
			}
			else
			{
				// matches behavior of InputStream.read(byte[])
				break;
			}
		}
		return fill;
	}

	/**
	 * produces FileChecksums (for diffing) and/or transmits checksums to a stream (for distribution to a server).
	 * 
	 * @param input
	 *            the input file
	 * @param inputLength
	 *            the number of bytes to read from the input
	 * @param blockSize
	 *            the size of each block to sum
	 * @param checksums
	 *            the object in which to store the sums, or null
	 * @param out
	 *            the stream to which to write the sums, or null
	 */
	private void performChecksumming(InputStream input, long inputLength, int blockSize, FileChecksums checksums, OutputStream out)
			throws IOException, EOFException
	{
		int blockCount = (int) ((inputLength + blockSize - 1) / blockSize);
		// Size of the last block: 10 % 4 gives 2, while an exact multiple gives a full blockSize.
		int lastBlockSize = (int) ((inputLength % blockSize) > 0 ? inputLength % blockSize : blockSize);
		RollingChecksum rolling = new RollingChecksum();
		MD4Checksum md4 = new MD4Checksum();
		byte[] buffer = new byte[blockSize];
		int amount = blockSize;
		for (int i = 0; i < blockCount; i++)
		{
			if (i == blockCount - 1)
			{
				buffer = new byte[lastBlockSize];
				amount = lastBlockSize;
			}

			// A stream shorter than inputLength ends with EOFException instead of summing a short
			// block.
			if (fillBuffer(input, buffer) != buffer.length)
			{
				throw new EOFException();
			}

			rolling.init(buffer, 0, amount);

			// One MD4Checksum is reused per block; reset clears the finished state that update and
			// finish would otherwise reject.
			md4.reset();
			md4.update(buffer, 0, amount);
			md4.finish();

			// Either target may be null, or both may be set, to fill a FileChecksums and a stream
			// in one pass.
			if (checksums != null)
				checksums.setChecksums(i, rolling.toInt(), md4.toByteArray());
			
			if (out != null)
			{
				writeInt(out, rolling.toInt()); 
				out.write(md4.toByteArray());
			}
		}
	}

	private int md4Match(int rolling, FileChecksums checksums, byte[] block, int blockFill, MD4Checksum md4)
	{
		// The costly MD4 is computed only when the rolling sum has candidate blocks.
		int[] indices = checksums.getBlockIndices(rolling);
		if (indices.length == 0)
			return -1;

		md4.reset();
		// Only blockFill bytes are hashed, so a short final window can match a short last basis
		// block. The first candidate whose MD4 is equal wins.
		md4.update(block, 0, blockFill);
		md4.finish();
		byte[] localMD4 = md4.toByteArray();
		for (int i = 0; i < indices.length; i++)
		{
			if (Arrays.equals(localMD4, checksums.getMD4Checksum(indices[i])))
			{
				return indices[i];
			}
		}
		return -1;
	}

	private void sendBuffer(byte[] buffer, int bufferFill, OutputStream out) throws IOException
	{
		// Wire form: MSG_BYTES, a 4-byte length, then the bytes; nothing is written for an empty
		// buffer.
		if (bufferFill > 0)
		{
			out.write(ProtocolFlags.MSG_BYTES);
			writeInt(out, bufferFill);
			out.write(buffer, 0, bufferFill);
			out.flush();
		}
	}

	private void sendBlockIndices(List queue, OutputStream out) throws IOException
	{
		// Wire form: MSG_BLOCKS, a 4-byte count, then one 4-byte index each. The queue is cleared
		// so the caller can keep reusing it.
		if (queue.size() > 0)
		{
			out.write(ProtocolFlags.MSG_BLOCKS);
			writeInt(out, queue.size());
			for (Iterator i = queue.iterator(); i.hasNext();)
			{
				writeInt(out, ((Integer) i.next()).intValue());
			}
			out.flush();
			queue.clear();
		}
	}

}
