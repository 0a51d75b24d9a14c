package com.adobe.versioncue.core;

import java.lang.reflect.Method;

/**
 * A job represents a single operation which is executed once
 * by a job handler.
 * <p>
 * A job is assigned by its client (usually a service) to a job handler
 * which is responsible for running the job, either synchronously or
 * asynchronously.
 * </p>
 * <p>
 * Note that this is only a carrier interface: the methods defined here should only be called
 * by the job handler which is running the job.
 * </p>
 *
 */
public interface IJob<T> {
	
	/**
	 * Gives a unique identifier to the job.
	 * @return Returns a unique job id.
	 */
	public Integer getId();
	
	/**
	 * Fetches the locally stored result of the job.
	 * @return The result. If no result is available, this will 
	 * return <code>null</code>.
	 */
	public T getResult();

	/**
	 * Sets the locally stored result of the job.
	 * @param result The result.
	 */
	public void setResult(T result);
	
	/**
	 * Called when the Job Handler rejects the job (prior to actually
	 * running the job) to nicely allow the job to cleanup any 
	 * partially allocated resources.
	 */
	public void rejected();
	
	/**
	 * Advises the job (if possible) to abort as quickly as possible.
	 */
	public void abort();
	
	/**
	 * @return Returns <code>true</code> if job has been aborted or is
	 * in the process of being aborted.
	 * @see #rejected()
	 * @see #abort()
	 * @see #run()
	 * @see #done()
	 */
	public boolean isAborted();
	
	/**
	 * Returns <code>true</code> if the job is queued for execution
	 * but has not been run yet.
	 */
    public boolean isQueued();
    
    /**
     * Returns <code>true</code> if the job has been run and is finished. 
     */
    public boolean isComplete();
    
    /**
     * Returns <code>true</code> if you require a database connection
     * to execute this job. If it returns <code>false</code>, then you won't
     * be provided with one.
     */
    public boolean isDBRequired();
    
    /**
     * Called after {@link #run()} has finished; marks the job as complete.
     */
    public void done();
    
    /**
     * Returns the long name of op.
     */
    public String getJobname();
    
    /**
     * Returns the short description of the job.
     */
    public String getTaskname();

    /**
     * Returns the method to invoke for job.
     */
    public Method getMethod();

    /**
     * Returns the creation time.
     */
    public long getCreationTime();
    
    /**
     * @return Returns The time when run was called. Before it was called, getStartTime
     * will return 0.
     * @see #run()
     */
    public long getStartTime();
    
    /**
     * @return the name of the user who is executing this job.
     */
    public String getExecutorUserName();
    
	/**
	 * Returns the value last given to setProgress. AbstractJob stores that double as a float, so
	 * it may come back slightly rounded.
	 */
	public float getProgress();
	
    /**
     * Runs this job.
     */
    public void run();
	/**
	 * Sets the value getTaskname returns. The setter spells it TaskName while the getter spells it
	 * Taskname, so match each one exactly when implementing.
	 */
	public void setTaskName(String taskname);

	/**
	 * Sets the progress.
	 * @param newProgress The new progress.
	 */
	public void setProgress(double newProgress);

	/**
	 * Called when an exception is thrown during execution.
	 * @param exception The exception.
	 */
	public void setException(Throwable exception);

	/**
	 * @return Returns the exception - if any - which
	 * was thrown during execution.
	 */
	public Throwable getException();
}
