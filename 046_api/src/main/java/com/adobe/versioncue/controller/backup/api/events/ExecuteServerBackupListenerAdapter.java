/*
 * No-op implementation of both server-backup listener hooks, so a subclass overrides only preCall
 * or postCall. The class is abstract and must be subclassed.
 */
package com.adobe.versioncue.controller.backup.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ExecuteServerBackupListenerAdapter
  implements IExecuteServerBackupListener
{
  public void preCall(IProgressMonitor monitor, IExecuteServerBackupEvent event)
    throws VersionCueException
  {
  }

  public void postCall(IProgressMonitor monitor, IExecuteServerBackupEvent event)
    throws VersionCueException
  {
  }
}
