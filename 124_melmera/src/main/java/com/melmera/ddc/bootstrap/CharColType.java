package com.melmera.ddc.bootstrap;

/**
 * Values of the <code>&lt;char-col-type&gt;</code> element of a connection pool: the column type
 * of string attributes (fixed-length or variable-length characters).
 *
 */
public class CharColType {
    public static final int CHAR = 0;
    public static final int VARCHAR = 1;
    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;

    public static final String CHAR_STR = "Char";
    public static final String VARCHAR_STR = "VarChar";

    /**
     * Converts the value of the element, ignoring case.
     *
     * @param sCharColType The value; null when the element is absent.
     * @return the matching constant, UNDEFINED for null, INVALID for any other value.
     */
    public static int getType(String sCharColType) {
        if (sCharColType == null) {
            return UNDEFINED;
        } else if (sCharColType.equalsIgnoreCase(CHAR_STR)) {
            return CHAR;
        } else if (sCharColType.equalsIgnoreCase(VARCHAR_STR)) {
            return VARCHAR;
        }
        return INVALID;
    }
}
