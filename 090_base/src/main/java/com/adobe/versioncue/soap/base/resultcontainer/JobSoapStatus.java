/*
 * Extends SoapStatus with the current task name, a progress value and a job id, all fixed at
 * construction and read through getters.
 */
package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class JobSoapStatus extends SoapStatus
{
    /**
     * Name der aktuell ausgeführte Task
     */
    private String taskName;
    /**
     * Fortschritt der Aktion
     */
    private int progress;

    private int jobid;
    
    public JobSoapStatus(String modulname, int severity, int errorcode, String errormessage, Throwable e, String taskName, int progress, int jobid)
    {
        super(modulname, severity, errorcode, errormessage, e);
        this.taskName = taskName;
        this.progress = progress;
        this.jobid = jobid;
    }

    public Object accept(IProgressMonitor monitor, ISoapVisitor visitor)
    {
        // Dispatches to convertSoapJobStatus instead of the inherited convertSoapStatus, so
        // visitors can emit the extra job fields.
        return visitor.convertSoapJobStatus(monitor, this);
    }

    public int getJobid()
    {
        return jobid;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getTaskName()
    {
        return taskName;
    }

}
