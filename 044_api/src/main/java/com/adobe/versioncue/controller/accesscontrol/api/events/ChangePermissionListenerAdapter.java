package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IChangePermissionListener
 */
public abstract class ChangePermissionListenerAdapter implements IChangePermissionListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IChangePermissionListener#preCall(IProgressMonitor, IChangePermissionEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IChangePermissionEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IChangePermissionListener#postCall(IProgressMonitor, IChangePermissionEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IChangePermissionEvent event) throws VersionCueException {

  }

}
