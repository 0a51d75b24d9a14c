package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICancelAllLocksListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class CancelAllLocksListenerAdapter implements
  ICancelAllLocksListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksEvent)
   */
  public void preCall(IProgressMonitor monitor, ICancelAllLocksEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICancelAllLocksEvent,
   * com.adobe.versioncue.controller.asset.api.ICancelLockResult[])
   */
  public void postCall(IProgressMonitor monitor,
    ICancelAllLocksEvent event, ICancelLockResult[] result)
    throws VersionCueException {
  }

}
