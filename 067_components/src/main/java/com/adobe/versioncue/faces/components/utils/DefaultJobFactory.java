/*
 * Runs a JSF action method on a background FacesJob and tracks the job in a Hashtable under an
 * integer id, the job's identity hash. Callers use startAction, then poll getProgress, may call
 * cancelAction, and finish with getResult. getResult copies the job's messages into the current
 * context and removes the job from the map.
 */
package com.adobe.versioncue.faces.components.utils;

import java.util.Hashtable;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

import org.eclipse.core.runtime.IProgressMonitor;

public class DefaultJobFactory implements IProgressJobFactory
{
	/**
	 * Milliseconds startAction waits to see whether the action finishes quickly.
	 */
	private static final int AMIABILITY_TIME = 300;
	
	private Map jobMap = new Hashtable();
	
	public ProgressInfo startAction(MethodBinding mb)
	{
		FacesJob job = new FacesJob(FacesContext.getCurrentInstance(), mb);
		int taskId = System.identityHashCode(job);
		jobMap.put(new Integer(taskId), job);
		job.start();
		// wait briefly in order to test if the action will be responded quickly
		try {Thread.sleep(AMIABILITY_TIME);} catch (InterruptedException e) {}
		// A job still running after the wait reports 0 progress and not done, so the caller must
		// poll. A finished job reports 10000 and done.
		if (job.isAlive())
		{	// it will take longer...
			return new ProgressInfo(taskId, 0, false, null);
		}
		// amiable action
		return new ProgressInfo(taskId, 10000, true, null);
	}
	
	public ProgressInfo getProgress(int taskId)
	{
		FacesJob job = (FacesJob)jobMap.get(new Integer(taskId));
		if (job != null)
		{
			return new ProgressInfo(taskId, job.getProgress(), !job.isAlive(), job.getTaskName());
		}
		// An unknown id, or one already collected by getResult, gets a default ProgressInfo.
		return new ProgressInfo();
	}
	
	public Object getResult(int taskId)
	{
		FacesJob job = (FacesJob)jobMap.get(new Integer(taskId));
		// A running job yields null and stays in the map, so getResult can be called again later.
		if ((job != null) && (!job.isAlive()))
		{
			Object result = job.getResult();
			job.updateContext(FacesContext.getCurrentInstance());
			jobMap.remove(new Integer(taskId));
			return result;
		}
		// job failed or was not finished
		return null;
	}
	
	public void cancelAction(int taskId)
	{
		FacesJob job = (FacesJob)jobMap.get(new Integer(taskId));
		if (job != null)
		{
			job.cancel();
		}
	}

	/**
	 * @return Class[]
	 * @see com.adobe.versioncue.faces.components.utils.IProgressJobFactory#getActionMethodParameters()
	 */
	public Class[] getActionMethodParameters()
	{
		// The action method is bound with a single IProgressMonitor parameter, which matches the
		// argument FacesJob passes.
		return new Class[] {IProgressMonitor.class};	
	}
}
