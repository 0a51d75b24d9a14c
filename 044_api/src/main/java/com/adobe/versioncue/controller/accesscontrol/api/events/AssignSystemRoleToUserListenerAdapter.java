package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IAssignSystemRoleToUserListener
 */
public abstract class AssignSystemRoleToUserListenerAdapter implements IAssignSystemRoleToUserListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IAssignSystemRoleToUserListener#preCall(IProgressMonitor, IAssignSystemRoleToUserEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IAssignSystemRoleToUserEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IAssignSystemRoleToUserListener#postCall(IProgressMonitor, IAssignSystemRoleToUserEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IAssignSystemRoleToUserEvent event) throws VersionCueException {

  }

}
