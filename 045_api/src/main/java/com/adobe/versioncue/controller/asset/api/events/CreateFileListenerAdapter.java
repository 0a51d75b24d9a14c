package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICreateFileListener Extend this abstract class to implement
 * your own listener.
 */
public abstract class CreateFileListenerAdapter implements
  ICreateFileListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICreateFileListener#
   * postCall(org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller
   * .asset.api.events.ICreateFileEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity)
   */
  public void postCall(IProgressMonitor monitor, ICreateFileEvent event,
    IAssetIdentity result) throws VersionCueException {

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICreateFileListener#
   * preCall(org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset
   * .api.events.ICreateFileEvent)
   */
  public void preCall(IProgressMonitor monitor,
    ICreateFileEvent event) throws VersionCueException {
  }

}
