package com.adobe.versioncue.core.utils.unicode;

/**
 * 
 * <p>
 * Utility class to translate between escaped string and byte arrays.
 * </p>
 * 
 */
public abstract class EscaperAbstract implements IEscaper {

    /**
     * Per-instance lookup from a char 0..255 to its hex digit value, or 0xFFFF for non-hex
     * characters.
     */
    private char[] hexTable = null;

    private static final char ESCAPE_CHAR = '%';

    protected EscaperAbstract() {
        // Only the hex table is built here. The escape table comes from the subclass through
        // getEscapeTable.
        this.initializeHexTable();
    }

    /**
     * Must return 256 non-null entries indexed by unsigned byte value. Both escape paths index it
     * without checks.
     */
    protected abstract char[][] getEscapeTable();

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param charArray
     *            The input character array.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public char[] escape(char[] charArray) throws UnicodeStringFormatException {
        return this.escapeCharacters(charArray, 0, charArray.length);
    }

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
            throws UnicodeStringFormatException {
        return this.escapeCharacters(charArray, idx, length);
    }

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The input string.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String escape(String text) throws UnicodeStringFormatException {

        char[] result = this.escapeCharacters(text.toCharArray(), 0, text
                .length());
        return new String(result);
    }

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
            throws UnicodeStringFormatException {
        // The slice is copied first so escapeCharacters can start at index 0.
        char[] chars = new char[length];
        text.getChars(idx, idx + length, chars, 0);
        return new String(this.escapeCharacters(chars, 0, length));
    }

