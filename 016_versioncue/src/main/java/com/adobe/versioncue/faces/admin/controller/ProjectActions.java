/*
 * Backs the admin pages that edit projects. Each of reset, save, duplicate and delete reads the
 * beans the page has put in the faces context, calls the project, user and access controllers from
 * ControllerCore, and returns a navigation outcome string. Save and duplicate follow one sequence.
 * They first get the project identity, by rename or by copy. Then they write lock protection,
 * properties and user rights, each on its own slice of a progress monitor. User rights are saved
 * by diffing the assignment list on the page against the current assignments and turning each
 * changed level into role and group calls, while controller errors become a message on the
 * projectName field and a failure outcome.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ProjectAssignmentListBean;
import com.adobe.versioncue.faces.admin.beans.ProjectBean;
import com.adobe.versioncue.faces.admin.beans.ProjectListBean;
import com.adobe.versioncue.faces.admin.beans.ProjectUserAssignmentBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.beans.ServerInfoBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Actions for the ProjectBean, which gets copied in the ProjectListBean
 * when the user edits a project there.
 *
 * @see ProjectBean
 * @see ProjectListBean
 */
public class ProjectActions extends BaseActions
{
  public static final String BEAN_NAME = "projectActions";
  /**
   * Passed unchanged into every DeleteParameter that processDelete builds, so one value covers all
   * projects of a delete run.
   */
  private boolean            ignoreLocks;

  @Override
  public String getBeanName()
  {
    return BEAN_NAME;
  }

  public boolean isIgnoreLocks()
  {
    return ignoreLocks;
  }

  public void setIgnoreLocks(final boolean ignoreLocks)
  {
    this.ignoreLocks = ignoreLocks;
  }

  /**
   * @return the following values:
   * <li><code>success</code>
   */
  public String reset()
  {
    // The session copy holds the user's edits, while the list bean holds the last saved state,
    // which reset brings back.
    ProjectBean projectBean = (ProjectBean)ActionUtils.getContextExpression("projectBean");

    // A duplicate in progress has no saved state of its own, so it is rebuilt by running
    // ProjectListActions.duplicate() again.
    if (projectBean.isDuplicate()) {
      ProjectListActions projectListActions =
        (ProjectListActions)ActionUtils.getContextExpression("projectListActions");

      projectListActions.duplicate();
    }
    else {
      ProjectListBean projectListBean =
        (ProjectListBean)ActionUtils.getContextExpression("projectListBean");

      int projectId = projectBean.getId();

      // If the id is not in the list, the lookup gives null, nothing is reset and the outcome is
      // still success.
      ProjectBean unchangedPB = projectListBean.getProjectById(projectId);
      if (unchangedPB != null) {
        // currentName goes back to the stored name so an unsaved rename is dropped. The selected
        // tab is taken from the edited bean so the page stays on the tab being viewed.
        unchangedPB.setCurrentName(unchangedPB.getName());
        unchangedPB.setSelectedTab(projectBean.getSelectedTab());
        // Putting the stored bean into the session replaces the edited projectBean there.
        unchangedPB.addToSession();
      }
    }

    return "success";
  }

  /**
   * @return the following values:
   * <li><code>success</code>
   * <li><code>failure</code>
   */
  public String save()
  {
    // Nothing is reported to this monitor, but the split still has to fit totalWork. Each of the
    // four steps takes a fifth, so 2000 + 2000 + 2000 + 2000 of the 10000 units are used.
    IProgressMonitor progress = ProgressMonitorFactory.getNullProgressMonitor();
    final int totalWork = 10000;
    progress.beginTask(null, totalWork);
    ProjectBean projectBean = (ProjectBean)ActionUtils.getContextExpression("projectBean");

    try
    {
      // The modification date is stamped on the bean before any controller call, so it is set even
      // when a later step fails.
      projectBean.setModDate(new Timestamp((new Date()).getTime()));
      IProjectIdentity projectId;

      projectId = findProjectById(projectBean.getId());

      // An id that resolves to no project skips all four steps and still returns success.
      if (projectId != null) {
        IProject proj = IdentityResolver.resolveProject(projectId);
        // Rename runs only when the name changed. Its result replaces projectId, so settings and
        // user rights are written through the identity returned after the rename.
        if (!proj.getName().equals(projectBean.getName())) {
          RenameParameter renPar = new RenameParameter(proj, projectBean.getName(), null);
          projectId = getProjectCtl().rename(ProgressMonitorFactory.createSubMonitor(progress, totalWork / 5), renPar);
        }
        saveSettings(getNoCancelMonitor(progress, totalWork / 5), projectId, projectBean);
        saveProperties(getNoCancelMonitor(progress, totalWork / 5), proj, projectBean);
        saveModifiedUserRights(getNoCancelMonitor(progress, totalWork / 5), projectId, projectBean);
      }
    }
    catch (VersionCueException exception)
    {
      // The first failing step stops the rest, and steps already finished are not rolled back
      // here.
      ActionUtils.addErrorMessage("projectName", StatusVisitors.createFirstErrorMessageFromStatus(exception.getStatus()));
      return "failure";
    } finally {
      progress.done();
    }
    return "success";
  }  

