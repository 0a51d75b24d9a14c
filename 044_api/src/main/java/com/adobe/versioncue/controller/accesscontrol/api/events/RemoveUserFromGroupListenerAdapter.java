package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IRemoveUserFromGroupListener
 */
public abstract class RemoveUserFromGroupListenerAdapter implements IRemoveUserFromGroupListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveUserFromGroupListener#preCall(IProgressMonitor, IRemoveUserFromGroupEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IRemoveUserFromGroupEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveUserFromGroupListener#postCall(IProgressMonitor, IRemoveUserFromGroupEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IRemoveUserFromGroupEvent event) throws VersionCueException {

  }

}
