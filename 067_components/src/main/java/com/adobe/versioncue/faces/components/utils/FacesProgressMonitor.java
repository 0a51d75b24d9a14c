package com.adobe.versioncue.faces.components.utils;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This implementation of a progress monitor can be used without either Eclipse UI or SWT.
 */
public class FacesProgressMonitor implements IProgressMonitor
{
	private volatile int totalWork;
	/**
	 * A float, so that fractional amounts from internalWorked accumulate.
	 */
	private volatile float worked;
	private volatile boolean canceled;
	private volatile String taskName = null;
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
	 */
	public void beginTask(String taskname, int totalwork)
	{
		taskName = taskname;
		totalWork = totalwork;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public void done()
	{
		// Marks the job complete, so getPercentDone returns 10000.
		worked = totalWork;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(double work)
	{
		worked += work;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public boolean isCanceled()
	{
		return canceled;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(boolean canceled)
	{
		this.canceled = canceled;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
	 */
	public void setTaskName(String newTaskName)
	{
		taskName = newTaskName;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public void worked(int work)
	{
		worked += work;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
	 */
	public void subTask(String name)
	{
		// subtasks are not allowed
		throw new UnsupportedOperationException("Subtasks not allowed!");
	}

	/**
	 * Return the percent done, scaled up to ten thousand.
	 * @return int scaled by 10000
	 */
	public int getPercentDone()
	{
		// 10000 means the task is complete
		return (int)((worked * 10000)/totalWork);
	}
	
	/**
	 * Return the name of the task.
	 * @return String
	 */
	public String getTaskName()
	{
		return taskName;
	}
}
