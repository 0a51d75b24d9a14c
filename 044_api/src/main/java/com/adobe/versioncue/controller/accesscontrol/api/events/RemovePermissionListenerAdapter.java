package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IRemovePermissionListener
 */
public abstract class RemovePermissionListenerAdapter implements IRemovePermissionListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemovePermissionListener#preCall(IProgressMonitor, IRemovePermissionEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IRemovePermissionEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemovePermissionListener#postCall(IProgressMonitor, IRemovePermissionEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IRemovePermissionEvent event) throws VersionCueException {

  }

}
