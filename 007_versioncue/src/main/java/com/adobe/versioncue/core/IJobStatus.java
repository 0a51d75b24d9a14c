package com.adobe.versioncue.core;

/**
 * The status of a job handed to an {@link IJobHandler}. A job status may be returned before the
 * job has run; {@link #isComplete()} tells whether it has.
 */
public interface IJobStatus extends IStatus
{
    /**
     * @return the job this status belongs to
     */
    public IJob getJob();

    /**
     * @return <code>true</code> if the job has completed
     */
    public boolean isComplete();

    /**
     * Sets the payload of this status.
     * 
     * @param payload the payload, may be null
     * @return this status
     */
    public Status setPayload(Object payload);
}
