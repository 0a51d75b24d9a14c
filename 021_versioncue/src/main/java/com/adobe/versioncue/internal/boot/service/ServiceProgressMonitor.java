package com.adobe.versioncue.internal.boot.service;

import com.adobe.versioncue.service.ServiceCtl;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The progress monitor used when running as a service. Things that are not 
 * appropriate for a service are left as no-ops.
 */
public class ServiceProgressMonitor implements IProgressMonitor
{
  /**
   * Set by beginTask. worked accumulates from both worked() and internalWorked() and is never
   * reset, so it carries over if the monitor is reused.
   */
  private int totalWork;
  private double worked;
  
  /** Creates the progress monitor to broadcast progress changes. */
  public ServiceProgressMonitor() {}

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
   */
  public void beginTask(String name, int totalWork)
  {
    this.totalWork = totalWork;
    // Progress starts at 0.0 whatever the task name, which is ignored.
    ServiceCtl.broadcastServerState(ServiceCtl.SRV_STATE_STARTING, 0.0);
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#done()
   */
  public void done()
  {
    // Sent with 0.0 regardless of how much work was reported.
    ServiceCtl.broadcastServerState(ServiceCtl.SRV_STATE_RUNNING, 0.0);
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
   */
  public boolean isCanceled()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
   */
  public void setCanceled(boolean value) {}

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
   */
  public void setTaskName(String name) {}

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
   */
  public void subTask(String name) {}

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
   */
  public void worked(int work)
  {
    worked += work;
    ServiceCtl.broadcastServerState(ServiceCtl.SRV_STATE_STARTING, calculateProgress());
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
   */
  public void internalWorked(double work)
  {
    worked += work;
    ServiceCtl.broadcastServerState(ServiceCtl.SRV_STATE_STARTING, calculateProgress());
  }
  
  private double calculateProgress()
  {
    // Fraction of the total, for example 250 of 1000 units gives 0.25.
    if (totalWork <= 0)
      return 0.0;
    double p = worked;
    p /= (double)totalWork;
    return p;
  }
}
