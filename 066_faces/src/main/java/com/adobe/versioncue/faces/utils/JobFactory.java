/*
 * Runs faces action methods as jobs on the "longRunning" job handler and lets the UI poll them by
 * task id, which is the job id. startAction wraps the MethodBinding in a JobWrapper and submits
 * it. getProgress and getResult read the job status and keep completed statuses in jobResults
 * until getResult takes them out. getResult also copies the messages and request attributes that
 * the job produced into the current request. Progress values are the job's progress times 10000,
 * rounded.
 */
package com.adobe.versioncue.faces.utils;

import com.adobe.versioncue.controller.core.job.Job;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.faces.components.utils.IProgressJobFactory;
import com.adobe.versioncue.faces.components.utils.ProgressInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

import org.eclipse.core.runtime.IProgressMonitor;

public class JobFactory implements IProgressJobFactory
{

    /**
     * Mapping of all job handles which are not yet canceld, but already
     * completed.
     */
    private Map jobResults = new Hashtable();
    
    public JobFactory()
    {
    }
    
    /** (non-Javadoc)
     * @see com.adobe.versioncue.faces.components.utils.IProgressJobFactory#startAction(javax.faces.el.MethodBinding)
     */
    public ProgressInfo startAction(final MethodBinding mb)
    {
        try
        {
            // The current FacesContext is captured here on the request thread; the job later runs
            // the action through the wrapper's jobMethod.
            JobWrapper wrapper = new JobWrapper(FacesContext.getCurrentInstance(), mb);
            Object[] args = new Object[0];
            // The job invokes jobMethod on the wrapper with no arguments of its own; the binding's
            // expression string goes along with it.
            IJob job = new Job("com.adobe.versioncue.faces", 
                                       getJobHandler(), wrapper, wrapper.getMethod(), 
                                       args, mb.getExpressionString());
            IJobStatus status = getJobHandler().executeJobAsynchron(job, 500L);
            if(!status.isComplete()) 
            {
                // Adding 0.5 before truncating rounds half up. For example, progress 0.12345 gives
                // 1234.5 + 0.5, which is 1235.
                return new ProgressInfo(job.getId().intValue(), 
                    (int) ((job.getProgress() * 10000.0f) + 0.5f), 
                    false, null);
            }
            else
            {
                // A status that completes right away is cached, so later getProgress and getResult
                // calls read it instead of asking the handler again.
                this.jobResults.put(job.getId(), status);
                return new ProgressInfo(job.getId().intValue(), 
                    10000, true, null);
            }
        }
        catch(VersionCueException e)
        {
            ILog log = UIComponent.getInstance().getLog();
            log.error(this, "Some exception occured during startAction!", e);
            // Any VersionCueException from building or submitting the job is logged, and a default
            // ProgressInfo is returned.
            return new ProgressInfo();
        }
    }

    /** (non-Javadoc)
     * @see com.adobe.versioncue.faces.components.utils.IProgressJobFactory#getProgress(int)
     */
    public ProgressInfo getProgress(final int taskId)
    {
        // The cache is checked first. Otherwise the handler is asked, and the status is cached
        // once it reports complete.
        IJobStatus status = (IJobStatus) jobResults.get(new Integer(taskId));
        if(status == null)
        {
            status = getJobHandler().getJobStatus(new Integer(taskId));
            if(status.isComplete())
                jobResults.put(new Integer(taskId), status);
        }
        IJob job = status.getJob();
        String taskname = "";
        int progressValue;
        // Without a job, progress is 10000 and the task name stays empty.
        if(job == null)
            progressValue = 10000;
        else
        {
            progressValue = (int) ((job.getProgress() * 10000.0f) + 0.5f);
            taskname = job.getTaskname();
        }
        return new ProgressInfo(taskId, progressValue, status.isComplete(), 
            taskname);
    }

    /** (non-Javadoc)
     * @see com.adobe.versioncue.faces.components.utils.IProgressJobFactory#cancelAction(int)
     */
    public void cancelAction(final int taskId)
    {
        try
        {
            // A failed abort is swallowed, so the caller gets no signal.
            getJobHandler().abortJob(new Integer(taskId));
        }
        catch(VersionCueException e)
        {
        }
    }

    /** (non-Javadoc)
     * @see com.adobe.versioncue.faces.components.utils.IProgressJobFactory#getResult(int)
     */
    public Object getResult(final int taskId)
    {
        // A cached status is removed here, so a second getResult for the same id goes back to the
        // handler.
        IJobStatus status = (IJobStatus)jobResults.get(new Integer(taskId));
        if(status == null)
            status = getJobHandler().getJobStatus(new Integer(taskId));
        else
            jobResults.remove(new Integer(taskId));
        JobWrapper.JobWrapperResult jobResult = null;
        if(status.getException() == null)
        {
            // The job's result is the JobWrapperResult built by jobMethod; it is null when the
            // action could not be invoked.
            jobResult = (JobWrapper.JobWrapperResult)status.getJob().getResult();
            if(jobResult != null)
                updateOuterContext(jobResult);
        }
        else
        {
            UIComponent.getInstance().getLog().error(this, 
                "An error occured in the job handling!", status.getException());
        }
        // Returns the action method's own return value, or null after an error.
        return jobResult != null ? jobResult.getResult() : null;
    }
    
    public Class[] getActionMethodParameters()
    {
        // Action methods run this way must take a single IProgressMonitor, which matches the
        // argument that jobMethod passes.
        return new Class[] {IProgressMonitor.class};
    }
    
    /**
     * Runs on the polling request's thread, so getCurrentInstance is that request's context.
     * Messages are copied per client id, and attributes the job set overwrite entries with the
     * same key in the current request map.
     */
    private void updateOuterContext(final JobWrapper.JobWrapperResult result)
    {
        FacesContext outerContext = FacesContext.getCurrentInstance();
        Iterator it = result.getInnerContext().getClientIdsWithMessages();
        while(it.hasNext())
        {
            String clientId = (String) it.next();
            Iterator it2 = result.getInnerContext().getMessages(clientId);
            while(it2.hasNext())
            {
                FacesMessage message = (FacesMessage) it2.next();
                outerContext.addMessage(clientId, message);
            }
        }
        Map requestMap = outerContext.getExternalContext().getRequestMap();
        Map requestAttributes = result.getRequestAttributes();
        Iterator iter = requestAttributes.entrySet().iterator();
        while(iter.hasNext())
        {
            Map.Entry element = (Map.Entry) iter.next();
            requestMap.put(element.getKey(), element.getValue());
        }
    }
    
    private IJobHandler getJobHandler()
    {
        return Core.getInstance().getJobHandler("longRunning");
    }
}
