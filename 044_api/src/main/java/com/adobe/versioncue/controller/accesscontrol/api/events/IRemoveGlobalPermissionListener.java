package com.adobe.versioncue.controller.accesscontrol.api.events;

import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface for Event <tt>RemoveGlobalPermissionListener</tt>
 */
public interface IRemoveGlobalPermissionListener extends IEventListener {

  /**
   * Preconditions are met
   *
   * @param progressMonitor ProgressMonitor
   * @param event an instance of the associated event class
   * @throws VersionCueException as precondition exception
   */
  void preCall(IProgressMonitor progressMonitor, IRemoveGlobalPermissionEvent event) throws VersionCueException;

  /**
   * All actions are performed
   *
   * @param progressMonitor ProgressMonitor
   * @param event an instance of the associated event class
   * @throws VersionCueException as postcondition exception
   */
  void postCall(IProgressMonitor progressMonitor, IRemoveGlobalPermissionEvent event) throws VersionCueException;
}
