/*
 * Computes MD5 in native code from a shared library, keeping the running digest state in a direct
 * buffer passed to every native call. The constructor allocates and initializes that state,
 * updates feed bytes into it, and reading the checksum finalizes it and reinitializes it, so each
 * read starts a new digest.
 */
package com.adobe.versioncue.utils.checksums;

import java.nio.ByteBuffer;

/**
 * Native implementation of the MD5 checksum algorithm.
 *
 **/
public class ChecksumMD5Native implements Checksum {
    private static final String LIB_NAME = "Algorithms";
    private static final int CONTEXT_SIZE;

    static {
        System.loadLibrary(LIB_NAME);
        CONTEXT_SIZE = nativeContextSize();
    }

    private ByteBuffer context;

    public ChecksumMD5Native() {
        context = ByteBuffer.allocateDirect(CONTEXT_SIZE);
        reset();
    }

    public byte[] getChecksum() {
        byte[] result = md5Final(context);
        md5Init(context);
        return result;
    }

    public int getChecksumAsInt() {
        // Each byte is shifted in from the right, so only the last four of the sixteen digest
        // bytes remain; final bytes 0x01 0x02 0x03 0x04 give 0x01020304.
        byte[] bytes = getChecksum();
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result <<= 8;
            result |= bytes[i] & 0xFF;
        }
        return result;
    }

    public void reset() {
        md5Init(context);
    }

    public void update(ByteBuffer buffer) {
        assert (buffer.isDirect());
        int offset = buffer.position();
        int length = buffer.limit() - offset;
        md5UpdateB(context, buffer, offset, length);
    }

    public void update(byte[] buffer) {
        md5UpdateA(context, buffer);
    }

    private static native int nativeContextSize();
    private static native void md5Init(ByteBuffer context);
    private static native void md5UpdateB(ByteBuffer context, ByteBuffer buffer, int offset, int length);
    private static native void md5UpdateA(ByteBuffer context, byte[] buffer);
    private static native byte[] md5Final(ByteBuffer context);
}
