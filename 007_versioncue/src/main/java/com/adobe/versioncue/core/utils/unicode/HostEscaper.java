package com.adobe.versioncue.core.utils.unicode;

public class HostEscaper
    extends EscaperAbstract
    implements IEscaper
{
    private static HostEscaper instance;
    
    /** The escaping table for host names. */
    private static char[][] escapingTable;

    /**
     * Builds the instance and the shared table on the first call. Both happen under the class
     * lock, so no other caller of getInstance receives the instance before the table is filled.
     */
    public static synchronized HostEscaper getInstance()
    {
        if (instance == null )
        {
            instance = new HostEscaper();
            initializeEscapingTable();
        }
        return instance;
    }
    
    @Override
    protected char[][] getEscapeTable()
    {
        return escapingTable;
    }

    /**
     * Initialize the escaping table.
     * NOTE: ' ' and '\\' are escaped, since they are considered unsafe characters.
     */
    private static void initializeEscapingTable()
    {
        // Indexed by char value, so it covers only 0 to 255.
        escapingTable = new char[256][];
        for (char ch = 0; ch < 256; ch++)
        {
            // Characters in the unsafe characters list and characters outside the printable
            // ASCII range get escaped. The rest not.
            switch (ch)
            {
                case '<':
                case '>':
                case '\"':
                case '#':
                case '%':
                case '{':
                case '}':
                case '|':
                case '\\':
                case '^':
                case '~':
                case '`':
                case '&':
                case '@':
                case '?':
                case ';':
                case ' ':
                    escapingTable[ch] = Utils.byteToHex(ch);
                    break;
                default:
                {
                    // Control characters below 0x20 and everything from 0x80 up are escaped, e.g.
                    // tab (0x09) and 0xE9. Printable ASCII such as 'a' maps to itself.
                    if (ch < ' ' || ch >= 0x80)
                    {
                        escapingTable[ch] = Utils.byteToHex(ch);
                    }
                    else
                    {
                        escapingTable[ch] = new char[] { ch };
                    }
                }
            }
        }
    }
}
