package com.melmera.ddc.bootstrap;

/**
 * Values of the <code>&lt;wait-mode&gt;</code> element of a connection pool: what an operation
 * does when the pool has no free connection. A timed wait lasts the pool's wait time.
 *
 */
public class WaitMode {
    public static final int NO_WAIT = 0;
    public static final int INFINITE = 1;
    public static final int TIMED = 2;
    public static final int UNDEFINED = -1;
    public static final int INVALID = -2;

    public static final String NO_WAIT_STR = "NoWait";
    public static final String INFINITE_STR = "Infinite";
    public static final String TIMED_STR = "Timed";

    /**
     * Converts the value of the element, ignoring case.
     *
     * @param sWaitMode The value; null when the element is absent.
     * @return the matching constant, UNDEFINED for null, INVALID for any other value.
     */
    public static int getMode(String sWaitMode) {
        if (sWaitMode == null) {
            return UNDEFINED;
        } else if (sWaitMode.equalsIgnoreCase(NO_WAIT_STR)) {
            return NO_WAIT;
        } else if (sWaitMode.equalsIgnoreCase(INFINITE_STR)) {
            return INFINITE;
        } else if (sWaitMode.equalsIgnoreCase(TIMED_STR)) {
            return TIMED;
        }
        return INVALID;
    }
}
