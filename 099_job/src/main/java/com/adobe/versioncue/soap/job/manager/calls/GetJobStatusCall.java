package com.adobe.versioncue.soap.job.manager.calls;

import com.adobe.versioncue.controller.core.IReturnCodes;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.job.component.JobManagerPlugin;
import com.adobe.versioncue.soapdime.ISoapJob;

import org.apache.axis.message.RPCParam;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * this is for managing jobs={getting status, abort}
 * 
 * 
 */
public class GetJobStatusCall extends JobManagerCall {
  // This is where we store the completed job's results.
  private Object completeResult = null;

  /**
   * @param visitorConverter
   */
  public GetJobStatusCall(ISoapVisitor visitorConverter) {
    super(visitorConverter);
  }

  /**
   * Stores the SOAP result directly on the current job instead of returning leaves, and always
   * returns EMPTY_LEAFS.
   */
  protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object arg,
      ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
      VersionCueException, ValidationURLException {
    IJobHandler jobHandler = getJobHandler();
    assert jobHandler != null : "handler != null";
    // The argument is the boxed job id from the ParameterHolder; any other type fails this cast.
    Integer handle = (Integer) arg;
    IJobStatus jobStatus = jobHandler.getJobStatus(handle);
    String property = Platform
        .getDebugOption("com.adobe.versioncue.soap.job/logprogress");
    // Each status is logged only when the debug option is exactly "true".
    if (property != null && property.equals("true"))
        JobManagerPlugin.getInstance().getLog().info(this, jobStatus.toString());

    // The status of a job is complete? then we can pass back the status and the result of the job
    if (jobStatus.getCode() == IReturnCodes.ERROR_JOB_NOT_FOUND) {
      // The job's own module, severity, code, message and exception become the overall status of a
      // new container.
      ResultContainer rc = new ResultContainer();
      SoapStatus status = new SoapStatus(jobStatus.getModule(), jobStatus
          .getSeverity(), jobStatus.getCode(), jobStatus.getMessage(), jobStatus
          .getException());
      rc.setOverAllStatus(status);
      // completeResult must be assigned only after this convert returns, since a non-null value
      // makes convert skip conversion and return null.
      completeResult = new RPCParam("return", convert(ProgressMonitorFactory.getNullProgressMonitor(), rc));
    } else {
      // Otherwise the job builds its own status result; the cast assumes every job here is an
      // ISoapJob.
      ISoapJob job = (ISoapJob) jobStatus.getJob();
      completeResult = job.getRPCJobStatusResult(jobStatus);
    }
    // Set the current job's result
    ISoapJob currentJob = (ISoapJob) CurrentJob.getCurrentJob();
    // The result is set on the current job, not on the job whose id was queried.
    currentJob.setResult((RPCParam) completeResult);
    return EMPTY_LEAFS;
  }

  /**
   * Once executeItem has stored a result, conversion is skipped and null is returned. The monitor
   * is still begun and finished so that progress completes.
   */
  protected Object convert(IProgressMonitor monitor,
      ResultContainer resultContainer) {
    // If there's no result so far then convert as usual
    if (completeResult == null) {

      return super.convert(monitor, resultContainer);
    }

    // The result has already been set on the current job, so just
    // run through the progress monitor without further conversion
    monitor.beginTask(null, 1000);

    Object result = null;
    monitor.done();
    return result;

  }

}