    /**
     * This method takes characters and converts them to corresponding escaped
     * octets.
     * 
     * @param text
     *            The byte input buffer.
     * @return escaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public byte[] escape(byte[] text) throws UnicodeStringFormatException {
        return this.escapeBytes(text, 0, text.length);
    }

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
            throws UnicodeStringFormatException {

        return this.escapeBytes(text, idx, length);
    }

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
            throws UnicodeStringFormatException {
        return this.unescape(charArray, 0, charArray.length);
    }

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
            throws UnicodeStringFormatException {

        // Create a temp buffer to hold the answer. It will be at most as
        // large as the input buffer, so we allocate as large for the moment
        // but later we copy into an exactly sized array.
        char[] target = new char[length];
        // Output can only shrink, since each "%hh" becomes one char. A copy is made only when at
        // least one escape was decoded.
        int tlen = this.unescapeCharacters(charArray, idx, length, target, 0);
        if (tlen != length) {
            char[] t2 = new char[tlen];
            System.arraycopy(target, 0, t2, 0, tlen);
            target = t2;
        }
        return target;

    }

    /**
     * This method converts the input escaped octets to the corresponding
     * characters.
     * 
     * @param text
     *            The input string.
     * @return unescaped version of the same.
     * @throws UnicodeStringFormatException
     */
    public String unescape(String text) throws UnicodeStringFormatException {
        return this.unescape(text, 0, text.length());
    }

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
            throws UnicodeStringFormatException {
        char[] chars = new char[length];
        text.getChars(idx, idx + length, chars, 0);
        // Decodes in place into the same buffer. This works because the write index never passes
        // the read index.
        return new String(chars, 0, this.unescapeCharacters(chars, 0, length,
                chars, 0));
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // ---------------------------------HELPER-METHODS----------------------------------
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * This method takes an input array of characters and an escaping table and
     * converts them into an escaped list of characters; such that the number of
     * output characters may be anywhere between 1x and 3x.
     */
    private char[] escapeCharacters(char[] inChars, int sIx, int length)
            throws UnicodeStringFormatException {

        char[][] escapingTable = this.getEscapeTable();
        // Worst case every input becomes three chars, e.g. 4 inputs give 12 slots. The buffer is
        // trimmed below.
        char[] outBytes = new char[3 * length];
        int oIx = 0;
        int endIx = sIx + length;
        int lookUpOffset = -1;
        for (; sIx < endIx; ++sIx) {
            lookUpOffset = (int) inChars[sIx];
            // Values above 0xFF cannot index the 256-entry table and are rejected. A char is never
            // negative.
            if (lookUpOffset > 0xFF) {
                throw new UnicodeStringFormatException("Invalid char value: "
                        + Integer.toString(lookUpOffset));
            }
            char[] outValue = escapingTable[lookUpOffset];
            System.arraycopy(outValue, 0, outBytes, oIx, outValue.length);
            oIx += outValue.length;
        }
        char[] result = outBytes;
        if (oIx != outBytes.length) {
            result = new char[oIx];
            System.arraycopy(outBytes, 0, result, 0, oIx);
        }
        return result;
    }

    /**
     * This method takes an input array of "unsigned" bytes and an escaping
     * table, and converts them into an escape character array such that the
     * number of output bytes may be anywhere between 1X and 3X.
     */
    private byte[] escapeBytes(byte[] inChars, int sIx, int length) throws UnicodeStringFormatException {
        char[][] escapingTable = this.getEscapeTable();
        // Same worst-case sizing as escapeCharacters, one byte per output char.
        byte[] outBytes = new byte[3 * length];
        int oIx = 0;
        int endIx = sIx + length;

        /*
         * Note: We conduct all lookup operations based on unsigned values of
         * the input bytes (values ranging from 0..255)
         */
        int lookUpOffset = -1;
        for (; sIx < endIx; ++sIx) {
            // The mask reads the byte as unsigned, e.g. (byte) 0xC3 = -61 gives index 195.
            lookUpOffset = 0x00FF & ((int) inChars[sIx]);
            char[] outValue = escapingTable[lookUpOffset];
            for (int i = 0; i < outValue.length; i++) {
                // Table entries are all ASCII, so narrowing each char to a byte keeps its value.
                outBytes[oIx++] = (byte) outValue[i];
            }

        }

        byte[] result = outBytes;
        if (oIx != outBytes.length) {
            result = new byte[oIx];
            System.arraycopy(outBytes, 0, result, 0, oIx);
        }

        return result;
    }

    /**
     * This method looks for the escaped string and converts them to the
     * characters.
     */
    private int unescapeCharacters(char[] inChars, int sIx, int length,
            char[] target, int tIx) throws UnicodeStringFormatException {

        int endIx = sIx + length;
        int oIx = tIx;
        int lookUpIx1 = -1;
        int lookUpIx2 = -1;
        char hiByte = '\0';
        char loByte = '\0';
        // Tack on -3 for the minimum space needed by a escape sequence
        // ('%' followed by 2 hex chars)
        int endMinusThree = endIx - 3;

        while (sIx < endIx) {
            if (inChars[sIx] == ESCAPE_CHAR && (sIx <= endMinusThree)) {
                try {
                    lookUpIx1 = (int) inChars[sIx + 1];
                    lookUpIx2 = (int) inChars[sIx + 2];
                    // A char of 256 or more overruns hexTable, and the exception is handled below.
                    hiByte = hexTable[lookUpIx1];
                    loByte = hexTable[lookUpIx2];

                    // If either char is not a hex digit, the '%' is copied as is and scanning
                    // resumes at the next char, so "%zz" stays "%zz".
                    if ((hiByte != 0xFFFF) && (loByte != 0xFFFF)) {
                        // "%4A" gives (4 << 4) | 10 = 0x4A.
                        char b = (char) (hiByte << 4);
                        b |= loByte;
                        target[oIx++] = b;
                        sIx += 3;
                        continue;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Becomes a UnicodeStringFormatException only when a value exceeds 256. The
                    // two decimal values are concatenated without a separator. Any other overrun,
                    // including exactly 256, is rethrown unchanged.
                    if (lookUpIx1 > 256 || lookUpIx2 > 256) {
                        throw new UnicodeStringFormatException(
                                "Invalid char (hex) value: "
                                        + Integer.toString(lookUpIx1)
                                        + Integer.toString(lookUpIx2));
                    }

                    throw e;
                }
            }
            target[oIx++] = inChars[sIx++];

        }
        // Returns the number of chars written, not an end index.
        return oIx - tIx;
    }

    /**
     * Initialize the hex table.
     */
    private void initializeHexTable() {
        // 0xFFFF marks non-hex characters, and unescapeCharacters tests for it before combining
        // digits.
        hexTable = new char[256];
        char k;
        for (char ch = 0; ch < 256; ch++) {
            hexTable[ch] = 0xFFFF;
            if ((ch >= 'a') && (ch <= 'f'))
                k = (char) (ch - 'a' + 10);
            else if ((ch >= 'A') && (ch <= 'F'))
                k = (char) (ch - 'A' + 10);
            else if ((ch >= '0') && (ch <= '9'))
                k = (char) (ch - '0');
            else
                continue;
            hexTable[ch] = k;
        }
    }

}
