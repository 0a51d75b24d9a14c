package com.adobe.versioncue.core.utils.unicode;

import java.io.UnsupportedEncodingException;

/**
 * 
 * <p>
 * Maps encoding names to encodings that can be used by java.
 * </p>
 */
public final class EncodingMap {

    /**
     * Created eagerly when the class loads and never replaced.
     */
    private static EncodingMap instance = new EncodingMap();

    /** Singleton method to get the encoding map for the EncodingMap class.
     * 
     * @return EncodingMap instance */
    public static EncodingMap getInstance() {
        return instance;
    }

    private EncodingMap() {

    }

    private static final String UTF8 = "UTF8";

    /** Determine if the encoding is supported by java.
     * 
     * @param encodingToCheck
     *            The encoding to check.
     * @return the encoding for the same. Returns UTF8 iff null is
     *         passed in for encodingToCheck
     * @throws UnsupportedEncodingException */
    public String getJavaEncoding(String encodingToCheck)
            throws UnsupportedEncodingException {
        // Null and any case of "UTF8" return the canonical "UTF8". Other names, including "UTF-8",
        // are probed by Utils.checkEncoding and returned unchanged if Java accepts them.
        if (encodingToCheck == null) {
            return UTF8;
        } else if (encodingToCheck.equalsIgnoreCase(UTF8)) {
            return UTF8;
        }
        // Otherwise do a check to ensure that Java can handle it, if not
        // throw an exception.
        Utils.checkEncoding(encodingToCheck);
        return encodingToCheck;
    }

}
