package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IDeleteVersionListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class DeleteVersionListenerAdapter implements
  IDeleteVersionListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeleteVersionListener#
   * preCall(org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller
   * .asset.api.events.IDeleteVersionEvent)
   */
  public void preCall(IProgressMonitor monitor,
    IDeleteVersionEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeleteVersionListener#
   * postCall(org.eclipse.core.runtime.IProgressMonitor ,
   * com.adobe.versioncue.controller.asset.api.events.IDeleteVersionEvent)
   */
  public void postCall(IProgressMonitor monitor,
    IDeleteVersionEvent event) throws VersionCueException {
  }

}
