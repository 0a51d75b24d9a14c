package com.adobe.versioncue.core.jobs;

/**
 * This class represents the progress state of a running job at a given time. Instances of it are created and managed by
 * a {@link com.adobe.versioncue.core.jobs.SystemJobHandler}. On request, the handler returns a clone of the current
 * {@link ProgressState} of a job.
 * 
 * @see com.adobe.versioncue.core.jobs.SystemJobHandler
 * 
 */
public class ProgressState implements Cloneable {

    private String taskname;
    private int totalWork;
    /**
     * Holds the sum of every worked() call and may be fractional. totalWork stays 0 until a task
     * sets it.
     */
    private double worked;
    private long creationTime;

    public ProgressState() {
        taskname = "";
        // Set once here and carried over by clone(), so a snapshot keeps the original creation
        // time.
        creationTime = System.currentTimeMillis();
    }

    public synchronized void setTaskname(final String taskname) {
        this.taskname = taskname;
    }

    public synchronized String getTaskname() {
        return taskname;
    }

    public synchronized void setTotalWork(final int totalWork) {
        this.totalWork = totalWork;
    }

    public synchronized int getTotalWork() {
        return totalWork;
    }

    public synchronized void worked(final double work) {
        this.worked += work;
    }

    public synchronized double getWorked() {
        return worked;
    }

    public synchronized long getCreationTime() {
        return creationTime;
    }

    /**
     * A shallow copy taken under the lock, so a snapshot never mixes two updates. All fields are
     * strings or primitives, so later updates to the original do not reach the copy.
     */
    public synchronized Object clone() {
        try {
            return super.clone();
        } catch (final CloneNotSupportedException e) {
            // as we support the clone we will never get it
            throw new RuntimeException();
        }
    }
}
