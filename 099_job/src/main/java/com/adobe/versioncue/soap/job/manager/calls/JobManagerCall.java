package com.adobe.versioncue.soap.job.manager.calls;

import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

/**
 * this is for managing jobs={getting status, abort}
 * 
 *
 */
public abstract class JobManagerCall extends BaseManagerCall {

  /**
   * @param visitorConverter
   */
  public JobManagerCall(ISoapVisitor visitorConverter) {
    // Shared base for the job calls; it passes on the visitor used to convert results.
    super(visitorConverter);
  }
}
