package com.adobe.versioncue.core;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * A thread pool for delayed execution of runnables.
 * 
 */
public final class VCThreadPool {

    /**
     * The number of threads in this pool.
     */
    private static final int THREAD_COUNT = 2;

    /**
     * Sets up thread pool for delayed execution at a given time, after a delay,
     * and for periodic execution. All threads in this pool are created as
     * daemon threads.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(THREAD_COUNT, new ThreadFactory() {

        // Only read and written inside the synchronized newThread, giving thread names
        // VCThreadPool-1, VCThreadPool-2, and so on.
        private int instanceCount = 0;

        public synchronized Thread newThread(Runnable r) {
            instanceCount++;
            final Thread th = new Thread(r, "VCThreadPool-" + instanceCount);
            // Daemon threads, so scheduled or periodic tasks do not keep the JVM alive at exit.
            th.setDaemon(true);
            return th;
        }
    });

    /**
     * Executes a runnable at a given time. Tasks scheduled for a time in the
     * past are executed as soon as possible.
     * 
     * @param task
     *            the runnable to execute.
     * @param future
     *            time to execute the task.
     * @return scheduled future for the task.
     */
    public static ScheduledFuture<?> executeAt(Runnable task, Date future) {
        // A time in the past gives a negative delay, which the executor runs as soon as possible.
        // For example, 500 ms ago gives -500.
        final long msecs = future.getTime() - System.currentTimeMillis();
        return EXECUTOR.schedule(task, msecs, TimeUnit.MILLISECONDS);
    }

    /**
     * Executes a runnable after a given delay in milliseconds. The task will
     * execute exactly once, after the given delay has transpired.
     * 
     * @param task
     *            the runnable to execte.
     * @param delayMsecs
     *            the delay in milliseconds.
     * @return scheduled future for the task.
     */
    public static ScheduledFuture<?> executeAfterDelay(Runnable task, long delayMsecs) {
        // All tasks share two threads, so a long-running task delays every other scheduled task.
        return EXECUTOR.schedule(task, delayMsecs, TimeUnit.MILLISECONDS);
    }

    /**
     * Executes a runnable periodically at a fixed rate. If a task execution
     * takes longer than the period for execution, the next task will only be
     * executed after the current task terminates. Thus, there is no parallel
     * execution of the same task.
     * 
     * @param task
     *            the task to execute.
     * @param delayMsecs
     *            the time to wait before executing that task first time.
     * @param periodMsecs
     *            the period between two task executions.
     * @return scheduled future for the task.
     */
    public static ScheduledFuture<?> executePeriodically(Runnable task, long delayMsecs, long periodMsecs) {
        // periodMsecs must be positive or the executor throws IllegalArgumentException. If one run
        // throws, all later runs of that task are suppressed.
        return EXECUTOR.scheduleAtFixedRate(task, delayMsecs, periodMsecs, TimeUnit.MILLISECONDS);
    }

    /**
     * Executes a runnable periodically at a fixed rate. If a task execution
     * takes longer than the period for execution, the next task will only be
     * executed after the current task terminates. Thus, there is no parallel
     * execution of the same task.
     * 
     * @param task
     *            the task to execute.
     * @param firstTime
     *            execute the first time, after a delay of
     *            <code>firstTime - new Date()</code> milliseconds.
     * @param periodMsecs
     *            the period between two task executions.
     * @return scheduled future for the task.
     */
    public static ScheduledFuture<?> executePeriodically(Runnable task, Date firstTime, long periodMsecs) {
        // The delay is computed once here. Later runs follow the period counted from the first
        // run.
        final long delayMsecs = firstTime.getTime() - System.currentTimeMillis();
        return EXECUTOR.scheduleAtFixedRate(task, delayMsecs, periodMsecs, TimeUnit.MILLISECONDS);
    }

    /**
     * Private constructor to prevent instaitiating this class.
     */
    private VCThreadPool() {
    }
}
