package com.adobe.versioncue.utils;

import java.io.UnsupportedEncodingException;

import org.apache.util.Base64;

/**
 * A central strategy for Base64 encoding.
 * 
 * 
 */
public final class Base64Strategy {

    /**
     * We use the iso-8859-1 encoding. This
     * encoding is used to convert binary information to strings.
     */
    public static final String ISO_LATIN_1_ENCODING = "8859_1";

    /**
     * The codec used for all encoding and decoding.
     */
    private static final IBase64Codec BASE64_CODEC = new CommonsBase64Codec();

    /**
     * No instances. 
     */
    private Base64Strategy() {
    }

    /**
     * Encode a byte array.
     * 
     * buffer the byte array to encode as base64
     * returns the encoded buffer.
     */
    public static synchronized byte[] encode(final byte[] buffer) {
        // Every caller shares the one codec in BASE64_CODEC; the Commons Codec encoder used there
        // writes the output as a single block with no line breaks.
        return BASE64_CODEC.encodeBuffer(buffer);
    }

    /**
     * Encode a byte array, but returns a string. The string will be
     * iso-8859-1 encoded, see {@link #ISO_LATIN_1_ENCODING}.
     * 
     * buffer the byte array to encode as base64
     * returns the encoded buffer as string 
     */
    public static synchronized String encodeToString(final byte[] buffer) {
        try {
            // ISO-8859-1 maps each byte 0-255 to the character with the same value, so the Base64
            // bytes become the same characters one for one.
            return new String(BASE64_CODEC.encodeBuffer(buffer), 
                    ISO_LATIN_1_ENCODING);
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is always available.
        }
        // Reached only when the encoding lookup throws; callers then get an empty string instead
        // of an exception.
        return "";
    }

    /**
     * Decode a base64 buffer.
     * 
     * buffer the base64 buffer to decode
     * returns decoded buffer as byte array.
     */
    public static byte[] decode(final byte[] buffer) {
        return BASE64_CODEC.decodeBuffer(buffer);
    }

    /**
     * Decode a base64 string.
     * 
     * base64String string, has to be encoded with
     *        {@link #ISO_LATIN_1_ENCODING} (because this is how the encoded
     *        string is converted to bytes)
     * returns decoded string as a byte array.
     */
    public static byte[] decodeFromString(final String base64String) {
        try {
            // The string is turned back into bytes with the same one-byte-per-character encoding
            // that encodeToString uses, so the two methods round-trip.
            return BASE64_CODEC.decodeBuffer(base64String.getBytes(ISO_LATIN_1_ENCODING));
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is always available.
        }
        // Only when the encoding lookup fails; callers get an empty array, not null.
        return new byte[0];
    }

    /**
     * Common interface for all base64 encoder.
     * 
     */
    public static interface IBase64Codec {
        /**
         * Encode a buffer as base64.
         * 
         * buffer The byte buffer to encode.
         * return The encoded byte buffer.
         */
        public abstract byte[] encodeBuffer(byte[] buffer);

        /**
         * Decode a buffer from base64 into binary data.
         * 
         * buffer The base64 encoded string.
         * return The bindata.
         */
        public abstract byte[] decodeBuffer(byte[] buffer);
    }

    /**
     * Base64 codec backed by Apache Commons Codec. This is the codec in use.
     */
    public static class CommonsBase64Codec implements IBase64Codec {

        /**
         * This is the class assigned to BASE64_CODEC; swapping in ApacheBase64Codec means changing
         * that one field.
         */
        public byte[] encodeBuffer(final byte[] buffer) {
            return org.apache.commons.codec.binary.Base64.encodeBase64(buffer);
        }

        public byte[] decodeBuffer(final byte[] buffer) {
            return org.apache.commons.codec.binary.Base64.decodeBase64(buffer);
        }
    }

    /**
     * Base64 codec backed by org.apache.util.Base64.
     */
    public static class ApacheBase64Codec implements IBase64Codec {

        public byte[] encodeBuffer(final byte[] buffer) {
            return Base64.encode(buffer);
        }

        public byte[] decodeBuffer(final byte[] buffer) {
            return Base64.decode(buffer);
        }
    }
}
