package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface ISetSystemRolesForUserListener
 */
public abstract class SetSystemRolesForUserAdapter implements ISetSystemRolesForUserListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.ISetSystemRolesForUserListener#preCall(IProgressMonitor, ISetSystemRolesForUserEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, ISetSystemRolesForUserEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.ISetSystemRolesForUserListener#postCall(IProgressMonitor, ISetSystemRolesForUserEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, ISetSystemRolesForUserEvent event) throws VersionCueException {

  }

}
