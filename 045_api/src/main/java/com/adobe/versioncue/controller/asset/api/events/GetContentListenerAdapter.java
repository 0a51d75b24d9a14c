package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetContentResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IGetContentListener Extend this abstract class to implement
 * your own listener.
 */
public abstract class GetContentListenerAdapter implements
  IGetContentListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetContentListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IGetContentEvent)
   */
  public void preCall(IProgressMonitor monitor, IGetContentEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetContentListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IGetContentEvent,
   * com.adobe.versioncue.controller.asset.api.GetContentResult)
   */
  public void postCall(IProgressMonitor monitor, IGetContentEvent event,
    GetContentResult result) throws VersionCueException {
  }

}
