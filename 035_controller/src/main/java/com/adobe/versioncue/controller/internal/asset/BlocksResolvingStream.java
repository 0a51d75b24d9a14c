package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.internal.RenamingFileInputStream;
import com.adobe.versioncue.core.io.streams.IReopenable;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * An <code>InputStream</code> which gathers content from a base version and
 * the blocks of a block-differential save stream into a single stream. When the
 * stream is first accessed the content is gathered into a temporary file. All
 * further access uses the temporary file.
 */
public class BlocksResolvingStream extends RenamingFileInputStream {
    /**
     * Starts UNASSEMBLED and moves once to ASSEMBLED or FAILED; both end states are final.
     */
    private static final int STATE_UNASSEMBLED = 0;
    private static final int STATE_FAILED = 1;
    private static final int STATE_ASSEMBLED = 2;
    
    private final IVersion baseVersion;
    private final InputStream blockStream;
    private final DataInputStream dis;
    private final long targetSize;
    private int fileState;
    private int blockSize;
    private long lastPos;
    private int lastSize;
    private int blockCount;
    
    /**
     * @param baseVersion
     * @param blockStream
     * @param targetSize
     * @throws IOException If the temporary target file could not be created or
     *   the block stream could not be reopened.
     */
    public BlocksResolvingStream(IVersion baseVersion, InputStream blockStream,
            long targetSize) throws IOException {
        // The temporary file is created before the block stream is touched. It stays empty until
        // ensureAssembly fills it.
        super(File.createTempFile("BlockResolve", null).getAbsolutePath());
        
        /* Reopen the block stream if it supports it */
        if (blockStream instanceof IReopenable)
            ((IReopenable)blockStream).reopen();
        
        this.baseVersion = baseVersion;
        this.blockStream = blockStream;
        // Wrapped after the reopen, so the header is read from the start of the block stream.
        this.dis = new DataInputStream(blockStream);
        this.targetSize = targetSize;
        this.fileState = STATE_UNASSEMBLED;
    }
    
	/**
	 * Every access method assembles first, so the inherited file stream never sees a partly
	 * written file.
	 */
	@Override
	public int available() throws IOException {
		ensureAssembly();
		return super.available();
	}

	@Override
	public void close() throws IOException {
		// Closing assembles even if nothing was read. An assembly error propagates after
		// super.close() has run.
		try {
			ensureAssembly();
		} finally {
			super.close();
		}
	}

	@Override
	public synchronized void mark(int readlimit) {
		// mark cannot throw IOException, so a failure is swallowed here; later calls that can
		// throw report "already failed".
		try {
			ensureAssembly();
		} catch (IOException e) {}
		super.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		try {
			ensureAssembly();
		} catch (IOException e) {}
		return super.markSupported();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		ensureAssembly();
		return super.read(b, off, len);
	}

	@Override
	public int read(byte[] b) throws IOException {
		ensureAssembly();
		return super.read(b);
	}

	@Override
	public synchronized void reset() throws IOException {
		ensureAssembly();
		super.reset();
	}

	@Override
	public long skip(long n) throws IOException  {
		ensureAssembly();
		return super.skip(n);
	}

	@Override
	public int read() throws IOException {
		ensureAssembly();
		return super.read();
	}

	@Override
	public void renameTo(String newPath) throws IOException {
		// Assembled first so the renamed file holds the complete content.
		ensureAssembly();
		super.renameTo(newPath);
	}

	@Override
	public FileChannel getChannel() {
		try {
			ensureAssembly();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return super.getChannel();
	}

	/**
	 * @throws IOException If target file could not be created, in which case
	 *         the datafile is removed, or has previously failed
	 */
	private void ensureAssembly() throws IOException {
		if (fileState == STATE_ASSEMBLED)
			return;
		
		if (fileState == STATE_FAILED)
			throw new IOException("Target file creation has already failed");
		
		try {
			assembleFile();
		} catch (IOException e) {
			fileState = STATE_FAILED;
			// If the file cannot be deleted now, it is left for removal when the JVM exits.
			if (!getFile().delete())
				getFile().deleteOnExit();
			throw e;
		}
	}
	
    /**
     * @throws IOException If target file could not be created
     */
    private void assembleFile() throws IOException {
        /* Parse version, header, and verify target size is consistent */
        byte streamVersion = dis.readByte();
        // The header is read big-endian by DataInputStream: version byte, blockSize int, lastPos
        // long, lastSize int, blockCount int, 1+4+8+4+4 = 21 bytes.
        if (streamVersion != 1)
            throw new IOException("Unsupported block stream version: " + streamVersion);
        this.blockSize = dis.readInt();
        this.lastPos = dis.readLong();
        this.lastSize = dis.readInt();
        this.blockCount = dis.readInt();
        validateHeader();
        
        /* Copy base version and blocks from block stream */
        IContent input = null;
        VCFileInputStream in = null;
        FileOutputStream out = null;
        try {
            ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
            input = contentStore.retrieveContent(null, baseVersion.getContentIdentifier());
            in = new VCFileInputStream(input.getFile());
            out = new FileOutputStream(getFile());
            parseBlocks(in.getChannel(), out.getChannel());
        } catch (OperationCanceledException e) {
            // Checked failures become IOException so that ensureAssembly marks the stream FAILED
            // and deletes the file.
            throw new IOException(e.getMessage());
        } catch (ModelException e) {
            throw new IOException(e.getMessage());
        } catch (ContentStoreException e) {
            throw new IOException(e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    /* Ignore */
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    /* Ignore */
                }
            }
            // Released only after both file streams are closed.
            if (input != null)
                input.release();
        }
        
        // Reached only when every block was copied; any exception skips it.
        this.fileState = STATE_ASSEMBLED;
    }

