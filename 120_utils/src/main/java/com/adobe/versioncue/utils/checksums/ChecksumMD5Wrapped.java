/*
 * Computes MD5 with the platform MessageDigest, and throws IllegalStateException at construction
 * when no MD5 provider exists.
 */
package com.adobe.versioncue.utils.checksums;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ChecksumMD5Wrapped implements Checksum {
    private final MessageDigest digest;

    public ChecksumMD5Wrapped() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public byte[] getChecksum() {
        // digest() also resets the MessageDigest, so the next update starts a new checksum.
        return digest.digest();
    }

    public int getChecksumAsInt() {
        // Keeps the last four digest bytes, big-endian, as an int.
        byte[] bytes = getChecksum();
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result <<= 8;
            result |= bytes[i] & 0xFF;
        }
        return result;
    }

    public void reset() {
        digest.reset();
    }

    public void update(ByteBuffer buffer) {
        digest.update(buffer);
    }
}
