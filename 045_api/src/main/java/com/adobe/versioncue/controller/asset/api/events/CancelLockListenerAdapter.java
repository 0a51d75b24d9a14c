package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICancelLockListener Extend this abstract class to implement
 * your own listener.
 */
public abstract class CancelLockListenerAdapter implements
  ICancelLockListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICancelLockListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICancelLockEvent)
   */
  public void preCall(IProgressMonitor monitor, ICancelLockEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICancelLockListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICancelLockEvent,
   * com.adobe.versioncue.controller.asset.api.ICancelLockResult)
   */
  public void postCall(IProgressMonitor monitor,
    ICancelLockEvent event, ICancelLockResult result)
    throws VersionCueException {
  }

}
