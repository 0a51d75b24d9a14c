/*
 * Stores a version's content as gzipped difference instructions against the blocks of its base
 * version, and rebuilds the full content into a cache when it is read. adopt reads the current
 * content through the ContentStore and feeds it to DifferenceGenerator with the base version's
 * block size and block checksums, writing the instructions to a "diff" file. retrieveContent first
 * checks the lazily created ContentCache; on a miss it reads the base content and replays the
 * instructions through assembleFullContent, then checks the result's size and, when recorded, its
 * MD5 checksum. storeContent is unsupported, so content reaches this handler only through adopt.
 */
package com.adobe.versioncue.model.content.difference;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentActivator;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.content.AbstractContentHandler;
import com.adobe.versioncue.model.internal.content.FileContent;
import com.adobe.versioncue.model.internal.content.Policy;
import com.adobe.versioncue.model.internal.content.difference.ContentCache;
import com.adobe.versioncue.model.internal.content.difference.DiffHelper;
import com.adobe.versioncue.model.internal.content.difference.DifferenceGenerator;
import com.adobe.versioncue.utils.checksums.Checksum;
import com.adobe.versioncue.utils.checksums.ChecksumFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Content handler that stores content as gzipped difference instructions against the content of a base version,
 * and reconstructs full content into a cache on retrieval.
 */
public class DifferentialContentHandler extends AbstractContentHandler {

	/** Compression scheme identifier. */
	private static final String SCHEME = "diff"; //$NON-NLS-1$

