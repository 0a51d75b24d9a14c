package com.melmera.ddc.bootstrap;

/**
 * Values of the <code>&lt;write-timing&gt;</code> element of a server: when a transaction writes
 * its changes to the database (as they are made, at commit, or never).
 *
 */
public class WriteTiming {
    public static final int IMMEDIATE = 0;
    public static final int ON_COMMIT = 1;
    public static final int NEVER = 2;
    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;

    public static final String IMMEDIATE_STR = "Immediate";
    public static final String ON_COMMIT_STR = "OnCommit";
    public static final String NEVER_STR = "Never";

    /**
     * Converts the value of the element, ignoring case.
     *
     * @param sWriteTiming The value; null when the element is absent.
     * @return the matching constant, UNDEFINED for null, INVALID for any other value.
     */
    public static int getTiming(String sWriteTiming) {
        if (sWriteTiming == null) {
            return UNDEFINED;
        } else if (sWriteTiming.equalsIgnoreCase(IMMEDIATE_STR)) {
            return IMMEDIATE;
        } else if (sWriteTiming.equalsIgnoreCase(ON_COMMIT_STR)) {
            return ON_COMMIT;
        } else if (sWriteTiming.equalsIgnoreCase(NEVER_STR)) {
            return NEVER;
        }
        return INVALID;
    }
}