  /**
   * Creates a new project, using the information edited previously in the ProjectBean.
   * 
   * @return the following values:
   * <li><code>success</code>
   * <li><code>failure</code>
   */
  public String duplicate(final IProgressMonitor progress)
  {
    // Copy takes 3/4 (7,500,000 units). Settings, properties and user rights take 1/12 each
    // (833,333 after integer division). That is 9,999,999 in all, and the products stay well
    // inside int range.
    final int totalWork = 10000000;
    progress.beginTask(null, totalWork);
    try {
      ProjectBean projectBean = (ProjectBean) ActionUtils.getContextExpression("projectBean");

      IProjectIdentity projectId;

      // The bean's id names the source project. Copy creates a new project with the bean's name
      // and returns its identity, so every later step writes to the copy, not to the source.
      projectId = findProjectById(projectBean.getId());

      projectId =
      getProjectCtl().copy(
                                ProgressMonitorFactory.createSubMonitor(progress, totalWork * 3 / 4),
                                new CopyParameter(projectId, projectBean.getName(), null));
      // If copy yields null, nothing more is saved and the outcome is success.
      if (projectId != null)
      {

        saveSettings(getNoCancelMonitor(progress, totalWork * 1 / 12), projectId, projectBean);

        IProject proj = IdentityResolver.resolveProject(projectId);
        saveProperties(getNoCancelMonitor(progress, totalWork * 1 / 12), proj, projectBean);
        saveModifiedUserRights(getNoCancelMonitor(progress, totalWork * 1 / 12), projectId, projectBean);
      }
    }
    catch (VersionCueException exception)
    {
      ActionUtils.addErrorMessage("projectName", StatusVisitors.createFirstErrorMessageFromStatus(exception.getStatus()));
      return "failure";
    } finally {
      progress.done();
    }
    return "success";
  }

  /**
   * @return the following values:
   * <li><code>success</code> Deleted projects, or no project lists were selected
   * <li><code>failure</code> Error while deleting a project
   */
  public String deleteMultipleProjects(final IProgressMonitor progress)
  {
    // The selection bean holds the checked ProjectBeans, and processDelete removes the deleted
    // ones from its list.
    UiSelectionBean deleteList = (UiSelectionBean)ActionUtils.getContextExpression("uiSelectionBean");
    return processDelete(progress, deleteList);
  }

  /**
   * @return the following values:
   * <li><code>success</code> Deleted project
   * <li><code>failure</code> Error while deleting the project
   */
  public String deleteSingleProject(final IProgressMonitor progress)
  {
    ProjectBean projectBean = (ProjectBean)ActionUtils.getContextExpression("projectBean");
    // Wrapping the one bean in a one-element sorted selection lets the single and multiple cases
    // share processDelete.
    BeanSortedList projectList = new BeanSortedList(BaseBean.getDefaultBeanComparator(ProjectBean.class));
    projectList.add(projectBean);
    UiSelectionBean deleteList = new UiSelectionBean(ProjectBean.class, projectList);
    return processDelete(progress, deleteList);
  }

