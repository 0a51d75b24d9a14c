package com.adobe.versioncue.soap.job.version3.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.job.manager.JobManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is responsible for job related operations
 * 
 */
public final class JobManager3 extends AbstractSoapManager {

  /**
   * @see com.adobe.versioncue.soap.base.manager.AbstractSoapManager#getBaseManager()
   */
  protected JobManagerBase getBaseManager() {
    // A new version-3 visitor and base manager are built on every request, so calls share no
    // state.
    BaseLeafVisitor3 visitor = new BaseLeafVisitor3();
    JobManagerBase jobManager = new JobManagerBase(visitor);
    return jobManager;
  }

  /**
   * Asynchronous call. return the status of a job.
   * 
   * @param progressMonitor 
   * @param jobId
   * @return SResult3
   */
  public SResult3 getJobStatus(IProgressMonitor progressMonitor,
      final int jobId) {
    JobManagerBase jobManager = getBaseManager();
    assert jobManager != null : "baseManager != null";
    // The cast assumes that results converted by BaseLeafVisitor3 are SResult3 instances.
    SResult3 result = (SResult3) jobManager.getJobStatus(progressMonitor, jobId);
    return result;
  }

  /**
   * Abort a job. An asynchronous call
   * 
   * @param progressMonitor 
   * @param jobId
   * @return SResult3
   */
  public SResult3 abortJob(IProgressMonitor progressMonitor, final int jobId) {
    JobManagerBase jobManager = getBaseManager();
    assert jobManager != null : "baseManager != null";
    // Uses a new base manager, like getJobStatus. The result is the job's status after the abort
    // request.
    SResult3 result = (SResult3) jobManager.abortJob(progressMonitor, jobId);
    return result;
  }
}
