/*
 * Aborts an asynchronous job by its integer handle, then runs the inherited status lookup so the
 * reply reports the job's state after the abort.
 */
package com.adobe.versioncue.soap.job.manager.calls;

import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * this is for managing jobs={getting status, abort}
 *
 */
public class AbortJobCall extends GetJobStatusCall {

  /**
   * @param visitorConverter
   */
  public AbortJobCall(ISoapVisitor visitorConverter) {
    super(visitorConverter);
  }

  protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object arg,
      ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
      VersionCueException, ValidationURLException {
    // The argument must be the Integer job handle wrapped by the parameter holder; anything else
    // fails this cast.
    Integer handle = (Integer) arg;
    IJobHandler jobHandler = getJobHandler();
    jobHandler.abortJob(handle);
    // Abort must come first so the superclass reads the post-abort status and stores it as the
    // current job's result.
    return super.executeItem(monitor, arg, cleanUpTask);
  }
}
