package com.adobe.versioncue.soap.job.manager;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.job.manager.calls.AbortJobCall;
import com.adobe.versioncue.soap.job.manager.calls.GetJobStatusCall;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is responsible for job related operations
 *
 */
public class JobManagerBase {

  private final ISoapVisitor visitor;

  /**
   * The visitor is passed to every call object this manager creates, so it decides how results are
   * converted.
   */
  public JobManagerBase(ISoapVisitor visitor) {
    this.visitor = visitor;
  }

  /**
   * get the status of a asynchronous job
   * 
   * @param progressMonitor
   * @param jobId
   * @return ISResult2
   */
  public ISResult2 getJobStatus(IProgressMonitor progressMonitor, int jobId) {
    GetJobStatusCall getJobStatusCall = new GetJobStatusCall(visitor);
    // A new call object is built for each request, with the boxed job id as its single parameter.
    // The cast assumes the converted result is an ISResult2.
    ISResult2 result = (ISResult2) getJobStatusCall.execute(progressMonitor, new ParameterHolder(
        new Integer(jobId)), new ResultContainer());
    return result;
  }

  /**
   * abort a job and return its status
   * 
   * @param progressMonitor
   * @param jobId
   * @return ISResult2
   */
  public ISResult2 abortJob(IProgressMonitor progressMonitor, int jobId) {
    AbortJobCall abortJobCall = new AbortJobCall(visitor);
    // AbortJobCall aborts first and then runs the status logic, so this returns the job's status
    // after the abort request.
    ISResult2 result = (ISResult2) abortJobCall.execute(progressMonitor, new ParameterHolder(
        new Integer(jobId)), new ResultContainer());
    return result;

  }

}
