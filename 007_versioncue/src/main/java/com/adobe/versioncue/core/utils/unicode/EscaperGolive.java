package com.adobe.versioncue.core.utils.unicode;

/**
 * 
 * <p>
 * The purpose of this class is to provide translaters between utf8 encoded in
 * bytes to utf8 encoded as string with escaped characters.
 * </p>
 * 
 */

public class EscaperGolive extends EscaperAbstract implements IEscaper {

    private static EscaperGolive instance = null;
    private static volatile char[][] escapingTable = null;

    /**
     * Get an EscaperGolive instance. Each call creates a new instance and
     * rebuilds the escaping table.
     * 
     * @return the instance of EscaperGolive class.
     */
    public static final synchronized EscaperGolive getInstance() {
        // Every call creates a new instance and rebuilds the shared static table. All instances
        // read that static table, so existing ones see the rebuilt copy, which has the same
        // contents.
        instance = new EscaperGolive();
        initializeEscapingTable();
        return instance;
    }

    protected char[][] getEscapeTable() {
        return escapingTable;
    }

    /**
     * Same layout as Escaper's table. Unlike Escaper, ';', '?' and '#' are not in the list, so
     * they pass through unescaped.
     */
    private static void initializeEscapingTable() {
        char[][] table = new char[256][];

        for (char ch = 0; ch < 256; ch++) {
            switch (ch) {
            // Get these escaped
            case ' ':
            case '{':
            case '}':
            case '|':
            case '>':
            case '<':
            case '^':
            case '"':
            case '`':
            case '\\':
            case '[':
            case ']':
            case '~':
            case '%':
            case '@':
            case '&':
                table[ch] = Utils.byteToHex(ch);
                break;
            default:
                // Check for range from 0x20 to 0x7F
                if (ch >= 0x20 && ch < 0x80)
                    table[ch] = new char[] { ch };
                else
                // Always escape the ones that are not in printable ascii
                    table[ch] = Utils.byteToHex(ch);
            }
        }
        escapingTable = table;
    }

}
