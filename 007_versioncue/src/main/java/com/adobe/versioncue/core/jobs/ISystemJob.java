package com.adobe.versioncue.core.jobs;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Instances of this interface can be scheduled as jobs. To schedule a job use
 * {@link com.adobe.versioncue.core.jobs.SystemJobHandler#execute(ISystemJob)}.
 * 
 */
public interface ISystemJob {
    /**
     * Priorities range from 0 to 1000. The handler turns them into thread priorities by dividing
     * by 100.
     */
    int PRIORITY_MIN = 0;
    int PRIORITY_NORM = 500;
    int PRIORITY_MAX = 1000;

    public int getId();

    public void run(final IProgressMonitor monitor);

    public int getPriority();

    public String getName();
}
