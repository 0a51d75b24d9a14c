package com.adobe.versioncue.core;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * A utility that adapts {@link IProgressMonitor} to the {@link IJob} interface.
 * 
 */
public class JobProgressMonitor implements IProgressMonitor {
    private IJob job;

    private int totalWork;

    /**
     * A float, so fractional amounts from internalWorked accumulate. Progress is worked /
     * totalWork, e.g. 50 of 200 gives 0.25.
     */
    private float worked;

    /**
     * Creates a new <code>JobProgressMonitor</code> for the given job.
     * 
     * @param job
     *            the job to be used to delegate the methods to
     */
    public JobProgressMonitor(IJob job) {
        this.job = job;
    }

    public void beginTask(String name, int totalWork) {
        job.setTaskName(name);
        this.totalWork = totalWork;
    }

    public void done() {
        // Mark all work as done and report it to the job.
        this.worked = totalWork;
        setJobProgress();
    }

    /**
     * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
     */
    public void internalWorked(double work) {
        worked += work;
        setJobProgress();
    }

    /**
     * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
     */
    public boolean isCanceled() {
        return job.isAborted();
    }

    /**
     * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
     */
    public void setCanceled(boolean value) {
        // Only a value of true aborts the job.
        if (value) {
            job.abort();
        }
    }

    /**
     * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
     */
    public void setTaskName(String name) {
        job.setTaskName(name);
    }

    public void worked(int work) {
        worked += work;
        setJobProgress();
    }

    /**
     * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
     */
    public void subTask(String name) {
        // not used
    }

    /**
     * Sets the progress of the job as the fraction of the work done.
     */
    protected void setJobProgress() {
        // With a total of zero or less, progress is reported as complete (1.0) instead of dividing
        // by zero.
        if (totalWork > 0) {
            job.setProgress(worked / totalWork);
        } else {
            job.setProgress(1.0);
        }
    }

}
