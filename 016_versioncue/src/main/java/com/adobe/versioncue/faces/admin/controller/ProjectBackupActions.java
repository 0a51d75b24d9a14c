/*
 * Drives the project backup pages: creating and running a backup, restoring one as a new project,
 * deleting backup executions, and filtering the backup list by project. Each action reads its
 * input beans from the faces context, calls the backup controller obtained from ControllerCore,
 * and returns success or failure as a navigation outcome, showing errors as messages on a page
 * field. Single and multiple deletion share one private loop over a UiSelectionBean of
 * BackupExecutionBeans, and that loop also clears the related context beans once every deletion
 * has succeeded.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.beans.BackupExecutionBean;
import com.adobe.versioncue.faces.admin.beans.BackupListBean;
import com.adobe.versioncue.faces.admin.beans.BackupRestoreBean;
import com.adobe.versioncue.faces.admin.beans.BackupconfigBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectBackupActions extends BaseActions
{
  public static final String BEAN_NAME = "projectBackupActions";

  public String getBeanName()
  {
    return BEAN_NAME;
  }

  /**
   * Creates a new project backup and runs it.
   * @return the following values:
   * <li><code>success</code>
   * <li><code>failure</code>
   */
  public String backup(final IProgressMonitor progress)
  {
    try {
      final BackupconfigBean backupconfig =
        (BackupconfigBean)getContextExpression("backupconfigBean");
      // A missing info becomes an empty string, used both as the backup's comment setting and as
      // the info of this execution.
      final String info = backupconfig.getInfo() != null ? backupconfig.getInfo() : "";
      // The settings keys stay sorted in the TreeMap. direct is always TRUE, while the three
      // include options come from the config bean's option flags.
      final Map settings = new TreeMap();
      settings.put("name", backupconfig.getName());
      settings.put("comment", info);
      settings.put("direct",Boolean.TRUE);
      settings.put("includeMetadata", new Boolean(backupconfig.isOptionMetadata()));
      settings.put("includeRevisions", new Boolean(backupconfig.isOptionRevisions()));
      settings.put("includeUser", new Boolean(backupconfig.isOptionUsers()));
      IProject project = findProjectById(backupconfig.getProjectId());
      // The backup definition is created first without progress reporting, and only the run that
      // follows uses the caller's monitor.
      IBackup backup =
        getBackupCtl().createProjectBackup(ProgressMonitorFactory.getNullProgressMonitor(),
                                                     new CreateProjectBackupParameter(project, settings, null));

      IBackupExecution execution =
        getBackupCtl().backup(progress, new BackupParameter(backup, info, null));
      // The bean built from the definition and its execution is placed in request scope.
      final BackupExecutionBean backupExecutionBean =
        BackupExecutionBean.createBeanFrom(backup, execution);
      backupExecutionBean.addToRequest();
    }
    catch (final VersionCueException e)
    {
      // The exception's own message is shown on the backupName field, not the first status
      // message.
      ActionUtils.addErrorMessage("backupName", e.getMessage());
      return "failure";
    }
    finally {
      progress.done();
    }
    return "success";
  }
  
  /**
   * Restores a project with the specified parameters.
   * @return the following values:
   * <li><code>success</code>
   * <li><code>failure</code>
   */
  public String restore(final IProgressMonitor progress)
  {
    try {
      // Of 10000 units, 1000 are marked once the execution is found and 9000 go to the restore
      // itself.
      progress.beginTask(null, 10000);
      final BackupExecutionBean backupExecutionBean =
        (BackupExecutionBean)getContextExpression("backupExecutionBean");
      final BackupRestoreBean restoreBean =
        (BackupRestoreBean)getContextExpression("backupRestoreBean");
      // If either bean is missing, nothing is restored and the outcome is still success.
      if (backupExecutionBean != null && restoreBean != null)
      {
        final IBackupExecution backupExecution =
          getBackupCtl().findBackupExecutionById(new FindBackupExecutionByIdParameter(backupExecutionBean.getId(), null));
        progress.worked(1000);
        // The restore works from the execution's backup file name and creates a project under the
        // name given in the restore bean, with its user and assignment options.
        getBackupCtl().restoreProjectBackup(ProgressMonitorFactory.createSubMonitor(progress, 9000),
                                            new RestoreProjectBackupParameter(backupExecution.getBackupFileName(),
                                                                              restoreBean.getNewProjectName(),
                                                                              restoreBean.isRestoreUsers(),
                                                                              restoreBean.isRestoreUserAssignments(),
                                                                              restoreBean.getInfo(), null));
      }
      return "success";
    }
    catch (final VersionCueException e) 
    {
      ActionUtils.addErrorMessage("newProjectName", e.getMessage());
      return "failure";
    } finally {
      progress.done();
    }
  }  
  
  /**
   * Deletes all project backups which are present in the uiSelectionBean.
   * 
   * @return "success", or "failure" if a deletion failed
   */
  public String deleteMultipleProjectBackups()
  {
    // Entries deleted by processDelete are removed from this selection's list.
    final UiSelectionBean deleteList =
      (UiSelectionBean)ActionUtils.getContextExpression("uiSelectionBean");
    return processDelete(deleteList);
  }

  /**
   * Deletes the project backup from the backupExecution in the request.
   * 
   * @return "success", or "failure" if the deletion failed
   */
  public String deleteSingleProjectBackup()
  {
    final BackupExecutionBean backupExecutionBean =
      (BackupExecutionBean)ActionUtils.getContextExpression("backupExecutionBean");
    // A one-element sorted selection lets the single case reuse the same delete loop and its
    // cleanup.
    final BeanSortedList backupList =
      new BeanSortedList(BaseBean.getDefaultBeanComparator(BackupExecutionBean.class));
    backupList.add(backupExecutionBean);
    final UiSelectionBean deleteList = new UiSelectionBean(BackupExecutionBean.class, backupList);
    return processDelete(deleteList);
  }
  
  /**
   * Filters the backup list by the project of the backup configuration.
   * 
   * @return always the "success" navigation action
   */
  public String filteredBackupList()
  {
    final BackupListBean backupListBean = (BackupListBean)getContextExpression("backupListBean");
    final BackupconfigBean backupconfigBean = (BackupconfigBean)getContextExpression("backupconfigBean");
    // If either bean is absent, the filter is left as it was.
    if (backupListBean != null && backupconfigBean != null)
    {
      backupListBean.setProjectFilter(backupconfigBean.getProjectName());
    }
    return "success";
  }

  protected IBackupController getBackupCtl()
  {
    // Looked up from the ControllerCore singleton on every call, as in getProjectCtl below.
    final ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(IBackupController.class);
  }

  protected IProjectController getProjectCtl()
  {
    final ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(IProjectController.class);
  }

  private String processDelete(final UiSelectionBean deleteList)
  {
    // Java assertions run only when enabled, so otherwise a null selection fails at getList().
    assert deleteList != null : "deleteList != null";
    boolean errors = false;

    for (Iterator it = deleteList.getList().iterator(); it.hasNext();)
    {
      final BackupExecutionBean backupExecution = (BackupExecutionBean)it.next();

      try {
        // Each entry is re-read by id and deleted by the id of the execution found. An exception
        // from the lookup is handled just like one from the delete.
        final IBackupExecution backupExec =
          getBackupCtl().findBackupExecutionById(new FindBackupExecutionByIdParameter(backupExecution.getId(), null));

        getBackupCtl().deleteBackupExecution(ProgressMonitorFactory.getNullProgressMonitor(),
                                             new DeleteBackupExecutionParameter(backupExec.getId(),  null));

        // Deleted entries leave the selection list, so after a partial failure it holds only those
        // that remain.
        it.remove();
      }
      catch (final VersionCueException vce) {
        final String errorMsg = StatusVisitors.createFirstErrorMessageFromStatus(vce.getStatus());
        ActionUtils.addErrorMessage("backupList", errorMsg);
        errors = true;
      }
    }
    // Only a run with no errors drops backupExecutionBean from the context and the selection from
    // the session. After any failure both stay in place.
    if (!errors)
    {
      ActionUtils.removeBean("backupExecutionBean");
      deleteList.removeFromSession();
      return "success";
    }
    return "failure";
  }
}
