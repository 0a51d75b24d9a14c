package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IDeletePermanentListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class DeletePermanentListenerAdapter implements
  IDeletePermanentListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeletePermanentListener
   * #preCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IDeletePermanentEvent)
   */
  public void preCall(IProgressMonitor monitor,
    IDeletePermanentEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeletePermanentListener
   * #postCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IDeletePermanentEvent)
   */
  public void postCall(IProgressMonitor monitor,
    IDeletePermanentEvent event) throws VersionCueException {
  }

}
