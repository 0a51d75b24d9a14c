/*
 * Event that exposes the BackupParameter of a server backup call to listeners.
 */
package com.adobe.versioncue.controller.backup.api.events;

import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;

public abstract interface IExecuteServerBackupEvent
{
  public abstract BackupParameter getParameter();
}
