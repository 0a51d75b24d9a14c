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
import com.adobe.versioncue.utils.checksums.Checksum;
import com.adobe.versioncue.utils.checksums.ChecksumFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/**
 * This InputStream assembles a file from a base version and diff instructions and checks the resulting checksum.
 */
public class DiffResolvingStream extends RenamingFileInputStream {

    /**
     * Token that marks a range of blocks copied from the base version. Also the supported instruction version.
     */
    public static final byte BLOCK_RANGE_TOKEN = 1;

    /**
     * Token that marks literal, binary bytes.
     */
    public static final byte LITERAL_BYTES_TOKEN = 2;

    /**
     * The minimum size of the copy buffer. A larger block size enlarges the buffer.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * States of the file construction.
     */
    private static final int STATE_UNASSEMBLED = 0;
    /**
     * Failed is final: once assembly has failed, every later access throws without trying again.
     */
    private static final int STATE_FAILED = 1;
    private static final int STATE_ASSEMBLED = 2;

    /**
     * The base version, to complete the diff file with.
     */
    private final IVersion baseVersion;

    /**
     * The block size of the base version and the diff instructions.
     */
    private final int blockSize;

    /**
     * The diff instructions.
     */
    private final InputStream diffInstructions;

    /**
     * The checksum of the resulting file. Necessary as a last reality check.
     */
    private final byte[] fileChecksum;

    /**
     * Amount of bytes the assembled file must be big to catch broken diff instructions.
     */
    private final long targetSize;

    /**
     * State of the underlying file. See above for possible states.
     */
    private int fileState;

    /**
     * The temp file is created at once, but stays empty until the first access assembles it. A
     * block size of -1 means the base version has none recorded, and the stream cannot be built.
     */
    public DiffResolvingStream(IVersion baseVersion, InputStream diffInstructions, byte[] fileChecksum, 
            long targetSize)
            throws IOException {
        super(File.createTempFile("DiffResolve", null).getAbsolutePath());
        // get block size from base version
        try {
            this.blockSize = baseVersion.getBlockSize();
            if (this.blockSize == -1) {
                discardFile();
                throw new IOException("Base version block size is missing");
            }
        } catch (ModelException e) {
            discardFile();
            throw new IOException("Failed to retrieve block size.");
        }
        this.baseVersion = baseVersion;
        this.diffInstructions = diffInstructions;
        this.fileChecksum = fileChecksum;
        this.targetSize = targetSize;
        this.fileState = STATE_UNASSEMBLED;
    }

    /**
     * Closes the underlying file and deletes it. RenamingFileInputStream.close does the delete.
     */
    private void discardFile() {
        try {
            super.close();
        } catch (IOException e) {
            // ignored
        }
    }

    /*
     * @see FileInputStream#available()
     */
    public int available() throws IOException {
        // Every access assembles the file first, so callers only ever read the finished, verified
        // file.
        ensureAssembly();
        return super.available();
    }

    /*
     * @see FileInputStream#close()
     */
    public void close() throws IOException {
        // Closing also assembles, so a stream closed without being read still runs the size and
        // checksum checks, and may throw from close().
        try {
            ensureAssembly();
        } finally {
            super.close();
        }
    }

    /*
     * @see FileInputStream#mark(int)
     */
    public synchronized void mark(int readlimit) {
        // This signature cannot throw IOException, so an assembly failure is dropped here and
        // reported by the next call that can throw.
        try {
            ensureAssembly();
        } catch (IOException e) {
            // ignored
        }
        super.mark(readlimit);
    }

    /*
     * @see FileInputStream#markSupported()
     */
    public boolean markSupported() {
        try {
            ensureAssembly();
        } catch (IOException e) {
            // ignored
        }
        return super.markSupported();
    }

    /*
     * @see FileInputStream#read(byte, int, int)
     */
    public int read(byte[] b, int off, int len) throws IOException {
        ensureAssembly();
        return super.read(b, off, len);
    }

    /*
     * @see FileInputStream#read(byte)
     */
    public int read(byte[] b) throws IOException {
        ensureAssembly();
        return super.read(b);
    }

