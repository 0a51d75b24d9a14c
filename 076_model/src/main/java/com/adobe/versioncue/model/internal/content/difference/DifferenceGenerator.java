/*
 * Encodes a file as differences against an older version known only by per-block weak and strong
 * checksums. The constructor indexes old blocks by weak, then strong checksum. execute slides a
 * window over the file: where both checksums match an old block it emits a block reference,
 * otherwise it keeps one byte as a literal and moves ahead one byte. Output is a version byte,
 * then range tokens (block index, count) and literal tokens (length, bytes). execute closes both
 * streams, so an instance serves one run.
 */
package com.adobe.versioncue.model.internal.content.difference;

import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.model.asset.IBlockChecksums;
import com.adobe.versioncue.model.content.ContentActivator;
import com.adobe.versioncue.model.internal.content.Policy;
import com.adobe.versioncue.utils.checksums.Checksum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class DifferenceGenerator {

    private final InputStream input;
    private final OutputStream output;
    private final int blockSize;
    /**
     * Maps a weak checksum to a map from strong checksum to block index; blocks whose weak
     * checksums collide share one inner map.
     */
    private IntHashMap<Map<StrongChecksum, Integer>> checksumMap;
    private Checksum weakChecksum;
    private Checksum strongChecksum;
    /**
     * Count of valid bytes in bytes; 0 makes the next fillBuffer read, and -1 marks data compacted
     * after a match with a read due.
     */
    private int capacity;
    /**
     * Set once the channel reports end of stream; from then on the tail left in bytes is retried
     * as it shrinks.
     */
    private boolean lastBuffer;
    private ByteBuffer bytes;
    private int lastProgress = 0;

    public DifferenceGenerator(InputStream input, int blockSize, IBlockChecksums blockChecksums, OutputStream output) {
        this(input, blockSize, blockSize * 8, blockChecksums, output);
    }

    public DifferenceGenerator(InputStream input, int blockSize, int bufferSize, IBlockChecksums blockChecksums, OutputStream output) {
        this.input = input;
        this.output = output;
        this.blockSize = blockSize;

        byte[][] weakChecksums = blockChecksums.getWeakChecksums();
        byte[][] strongChecksums = blockChecksums.getStrongChecksums();

        this.checksumMap = new IntHashMap(weakChecksums.length, 0.75F);
        for (int i = 0; i < weakChecksums.length; i++) {
            int currentWeakChecksum = DiffHelper.toInt(weakChecksums[i]);
            Map<StrongChecksum, Integer> strongChecksumMap = this.checksumMap.get(currentWeakChecksum);
            if (strongChecksumMap == null) {
                strongChecksumMap = new HashMap();
                this.checksumMap.put(currentWeakChecksum, strongChecksumMap);
            }
            // A repeated checksum pair overwrites, so the later block index wins; each weak
            // checksum must be 4 bytes and each strong one at least 16.
            strongChecksumMap.put(new StrongChecksum(strongChecksums[i]), i);
        }

        weakChecksum = ContentActivator.getInstance().createWeakChecksum();
        strongChecksum = ContentActivator.getInstance().createStrongChecksum();
        bytes = ByteBuffer.allocateDirect(bufferSize);
        bytes.limit(0);
    }

    public void execute(IProgressMonitor monitor) throws IOException {
        FileChannel channel = ((IFileInputStream) input).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate(5 * blockSize);

        output.write(DiffHelper.DIFF_FORMAT_VERSION);

        int totalWork = (int) (channel.size() / 1000L);
        monitor.beginTask("Calculating Differences... " + (channel.size() >> 10) + " kb", totalWork);
        try {
            int[] currentEntry = {-1, 0};
            while (fillBuffer(monitor, channel, bytes)) {
                weakChecksum.update(bytes);

                int blockIndex = findMatchingChecksum(bytes, weakChecksum.getChecksumAsInt());
                if (blockIndex == -1) {
                    if (currentEntry[0] != -1) {
                        sendBlockRanges(currentEntry);
                    } else if (buffer.remaining() == 0) {
                        sendLiteralBytes(buffer);
                    }
                    int currentBlockSize = blockSize < capacity ? blockSize : capacity;
                    int mark = bytes.position();
                    // The window's first byte leaves it as a literal, and the window grows by one
                    // byte at its end, so the rolling update reads only that byte.
                    buffer.put(bytes.get(mark - currentBlockSize));
                    if (++mark <= capacity) {
                        bytes.limit(mark);
                    } else {
                        bytes.position(mark - currentBlockSize);
                        bytes.compact();
                        bytes.limit(bytes.position());
                        capacity = bytes.remaining();
                    }
                } else {
                    if (buffer.position() > 0) {
                        sendLiteralBytes(buffer);
                    }

                    // For example, a run {3, 2} followed by a match on block 5 becomes {3, 3}; a
                    // match on block 9 instead sends {3, 2} and starts {9, 1}.
                    if ((currentEntry[0] != -1) && (currentEntry[0] + currentEntry[1] == blockIndex)) {
                        currentEntry[1]++;
                    } else {
                        sendBlockRanges(currentEntry);
                        currentEntry[0] = blockIndex;
                        currentEntry[1] = 1;
                    }

                    // After a match the window jumps a whole block, so the checksum restarts from
                    // scratch.
                    nextBlock(bytes);
                    weakChecksum.reset();
                }
            }

            sendBlockRanges(currentEntry);
            sendLiteralBytes(buffer);
        } finally {
            Policy.safeClose(input);
            Policy.safeClose(output);

            monitor.done();
        }
    }

    /**
     * Sets limit so the next update reads the following block; if fewer than blockSize bytes
     * remain, they move to the front and capacity -1 forces a read.
     */
    private void nextBlock(ByteBuffer buffer) {
        int limit = buffer.position() + blockSize;
        if (limit > capacity) {
            buffer.limit(capacity);
            buffer.compact();
            buffer.flip();
            capacity = -1;
        } else {
            buffer.limit(limit);
        }
    }

    private boolean fillBuffer(IProgressMonitor monitor, FileChannel channel, ByteBuffer buffer) throws IOException {
        // At end of stream the tail, shorter than a block, is checksummed from its start on each
        // pass; each miss drops its first byte, so it shrinks until it matches a block or is
        // empty.
        if (lastBuffer) {
            buffer.position(0);
            weakChecksum.reset();
            capacity = buffer.remaining();
            return capacity > 0;
        }

        int position = buffer.position();
        // Reads only when the window has used all buffered bytes; new data lands after the current
        // limit, and the window end is capped at one block.
        if (position >= capacity) {
            int oldLimit = buffer.limit();
            buffer.position(oldLimit);
            buffer.limit(buffer.capacity());
            int read = channel.read(buffer);
            if (read == -1) {
                lastBuffer = true;

                buffer.limit(oldLimit);
                buffer.position(0);
                weakChecksum.reset();
                capacity = buffer.remaining();
                return capacity > 0;
            }
            capacity = buffer.position();

            read += oldLimit;
            read = read > blockSize ? blockSize : read;

            buffer.position(position);
            buffer.limit(read);

            int currentProgress = (int) (channel.position() / 1000L);
            monitor.worked(currentProgress - lastProgress);
            lastProgress = currentProgress;
        }

        return true;
    }

    private void sendLiteralBytes(ByteBuffer buffer) throws IOException {
        buffer.flip();
        if (buffer.limit() == 0) {
            buffer.clear();
            return;
        }
        output.write(DiffHelper.LITERAL_BYTES_TOKEN);
        DiffHelper.writeInt(output, buffer.limit());
        writeBuffer(buffer);
        buffer.clear();
    }

    private void writeBuffer(ByteBuffer buffer) throws IOException {
        output.write(buffer.array(), buffer.position(), buffer.limit());
    }

    /**
     * Setting the start back to -1 marks the run as sent, so the final call in execute writes only
     * a run still pending.
     */
    private void sendBlockRanges(int[] entry) throws IOException {
        if (entry[0] == -1) {
            return;
        }

        output.write(DiffHelper.BLOCK_RANGE_TOKEN);
        DiffHelper.writeInt(output, entry[0]);
        DiffHelper.writeInt(output, entry[1]);

        entry[0] = -1;
    }

    /**
     * Only blocks with a matching weak checksum are checked with the strong checksum, computed
     * over the window that ends at position.
     */
    private int findMatchingChecksum(ByteBuffer bytes, int weakChecksum) {
        Map<StrongChecksum, Integer> map = checksumMap.get(weakChecksum);
        if (map == null) {
            return -1;
        }

        int currentBlockSize = blockSize < capacity ? blockSize : capacity;
        int oldPosition = bytes.position();
        bytes.position(oldPosition - currentBlockSize);
        strongChecksum.reset();
        strongChecksum.update(bytes);
        bytes.position(oldPosition);

        Integer index = map.get(new StrongChecksum(strongChecksum.getChecksum()));
        return index == null ? -1 : index;
    }

    private static class StrongChecksum {

        private long high;
        private long low;
        private int hashCode;

        /**
         * Takes the first 16 bytes, most significant first: bytes 0 to 7 form low and 8 to 15 form
         * high; the hash is computed once because every map lookup uses it.
         */
        public StrongChecksum(byte[] checksum) {
            int len = 8;
            for (int i = 0; i < len; i++) {
                low <<= 8;
                low |= checksum[i] & 255;
            }

            len = 16;
            for (int i = 8; i < len; i++) {
                high <<= 8;
                high |= checksum[i] & 255;
            }

            hashCode = (int) (low ^ high >>> 32 ^ (high ^ low >>> 32));
        }

        @Override
        public int hashCode() {
            return hashCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            StrongChecksum other = (StrongChecksum) obj;
            if (hashCode() != other.hashCode()) {
                return false;
            }

            return (low == other.low) && (high == other.high);
        }
    }
}
