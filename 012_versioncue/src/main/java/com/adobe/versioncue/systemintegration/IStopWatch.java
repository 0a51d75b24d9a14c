package com.adobe.versioncue.systemintegration;

import java.util.Map;

/**
 * Implements a stopwatch. The stopwatch will capture three times:
 * <ul>
 *    <li>{@link #USER_TIME} - the amount of CPU time spent in user code during the measured interval.
 *    <li>{@link #KERNEL_TIME} - the amount of CPU time spent in OS code during the measured interval.
 *    <li>{@link #WALL_TIME} - the amount wall clock time elapsed during the measured interval.
 * </ul>
 */
public interface IStopWatch {
    /**
     * Keys of the map returned by getResult. Each maps to the time captured for that interval.
     */
    String USER_TIME   = "userTime";
    String KERNEL_TIME = "kernelTime";
    /**
     * A single stop always records all three keys together.
     */
    String WALL_TIME   = "wallTime";

    /**
     * Start the clock, overwriting any previous results.
     *
     * @throws IllegalStateException If the clock is running.
     */
    void start();

    /**
     * Stop the clock, setting computed values.
     *
     * @throws IllegalStateException If the clock is not running.
     */
    void stop();

    /**
     * Check if the clock is running.
     *
     * @return True if the clock is running.
     */
    boolean isRunning();
    
    /**
     * Get the most recent result only
     *
     * @return Map of time captured concurrently. Keys are the *_TIME constants.
     *
     * @throws IllegalStateException If the clock has not run.
     */
    Map<String, Double> getResult();
}
