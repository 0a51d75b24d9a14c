package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IExploreListener Extend this abstract class to implement
 * your own listener.
 */
public abstract class ExploreListenerAdapter implements IExploreListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IExploreListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IExploreEvent)
   */
  public void preCall(IProgressMonitor monitor, IExploreEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IExploreListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IExploreEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity[])
   */
  public void postCall(IProgressMonitor monitor, IExploreEvent event,
    IAssetIdentity[] result) throws VersionCueException {
  }

}
