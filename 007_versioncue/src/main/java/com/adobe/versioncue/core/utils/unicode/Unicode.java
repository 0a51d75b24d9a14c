package com.adobe.versioncue.core.utils.unicode;

import com.ibm.icu.text.Normalizer;

import java.io.UnsupportedEncodingException;

/**
 * This class holds string constants for various UTF-8 attributes. It also holds
 * any utilities usually associated with UTF-8.
 * 
 */
public final class Unicode {
    /** Standard UTF-8 constant, for passing into string comparisons etc. */
    public static final String UTF8 = "UTF8";

    // UTF-8 normalize flags

    /** Canonical composition. */
    public static final byte NFC = 0x01;

    /** Canonical decomposition. */
    public static final byte NFD = 0x02;

    /** Compatibility composition. */
    public static final byte NFKC = 0x03;

    /** Compatibility decomposition. */
    public static final byte NFKD = 0x04;

    /**
     * Form used by the one-argument normalized.
     */
    public static final byte DEFAULT_NF = NFC;

    private Unicode() {

    }

    /**
     * {@link #normalized(String,byte)}
     */
    public static String normalized(String toNorm) {
        return normalized(toNorm, DEFAULT_NF);
    }

    /**
     * This method simply forwards the normalize call to the underlying icu
     * normalize
     */
    public static String normalized(String toNorm, byte form) {

        // With assertions disabled, null is returned as given. An unknown form also returns the
        // input unchanged.
        assert (toNorm != null) : "toNorm may not be null.";
        String retVal = toNorm;
        if (toNorm != null) {
            // Call the actual normalize function based on "form".
            switch (form)
            {
            case NFC:
                // The boolean selects compatibility (true) or canonical (false) mapping. This is
                // how the NFKC and NFKD cases differ from NFC and NFD.
                retVal = Normalizer.compose(toNorm, false, 0);
                break;
            case NFD:
                retVal = Normalizer.decompose(toNorm, false, 0);
                break;
            case NFKC:
                retVal = Normalizer.compose(toNorm, true, 0);
                break;
            case NFKD:
                retVal = Normalizer.decompose(toNorm, true, 0);
                break;

            default:
                assert false : "Invalid form";
            }
        }
        return retVal;
    }

    /**
     * This method simply forwards the getUTF8Encoded call to the underlying the
     * method encode
     */

    public static String getUTF8Encoded(String str)
            throws UnicodeStringFormatException, UnsupportedEncodingException {
        // Null passes through here, while encode itself asserts non-null input.
        if (str == null) {
            return str;
        }
        return encode(str, UTF8, false);
    }

    /**
     * This method simply forwards the getUTF8Decoded call to the underlying the
     * method decode
     */

    public static String getUTF8Decoded(String str)
            throws UnicodeStringFormatException, UnsupportedEncodingException {
        if (str == null) {
            return str;
        }
        return decode(str, UTF8, false);
    }

    /*
     * This method converts the input string to escaped utf8 encoded string for
     * the URL handling.
     */
    public static String getUTF8PercentEncoded(String str)
            throws UnicodeStringFormatException, UnsupportedEncodingException {
        // Unlike getUTF8Encoded there is no null check here, so null reaches encode's assertion.
        return encode(str, UTF8, true);
    }

    /*
     * This method converts the escaped utf8 encoded input string to the
     * unescape string format.
     */
    public static String getUTF8PercentDecoded(String str)
            throws UnicodeStringFormatException, UnsupportedEncodingException {
        return decode(str, UTF8, true);
    }

    /**
     * Encodes unicodeStr with the given encoding and maps every resulting byte
     * to a character with the byte's unsigned value (0..255).
     * 
     * @param unicodeStr
     *            The input string. Should not be null.
     * @param encoding
     *            The encoding to use. Must be a value that can be supported by
     *            the java String(String, encoding) constructor. Should not be
     *            null.
     * @param doEscape
     *            If true, escaping and unescaping algorithmns will be applied.
     *            Otherwise this method will only conduct the conversions
     *            implied by the encode method.
     * @return the encoded string.
     */
    public static String encode(String unicodeStr, String encoding,
            boolean doEscape) throws UnsupportedEncodingException,
            UnicodeStringFormatException {
        // doEscape always uses the shared Escaper. To escape with a different IEscaper, call the
        // overload that takes one.
        IEscaper escaper = null;
        if (doEscape)
            escaper = Escaper.getInstance();
        return encode(unicodeStr, encoding, escaper);
    }

