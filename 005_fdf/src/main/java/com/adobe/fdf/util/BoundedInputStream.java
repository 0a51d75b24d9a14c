/*
 * Caps the bytes read through the wrapped stream at a limit set at construction. remaining counts
 * down as reads and skips consume bytes, and at zero both reads return -1 without touching the
 * wrapped stream.
 */
package com.adobe.fdf.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads at most a given number of bytes from the
 * underlying stream, and then reports end of stream.
 */
public class BoundedInputStream extends FilterInputStream
{
    private int remaining;

    public BoundedInputStream(InputStream in, int limit) {
        super(in);
        remaining = limit;
    }

    public int read() throws IOException {
        if (remaining <= 0)
            return -1;
        int c = in.read();
        if (c >= 0)
            remaining--;
        return c;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0)
            return -1;
        // Shrinking the request to remaining keeps a bulk read within the limit: with limit 10 and
        // len 64, at most 10 bytes are read.
        int n = in.read(b, off, Math.min(len, remaining));
        if (n > 0)
            remaining -= n;
        return n;
    }

    public long skip(long n) throws IOException {
        // The cast cannot lose bits, since skipped is at most remaining.
        long skipped = in.skip(Math.min(n, remaining));
        remaining -= (int) skipped;
        return skipped;
    }

    public int available() throws IOException {
        return Math.min(in.available(), remaining);
    }

    public boolean markSupported() {
        return false;
    }
}
