/*
 * Returns selected fixed-size blocks of a version's content instead of the whole file, for
 * block-based transfer. executeItem checks rights, splits the content size into blocks of the
 * version's block size, rejects indices past the last block, optionally locks the asset, and wraps
 * the stored content in a BlockStream. That stream serves the requested blocks in order through
 * ordinary InputStream reads. Requests for any other version number are delegated to
 * GetContentCall.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.GetContentDiffParameter;
import com.adobe.versioncue.controller.asset.events.GetContentEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.IInputStreamSize;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetContentDiffCall extends GetContentBaseCall<GetContentDiffParameter>
{
	public GetContentDiffCall()
	{
		super("assetGetContentDiff", "com.adobe.versioncue.controller.asset.fktname_get_content_diff");
	}

	protected void preCondition(GetContentDiffParameter parameter) throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	protected void postCondition(Object result) throws IllegalArgumentException
	{
		CallContract.checkInstanceOf(result, GetContentResult.class);
	}

	protected Object executeItem(IProgressMonitor progressMonitor, GetContentDiffParameter parameter) throws VersionCueException
	{
		try
		{
			IVersion version = IdentityResolver.resolve(parameter.getVersionIdentity());
			checkProjectFunctionRight(version.getAsset().getProject());
			checkAssetAccess(version.getAsset(), new Permission[]
			{ Permission.READ });
			progressMonitor.beginTask(null, 1000);
			// The block path runs for HEAD or when the requested block version equals this
			// version's number. Anything else falls back to a full GetContentCall on half of the
			// monitor.
			if (parameter.getBlockVersion() == IVersionIdentity.HEAD.intValue() || version.getVersionNumber().intValue() == parameter.getBlockVersion())
			{
				int blockSize = version.getBlockSize();
				// A block size of -1 means the version has no block data, so the request is logged
				// and refused.
				if (blockSize == -1)
				{
					AssetControllerPlugin.getInstance().getLog().error(this, "Version has no block size");
					throw new VersionCueException(createErrorStatus(IMessageCodes.EnhancedUpDownload.CODE, "com.adobe.versioncue.controller.asset.enhanced_updownload", null));
				}
				int lastBlockSize = blockSize;
				long fileSize = version.getContentSize();
				// Example: with a size of 10000 and blocks of 4096, 10000/4096 gives 2 and the
				// remainder 1808 bumps it to 3. The decrement below then makes the last index 2,
				// holding 1808 bytes. A size of 8192 gives last index 1 with a full 4096. A size
				// of 0 gives -1.
				int lastBlockIndex = (int) (fileSize / blockSize);
				if (fileSize % blockSize != 0)
				{
					++lastBlockIndex;
					lastBlockSize = (int) (fileSize % blockSize);
				}
				--lastBlockIndex;

				int[] blockIndices = parameter.getBlockIndices();
				// Only the upper bound is checked here; each index must lie at or below the last
				// block index.
				for (int i = 0; i < blockIndices.length; i++)
					if (blockIndices[i] > lastBlockIndex)
						throw new VersionCueException(createErrorStatus(IMessageCodes.InvalidBlockIndex.CODE, "com.adobe.versioncue.controller.asset.invalid_block_index", null));
				ContentStore contentStore = ModelPlugin.getInstance().getContentStore();

				// The lock is taken before the content is opened, using half of the 1000 units.
				lock(ProgressMonitorFactory.createSubMonitor(progressMonitor, 500), version, parameter.getLockParameter());
				
				IContent contentInput = contentStore.retrieveContent(null, version.getContentIdentifier());
				// BlockStream takes ownership of the retrieved content and releases it on close,
				// or at once if opening the file fails.
				return new GetContentResult(1, version, new BlockStream(contentInput, blockSize, lastBlockIndex, lastBlockSize, blockIndices));
			}
			else
			{
				GetContentCall getContentCall = new GetContentCall();
				return getContentCall.execute(ProgressMonitorFactory.createSubMonitor(progressMonitor, 500), parameter);
			}
		}
		catch (IOException ex)
		{
			AssetControllerPlugin.getInstance().getLog().error(this, "GetContentDiffCall", ex);
			throw new VersionCueException(createErrorStatus(IMessageCodes.EnhancedUpDownload.CODE, "com.adobe.versioncue.controller.asset.enhanced_updownload", null));
		}
		finally
		{
			progressMonitor.done();
		}
	}

	protected Event createEvent(GetContentDiffParameter parameter)
	{
		// Uses the same event name as GetContentCall, not the function name registered in the
		// constructor.
		return new GetContentEvent("assetGetContent", parameter);
	}

	/*
	 * This class is exclusively used as result of getcontent-diff.
	 */
	private static class BlockStream extends InputStream implements IInputStreamSize
	{
		/**
		 * Content handle that is released exactly once, by close or by a failed constructor; it is
		 * null after close.
		 */
		private IContent contentInput;

		/**
		 * Read-only view of the content file; null after close, which makes reads throw.
		 */
		private RandomAccessFile content;

		private final int blockSize;
		
		private final int lastBlockIndex;
		
		private final int lastBlockSize;

		private final int[] blockIndices;

		/**
		 * Position in blockIndices of the next block to open.
		 */
		private int blockIndicesPos;

		/**
		 * Bytes still unread in the current block; 0 means the next block must be opened.
		 */
		private int bytesLeft;

		/**
		 * Reusable buffer that lets read() go through the array read path.
		 */
		private final byte[] singleByte = new byte[1];

		public BlockStream(IContent contentInput, int blockSize, int lastBlockIndex, int lastBlockSize, int[] blockIndices) throws IOException
		{
			this.contentInput = contentInput;
			this.blockSize = blockSize;
			this.lastBlockIndex = lastBlockIndex;
			this.lastBlockSize = lastBlockSize;
			this.blockIndices = blockIndices;
			try
			{
				// If opening fails, the finally block below releases contentInput, because content
				// is still null.
				content = new RandomAccessFile(contentInput.getFile(), "r");
			}
			catch (ContentStoreException e)
			{
				throw new IOException(e.getMessage());
			}
			finally
			{
				if (content == null)
					contentInput.release();
			}
		}
		
		/**
		 * Sums the lengths of the requested blocks, counting each repeated index again. Example:
		 * indices {0, 2} with 4096-byte blocks and a 1808-byte last block 2 give 5904.
		 */
		public long size() throws IOException
		{
			long size = 0;
			for (int i = 0; i < blockIndices.length; i++)
				if (blockIndices[i] != lastBlockIndex)
					size += blockSize;
				else
					size += lastBlockSize;
			return size;
		}

		/**
		 * Reports only what remains of the current block, after moving to the next block if
		 * needed; it returns 0 once every block is consumed.
		 */
		public int available() throws IOException
		{
			if (content == null)
				throw new IOException();
			ensureValidBlock();
			return bytesLeft;
		}

		public void close() throws IOException
		{
			// A second close returns here, because the first close set contentInput to null.
			if (contentInput == null)
				return;
			try
			{
				content.close();
			}
			finally
			{
				// Cleared even if closing the file throws, so the content is still released.
				content = null;
				if (contentInput != null)
				{
					contentInput.release();
					contentInput = null;
				}
			}
		}

		public int read() throws IOException
		{
			if (read(singleByte, 0, 1) != -1)
				return singleByte[0] & 0xFF;
			else
				return -1;
		}

		public int read(byte[] b) throws IOException
		{
			return read(b, 0, b.length);
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			if (content == null)
				throw new IOException();
			ensureValidBlock();
			if (bytesLeft == 0)
				return -1;
			// Reads are capped at the end of the current block, so one call never spans two
			// blocks.
			int amount = content.read(b, off, Math.min(len, bytesLeft));
			bytesLeft -= amount;
			return amount;
		}

		/**
		 * Skipping stays within the current block and moves the file pointer forward by the amount
		 * returned.
		 */
		public long skip(long n) throws IOException
		{
			if (content == null)
				throw new IOException();
			ensureValidBlock();
			long amount = Math.min(n, bytesLeft);
			content.seek(content.getFilePointer() + amount);
			bytesLeft -= amount;
			return amount;
		}

		/**
		 * Opens the next requested block once the current one is exhausted. Blocks are served in
		 * the order given, and duplicates are re-read.
		 */
		private void ensureValidBlock() throws IOException
		{
			if (bytesLeft <= 0 && blockIndicesPos != blockIndices.length)
			{
				int index = blockIndices[blockIndicesPos++];
				// The long cast keeps offsets past 2 GB correct. For example, index 600000 times
				// 4096 would overflow an int.
				content.seek((long) index * blockSize);
				bytesLeft = index != lastBlockIndex ? blockSize : lastBlockSize;
			}
		}

	};
}