    /**
     * Encodes unicodeStr with the given encoding and maps every resulting byte
     * to a character with the byte's unsigned value (0..255).
     * 
     * @param unicodeStr
     *            The input string. Should not be null.
     * @param encoding
     *            The encoding to use. Must support the java characterset
     *            encoding. Should not be null.
     * @param escaper
     *            The escaper to apply to the result, or null for none.
     * @return the encoded string.
     */
    public static String encode(String unicodeStr, String encoding,
            IEscaper escaper) throws UnsupportedEncodingException,
            UnicodeStringFormatException {

        assert (unicodeStr != null) : "unicodeStr can not be null";
        assert (encoding != null) : "encoding can not be null";

        byte[] encBytes = unicodeStr.getBytes(encoding);
        char[] outChars = new char[encBytes.length];
        for (int i = 0; i < encBytes.length; i++) {
            // Maps each signed byte to 0..255. In UTF-8, "é" encodes as 0xC3 0xA9, stored here as
            // bytes -61 and -87, which become chars 195 and 169.
            if (encBytes[i] >= 0)
                outChars[i] = (char) encBytes[i];
            else
                outChars[i] = (char) (encBytes[i] + 256);
        }
        // Escaping runs after the byte mapping, so every char is at most 0xFF and passes the
        // escaper's range check.
        if (escaper != null)
            outChars = escaper.escape(outChars);

        return new String(outChars);
    }

    /**
     * Encodes unicodeStr with the given encoding into bytes, optionally
     * escaping them.
     * 
     * @param unicodeStr
     *            The input string. Should not be null.
     * @param encoding
     *            The encoding to use. Should not be null.
     * @param escaper
     *            The escaper to apply to the bytes, or null for none.
     * @return The encoded bytes.
     */
    public static byte[] toBytes(String unicodeStr, String encoding,
            IEscaper escaper) throws UnsupportedEncodingException,
            UnicodeStringFormatException {

        assert (unicodeStr != null) : "unicodeStr can not be null";
        assert (encoding != null) : "encoding can not be null";

        byte[] encBytes = unicodeStr.getBytes(encoding);
        if (escaper != null)
            encBytes = escaper.escape(encBytes);

        return encBytes;
    }

    /**
     * This function does the exact opposite of encode. This does not handle
     * UniCode surrogates. It expects every character of the input string to
     * hold one byte value.
     * 
     * @param toDecode
     *            The string to decode.
     * @param encoding
     *            The encoding to apply.
     * @param doEscape
     *            If true, the input is unescaped before decoding.
     * @return The digestable string.
     */
    public static String decode(String toDecode, String encoding,
            boolean doEscape) throws UnsupportedEncodingException,
            UnicodeStringFormatException {

        assert (toDecode != null) : "toDecode can not be null";
        assert (encoding != null) : "encoding can not be null";

        // Unescaping must come before the bytes are rebuilt, which reverses encode's order.
        if (doEscape)
            toDecode = Escaper.getInstance().unescape(toDecode);

        char[] outChars = toDecode.toCharArray();
        byte[] toencBytes = new byte[outChars.length];
        for (int i = 0; i < outChars.length; i++) {
            // The byte cast keeps the low 8 bits, so 195 becomes -61. A char above 0xFF loses its
            // high byte, which is why each input char must hold one byte value.
            if (outChars[i] >= 0)
                toencBytes[i] = (byte) outChars[i];
            else
                toencBytes[i] = (byte) (outChars[i] - 256);
        }
        // For example, chars 195 and 169 become bytes 0xC3 0xA9, which decode as "é" in UTF-8.
        return new String(toencBytes, encoding);
    }

}