  /**
   * Iterates through a list of Project beans to delete from the DataController.
   * Removes the deleted ones from the list.
   * 
   * @return "failure" if a deletion failed, otherwise "success"; a cancelled run returns "success"
   */
  protected String processDelete(final IProgressMonitor progress, final UiSelectionBean deleteList)
  {
    try {
      final List projectDeleteList = deleteList.getList();
      // Each project gets 1000 units: for three projects beginTask gets 3000 and each pass hands
      // 1000 to a sub-monitor. An empty list begins a task of 0, skips the loop and returns
      // success.
      progress.beginTask(null, projectDeleteList.size() * 1000);
      boolean errors = false;
      final Iterator it = projectDeleteList.iterator();
      while (it.hasNext()) {
        IProgressMonitor subProgress = ProgressMonitorFactory.createSubMonitor(progress, 1000);
        final ProjectBean projectToDelete = (ProjectBean)it.next();
        try {
          IProject project = findProjectById(projectToDelete.getId());
          // Cancellation is checked after the lookup and before each deletion, so a cancel keeps
          // the next deletion from starting.
          if (progress.isCanceled()) {
            final ServerInfoBean serverInfo =
              (ServerInfoBean)ActionUtils.getContextExpression("serverInfoBean");
            throw new OperationCanceledException("com.adobe.versioncue.ui.admin", serverInfo
              .getLocale());
          }
          getProjectCtl().delete(subProgress, new DeleteParameter(project, ignoreLocks, null));
          // Removing through the iterator leaves only the projects that were not deleted in the
          // selection list.
          it.remove();
        }
        catch (VersionCueException vce) {
          // A failed deletion adds a message and sets errors, but the loop goes on with the next
          // project.
          final String errorMsg = StatusVisitors.createFirstErrorMessageFromStatus(vce
            .getStatus());
          ActionUtils.addErrorMessage("projectName", errorMsg);
          errors = true;
        }
        // If the sub-monitor reports cancellation while projects remain, the run stops with
        // success and leaves the unprocessed projects in the list. On the last item this check is
        // skipped and the error flag decides the outcome.
        if (it.hasNext() && subProgress.isCanceled()) {
          return "success";
        }
      }
      return errors ? "failure" : "success";
    } finally {
      progress.done();
    }
  }

  /**
   * Only the bean's lock protection flag is written, and the whole monitor is handed to
   * UIAdminComponent.
   */
  protected void saveSettings(final IProgressMonitor progress, final IProjectIdentity pID, final ProjectBean projectBean)
    throws VersionCueException
  {
    UIAdminComponent.setLockProtection(progress, pID, projectBean.isLockProtection());
  }

  /**
   * Diffs the user rights bean lists of the given projectBean by comparing it
   * with the actual assignment lists of the project (loaded from the dataController).
   * If changes were made, those changes will be executed on the dataController.
   * 
   * @param pID Unique project ID
   * @param projectBean Changed project bean.
   */
  protected void saveModifiedUserRights(final IProgressMonitor progress, final IProjectIdentity pID, final ProjectBean projectBean)
    throws VersionCueException
  {
    try {
      ProjectAssignmentListBean userAssignments =
        (ProjectAssignmentListBean)getContextExpression("projectAssignmentListBean");
        
      // Work is counted per current assignment: with 4 current assignments totalWork is 400 and
      // each matched one reports 100. Unmatched ones report nothing, and done() in the finally
      // completes the task.
      List currentAssignments = userAssignments.getCurrentUserAssignments();
      final int totalWork = 100 * currentAssignments.size();
      progress.beginTask(null, totalWork);
      
      // Page assignments are indexed by user id. If a user id appears twice, the later bean
      // overwrites the earlier one in the map.
      Map updatedAssignments = new HashMap();
      for (Iterator it = userAssignments.getList().iterator(); it.hasNext();)
      {
        ProjectUserAssignmentBean userAssignment = (ProjectUserAssignmentBean)it.next();
        updatedAssignments.put(new Integer(userAssignment.getUserId()), userAssignment);
      }

      for (Iterator it = currentAssignments.iterator(); it.hasNext();)
      {
        ProjectUserAssignmentBean currentAssignment = (ProjectUserAssignmentBean)it.next();

        ProjectUserAssignmentBean updatedAssignment =
          (ProjectUserAssignmentBean)updatedAssignments.get(new Integer(currentAssignment.getUserId()));

        // Only users present in both lists are processed, so a user found only in the page list
        // gets no rights written here.
        if (updatedAssignment != null)
        {
          // now we have an old project user right assignment and the
          // updated one => diff them:
          IUser user = getUserCtl().findByID(ProgressMonitorFactory.getNullProgressMonitor(),
                                             new FindByIdParameter(updatedAssignment.getUserId(), null));

          IProject project = IdentityResolver.resolveProject(pID);
          // Special rights run before the role change. For a new project both run for every
          // matched user, so the full set of rights is written rather than a diff.
          changeSpecialRights(project, user, currentAssignment, updatedAssignment, projectBean.isNew());

          if (updatedAssignment.getProjectRole() != currentAssignment.getProjectRole() ||
              projectBean.isNew())
          {
            modifyProjectRole(project, user, updatedAssignment);
          }

          progress.worked(100);

        }
      }
    } finally {
      progress.done();
    }
  }

