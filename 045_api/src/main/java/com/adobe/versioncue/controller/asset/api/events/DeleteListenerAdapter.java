package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IDeleteListener Extend this abstract class to implement
 * your own listener.
 */
public abstract class DeleteListenerAdapter implements IDeleteListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeleteListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IDeleteEvent)
   */
  public void preCall(IProgressMonitor monitor, IDeleteEvent event)
    throws VersionCueException {
    // do nothing
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IDeleteListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IDeleteEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity)
   */
  public void postCall(IProgressMonitor monitor, IDeleteEvent event,
    IAssetIdentity result) throws VersionCueException {
    // do nothing
  }

}