	/**
	 * The cache for reconstructed content objects.
	 */
	private ContentCache contentCache;

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public boolean adopt(IProgressMonitor monitor, ContentIdentifier identifier,
			IContentAdapter adapter) throws ContentStoreException, OperationCanceledException {
		IContent input = null;
		InputStream is = null;
		try {
			// A null base version leaves nothing to diff against, so adopt declines by returning
			// false before writing any file.
			IVersion baseVersion = getBaseVersion(identifier);

			if (baseVersion == null) {
				return false;
			}

			// Disk space is checked against the base version's size before the difference file is
			// written.
			checkDiskSpace(baseVersion.getContentSize());

			// The new identifier keeps the path, switches to the "diff" scheme and bumps the
			// sequence by one; for example, sequence 3 becomes 4.
			ContentIdentifier physicalId = new ContentIdentifier(SCHEME, identifier.getPathOnly(),
					identifier.getSequence() + 1);
			File contentFile = new File(getBasePath(), physicalId.getPath());

			createFolder(contentFile.getParentFile());

			ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
			// The existing content is read back through the content store with a null monitor,
			// whatever scheme it is stored under.
			input = contentStore.retrieveContent(null, identifier);
			is = input.getInputStream();

			// The generator matches the input against the base version's block checksums at the
			// base block size and writes gzipped instructions into the new file.
			DifferenceGenerator generator = new DifferenceGenerator(is, baseVersion.getBlockSize(),
					baseVersion.getBlockChecksums(), new GZIPOutputStream(new FileOutputStream(
							contentFile)));
			generator.execute(monitor);
			// The adapter receives the new identifier only after generation succeeds, so a failed
			// run leaves the adapter unchanged.
			adapter.setContentIdentifier(physicalId);
			return true;
		} catch (IOException e) {
			throw new ContentStoreException(Policy.statusFor(
					"Failed to store content.", e)); //$NON-NLS-1$
		} catch (ModelException e) {
			throw new ContentStoreException(e.getStatus());
		} finally {
			// The stream is closed before its content object is released, on both success and
			// failure.
			Policy.safeClose(is);
			if (input != null) {
				input.release();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeContent(IProgressMonitor monitor, ContentIdentifier identifier)
			throws ContentStoreException, OperationCanceledException {
		try {
			delete(new File(getBasePath(), identifier.getPath()));
		} catch (IOException e) {
			String message = "Failed to remove content: " + e.getMessage(); //$NON-NLS-1$
			throw new ContentStoreException(Policy.statusFor(message, e));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public IContent retrieveContent(IProgressMonitor monitor, ContentIdentifier identifier,
			AccessMode accessMode) throws ContentStoreException, OperationCanceledException {

		// diff content is read-only
		if (accessMode == AccessMode.READ_WRITE) {
			throw new UnsupportedOperationException("DiffContentHandler is immutable"); //$NON-NLS-1$
		}

		ContentCache currentContentCache;
		try {
			currentContentCache = getContentCache();
		} catch (IOException e) {
			throw new ContentStoreException(Policy.statusFor(
					"Failed to retrieve content.", e)); //$NON-NLS-1$
		}

		try {
			// A cache hit skips reconstruction, but only if the file still exists, so a cache
			// entry whose file has vanished is rebuilt.
			File existingContent = currentContentCache.get(identifier);
			if (existingContent != null && existingContent.exists()) {
				return new FileContent(existingContent);
			}

			IVersion baseVersion = getBaseVersion(identifier);

			// Unlike adopt, a missing base version is an error here, because the diff file cannot
			// be replayed without it.
			if (baseVersion == null) {
				String message = "Failed to retrieve content."; //$NON-NLS-1$
				throw new ContentStoreException(Policy.statusFor(message, null));
			}

			IVersion thisVersion = getVersion(identifier);
			// Space is checked against the target version's size, since the full reconstructed
			// file is written into the cache.
			checkDiskSpace(thisVersion.getContentSize());

			ContentIdentifier baseIdentifier = baseVersion.getContentIdentifier();

			ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
			IContent input = contentStore.retrieveContent(null, baseIdentifier);

			InputStream is = null;
			InputStream diffInstructionStream = null;
			FileOutputStream os = null;
			File contentFile = new File(getBasePath(), identifier.getPath());

			try {
				// The cache entry is created before writing, so any later failure must remove it
				// in the catch blocks below.
				File fullContentFile = currentContentCache.createContent(identifier);
				os = new FileOutputStream(fullContentFile);
				FileChannel out = os.getChannel();
				is = input.getInputStream();

				diffInstructionStream = new GZIPInputStream(new VCFileInputStream(contentFile));
				// The base stream is cast to IFileInputStream to get a FileChannel, which
				// assembleFullContent repositions for each block range it copies.
				byte[] contentChecksum = assembleFullContent(((IFileInputStream) is).getChannel(),
						out, diffInstructionStream, baseVersion.getBlockSize());
				// The output is closed before its length is compared, so every written byte counts
				// toward the size check.
				os.close();

				// perform checks before returning result
				if (fullContentFile.length() != thisVersion.getContentSize()) {
					throw new IOException("File size differs"); //$NON-NLS-1$
				}

				CacheFlagManager instance = CacheFlagManager.getInstance();
				// The checksum is compared only when the version is flagged as having checksums;
				// otherwise the size check is the only verification.
				if (instance.getFlag(thisVersion, ICacheFlags.VERSION_FLAG_HAS_CHECKSUMS)
						&& !Arrays
								.equals(thisVersion.getContentChecksum(), contentChecksum)) {
					throw new IOException("Target file checksum differs"); //$NON-NLS-1$
				}

				return new FileContent(fullContentFile, true);
			} finally {
				Policy.safeClose(is);
				Policy.safeClose(diffInstructionStream);
				Policy.safeClose(os);
				// The base content is released even when reconstruction fails.
				input.release();
			}
		} catch (IOException e) {
			// Removing the entry keeps a partial file from being served by the cache lookup on a
			// later call.
			currentContentCache.remove(identifier);
			String message = "Failed to retrieve content."; //$NON-NLS-1$
			throw new ContentStoreException(Policy.statusFor(message, e));
		} catch (ModelException e) {
			currentContentCache.remove(identifier);
			throw new ContentStoreException(e.getStatus());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void storeContent(IProgressMonitor monitor, IContentAdapter adapter, InputStream content,
			long contentSize) throws ContentStoreException, OperationCanceledException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Assembles the target file from parts of the base file, and data stored in the diff instruction stream.
	 * 
	 * @param in
	 *            the file containing the base data
	 * @param out
	 *            the file to hold the target data
	 * @param diffInstructions
	 *            the diff instruction stream
	 * @param blockSize
	 *            the block size used when the difference instructions were generated
	 * @return the checksum that corresponds to the target file
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private byte[] assembleFullContent(FileChannel in, WritableByteChannel out,
			InputStream diffInstructions, int blockSize) throws IOException {
		// verify header info
		int version = diffInstructions.read();
		// The first byte is the format version; an empty stream or an unknown version is rejected
		// before any output is written.
		if (version == -1) {
			throw new IOException("Unexpected end of diff instructions"); //$NON-NLS-1$
		}
		if (version != DiffHelper.DIFF_FORMAT_VERSION) {
			throw new IOException("Unsupported diff instruction version"); //$NON-NLS-1$
		}

		// MD5 is computed over every byte written to the output, literals and copied blocks alike.
		Checksum checksum = ChecksumFactory.createChecksum("md5"); //$NON-NLS-1$
		if (checksum == null) {
			throw new IOException("Could not create file checksum algorithm"); //$NON-NLS-1$
		}

		// determine the index of the last block, and its size
		long fileSize = in.size();
		// Example with a block size of 4096: a 10000-byte base gives a runt of 1808, a last index
		// of 2 and a last block size of 1808; an 8192-byte base gives a last index of 1 and a last
		// block size of 4096; an empty base gives a last index of -1, so any block range is
		// rejected.
		int runt = (int) (fileSize % blockSize);
		int lastBlockIndex = (int) (runt > 0 ? fileSize / blockSize : fileSize / blockSize - 1);
		int lastBlockSize = runt > 0 ? runt : blockSize;

		// create a buffer that can hold a block
		ByteBuffer buffer = ByteBuffer.allocateDirect(Math.max(blockSize, 0x10000));
		// The literal array matches the buffer, which holds at least 64 KiB, so one chunk always
		// fits.
		byte[] literal = new byte[buffer.capacity()];

		int value;
		while ((value = diffInstructions.read()) != -1) {
			// 2: literal data follows, 1: copy a run of blocks from the base file
			if (value == DiffHelper.LITERAL_BYTES_TOKEN) {
				// The literal length is read first, then the bytes are read in chunks, because
				// read may return fewer bytes than requested.
				int remaining = DiffHelper.readInt(diffInstructions);
				while (remaining > 0) {
					value = diffInstructions.read(literal, 0, Math.min(remaining, literal.length));
					if (value == -1) {
						throw new IOException("Unexpected end of diff instructions"); //$NON-NLS-1$
					}

					buffer.clear();
					buffer.put(literal, 0, value);
					buffer.flip();
					out.write(buffer);
					// Rewinding after the write lets the checksum see the same bytes that were
					// just written.
					buffer.rewind();
					checksum.update(buffer);

					remaining -= value;
				}
			} else if (value == DiffHelper.BLOCK_RANGE_TOKEN) {
				// Block counts are turned into a byte length; with the example above, index 1 and
				// count 2 give an offset of 4096 and 4096 + 1808 = 5904 bytes.
				long remaining = 0;
				int index = DiffHelper.readInt(diffInstructions);
				int count = DiffHelper.readInt(diffInstructions);
				long offset = (long) blockSize * index;

				// determine how many bytes to copy
				while (count > 0) {
					// Any block past the last one in the base makes the instructions invalid.
					if (index > lastBlockIndex) {
						throw new IOException("Invalid block index"); //$NON-NLS-1$
					}

					if (index != lastBlockIndex) {
						remaining += blockSize;
					} else {
						remaining += lastBlockSize;
					}

					index++;
					count--;
				}

				// now copy the remaining bytes (not blocks) from the base file
				in.position(offset);
				while (remaining > 0) {
					buffer.clear();
					buffer.limit((int) Math.min(remaining, buffer.capacity()));

					value = in.read(buffer);
					// A base file shorter than the computed range ends reconstruction with an
					// error.
					if (value == -1) {
						throw new IOException("Unexpected end of diff instructions"); //$NON-NLS-1$
					}

					buffer.flip();
					out.write(buffer);
					buffer.rewind();
					checksum.update(buffer);

					remaining -= value;
				}
			} else {
				// Only the literal and block-range tokens are valid; any other byte aborts
				// reconstruction.
				throw new IOException("Illegal instruction token: " + value); //$NON-NLS-1$
			}
		}

		// The digest covers the whole reconstructed output and is compared by the caller with the
		// version's stored checksum.
		return checksum.getChecksum();
	}

	/**
	 * Returns the reconstructed file cache handler.
	 * 
	 * @return the cache handler
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	private synchronized ContentCache getContentCache() throws IOException {
		// The cache is created on first use in a ".cache" folder under the plug-in state location;
		// synchronization lets concurrent retrievals share one instance.
		if (contentCache == null) {
			File stateLocation = ContentActivator.getInstance().getStateLocation();
			File cacheLocation = new File(stateLocation, ".cache"); //$NON-NLS-1$
			contentCache = new ContentCache(cacheLocation);
		}

		return contentCache;
	}
}
