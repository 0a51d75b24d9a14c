package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IGetVersionsListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class GetVersionsListenerAdapter implements
  IGetVersionsListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetVersionsListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IGetVersionsEvent)
   */
  public void preCall(IProgressMonitor monitor, IGetVersionsEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetVersionsListener
   * #postCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller
   * .asset.api.events.IGetVersionsEvent,
   * com.adobe.versioncue.model.identities.IVersionIdentity[])
   */
  public void postCall(IProgressMonitor monitor, IGetVersionsEvent event,
    IVersionIdentity[] result) throws VersionCueException {
  }

}
