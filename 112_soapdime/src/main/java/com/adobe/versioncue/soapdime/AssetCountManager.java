package com.adobe.versioncue.soapdime;

/**
 * Counts the assets that the current SOAP call reads, so a list call can be stopped before it
 * holds more assets than the server can keep in memory. Each call runs in one thread: the count is
 * kept per thread and set back to 0 by {@link #start()} when a call begins.
 */
public class AssetCountManager {

    /** The most assets that one call may hold. */
    private static final long MAX_LIST_SIZE = 10000;

    private static final ThreadLocal<long[]> counter = new ThreadLocal<long[]>() {
        protected long[] initialValue() {
            return new long[1];
        }
    };

    private AssetCountManager() {
    }

    /**
     * Starts the count of a new call in this thread.
     */
    public static void start() {
        counter.get()[0] = 0;
    }

    public static void increment() {
        counter.get()[0]++;
    }

    public static long getCurrentAssetCounter() {
        return counter.get()[0];
    }

    public static long getMaxListSize() {
        return MAX_LIST_SIZE;
    }
}
