/*
 * Times an interval through native code. start hands a direct buffer to the native clock, and stop
 * has the native side fill user, kernel and wall times, which getResult returns as a read-only
 * map. A running flag enforces the order start, stop, then getResult. Every public method is
 * synchronized on the instance, so the flag, the results and the native buffer change together.
 */
package com.adobe.versioncue.internal.systemintegration;

import com.adobe.versioncue.systemintegration.IStopWatch;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StopWatch extends AbstractLibraryLoader implements IStopWatch {
    private static final String ERR_ALREADY_RUNNING = "Stopwatch already started.";
    private static final String ERR_NOT_RUNNING     = "Stopwatch not started.";
    private static final String ERR_NO_RESULTS      = "Stopwatch never run.";

    private final ByteBuffer nativeContext;
    private Map<String, Double> results        = null;
    private boolean isRunning = false;

    public StopWatch() {
        // The native side sets the buffer's size, so it can keep its start state there between
        // start and stop.
        nativeContext = ByteBuffer.allocateDirect(getNativeDataLength());
    }

    public synchronized void start() {
        checkNotRunning();

        startClockImpl(nativeContext);

        isRunning = true;
        results   = null;
    }

    public synchronized void stop() {
        checkRunning();

        // The native stop fills slots in order (0 user time, 1 kernel time, 2 wall time), and the
        // map below reads them in that order.
        double[] timings = new double[3];

        stopClockImpl(nativeContext, timings);

        Map<String, Double> tmpResults = new HashMap<String, Double>(3);
        tmpResults.put(IStopWatch.USER_TIME,   new Double(timings[0]));
        tmpResults.put(IStopWatch.KERNEL_TIME, new Double(timings[1]));
        tmpResults.put(IStopWatch.WALL_TIME,   new Double(timings[2]));

        results = Collections.unmodifiableMap(tmpResults);

        isRunning  = false;
    }

    public synchronized boolean isRunning() {
        return isRunning;
    }
    
    public synchronized Map<String, Double> getResult() {
        checkNotRunning();
        checkHasResults();

        return results;
    }

    private void checkRunning() {
        if (!isRunning) {
            throw new IllegalStateException(ERR_NOT_RUNNING);
        }
    }

    private void checkNotRunning() {
        if (isRunning) {
            throw new IllegalStateException(ERR_ALREADY_RUNNING);
        }
    }

    private void checkHasResults() {
        if (results == null) {
            throw new IllegalStateException(ERR_NO_RESULTS);
        }
    }

    private native int  getNativeDataLength();

    private native void startClockImpl(ByteBuffer context);

    private native void stopClockImpl(ByteBuffer context, double[] results);
}
