package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IRemoveSystemRoleFromUserListener
 */
public abstract class RemoveSystemRoleFromUserListenerAdapter implements IRemoveSystemRoleFromUserListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveSystemRoleFromUserListener#preCall(IProgressMonitor, IRemoveSystemRoleFromUserEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IRemoveSystemRoleFromUserEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IRemoveSystemRoleFromUserListener#postCall(IProgressMonitor, IRemoveSystemRoleFromUserEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IRemoveSystemRoleFromUserEvent event) throws VersionCueException {

  }

}
