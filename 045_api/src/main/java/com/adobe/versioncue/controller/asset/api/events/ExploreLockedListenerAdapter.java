package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IExploreLockedListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class ExploreLockedListenerAdapter implements
  IExploreLockedListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IExploreLockedListener
   * #preCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller
   * .asset.api.events.IExploreLockedEvent)
   */
  public void preCall(IProgressMonitor monitor,
    IExploreLockedEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IExploreLockedListener
   * #postCall (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller
   * .asset.api.events.IExploreLockedEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity[])
   */
  public void postCall(IProgressMonitor monitor,
    IExploreLockedEvent event, IAssetIdentity[] result)
    throws VersionCueException {
  }

}
