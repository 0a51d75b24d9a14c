package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Empty adapter for interface IAssignUserToGroupListener
 */
public abstract class AssignUserToGroupListenerAdapter implements IAssignUserToGroupListener {

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IAssignUserToGroupListener#preCall(IProgressMonitor, IAssignUserToGroupEvent)
   */
  @Override
  public void preCall(IProgressMonitor monitor, IAssignUserToGroupEvent event) throws VersionCueException {

  }

  /**
   * @see com.adobe.versioncue.controller.accesscontrol.api.events.IAssignUserToGroupListener#postCall(IProgressMonitor, IAssignUserToGroupEvent)
   */
  @Override
  public void postCall(IProgressMonitor monitor, IAssignUserToGroupEvent event) throws VersionCueException {

  }

}
