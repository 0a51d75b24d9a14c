package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICreateFileContainerListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class CreateFileContainerListenerAdapter implements
  ICreateFileContainerListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICreateFileContainerListener#
   * preCall(org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset
   * .api.events.ICreateFileContainerEvent)
   */
  public void preCall(IProgressMonitor monitor,
    ICreateFileContainerEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICreateFileContainerListener#
   * postCall(org.eclipse.core.runtime.IProgressMonitor ,
   * com.adobe.versioncue.controller.asset.api.events.ICreateFileContainerEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity)
   */
  public void postCall(IProgressMonitor monitor,
    ICreateFileContainerEvent event, IAssetIdentity result)
    throws VersionCueException {
  }

}
