package com.adobe.versioncue.core;

import com.adobe.versioncue.core.logging.ILog;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * AbstractJob is an abstract default implementation of the 
 * {@link com.adobe.versioncue.core.IJob IJob} interface.
 * 
 */
public abstract class AbstractJob<T> implements IJob<T> {

	/**
	 * The job's id.
	 */
	private int id;
	/**
	 * The longname of the job. Mainly use for debugging reasons.
	 */
	private String jobName;
	/**
	 * The short description of the job.
	 */
	private String taskName;
	/**
	 * Creation time.
	 */
	private long creationTime;
	/**
	 * Start time.
	 */
	private long startTime;
	/**
	 * The queued flag.
	 */
	private boolean queued = true;
	/**
	 * Progress.
	 */
	private float progress;
	/**
	 * The completed flag.
	 */
	private boolean complete = false;
	
	/**
	 * Set to <code>true</code> if the job has been asked to abort at the next 
	 * reasonable opportunity.
	 * @see #rejected()
	 * @see #abort()
	 * @see IProgressMonitor#isCanceled()
	 */
	private boolean aborted = false;
	/**
	 * Set only through setException, which also marks the job complete.
	 */
	private Throwable exception;
	private T result;
	
	/**
	 * Maximum number of milliseconds 
	 * {@link AbstractJob#abort()} should wait for the job 
	 * to stop running.
	 */
	public static final int ABORT_TIMEOUT = 10000;
	
	/**
	 * C'tor.
	 * @param jobName The long name of the job. Used for debugging reasons.
	 */
	public AbstractJob(String jobName) {
		// Ids come from the Core singleton and run from 1 to Integer.MAX_VALUE, wrapping back to
		// 1. A job built before the plugin starts still gets an id, because getInstance creates a
		// Core on demand.
		id = Core.getInstance().createJobId();
		this.jobName = jobName;
		this.creationTime = System.currentTimeMillis();
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#getId()
	 */
	public Integer getId() {
		// new Integer returns a fresh object on every call, so compare ids with equals rather than
		// ==.
		return new Integer(id);
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#getCreationTime()
	 */
	public long getCreationTime() {
		return this.creationTime;
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#isQueued()
	 */
	public boolean isQueued() {
		return queued;
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#isComplete()
	 */
	public boolean isComplete() {
		return complete;
	}
	
	/**
	 * @return Returns The time when run was called. Before it was called, getStartTime
	 * will return 0.
	 * @see #run()
	 */
	public long getStartTime() {
		return startTime;
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#getJobname()
	 */
	public String getJobname() {
		return jobName;
	}
	/**
	 * Fetches the locally stored result of the job.
	 * @return The result. If no result is available, this will 
	 * return <code>null</code>.
	 */
	public T getResult() {
		return result;
	}
	/**
	 * Sets the locally stored result of the job.
	 * @param result The result.
	 */
	public void setResult(T result) {
		this.result = result;
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#getTaskname()
	 */
	public String getTaskname() {
		return taskName;
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#setTaskName(java.lang.String)
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public void setProgress(double newProgress) {
		// The double is narrowed to a float, so values beyond float precision are rounded.
		this.progress = (float)newProgress;
	}
	public float getProgress() {
		return progress;
	}
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#run()
	 */
	public void run() {
		// Queued is cleared and the start time is recorded before the body runs. Observers
		// therefore see the job as started for its whole run, and getStartTime stays 0 until this
		// point.
		this.queued = false;
		this.startTime = System.currentTimeMillis();
		try {
			runWithProgress(new JobProgressMonitor(this));
		}
		finally {
			// done() runs even when runWithProgress throws, so a failed run still reports
			// isComplete. The exception itself is not recorded here; it propagates to the caller.
			done();
		}
	}
	/**
	 * Runs the job, optionally executing all operations
	 * using the provided progress monitor.
	 * @param monitor The progress monitor.
	 */
	public abstract void runWithProgress(IProgressMonitor monitor);
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.IJob#done()
	 */
	public synchronized void done() {
		this.complete = true;
		// wakes a caller waiting in abort()
		notifyAll();
	}
	
	/**
	 * @return Returns <code>true</code> if job has been aborted or is
	 * in the process of being aborted.
	 * @see #rejected()
	 * @see #abort()
	 * @see #run()
	 * @see #done()
	 */
	public boolean isAborted() {
		return aborted;
	}
	/**
	 * Called when the Job Handler rejects the job (prior to actually
	 * running the job) to nicely allow the job to cleanup any 
	 * partially allocated resources.
	 */
	public void rejected() {
		// Do nothing by default
	}
	
	/**
	 * Advises the job to abort as quickly as possible and waits up to 
	 * {@link #ABORT_TIMEOUT} milliseconds for it to stop running.
	 * @see com.adobe.versioncue.core.IJob#abort()
	 */
	public void abort() {
		// Set flag for the job to abort as soon as possible
		this.aborted = true;
		// Wait (up to ABORT_TIMEOUT msecs) for job to stop running
		synchronized(this) {
			try {
				// wait releases this object's monitor and returns after ABORT_TIMEOUT ms or when
				// done() notifies; a job that is complete already is not waited for.
				if (!complete) {
					wait(ABORT_TIMEOUT);
				}
			}
			catch (InterruptedException ex) {
				// An interruption is logged as a warning, and abort then returns without waiting
				// any longer.
				ILog log = Core.getInstance().getLog();
				log.warning(this,
						"Job abort was interrupted", ex);
			}
		}
	}
	/**
	 * @return Returns the exception - if any - which
	 * was thrown during execution.
	 */
	public Throwable getException() {
		return exception;
	}
	
	/**
	 * Called when an exception is thrown during execution.
	 * @param newException The exception.
	 */
	public void setException(Throwable newException) {
		this.exception = newException;
		// A failed job counts as complete, so isComplete alone does not distinguish success from
		// failure.
		complete = true;
	}
	
	/**
	 * 
	 * @return the name of the user who is executing this job. Default 
	 * implementation returns <code>null</code>.
	 */
	public String getExecutorUserName() {
		return null;
	}
}