    /*
     * @see FileInputStream#reset()
     */
    public synchronized void reset() throws IOException {
        ensureAssembly();
        super.reset();
    }

    /*
     * @see FileInputStream#skip(long)
     */
    public long skip(long n) throws IOException {
        ensureAssembly();
        return super.skip(n);
    }

    /*
     * @see FileInputStream#read()
     */
    public int read() throws IOException {
        ensureAssembly();
        return super.read();
    }

    /*
     * @see RenamingFileInputStream#renameTo(String)
     */
    public void renameTo(String path) throws IOException {
        ensureAssembly();
        super.renameTo(path);
    }

    /*
     * @see FileInputStream#getChannel()
     */
    public FileChannel getChannel() {
        try {
            ensureAssembly();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return super.getChannel();
    }

    /**
     * Assembles the target file, if not done yet.
     * 
     * @throws IOException
     *             If no file could be constructed.
     */
    private void ensureAssembly() throws IOException {
        // Assembly runs at most once: success and failure are both remembered in fileState.
        if (fileState == STATE_ASSEMBLED) {
            return;
        }
        if (fileState == STATE_FAILED) {
            throw new IOException("Target file creation has already failed");
        }
        try {
            assembleFile();
        } catch (IOException e) {
            // don't retry if this fails
            fileState = STATE_FAILED;
            // delete the broken file
            if (!getFile().delete()) {
                getFile().deleteOnExit();
            }
            throw e;
        }
    }

    /**
     * All three resources are released in finally on every path. The state becomes assembled only
     * if parsing returns without an exception.
     */
    private void assembleFile() throws IOException {
        IContent input = null;
        VCFileInputStream in = null;
        FileOutputStream out = null;
        try {
            ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
            input = contentStore.retrieveContent(null, baseVersion.getContentIdentifier());
            in = new VCFileInputStream(input.getFile());
            // write the assembled data into the temp file behind this stream
            out = new FileOutputStream(getFile());
            parseInstructions(in.getChannel(), out.getChannel());
        } catch (OperationCanceledException e) {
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
                    // ignored
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (input != null) {
                input.release();
            }
        }
        // This is reached only when no exception escaped, so a partial file is never marked
        // assembled.
        fileState = STATE_ASSEMBLED;
    }

    /**
     * Copies the base version data and diff instructions to the temp file.
     * 
     * @param in
     *            Channel with base version data.
     * @param out
     *            Channel with output.
     * @throws IOException
     *             If the version data is broken or the transfer failed.
     */
    private void parseInstructions(FileChannel in, FileChannel out) throws IOException {
        // support repeated reads
        if (diffInstructions instanceof IReopenable) {
            ((IReopenable) diffInstructions).reopen();
        }
        // The first byte is the format version. Only version 1 is accepted, the same value as
        // BLOCK_RANGE_TOKEN.
        int version = diffInstructions.read();
        if (version == -1) {
            throw new IOException("Unexpected end of diff instructions");
        } else if (version != BLOCK_RANGE_TOKEN) {
            throw new IOException("Unsupported diff instruction version");
        }
        Checksum checksum = ChecksumFactory.createChecksum("md5");
        if (checksum == null) {
            throw new IOException("Could not create file checksum algorithm");
        }
        // prepare base version metrics
        final long fileSize = in.size();
        // Example with blockSize 4: fileSize 10 gives runt 2, lastBlockIndex 2 and lastBlockSize
        // 2. fileSize 8 gives runt 0, lastBlockIndex 1 and lastBlockSize 4. fileSize 0 gives
        // lastBlockIndex -1, so every block range is rejected.
        final int runt = (int) (fileSize % blockSize);
        // lastBlockIndex is zero if there is only the runt
        final int lastBlockIndex = (int) (runt > 0 ? (fileSize / blockSize) : ((fileSize / blockSize) - 1));
        final int lastBlockSize = runt > 0 ? runt : blockSize;
        // prepare the buffer for writing to the diff file and for reading literal diff instructions
        ByteBuffer buffer = ByteBuffer.allocateDirect(Math.max(blockSize, BUFFER_SIZE));
        byte[] literal = new byte[buffer.capacity()];
        int value;
        while ((value = diffInstructions.read()) != -1) {
            if (value == LITERAL_BYTES_TOKEN) {
                // The length is a 4-byte big-endian int. Zero or a negative value writes nothing.
                int remaining = readInt(diffInstructions);
                while (remaining > 0) {
                    // read may return fewer bytes than asked for, so the loop continues until the
                    // announced length has been consumed.
                    value = diffInstructions.read(literal, 0, Math.min(remaining, literal.length));
                    if (value == -1) {
                        throw new IOException("Unexpected end of diff instructions");
                    }
                    buffer.clear();
                    buffer.put(literal, 0, value);
                    buffer.flip();
                    out.write(buffer);
                    // write has moved the position to the limit. Rewinding lets the checksum see
                    // exactly the bytes just written.
                    buffer.rewind();
                    checksum.update(buffer);
                    remaining -= value;
                }
            } else if (value == BLOCK_RANGE_TOKEN) {
                // index and count are 4-byte big-endian ints, like the literal length.
                int index = readInt(diffInstructions);
                final int count = readInt(diffInstructions);
                // total number of bytes to copy from the base version
                long remaining = 0;
                // save start position
                long offset = (long) blockSize * index;
                // Each block of the range is checked against the base, and only the base's last
                // block may be short. Example with blockSize 4 and fileSize 10: index 1 and count
                // 2 give 4 + 2 = 6 bytes from offset 4. A count of zero or less copies nothing.
                for (int i = count; i > 0; i--) {
                    // reject blocks beyond the end of the base version
                    if (index > lastBlockIndex) {
                        throw new IOException("Invalid block index");
                    } else if (index != lastBlockIndex) {
                        // use block size for each preceding block
                        remaining += blockSize;
                    } else {
                        // use only runt for last block
                        remaining += lastBlockSize;
                    }
                    index++;
                }
                // The range is contiguous in the base, so one seek followed by sequential reads
                // copies it.
                in.position(offset);
                while (remaining > 0) {
                    buffer.clear();
                    // The limit is capped at the bytes left, so the copy stops exactly at the end
                    // of the range.
                    buffer.limit((int) Math.min(remaining, buffer.capacity()));
                    value = in.read(buffer);
                    if (value == -1) {
                        throw new IOException("Unexpected end of diff instructions");
                    }
                    buffer.flip();
                    out.write(buffer);
                    buffer.rewind();
                    checksum.update(buffer);
                    remaining -= value;
                }
            } else {
                throw new IOException("Illegal instruction token: " + value);
            }
        }
        // The length is checked before the MD5 of everything written, in order, is compared with
        // the expected checksum.
        if (out.size() != targetSize) {
            throw new IOException("Target file length expected: " + targetSize + " but is: " + out.size());
        } else if (!Arrays.equals(fileChecksum, checksum.getChecksum())) {
            throw new IOException("Target file checksum differs");
        }
    }

    /**
     * The 4 bytes are read big-endian. For example, 00 00 01 02 yields 258.
     */
    private static int readInt(InputStream in) throws IOException {
        final byte[] buffer = new byte[4];
        if (fillBuffer(in, buffer) != 4) {
            throw new IOException("Unexpected end of stream");
        }
        int result = buffer[3] & 0xff;
        result |= (buffer[2] & 0xff) << 8;
        result |= (buffer[1] & 0xff) << 16;
        result |= (buffer[0] & 0xff) << 24;
        return result;
    }

    /**
     * Loops because one read may return fewer bytes than requested. The result is shorter than the
     * buffer only at end of stream.
     */
    private static int fillBuffer(InputStream in, byte[] buffer) throws IOException {
        int fill = 0;
        while (fill < buffer.length) {
            int read = in.read(buffer, fill, buffer.length - fill);
            if (read == -1) {
                break;
            }
            fill += read;
        }
        return fill;
    }
}
