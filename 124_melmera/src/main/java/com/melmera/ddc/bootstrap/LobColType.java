package com.melmera.ddc.bootstrap;

/**
 * Values of the <code>&lt;lob-col-type&gt;</code> element of a connection pool: the column type of
 * text and blob attributes (LOB columns or LONG columns).
 *
 */
public class LobColType {
    public static final int LOB = 0;
    public static final int LONG = 1;
    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;

    public static final String LOB_STR = "LOB";
    public static final String LONG_STR = "Long";

    /**
     * Converts the value of the element, ignoring case.
     *
     * @param sLobColType The value; null when the element is absent.
     * @return the matching constant, UNDEFINED for null, INVALID for any other value.
     */
    public static int getType(String sLobColType) {
        if (sLobColType == null) {
            return UNDEFINED;
        } else if (sLobColType.equalsIgnoreCase(LOB_STR)) {
            return LOB;
        } else if (sLobColType.equalsIgnoreCase(LONG_STR)) {
            return LONG;
        }
        return INVALID;
    }
}
