package com.adobe.versioncue.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

/**
 * A central strategy for MD5 encoding.
 * 
 * 
 */
public class MD5Strategy {

    public static final String ALGORITHM_MD5 = "MD5";

    /**
     * Get the MD5 checksum for the complete given byte array.
     * 
     * bytes to encode
     * return md5 checksum for the complete given byte array
     */
    public static byte[] digest(final byte[] bytes) {
        // Each static call gets a fresh MessageDigest, so these methods share no state.
        return getMDInstance().digest(bytes);
    }

    /**
     * Get the MD5 checksum for the complete given String. The String will be
     * encoded using UTF8.
     * 
     * s string to encode
     * return md5 checksum for the complete given byte array
     */
    public static byte[] digest(final String s) {
        try {
            // "UTF8" is the Java name for UTF-8, which every Java runtime supports; the catch only
            // turns the checked exception into an unchecked one.
            return getMDInstance().digest(s.getBytes("UTF8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Encoding UTF8 failed!");
        }
    }

    /**
     * Get the MD5 checksum for the complete given byte array as a Hex-String.
     * 
     * bytes bytes to encode
     * return md5 checksum for the complete given byte array as String
     */
    public static String digestAsHex(final byte[] bytes) {
        // A 16-byte MD5 digest becomes 32 lowercase hex characters.
        return new String(Hex.encodeHex(digest(bytes)));
    }

    /**
     * Get the MD5 checksum for the complete given String as a Hex-String. The
     * String will be encoded using UTF8.
     * 
     * s string to encode
     * return md5 checksum for the complete given byte array as Hex-String
     */
    public static String digestAsHex(final String s) {
        return new String(Hex.encodeHex(digest(s)));
    }

    /**
     * Get the MD5 checksum for the complete given byte array encoded in
     * Base64.
     * 
     * bytes bytes to encode
     * return md5 checksum for the complete given byte array encoded in
     *         Base64
     */
    public static byte[] digestAsBase64(final byte[] bytes) {
        // Base64 of the 16-byte digest is 24 bytes, and the last two are "==" padding.
        return Base64Strategy.encode(digest(bytes));
    }

    /**
     * Get the MD5 checksum for the complete given String encoded in Base64.
     * 
     * s string to encode
     * return md5 checksum for the complete given byte array encoded in
     *         Base64
     */
    public static byte[] digestAsBase64(final String s) {
        return Base64Strategy.encode(digest(s));
    }

    /**
     * Each instance keeps its own running digest; MessageDigest holds mutable state, so one
     * instance must not be updated from several threads at once.
     */
    private MessageDigest md = getMDInstance();

    /**
     * Get the MD5 checksum for the data processed by using
     * {@link #update(byte[])}, {@link #update(String)}, {@link #update(int)}.
     * 
     * return md5 checksum for the data processed by using
     *         {@link #update(byte[])}, {@link #update(String)},
     *         {@link #update(int)}.
     */
    public byte[] digest() {
        // MessageDigest.digest() resets the digest, so after any digest method the instance starts
        // again from empty input.
        return md.digest();
    }

    /**
     * Get the MD5 checksum for the data processed by using
     * {@link #update(byte[])}, {@link #update(String)}, {@link #update(int)}.
     * Result will be returned encoded as Hex-String.
     * 
     * return md5 checksum for the data processed by using
     *         {@link #update(byte[])}, {@link #update(String)},
     *         {@link #update(int)}.
     */
    public String digestAsHex() {
        return new String(Hex.encodeHex(md.digest()));
    }

    /**
     * Get the MD5 checksum for the data processed by using
     * {@link #update(byte[])}, {@link #update(String)}, {@link #update(int)}.
     * Result will be returned encoded as Base64.
     * 
     * return MD5 for the data processed by using {@link #update(byte[])},
     *         {@link #update(String)}, {@link #update(int)}. encoded as Base64
     * 
     */
    public byte[] digestAsBase64() {
        return Base64Strategy.encode(md.digest());
    }

    /**
     * Get the MD5 checksum for the data processed by using
     * {@link #update(byte[])}, {@link #update(String)}, {@link #update(int)}.
     * Result will be returned encoded as Base64, encoded as
     * String using iso-8859-1.
     * 
     * return MD5 for the data processed by using {@link #update(byte[])},
     *         {@link #update(String)}, {@link #update(int)}. encoded as Base64,
     *         encoded as String using iso-8859-1.
     * 
     */
    public String digestAsBase64String() {
        return Base64Strategy.encodeToString(md.digest());
    }

    /**
     * Update the data for the digest with given byte buffer
     * 
     * data byte array to process and add the checksum
     */
    public void update(final byte[] data) {
        md.update(data);
    }

    /**
     * Update the data for the digest with given string, encoded using UTF8
     * 
     * data string to process and add the checksum
     */
    public void update(final String data) {
        try {
            update(data, "UTF8");
        } catch (UnsupportedEncodingException e) {
            // With assertions off, a failure here is ignored and nothing is added.
            assert false: "Encoding is constant!";
        }
    }

    /**
     * Update the data for the digest with given string
     * 
     * data string to process and add the checksum. Data will be encoded
     *        using passed in encoding, then added to the checksum
     * encoding encoding to use for the given data
     * UnsupportedEncodingException when encoding the given data using
     *         specified encoding
     */
    public void update(final String data, final String encoding) 
        throws UnsupportedEncodingException {

        md.update(data.getBytes(encoding));
    }

    /**
     * Update the data for the digest with given integer 
     * 
     * value integer to add to the checksum
     */
    public void update(final int value) {
        // The bytes are written low byte first: 0x01020304 adds 04 03 02 01.
        byte[] b = new byte[4];

        b[0] = (byte) value;
        b[1] = (byte) (value >>> 8);
        b[2] = (byte) (value >>> 16);
        b[3] = (byte) (value >>> 24);
        md.update(b);
    }

    /**
     * Update the data for the digest with given integer value. <code>null</code>
     * generates a checksum with output <code>null.getBytes</code>.
     * 
     * value value to add to the checksum
     */
    public void update(final Integer value) {
        if (value == null) {
            // A null value adds the bytes of the text "null" in the platform default charset.
            md.update(String.valueOf(value).getBytes());
        } else {
            update(value.intValue());
        }
    }

    /**
     * Update the data for the digest with given long integer.
     * 
     * value long integer to add to the checksum
     */
    public void update(final long value) {
        // Eight bytes, low byte first, the same order as the int overload.
        byte[] b = new byte[8];

        b[0] = (byte) value;
        b[1] = (byte) (value >>> 8);
        b[2] = (byte) (value >>> 16);
        b[3] = (byte) (value >>> 24);
        b[4] = (byte) (value >>> 32);
        b[5] = (byte) (value >>> 40);
        b[6] = (byte) (value >>> 48);
        b[7] = (byte) (value >>> 56);
        md.update(b);
    }

    /**
     * Update the data for the digest with given boolean. <code>true</code>
     * produces the same checksum as <code>(byte) 0</code>, <code>false</code>
     * produces the same as <code>(byte) 1</code>.
     * 
     * value boolean to add to the checksum
     */
    public void update(final boolean value) {
        md.update(new byte[] {(byte) (value ? 0 : 1)});
    }

    private static MessageDigest getMDInstance() {
        try {
            return MessageDigest.getInstance(ALGORITHM_MD5);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard algorithm in every Java runtime; the checked exception is turned
            // into an unchecked one.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
