package com.adobe.versioncue.faces.components.utils;

import javax.faces.el.MethodBinding;

/**
 * This interface should be used to implement a handler (a different implementation
 * than the {@link DefaultJobFactory}). The JobFactory is used to start, cancel or
 * query information about (custom) asynchronous tasks.
 */
public interface IProgressJobFactory
{
    /**
     * Start a new custom task. This task will be executed asynchronously.
     * 
     * @param jobMethod The MethodBinding of the method inside the active bean which
     * should be started
     * @return The ProgressInfo for the job, also containing the jobId for identifying
     * this job later for cancels, or response for progress message (to the user)
     */
    public ProgressInfo startAction(MethodBinding jobMethod);

    /**
     * Cancel a still running job. Tries to cancel the given task - id must be previously
     * queried by the startAction-method
     * 
     * @param jobId The job-id of the job for what this cancel should be used
     */
    public void cancelAction(int jobId);

    /**
     * Query the progress of a currently running job
     * 
     * @param jobId The job-id of the job which should be queried
     * @return The current ProgressInfo-object of the given job id
     */
    public ProgressInfo getProgress(int jobId);

    /**
     * Retrieve the result of the asynchronous job started via the startAction-method.
     * If no result is available, this method should return null
     * 
     * @param jobId The job-id of the job which should be queried
     * @return The result of the given job id, or null if not present or not ready.
     */
    public Object getResult(int jobId);

    /**
     * Return an array of the method params, which are expected for the action method.
     * @return The expected parameters as an array
     */
    public Class[] getActionMethodParameters();
}
