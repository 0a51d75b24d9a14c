/*
 * Provides a Flex-specific wrapper around the core Unicode.encode. When Flex escaping is
 * requested, it passes a lazily created FlexEscaper singleton, and otherwise it passes a null
 * escaper. The FlexEscaper is built once on its first getInstance call together with a static
 * 256-entry table, and the inherited escaping code reads that table through getEscapeTable.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.core.utils.unicode.EscaperAbstract;
import com.adobe.versioncue.core.utils.unicode.IEscaper;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.core.utils.unicode.Utils;

import java.io.UnsupportedEncodingException;

/**
 * This class contains utility methods related to UNICODE character manipulations.
 */
public final class Unicode
{

    private Unicode()
    {

    }

    /**
     * Returns the UNICODE encoding of the given unencoded string, optionally applying the Flex escaping rules.
     */
    public static String encode(String unicodeString, String encodingScheme, boolean mustEncodeForFlex)
        throws UnsupportedEncodingException, UnicodeStringFormatException
    {
        // The escaper stays null when Flex rules are not requested, and it is passed on unchanged
        // to the core encoder.
        IEscaper escaper = null;
        if (mustEncodeForFlex)
        {
            escaper = FlexEscaper.getInstance();
        }
        return com.adobe.versioncue.core.utils.unicode.Unicode.encode(unicodeString, encodingScheme, escaper);
    }

    /**
     * This class escapes the characters according to the Flex escaping rules.
     * <p>
     * Escaped are control characters, non-ASCII characters, digits and the characters in this set: %& "#;<>?@[\]^`{|}~
     */
    private static class FlexEscaper extends EscaperAbstract
    {
        /**
         * The instance and the table are both static and are created together under the
         * synchronized getInstance.
         */
        private static FlexEscaper instance = null;
        private static char[][] escapingTable;

        public static synchronized FlexEscaper getInstance()
        {
            if (instance == null)
            {
                instance = new FlexEscaper();
                // The table is filled right after the instance is created, still inside the same
                // synchronized call, so it is built only once.
                initializeEscapingTable();
            }
            return instance;
        }

        protected char[][] getEscapeTable()
        {
            return escapingTable;
        }

        private static void initializeEscapingTable()
        {
            // There is one entry for each char value from 0 to 255, and each entry holds the chars
            // to emit for that char.
            escapingTable = new char[256][];

            // A char loop variable can reach 256 without wrapping, so the loop ends normally after
            // index 255.
            for (char i = 0; i < 256; ++i)
            {
                switch (i)
                {
                case 0x25: // '%'
                case 0x26: // '&'
                case 0x20: // ' ' (space)
                case 0x22: // '"'
                case 0x23: // '#'
                case 0x3b: // ';'
                case 0x3c: // '<'
                case 0x3e: // '>'
                case 0x3f: // '?'
                case 0x40: // '@'
                case 0x5b: // '['
                case 0x5c: // '\'
                case 0x5d: // ']'
                case 0x5e: // '^'
                case 0x60: // '`'
                case 0x7b: // '{'
                case 0x7c: // '|'
                case 0x7d: // '}'
                case 0x7e: // '~'
                    // Each listed punctuation character, and the space, gets the entry produced by
                    // Utils.byteToHex.
                    escapingTable[i] = Utils.byteToHex(i);
                    break;

                default:
                    // Values below 0x20 and values from 0x80 to 0xFF also get the byteToHex entry.
                    if (i < 0x20 || i >= 0x80) // Control and non-ASCII characters
                    {
                        escapingTable[i] = Utils.byteToHex(i);
                    }
                    else
                    {
                        // For example, '5' (0x35) is escaped, while 'A' (0x41) falls through to
                        // the identity entry below.
                        if (i >= '0' && i <= '9') // Digits are escaped as well
                        {
                            escapingTable[i] = Utils.byteToHex(i);
                        }
                        else
                        {
                            // Every other ASCII character maps to a one-element array holding
                            // itself, so it is emitted unchanged.
                            escapingTable[i] = new char[]
                                { i };
                        }
                    }
                    break;
                }
            }
        }
    }
}
