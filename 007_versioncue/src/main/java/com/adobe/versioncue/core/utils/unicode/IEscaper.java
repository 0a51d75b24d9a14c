package com.adobe.versioncue.core.utils.unicode;

/**
 * 
 * <p>
 * The purpose of this class is to provide translaters between utf8 encoded in
 * bytes to utf8 encoded as string with escaped characters.
 * </p>
 * 
 */

public interface IEscaper {

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param charArray
     *            The input character array.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public char[] escape(char[] charArray)
            throws UnicodeStringFormatException;

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param charArray
     *            The input character array.
     * @param idx
     *            Starting index.
     * @param length
     *            the length of the array to scan.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public char[] escape(char[] charArray, int idx, int length)
            throws UnicodeStringFormatException;

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The input string.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String escape(String text) throws UnicodeStringFormatException;

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The input string.
     * @param idx
     *            Starting index.
     * @param length
     *            the length of the array to scan.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String escape(String text, int idx, int length)
            throws UnicodeStringFormatException;

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The byte input buffer.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public byte[] escape(byte[] text)
            throws UnicodeStringFormatException;

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The byte input buffer.
     * @param idx
     *            Starting index.
     * @param length
     *            the length of the array to scan.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public byte[] escape(byte[] text, int idx, int length)
            throws UnicodeStringFormatException;

    /**
     * This method converts the input escaped octets to the corresponding
     * characters.
     * 
     * @param charArray
     *            The input character array.
     * @return unescaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public char[] unescape(char[] charArray)
            throws UnicodeStringFormatException;

    /**
     * This method converts the input escaped octets to the corresponding
     * characters.
     * 
     * @param charArray
     *            The input character array.
     * @param idx
     *            Starting index.
     * @param length
     *            the length of the array to scan.
     * @return unescaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public char[] unescape(char[] charArray, int idx, int length)
            throws UnicodeStringFormatException;

    /**
     * This method converts the input escaped octets to the corresponding
     * characters.
     * 
     * @param text
     *            The input string.
     * @return unescaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String unescape(String text) throws UnicodeStringFormatException;

    /**
     * This method converts the input escaped octets to the corresponding
     * characters.
     * 
     * @param text
     *            The input string.
     * @param idx
     *            Starting index.
     * @param length
     *            the length of the array to scan.
     * @return unescaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String unescape(String text, int idx, int length)
            throws UnicodeStringFormatException;
}
