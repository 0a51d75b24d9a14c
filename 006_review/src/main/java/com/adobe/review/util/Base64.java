package com.adobe.review.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64 encoding (RFC 2045, without line breaks) of data and of strings, as used
 * for the authentication strings and the attachment data of comments. Strings are
 * taken as their UTF-8 bytes.
 */
public class Base64 {

    private static final String UTF8 = "UTF-8";

    public static byte[] encode(byte[] data) {
        return org.apache.commons.codec.binary.Base64.encodeBase64(data);
    }

    public static byte[] decode(byte[] encoded) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(encoded);
    }

    public static String encode(String s) {
        try {
            return new String(encode(s.getBytes(UTF8)), UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public static String decode(String s) {
        try {
            return new String(decode(s.getBytes(UTF8)), UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