  protected void modifyProjectRole(final IProject project,
                                   final IUser user,
                                   final ProjectUserAssignmentBean userAssignment)
    throws VersionCueException
  {
    // The user named system is never changed by this method.
    if( "system".equals(user.getName()) ) return;

    // newly created project assignments:
    if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_ADMINISTRATE)
    {
      // Administrate: the user gets the Project Administrator role and joins the project group,
      // and the plain User role is removed.
      IRole role = RoleFactory.findByName("Project Administrator");
      getAccessCtl().assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project, user, role, null));

      IGroup group = UIAdminComponent.getProjectGroup(project);
      getAccessCtl().assignUserToGroup(new AssignUserToGroupParameter(user, group, null));

      role = RoleFactory.findByName("User");
      getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
    }
    else if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_READWRITE)
    {
      // Read-write: project group membership plus the User role, with the administrator role taken
      // away.
      IGroup group = UIAdminComponent.getProjectGroup(project);
      getAccessCtl().assignUserToGroup(new AssignUserToGroupParameter(user, group, null));

      IRole role = RoleFactory.findByName("User");
      getAccessCtl().assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project, user, role, null));

      // 'medium' reset from Manager
      role = RoleFactory.findByName("Project Administrator");
      getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
    }
    else if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_READ)
    {
      // Read: the User role without project group membership and without the administrator role.
      IRole role = RoleFactory.findByName("User");
      getAccessCtl().assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project, user, role,  null));

      IGroup group = UIAdminComponent.getProjectGroup(project);
      getAccessCtl().removeUserFromGroup(new RemoveUserFromGroupParameter(user, group,  null));

      // 'medium' reset from Manager
      role = RoleFactory.findByName("Project Administrator");
      getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
    }
    else
    {
      // Any level other than the three above removes group membership and both roles.
      IGroup group = UIAdminComponent.getProjectGroup(project);
      getAccessCtl().removeUserFromGroup(new RemoveUserFromGroupParameter(user, group, null));

      IRole role = RoleFactory.findByName("User");
      getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));

      role = RoleFactory.findByName("Project Administrator");
      getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
    }
  }

  protected void changeSpecialRights(final IProject project,
                                     final IUser user,
                                     final ProjectUserAssignmentBean currentAssignments,
                                     final ProjectUserAssignmentBean updatedAssignments,
                                     final boolean isNewProject)
    throws VersionCueException
  {
    // By Java precedence this reads isNewProject || (changed && level not NONE). For a new project
    // the publish right is written even at level none; otherwise only a changed flag is written,
    // and only for a user with some level.
    if (isNewProject ||
       (currentAssignments.isPublishRight() != updatedAssignments.isPublishRight()) &&
        updatedAssignments.getProjectRole() != AdminConstants.USERPROJECTROLE_NONE)
    {
      if (updatedAssignments.isPublishRight())
      {
        IRole role = RoleFactory.findByName("Publisher");
        getAccessCtl().assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project, user, role,  null));
      }
      else
      {
        IRole role = RoleFactory.findByName("Publisher");
        getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
      }
    }

    // The review-initiator right is likewise forced for new projects. Otherwise it changes only
    // when the flag differs and the level constant is READWRITE or higher.
    if (isNewProject ||
       (currentAssignments.isStartReviewRight() != updatedAssignments.isStartReviewRight()) &&
        updatedAssignments.getProjectRole() >= AdminConstants.USERPROJECTROLE_READWRITE)
    {
      if (updatedAssignments.isStartReviewRight())
      {
        IRole role = RoleFactory.findByName("Review Initiator");
        getAccessCtl().assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project, user, role,  null));
      }
      else
      {
        IRole role = RoleFactory.findByName("Review Initiator");
        getAccessCtl().removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project, user, role,  null));
      }
    }
  }

  protected void saveProperties(final IProgressMonitor progress, final IProjectIdentity pID, final ProjectBean projectBean )
    throws VersionCueException
  {
    try {
      final int totalWork = 10000;
      progress.beginTask(null, totalWork);
      SavePropertiesParameter param = new SavePropertiesParameter(pID, projectBean.getInfo(), projectBean.isSharing() ? Boolean.TRUE : Boolean.FALSE, projectBean.isAuthRequired() ? Boolean.TRUE : Boolean.FALSE, null, null);
      // Half of the 10000 units go to the controller call, and done() in the finally completes the
      // task whether or not the call fails.
      getProjectCtl().saveProperties(ProgressMonitorFactory.createSubMonitor(progress, totalWork / 2), param);
    } finally {
      progress.done();
    }
  }  

  protected IProjectController getProjectCtl()
  {
    // The controller is fetched from the ControllerCore singleton on every call and not kept in a
    // field, and the user and access getters below do the same.
    ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(IProjectController.class);
  }

  protected IUserController getUserCtl()
  {
    ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(IUserController.class);
  }

  protected IAccessController getAccessCtl()
  {
    ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(IAccessController.class);
  }
}