    /**
     * Merge base-version with update-blocks from <code>dis</code> to target file.
     * Requires that the header (blockSize, lastPos, lastSize, blockCount) has
     * already been read from <code>dis</code>.
     * 
     * @param in Base-version
     * @param out Target file
     * 
     * @throws IOException An I/O error occured, inconsistent state compared
     *  to block stream, or base version too small.
     */
    private void parseBlocks(FileChannel in, FileChannel out) throws IOException {
        // A block never exceeds blockSize, because lastSize ≤ blockSize is validated, so one
        // buffer of that size serves every block.
        byte[] copyBuf = new byte[blockSize];
        
        // Each pass copies the base bytes in the gap up to the next block, then the block. With
        // targetSize 0 nothing runs and the file stays empty.
        while (out.size() < targetSize) {
            /* Read next block */
            long pos;
            int size;
            if (this.blockCount > 0) {
                pos = dis.readLong();
                if (pos < 0)
                    throw new IOException("Negative block position: " + pos);
                // Only the block at lastPos is short. With blockSize 4096, targetSize 10000 and
                // lastPos 8192, that block is 1808 bytes.
                size = (pos == this.lastPos) ? this.lastSize : this.blockSize;
                this.blockCount--;
            } else {
                // Once blocks run out, a zero-length block at targetSize makes the gap copy fill
                // the rest from the base version.
                pos = this.targetSize;
                size = 0;
            }
            
            long lastByte = pos + size;
            if (lastByte > this.targetSize)
                throw new IOException("Last byte in next block " + lastByte +
                    " beyond targetSize " + this.targetSize);
            
            /* Copy intermediate bytes from base version */
            if (out.size() < pos) {
                long remain = pos - out.size();
                long from = out.size();
                lastByte = from + remain;
                // The base version must hold every byte in [from, pos).
                if (lastByte > in.size())
                    throw new IOException("Base version too small: " + in.size() +
                        ", need: " + lastByte);
                
                long copiedOct;
                while (remain > 0) {
                    // transferTo may move fewer bytes than asked, hence the loop.
                    copiedOct = in.transferTo(from, remain, out);
                    from += copiedOct;
                    remain -= copiedOct;
                }
            }
            
            /* Copy block from block stream */
            int remain = size;
            while (remain > 0) {
                // remain never exceeds blockSize, so this read fits copyBuf. A short read just
                // loops again.
                int copiedOct = dis.read(copyBuf, 0, remain);
                if (copiedOct == -1)
                    throw new EOFException("Unexpected EOF while copying block at position " + pos);
                ByteBuffer buf = ByteBuffer.wrap(copyBuf, 0, copiedOct);
                // A channel write may be partial, so it repeats until the buffer is drained.
                while (buf.remaining() > 0)
                    out.write(buf);
                remain -= copiedOct;
            }
        }
    }
    
    /**
     * Ensure the block-stream header contains no negative or inconsistent values,
     * including consistency with the already known targetSize.
     * @throws IOException
     */
    private void validateHeader() throws IOException {
        if (this.blockSize < 0)
            throw new IOException("Negative blockSize: " + this.blockSize);
        if (this.lastPos < 0)
            throw new IOException("Negative last block position: " + this.lastPos);
        if (this.lastSize < 0)
            throw new IOException("Negative last block size: " + this.lastSize);
        if (this.blockCount < 0)
            throw new IOException("Negative blockCount: " + this.blockCount);
        if (this.lastSize > this.blockSize)
            throw new IOException("Last block " + this.lastSize + " larger than blockSize " +
                this.blockSize);
        // lastSize widens to long, so the sum cannot overflow int.
        long lastByte = this.lastPos + this.lastSize;
        if (lastByte > this.targetSize)
            throw new IOException("Last block byte " + lastByte +
                " beyond targetSize " + this.targetSize);
    }
    
}
