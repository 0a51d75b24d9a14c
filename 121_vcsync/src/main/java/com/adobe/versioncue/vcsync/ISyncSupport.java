package com.adobe.versioncue.vcsync;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The three steps of a sync. checksum runs over the basis file, diffFile runs on the holder of the
 * current version using those sums, and syncFile rebuilds the file from the basis and the
 * instructions. All three must use the same block size, or a block index sent by diffFile names a
 * different byte range in syncFile. The same MD4 sum ends the instructions and is checked by
 * syncFile.
 */
public interface ISyncSupport
{

	/**
	 * computes the rolling and MD4 checksums on a file and creates a file sums object.
	 * 
	 * @param inputFile
	 *            the file to checksum
	 * @param inputLength
	 *            the length to input from the file
	 * @param blockSize
	 *            the size of blocks
	 * @return the file sums for the inputFile
	 * @throws IOException
	 *             if reading inputFile fails for any reason
	 */
	public FileChecksums checksum(InputStream inputFile, long inputLength, int blockSize) throws IOException;

	/**
	 * compares a file to a file sums object and produces a series of instructions to reproduce the file from its basis.
	 * These instructions can then be transmitted in a stream to a sync client.
	 * 
	 * @param currentVersion
	 *            the file to diff
	 * @param checksums
	 *            the file sums to use to produce the diff
	 * @param instructions
	 *            an outputstream to which to write instructions for reproducing the file on the basis of a basis file
	 * @param literalBufferSize
	 *            the number of bytes to gather when sending the file transmission
	 * @param indexQueueSize
	 *            the number of block indices to queue up in the file transmission
	 * @throws IOException
	 *             if reading currentVersion or writing instructions fails for any reason
	 */
	public void diffFile(InputStream currentVersion, FileChecksums checksums, OutputStream instructions,
			int literalBufferSize, int indexQueueSize) throws IOException;

	/**
	 * reproduces a file on the basis of a file on the client computer and instructions transmitted by a sync server.
	 * 
	 * @param instructions
	 *            the instructions (typically produced by diffFile())
	 * @param blockSize
	 *            the size of blocks
	 * @param basisFile
	 *            the basis file on the client computer
	 * @param destinationFile
	 *            an output stream with which to write the destinationFile
	 * @return an array of 2 longs where the first element is the number of blocks found in the basisFile and the second
	 *         element is the number of bytes transmitted as literals
	 * @throws IOException
	 *             if reading instructions or basisFile, or if writing destinationFile fails for any reason.
	 */
	public long[] syncFile(InputStream instructions, int blockSize, RandomAccessFile basisFile,
			OutputStream destinationFile) throws IOException, SyncException;

}
