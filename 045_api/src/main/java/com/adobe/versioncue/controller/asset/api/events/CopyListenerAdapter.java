package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for ICopyListener Extend this abstract class to implement your
 * own listener.
 */
public abstract class CopyListenerAdapter implements ICopyListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.ICopyListener#preCall(
   * org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.ICopyEvent)
   */
  public void preCall(IProgressMonitor monitor,
    ICopyEvent event) throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.adobe.versioncue.controller.asset.api.events.ICopyListener#
   * postCall(org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller. asset.api.events.ICopyEvent,
   * com.adobe.versioncue.model.identities.IAssetIdentity)
   */
  public void postCall(IProgressMonitor monitor, ICopyEvent event,
    IAssetIdentity result) throws VersionCueException {
  }

}
