package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICleanupVersionsListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class CleanupVersionsListenerAdapter implements
  ICleanupVersionsListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsListener
   * #preCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsEvent)
   */
  public void preCall(IProgressMonitor monitor,
    ICleanupVersionsEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsListener
   * #postCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICleanupVersionsEvent,
   * com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult)
   */
  public void postCall(IProgressMonitor monitor,
    ICleanupVersionsEvent event, ICleanupVersionsResult result)
    throws VersionCueException {
  }

}
