/*
 * Declares the backup controller's contract for creating, running, deleting, restoring and finding
 * project and server backups, along with their executions, stored content and schedules. Most
 * operations take a single parameter object from the parameter package, and that object's validate
 * method states its preconditions. The ten operations that accept an IProgressMonitor report
 * progress through it; lookups and schedule calls take none. IBackup and IBackupExecution are
 * linked: backup returns an execution for the parameter's backup, and findBackupExecutionsByBackup
 * lists the executions of one backup.
 */
package com.adobe.versioncue.controller.backup.api;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateServerBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteAllBackupsParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteServerBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionsByBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupsParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreServerBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SaveProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SetScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract interface IBackupController extends IController {
  /**
   * Runs the backup carried by the parameter and returns the resulting execution. It also declares
   * OperationCanceledException, so callers must handle cancellation apart from
   * VersionCueException.
   */
  public abstract IBackupExecution backup(IProgressMonitor paramIProgressMonitor, BackupParameter paramBackupParameter) throws VersionCueException, OperationCanceledException;

  /**
   * Returns an IProject. The parameter carries the backup file name, the new project name, flags
   * for users and user assignments, and a comment. No OperationCanceledException is declared here.
   */
  public abstract IProject restoreProjectBackup(IProgressMonitor paramIProgressMonitor, RestoreProjectBackupParameter paramRestoreProjectBackupParameter) throws VersionCueException;

  /**
   * Server restore returns nothing, so callers learn of failure only through VersionCueException.
   */
  public abstract void restoreServerBackup(IProgressMonitor paramIProgressMonitor, RestoreServerBackupParameter paramRestoreServerBackupParameter) throws VersionCueException;

  public abstract void deleteBackup(IProgressMonitor paramIProgressMonitor, DeleteBackupParameter paramDeleteBackupParameter) throws VersionCueException;

  /**
   * Of the delete methods, only this one also declares OperationCanceledException.
   */
  public abstract void deleteAllBackups(IProgressMonitor paramIProgressMonitor, DeleteAllBackupsParameter paramDeleteAllBackupsParameter) throws VersionCueException, OperationCanceledException;

  /**
   * Takes an int execution id and returns an IBackupExecution. The server variant below takes a
   * name string and returns nothing.
   */
  public abstract IBackupExecution deleteBackupExecution(IProgressMonitor paramIProgressMonitor, DeleteBackupExecutionParameter paramDeleteBackupExecutionParameter) throws VersionCueException;

  public abstract void deleteServerBackupExecution(IProgressMonitor paramIProgressMonitor, DeleteServerBackupExecutionParameter paramDeleteServerBackupExecutionParameter) throws VersionCueException;

  public abstract IBackup createProjectBackup(IProgressMonitor paramIProgressMonitor, CreateProjectBackupParameter paramCreateProjectBackupParameter) throws VersionCueException, OperationCanceledException;

  public abstract IBackup createServerBackup(IProgressMonitor paramIProgressMonitor, CreateServerBackupParameter paramCreateServerBackupParameter) throws VersionCueException, OperationCanceledException;

  /**
   * None of the finders takes a progress monitor. The type and project id in the parameter pick
   * which backups are returned, as an array.
   */
  public abstract IBackup[] findBackups(FindBackupsParameter paramFindBackupsParameter) throws VersionCueException;

  public abstract IBackup findBackupById(FindBackupByIdParameter paramFindBackupByIdParameter) throws VersionCueException;

  public abstract IBackupExecution[] findBackupExecutionsByBackup(FindBackupExecutionsByBackupParameter paramFindBackupExecutionsByBackupParameter) throws VersionCueException;

  /**
   * Takes no parameter, like its server counterpart findServerBackupExecutions.
   */
  public abstract IBackupExecution[] findProjectBackupExecutions() throws VersionCueException;

  public abstract IBackupExecution findBackupExecutionById(FindBackupExecutionByIdParameter paramFindBackupExecutionByIdParameter) throws VersionCueException;

  public abstract IBackupExecution[] findServerBackupExecutions() throws VersionCueException;

  /**
   * The returned InputStream is handed to the caller, who should close it when done.
   */
  public abstract InputStream getContent(GetContentParameter paramGetContentParameter) throws VersionCueException;

  /**
   * Takes an existing IBackup plus a settings map and returns an IBackup. It is like
   * createProjectBackup but starts from a backup rather than a project.
   */
  public abstract IBackup saveProjectBackup(IProgressMonitor paramIProgressMonitor, SaveProjectBackupParameter paramSaveProjectBackupParameter) throws VersionCueException, OperationCanceledException;

  /**
   * Get and delete name the backup through their parameters. Of the three schedule methods, only
   * get returns a value, an ITaskScheduleCalendar.
   */
  public abstract ITaskScheduleCalendar getScheduleInformationForBackup(GetScheduleInfomationParameter paramGetScheduleInfomationParameter) throws VersionCueException;

  public abstract void setScheduleInformationForBackup(SetScheduleInfomationParameter paramSetScheduleInfomationParameter) throws VersionCueException;

  public abstract void deleteScheduleInformationForBackup(DeleteScheduleInfomationParameter paramDeleteScheduleInfomationParameter) throws VersionCueException;
}
