package com.adobe.versioncue.core;

import java.util.Map;

/**
 * The interface for job handlers for VC Server. Job handlers are responsible
 * for running a job and maintaining a list of executing jobs.
 * 
 */
public interface IJobHandler {

	/**
	 * Returns the name of the handler. The name of a handler is defined using
	 * the <code>name</code> attribute in the plugin.xml extension point
	 * definition.
	 * 
	 * @return The name of the handler as a string.
	 */
	public String getName();

	/**
	 * Lists all currently running jobs for this handler.
	 * 
	 * @return An array of jobs. If there are no jobs running, this should return 
	 * a valid but empty (length == 0) array.
	 */
	public IJob[] getRunningJobs();

	/**
	 * Executes a job synchronously. The client using this
	 * method - usually a service - will receive an <code>IJobStatus</code>
	 * object when the job returns.
	 * 
	 * @param operation The job to be scheduled.
	 * @return The results of the job execution.
	 * @throws VersionCueException if the job could not be executed
	 */
	public IJobStatus executeJobSynchron(IJob operation) throws VersionCueException;
	
	/**
	 * Executes an asynchronous job. This method will 
	 * immediately return to the caller (usually a service).
	 * 
	 * By calling {@link IJobStatus#isComplete()} you then can find 
	 * out if the operation is complete.
	 * 
	 * @param job The operation to be executed.
	 * @return The status of the scheduled job.
	 * @throws VersionCueException if the job could not be executed
	 * @see IJob#isQueued()
	 * @see IJob#isComplete()
	 */
	public IJobStatus executeJobAsynchron(IJob job) throws VersionCueException;
	
	/**
	 * @param job The operation to be executed.
	 * @param waitSeconds waiting time. 0 means waiting infinitely.
	 * @return The status of the job.
	 * @throws VersionCueException throws a VersionCueException if 
	 * the job couldn't be executed in the specified time limit or if an 
	 * exception occured during the execution itself.
	 */
	public IJobStatus executeJobAsynchron(IJob job, long waitSeconds) throws VersionCueException;

	/**
	 * Callback function for a job. Every job carrying object should tell the 
	 * handling job handler when it's finished its job.
	 * 
	 * @param job The job that is finished.
	 */
	public void jobFinished(IJob job);
	
	/**
	 * Fetches the {@link IJobStatus} object for a specific job.
	 * 
	 * @param jobId the job's id.
	 * @return a valid job status object
	 */
	public IJobStatus getJobStatus(final Integer jobId);

	/**
	 * Aborts the job with the given id.
	 * 
	 * @param jobId the job's id
	 * @throws VersionCueException throw when the job could not be aborted
	 */
	public void abortJob(final Integer jobId) throws VersionCueException;

	/**
	 * Returns a map with all currently active job ids and their corresponding
	 * IJob objects. If on no active jobs could be found the returned map is
	 * empty (not null).
	 * 
	 * @return Returns an map with active jobs.
	 */
	public Map getJobMap();
}
