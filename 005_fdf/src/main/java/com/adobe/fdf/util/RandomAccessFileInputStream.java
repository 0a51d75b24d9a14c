package com.adobe.fdf.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A buffered input stream over a random access file, which can be
 * repositioned with {@link #seek(int)}. Used to read the objects of a PDF
 * file at the offsets its cross-reference table gives.
 */
public class RandomAccessFileInputStream extends InputStream
{
    private static final int kBufSize = 4096;

    private RandomAccessFile file;
    private byte[] buf = new byte[kBufSize];
    private long bufStart = 0;   // file offset of buf[0]
    private int bufCount = 0;    // valid bytes in buf
    private int bufPos = 0;      // next byte to read in buf

    public RandomAccessFileInputStream(String fileName) throws IOException {
        file = new RandomAccessFile(fileName, "r");
    }

    /** Positions the stream at the given offset from the start of the file. */
    public void seek(int offset) throws IOException {
        if (offset >= bufStart && offset <= bufStart + bufCount) {
            bufPos = (int) (offset - bufStart);
        }
        else {
            bufStart = offset;
            bufCount = 0;
            bufPos = 0;
        }
    }

    public int length() throws IOException {
        return (int) file.length();
    }

    private boolean fill() throws IOException {
        bufStart += bufPos;
        bufPos = 0;
        bufCount = 0;
        file.seek(bufStart);
        int n = file.read(buf, 0, buf.length);
        if (n <= 0)
            return false;
        bufCount = n;
        return true;
    }

    public int read() throws IOException {
        if (bufPos >= bufCount && !fill())
            return -1;
        return buf[bufPos++] & 0xFF;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0)
            return 0;
        if (bufPos >= bufCount && !fill())
            return -1;
        int n = Math.min(len, bufCount - bufPos);
        System.arraycopy(buf, bufPos, b, off, n);
        bufPos += n;
        return n;
    }

    public int available() throws IOException {
        return (int) Math.max(0, file.length() - (bufStart + bufPos));
    }

    /**
     * Finds a string in the file.
     *
     * @param s the string to look for (8-bit characters)
     * @param from the offset to start at; -1 for the end of the file when
     *             searching backwards, or the start when searching forwards
     * @param range how many bytes to search from <code>from</code>
     * @param forward true to search towards the end of the file, false towards its start
     * @param limit an offset the match must not start beyond (searching forwards)
     *              or before (searching backwards); -1 for none
     * @return the offset at which the string starts, or -1 if it was not found.
     *         In a backward search the last occurrence is found.
     */
    public int findString(String s, int from, int range, boolean forward, int limit) throws IOException {
        byte[] target = Util.rawBytesFromString(s);
        int fileLen = length();
        int start, end;         // the window [start, end) that is searched
        if (forward) {
            start = (from < 0) ? 0 : from;
            end = Math.min(fileLen, start + range);
            if (limit >= 0)
                end = Math.min(end, limit + target.length);
        }
        else {
            end = (from < 0) ? fileLen : Math.min(fileLen, from);
            start = Math.max(0, end - range);
            if (limit >= 0)
                start = Math.max(start, limit);
        }
        if (end - start < target.length)
            return -1;

        byte[] window = new byte[end - start];
        file.seek(start);
        file.readFully(window);

        if (forward) {
            for (int i = 0; i + target.length <= window.length; i++)
                if (matchesAt(window, i, target))
                    return start + i;
        }
        else {
            for (int i = window.length - target.length; i >= 0; i--)
                if (matchesAt(window, i, target))
                    return start + i;
        }
        return -1;
    }

    private static boolean matchesAt(byte[] window, int i, byte[] target) {
        for (int j = 0; j < target.length; j++)
            if (window[i + j] != target[j])
                return false;
        return true;
    }

    public void close() throws IOException {
        file.close();
    }
}
