package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ProjectListBean;
import com.adobe.versioncue.faces.admin.beans.ResetLockBean;
import com.adobe.versioncue.faces.admin.beans.UserBean;
import com.adobe.versioncue.faces.admin.beans.UserListBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

public class ResetLocksActions
        extends BaseActions
{
    private List                projectList;

    private String              selectedProject;

    private List                userList;

    private String              selectedUser;

    private BeanSortedList    unlockResultList;

    private String              resultMessageKey;

    private MessageResource     msgRes;

    /**
     * name to access the managed bean in an expression
     */
    public static final String BEAN_NAME = "resetLocksActions";

    /**
     * Returns the name of this managed bean.
     * 
     * @return the bean name.
     */
    public String getBeanName()
    {
        return ResetLocksActions.BEAN_NAME;
    }

    /**
     * Action controller path for resetting locks.
     * 
     * @return The result of the operation. Returns <code>success</code> if
     *         locks were reset, otherwise <code>failure</code>.
     */
    public String reset()
    {
        if (!validateSelection())
        {
            return "failure";
        }

        String outcome = "success";

        try
        {
            IProject project = getSelectedProjectFromDB();
            IUser user = getSelectedUserFromDB();
            if (user == null && selectedUser != null && selectedUser.length() > 0)
            {
                return "failure";
            }

            resetLocks(project, user);
            outcome = checkUnlockResult();
        }
        catch (VersionCueException e)
        {
            outcome = "failure";
            getLog().error(this, "Error resetting locks.", e);
            ActionUtils.addErrorMessage("resetLocksActionMessage",
                    StatusVisitors.createFirstErrorMessageFromStatus(e
                            .getStatus()));
        }

        return outcome;
    }

    /**
     * Gets the project name to determine what project to pick.
     * 
     * @return The project name.
     */
    public String getSelectedProject()
    {
        return selectedProject;
    }

    /**
     * Sets the project name to determine what project to pick.
     * 
     * @param selectedProject
     *            the name of the current selected project or <code>null</code>
     *            if there is no project selected.
     */
    public void setSelectedProject(String selectedProject)
    {
        this.selectedProject = selectedProject;
    }

    /**
     * Gets the user name to determine what user to pick.
     * 
     * @return The user name.
     */
    public String getSelectedUser()
    {
        return selectedUser;
    }

    /**
     * Sets the user name to determine what user to pick.
     * 
     * @param selectedUser
     *            the name of the current selected user or <code>null</code> if
     *            there is no user selected.
     */
    public void setSelectedUser(String selectedUser)
    {
        this.selectedUser = selectedUser;
    }

    public BeanSortedList getUnlockResultList()
    {
        return unlockResultList;
    }

    /**
     * Gets the resource key of the success message to display.
     * 
     * @return the resource key of the success message to display.
     */
    public String getResultMessageKey()
    {
        return resultMessageKey;
    }

    /**
     * Provides behavior for property getter <code>getProjectList()</code>.
     * 
     * @return the list of projects as SelectItems.
     */
    public List getProjectList()
    {
        if (projectList == null)
        {
            projectList = new ArrayList();

            // First list entry is the empty list element
            projectList.add(new SelectItem("", "..."));

            try
            {
                List projects = getAdministratedProjects();
                if (projects != null)
                {
                    projectList.addAll(convertProjectsToSelectItems(projects));
                }
            }
            catch (Exception e)
            {
                // on error log exception and keep only the empty entry.
                UIAdminComponent.getInstance().getLog().warning(this,
                        "Could not get list of projects.", e);
            }
        }
        return projectList;
    }

    /**
     * Provides behavior for property getter <code>getUserList()</code>.
     * 
     * @return the list of users as SelectItems.
     */
    public List getUserList()
    {
        if (userList == null)
        {
            userList = new ArrayList();

            // First list entry is the empty list element
            userList.add(new SelectItem("", "..."));

            try
            {
                List users = getEnabledUsers();
                if (users != null)
                {
                    userList.addAll(convertUsersToSelectItems(users));
                }
            }
            catch (Exception e)
            {
                // on error log exception and keep only the empty entry.
                UIAdminComponent.getInstance().getLog().warning(this,
                        "Could not get list of users.", e);
            }
        }
        return userList;
    }

    /**
     * Returns the projects the current user has administration rights to.
     * 
     * @return the projects the current user has administration rights to.
     */
    protected List getAdministratedProjects()
    {
        ProjectListBean projectListBean = new ProjectListBean();
        List projects = projectListBean.getProjectListAdministrated();
        return projects;
    }

    /**
     * Returns the registered and enabled users of this server.
     * 
     * @return the registered and enabled users of this server.
     */
    protected List getEnabledUsers()
    {
        UserListBean userListBean = new UserListBean();
        List users = userListBean.getList();
        return users;
    }

    /**
     * Converts a list of IProject objects to a SelectItem list usable as a
     * value list.
     * 
     * @param projects
     *            list of IProject objects.
     * @return a SelectItem list usable as a value list.
     * @throws ModelException
     *             if an error occurs.
     */
    protected List convertProjectsToSelectItems(List projects)
            throws ModelException
    {
        List selectItemList = new ArrayList();
        if (projects != null)
        {
            Iterator projectsIterator = projects.iterator();
            while (projectsIterator.hasNext())
            {
                IProject project = (IProject) projectsIterator.next();
                String projectName = project.getName();

                SelectItem selectItem = new SelectItem(projectName, projectName);
                selectItemList.add(selectItem);
            }
        }
        return selectItemList;
    }

    /**
     * Converts a list of UserBean objects to a SelectItem list usable as a
     * value list.
     * 
     * @param users
     *            list of UserBean objects.
     * @return a SelectItem list usable as a value list.
     * @throws ModelException
     *             if an error occurs.
     */
    protected List convertUsersToSelectItems(List users) throws ModelException
    {
        List selectItemList = new ArrayList();
        if (users != null)
        {
            Iterator userIterator = users.iterator();
            while (userIterator.hasNext())
            {
                UserBean user = (UserBean) userIterator.next();
                String userDisplayName = user.getDisplayName();
                String userName = user.getName();

                SelectItem selectItem = new SelectItem(userName, userDisplayName);
                selectItemList.add(selectItem);
            }
        }
        return selectItemList;
    }

    /**
     * Returns the project controller of the current ControllerCore instance.
     * 
     * @return the current project controller.
     */
    protected IProjectController getProjectCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance
                .getController(IProjectController.class);
    }

    /**
     * Returns the user controller of the current ControllerCore instance.
     * 
     * @return the current user controller.
     */
    protected IUserController getUserCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance
                .getController(IUserController.class);
    }

    /**
     * Returns the lock controller of the current ControllerCore instance.
     * 
     * @return the current lock controller.
     */
    protected ILockController getLockCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance
                .getController(ILockController.class);
    }

    /**
     * Returns the logger to be used for logging errors.
     * 
     * @return the logger to be used for logging errors.
     */
    protected ILog getLog()
    {
        UIAdminComponent instance = UIAdminComponent.getInstance();
        if (instance == null)
        {
            return new DefaultLogFactory().getInstance();
        }
        return instance.getLog();
    }

    /**
     * Verifies that at least one of selectedProject and selectedUser has been
     * set.
     * 
     * @return true if at least one of selectedProject and selectedUser is set.
     *         If it is false, an error message is added.
     */
    protected boolean validateSelection()
    {
        boolean result = true;

        // verify one of project and user should be set.
        if ((selectedProject == null || selectedProject.length() == 0)
                && (selectedUser == null || selectedUser.length() == 0))
        {
            ActionUtils.addErrorMessageKey("resetLocksActionMessage",
                    "com.adobe.versioncue.ui.admin.Txt.ResetLocks");
            result = false;
        }

        return result;
    }

    /**
     * Does the reset locks operation.
     * 
     * @throws VersionCueException
     * @throws ModelException
     */
    protected void resetLocks(IProject project,
            IUser user) throws VersionCueException, ModelException
    {
        ICancelLockResult[] unlockInfo = processLocksReset(project, user);

        // set the list holder for the results, sorted by uri path.
        if (unlockInfo.length > 0)
        {
            IBeanComparator lockComparator = new BeanComparator(ResetLockBean.class,
                "uriPath");
            unlockResultList = new BeanSortedList(lockComparator);
        }
        for (int i = 0; i < unlockInfo.length; i++)
        {
            ResetLockBean resetedLock = new ResetLockBean();
            IAsset asset = IdentityResolver.resolve(unlockInfo[i].getAssetIdentity());
            resetedLock.setProject(asset.getProject());
            resetedLock.setUri(unlockInfo[i].getAssetIdentity().getURI());
            resetedLock.setUser(unlockInfo[i].getUser());
            resetedLock.setStatus(getLocalizedString("Cpt.Ok"));
            unlockResultList.add(resetedLock);
        }
    }

    /**
     * Returns localized string by resource id resourceId.
     * 
     * @param resourceId
     *            string resource id.
     * @return localized string.
     */
    protected String getLocalizedString(String resourceId)
    {
        if (msgRes == null)
        {
            msgRes = new MessageResource();
        }
        return msgRes.get(resourceId);
    }

    /**
     * Reset locks for the given project or user or both. Either project or user
     * should not be <code>null</code>.
     * 
     * @param project
     *            the given project. If it is <code>null</code>, will be
     *            ignored.
     * @param user
     *            the given user. If it is <code>null</code>, will be ignored.
     * @return reset lock results.
     * @throws VersionCueException
     *             if an error occurs.
     */
    protected ICancelLockResult[] processLocksReset(IProject project,
            IUser user) throws VersionCueException
    {
        ILockController lockCtl = getLockCtl();
        String ns = "com.adobe.versioncue";
        CancelAllLocksParameter cancelLockParams = new CancelAllLocksParameter(ns, project, user, null);
        ICancelLockResult[] unlockInfo = lockCtl
                .cancelAllLocks(ProgressMonitorFactory.getNullProgressMonitor(),
                        cancelLockParams);
        return unlockInfo;
    }

    /**
     * Looks up the selected project by name.
     * 
     * @return the selected project, or <code>null</code> if none is selected.
     * @throws VersionCueException
     *             if the project cannot be found.
     */
    protected IProject getSelectedProjectFromDB()
            throws VersionCueException
    {
        IProject project = null;
        if (selectedProject != null && selectedProject.length() != 0)
        {
            try
            {
                IProjectController ctl = getProjectCtl();
                IProjectIdentity identity = ctl.findByName(ProgressMonitorFactory.getNullProgressMonitor(),
                        new FindByNameParameter(selectedProject, null));
                project = IdentityResolver.resolveProject(identity);
            }
            catch (VersionCueException e)
            {
                getLog().error(this, e.getMessage(), e);
                ActionUtils.addErrorMessageKey("resetLocksActionMessage",
                        "com.adobe.versioncue.ui.admin.project.errorNotFound",
                        selectedProject);
                throw e;
            }
        }
        return project;
    }

    /**
     * Looks up the selected user by name.
     * 
     * @return the selected user, or <code>null</code> if none is selected or
     *         the lookup fails.
     */
    protected IUser getSelectedUserFromDB()
    {
        IUser user = null;
        if (selectedUser != null && selectedUser.length() > 0)
        {
            try
            {
                user = getUserCtl().findByName(ProgressMonitorFactory.getNullProgressMonitor(),
                        new com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter(
                                selectedUser,
                                null));
            }
            catch (VersionCueException e)
            {
                // leave user null and let caller handle it
                getLog().error(this, e.getMessage(), e);
                ActionUtils.addErrorMessage("resetLocksActionMessage",
                        StatusVisitors.createFirstErrorMessageFromStatus(e
                                .getStatus()));
            }
        }
        return user;
    }

    /**
     * Determines what kind of success message is to be displayed after the reset locks.
     * 
     * @return The result of the operation. Returns <code>success</code> if
     *         locks were reset, otherwise <code>failure</code>.
     */
    protected String checkUnlockResult()
    {
        BeanSortedList resultList = getUnlockResultList();
        if (resultList != null && resultList.size() > 0)
        {
            if (selectedProject != null && !"".equals(selectedProject))
            {
                if (selectedUser != null && !"".equals(selectedUser))
                {
                    // unlock by both project and user
                    resultMessageKey = "com.adobe.versioncue.ui.admin.Txt.ResetLocks4";
                }
                else
                {
                    // unlock by project
                    resultMessageKey = "com.adobe.versioncue.ui.admin.Txt.ResetLocks2";
                }
            }
            else
            {
                // unlock by user
                resultMessageKey = "com.adobe.versioncue.ui.admin.Txt.ResetLocks3";
            }
        }
        else
        {
            // there are no locks found.
            resultMessageKey = null;
            // normal message to indicate no locks found
            ActionUtils.addErrorMessageKey("resetLocksActionMessage",
                    "com.adobe.versioncue.ui.admin.Txt.ResetLocks5");
            return "failure";
        }

        return "success";
    }

}
