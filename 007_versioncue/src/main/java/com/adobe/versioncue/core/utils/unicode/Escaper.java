package com.adobe.versioncue.core.utils.unicode;

/**
 * 
 * <p>
 * The purpose of this class is to provide translaters between utf8 encoded in
 * bytes to utf8 encoded as string with escaped characters.
 * </p>
 * 
 */

public class Escaper extends EscaperAbstract implements IEscaper {

    private static Escaper instance = null;
    private static char[][] escapingTable = null;

    /**
     * Get the shared Escaper instance, creating it and its escaping table on
     * first use.
     * 
     * @return the instance of Escaper class.
     */
    public static synchronized Escaper getInstance() {
        // The static table is built right after the first instance under the same lock, and
        // getEscapeTable reads that table. Both are therefore created once and together.
        if (instance == null) {
            instance = new Escaper();
            initializeEscapingTable();
        }
        return instance;
    }

    protected char[][] getEscapeTable() {
        return escapingTable;
    }

    /**
     * There is one entry per unsigned byte value. Each entry is either the character itself or a
     * three-char "%hh" sequence, e.g. ' ' becomes "%20". Everything outside 0x20..0x7F is escaped,
     * plus the listed characters. Escaping '%' keeps a literal percent from being read back as an
     * escape.
     */
    private static void initializeEscapingTable() {
        escapingTable = new char[256][];

        for (char ch = 0; ch < 256; ch++) {
            switch (ch) {
            // Get these escaped
            case '[':
            case ']':
            case ';':
            case '?':
            case ' ':
            case '<':
            case '>':
            case '"':
            case '`':
            case '\\':
            case '{':
            case '}':
            case '|':
            case '^':
            case '~':
            case '%':
            case '@':
            case '#':
            case '&':
                escapingTable[ch] = Utils.byteToHex(ch);
                break;
            default:
                // Check for range from 0x20 to 0x7F
                if (ch >= 0x20 && ch < 0x80) {
                    escapingTable[ch] = new char[] { ch };
                } else
                // Always escape the ones that are not in printable ascii
                    escapingTable[ch] = Utils.byteToHex(ch);
            }
        }
    }

}
