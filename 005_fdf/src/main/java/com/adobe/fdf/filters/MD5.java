package com.adobe.fdf.filters;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 message digest (RFC 1321), as used for the checksums and the
 * encryption keys of embedded FDFs.
 */
public class MD5
{
    private MessageDigest md;

    public MD5() {
        try {
            md = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            /* every Java platform must provide MD5 */
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void update(byte[] data, int offset, int length) {
        md.update(data, offset, length);
    }

    /** The digest of the data given so far; the digest is then reset. */
    public byte[] digest() {
        return md.digest();
    }

    /** The digest of the data given so far followed by <code>data</code>. */
    public byte[] digest(byte[] data) {
        return md.digest(data);
    }
}
