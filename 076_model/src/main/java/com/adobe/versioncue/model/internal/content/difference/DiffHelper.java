/*
 * Shared pieces of the diff stream format: the version and token bytes that DifferenceGenerator
 * writes, and big-endian conversion of 32-bit ints to and from byte arrays and streams.
 */
package com.adobe.versioncue.model.internal.content.difference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiffHelper {

    public static final int DIFF_FORMAT_VERSION = 1;
    public static final byte BLOCK_RANGE_TOKEN = 1;
    public static final byte LITERAL_BYTES_TOKEN = 2;

    /**
     * Reads four bytes most significant first, so {0, 0, 1, 2} gives 258; masking with 255 stops
     * negative bytes from sign-extending over the higher bits.
     */
    public static int toInt(byte[] bs) {
        assert (bs.length == 4) : "bs.length == 4";
        int result = 0;
        for (int i = 0; i < bs.length; i++) {
            result <<= 8;
            result |= bs[i] & 255;
        }

        return result;
    }

    public static void writeInt(OutputStream output, int oneInt) throws IOException {
        byte[] buffer = new byte[4];
        buffer[0] = (byte) (oneInt >>> 24);
        buffer[1] = (byte) (oneInt >>> 16);
        buffer[2] = (byte) (oneInt >>> 8);
        buffer[3] = (byte) oneInt;
        output.write(buffer);
    }

    /**
     * Inverse of writeInt; fewer than four bytes left in the stream is reported as an error.
     */
    public static int readInt(InputStream in) throws IOException {
        byte[] buffer = new byte[4];
        if (fillBuffer(in, buffer) != 4) {
            throw new IOException("Unexpected end of stream");
        }
        int result = buffer[3] & 255;
        result |= (buffer[2] & 255) << 8;
        result |= (buffer[1] & 255) << 16;
        result |= (buffer[0] & 255) << 24;

        return result;
    }

    /**
     * Loops because one read may return fewer bytes than asked; the result is below buffer.length
     * only when the stream ended first.
     */
    public static int fillBuffer(InputStream in, byte[] buffer) throws IOException {
        int fill;
        int read;
        for (fill = 0; fill < buffer.length; fill += read) {
            read = in.read(buffer, fill, buffer.length - fill);
            if (read == -1) {
                break;
            }
        }

        return fill;
    }
}
