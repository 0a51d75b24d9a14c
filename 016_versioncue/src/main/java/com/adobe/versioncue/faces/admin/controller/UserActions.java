package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveProjectRoleFromUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.IMessageCodes;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ProjectUserAssignmentBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.admin.beans.UserAssignmentsListBean;
import com.adobe.versioncue.faces.admin.beans.UserBean;
import com.adobe.versioncue.faces.admin.beans.UserListBean;
import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.faces.components.utils.VCRendererUtils;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.jsfutils.UserPermissions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class handles the interactions that are possible with a user, like saving and delete.
 */
public class UserActions extends BaseActions
{
    public static final String BEAN_NAME = "userActions";

    /**
     * @see com.adobe.versioncue.faces.controller.BaseActions#getBeanName()
     */
    public String getBeanName()
        {
            return BEAN_NAME;
        }

    public void systemRoleChanged(ValueChangeEvent event) throws AbortProcessingException, IOException {

        FacesContext context = FacesContext.getCurrentInstance();
        UIViewRoot viewRoot = context.getViewRoot();
        String newRole = (String) event.getNewValue();
        UserBean user = getUserFromContext();
        user.setSystemRole(newRole);
        HtmlSelectBooleanCheckbox projectCreator =
            (HtmlSelectBooleanCheckbox) VCRendererUtils.findComponent(viewRoot, "projectCreator");
            
        if(newRole.equals("None")) {
            // remove project creator right
            user.setProjectCreator(false);
            // disable checkbox
            projectCreator.setDisabled(true);
            // uncheck the checkbox
            projectCreator.setValue(Boolean.FALSE);
            projectCreator.setSubmittedValue(Boolean.FALSE);

        } else if(newRole.equals("User")) {
            // restore project creator right of the user
            user.setProjectCreator(user.isProjectCreator());
            // enable checkbox
            projectCreator.setDisabled(false);
            // re-check checkbox if appropriate
            projectCreator.setValue(new Boolean(user.isProjectCreator()));
            projectCreator.setSubmittedValue(new Boolean(user.isProjectCreator()));
        } else if(newRole.equals("System Administrator")) {
            // give project creator right
            user.setProjectCreator(true);
            // disable checkbox
            projectCreator.setDisabled(true);
            // check the checkbox
            projectCreator.setValue(Boolean.TRUE);
            projectCreator.setSubmittedValue(Boolean.TRUE);
        }

        // update model values
        projectCreator.updateModel(context);
        VCRendererUtils.updateModel(viewRoot, context);

        // force a redraw of the view
        UIViewRoot newViewRoot = context.getApplication().getViewHandler().
            createView(context, viewRoot.getViewId());
        context.setViewRoot(newViewRoot);
        user.setSystemRoleChanged(true);
    }
        
    /**
     * Deletes the selected users and returns an appropriate action string to the FacesFramework
     * 
     * @return String Identifier for navigating to another page
     */
    public String delete()
    {
        boolean errors = false;
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();

        try {
            UiSelectionBean deleteUserListFromContext = getDeleteUserListFromContext();
            IUserController userController = getUserController();

            List deleteList = deleteUserListFromContext.getList();
            monitor.beginTask(null, deleteList.size()*1000);
            for (Iterator iter = deleteList.iterator(); iter.hasNext();) {
                IProgressMonitor subProgress = ProgressMonitorFactory.createSubMonitor(monitor, 1000);
                UserBean userBean = (UserBean) iter.next();
                IUser user =
                    userController.findByID(
                        ProgressMonitorFactory.getNullProgressMonitor(),
                        new FindByIdParameter(userBean.getId(), null));
              userController.delete(subProgress, new DeleteParameter(user, null));
            }
        }
        catch (VersionCueException e) {
            String errorMsg = StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus());
            ActionUtils.addErrorMessage("userActionMessage", errorMsg);
            errors = true;
        }
        finally {
            monitor.done();
        }

        // check for errors during the deletion 
        if (!errors) {
            return "success";
        }
        else {
            return "failure";
        }
    }

    /**
     * Duplicates this user
     * @return String Identifier for navigating to another page
     */
    public String duplicate()
    {
        // duplicate save
        return save();
    }

    /**
     * Resets the current form: restarts duplication, creates a fresh bean for a new user,
     * or reloads an existing user from the database.
     * @return String Identifier for navigating to another page
     */
    public String reset()
    {
        UserBean userBean = (UserBean)ActionUtils.getContextExpression("userBean");
        if( userBean.isDuplicate() )
            {
                // We are still in Duplicate mode
                UserListActions userListActions = (UserListActions)ActionUtils.getContextExpression("userListActions");
                userListActions.duplicate();
            }
        else if( userBean.isNew() )
            {
                //create new UserBean
                userBean.removeFromSession();

                UserBean newUserBean = (UserBean)ActionUtils.getContextExpression("userBean");
                newUserBean.addToSession();
            }
        else
            {
                UserListBean userListBean = (UserListBean)ActionUtils.getContextExpression("userListBean");
                int id = userBean.getId();
                IUser userFromDatabase;
                try
                    {
                        userFromDatabase = getUserFromDatabase(id);
                        userListBean.userToBean(userFromDatabase, userBean);
                    }
                catch (VersionCueException e)
                    {
                        ActionUtils.addErrorMessage("displayName", e.getStatus().getMessage());
                        return "failure";
                    }
            }
        return "success";
    }

    /**
     * Saves the currently selected user
     * @return String Identifier for navigating to another page
     */
    public String save()
    {
        boolean errors = false;

        try
        {
            UserBean userBean = getUserFromContext();

            assert userBean != null : "userBean != null";

            IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
            IUser modifiedUser = null;

            if (userBean.isNew() || userBean.isDuplicate())
                {
                    modifiedUser = saveNewUser(monitor, userBean);
                }
            else
                {
// update the changed attributes of the user            
                    modifiedUser = updateExistingUser(monitor, userBean);
                }
            IUser loggedInUserFromSession = getLoggedInUserFromSession();
            if (loggedInUserFromSession.hasAdminRole())
                {
                    // Update user's system roles 
                    updateUserRoles(userBean, modifiedUser);
                }
            if (userBean.isAssignmentsChanged())
                {
                    // the user's roles in the projects, as edited in the assignments table
                    updateProjectRights(userBean, modifiedUser, getUserAssignmentsFromContext());
                }

        }
        catch (VersionCueException e) {
            IStatus status = e.getStatus();
            // map the status code to the form field the message belongs to
            String field = "displayName";
            if( status.getCode() == IMessageCodes.DUPLICATE_LOGIN_NAME || status.getCode() == IMessageCodes.INVALID_LOGIN_NAME )
                field = "name";
            if( status.getCode() == IMessageCodes.INVALID_PASSWORD )
                field = "password";

            // save failed - display the error message.
            ActionUtils.addErrorMessage(field, status.getMessage());
            errors = true;
        }
        // check if save failed
        if (!errors) {
            return "success";
        }
        else {
            return "failure";
        }
    }

    // the following method filters out unchanged passwords
    public void filterUnchangedPassword( FacesContext context, UIComponent toValidate, Object value )
    {
        if( "##NOTCHANGED##".equals(value) ) 
            {
                // no new data, thus no validation should occur
                UIInput ip = (UIInput) toValidate;
                ip.setSubmittedValue(null);
                Iterator it = context.getMessages(toValidate.getClientId(context));
                if( it.hasNext() )
                    {
                        ((UIInput)toValidate).setValid(true);
                    }
            }
    }

    /**
     * Method to update the rights of the projects wherein the current user is assigned.
     * @param userBean current user bean
     * @param modifiedUser current user
     * @param assignmentBean
     * @throws VersionCueException
     */
    protected void updateProjectRights(
        UserBean userBean, IUser modifiedUser, UserAssignmentsListBean assignmentBean)
    throws VersionCueException
    {

        assert userBean != null : "userBean != null";
        assert modifiedUser != null : "modifiedUser != null";
        assert assignmentBean != null : "assignmentBean != null";

        List list = assignmentBean.getList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            ProjectUserAssignmentBean projectUserAssignmentBean =
                (ProjectUserAssignmentBean) iter.next();

            Integer projectId = new Integer(projectUserAssignmentBean.getProjectId());
            if (!new UserPermissions().allowProjectFunction(
                "com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser", projectId)) 
                continue;

            IProject project = findProjectById(projectUserAssignmentBean.getProjectId());
            modifyProjectRole(project, modifiedUser, projectUserAssignmentBean, userBean);
            changePublishAndReviewRight(project, modifiedUser, projectUserAssignmentBean);
        }
    }

    /**
     * Modifies user's project role for one project.
     * 
     * @param project project where the role should be changed
     * @param user user, whose role should be changed
     * @param userAssignment role and its values
     * @throws VersionCueException
     */
    public void modifyProjectRole(IProject project, IUser user, ProjectUserAssignmentBean userAssignment, UserBean userBean)
    throws VersionCueException 
    {
        IRole role;
        IGroup group;
        IAccessController accessController = getAccessController();

        if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_ADMINISTRATE) {
            // assign ROLE_PROJECT_ADMINISTRATOR to user
            role = RoleFactory.findByName("Project Administrator");
            accessController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project,
                                                                                          user,
                                                                                          role,
                                                                                          null));
            // assign user to project group
            group = UIAdminComponent.getProjectGroup(project);

            accessController.assignUserToGroup(new AssignUserToGroupParameter(user,
                                                                              group,
                                                                              null));
            // unassign ROLE_USER from user
            role = RoleFactory.findByName("User");
            accessController.removeProjectRoleFromUser
                (new RemoveProjectRoleFromUserParameter(project,
                                                        user,
                                                        role,
                                                        null));
        }
        else
            if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_READWRITE) {

                // assign ROLE_USER to user
                role = RoleFactory.findByName("User");
                accessController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project,
                                                                                              user,
                                                                                              role,
                                                                                              null));

                // assign user to project group
                group = UIAdminComponent.getProjectGroup(project);

                accessController.assignUserToGroup(new AssignUserToGroupParameter(user,
                                                                                  group,
                                                                                  null));

                // unassign ROLE_PROJECT_ADMINISTRATION from user
                role = RoleFactory.findByName("Project Administrator");
                accessController.removeProjectRoleFromUser
                    (new RemoveProjectRoleFromUserParameter(project,
                                                            user,
                                                            role,
                                                            null));
            }

            else
                if (userAssignment.getProjectRole() == AdminConstants.USERPROJECTROLE_READ) {
                    // assign ROLE_USER to user
                    role = RoleFactory.findByName("User");
                    accessController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project,
                                                                                                  user,
                                                                                                  role,
                                                                                                  null));
                    // unassign ROLE_PROJECT_ADMINISTRATION from user
                    role = RoleFactory.findByName("Project Administrator");
                    accessController.removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project,
                                                                                                      user,
                                                                                                      role,
                                                                                                      null));

                    // unassign the user from the project group

                    group = UIAdminComponent.getProjectGroup(project);

                    accessController.removeUserFromGroup(new RemoveUserFromGroupParameter(user,
                                                                                          group,
                                                                                          null));

                }

                else {
                    // default, no role is assigned

                    // remove ROLE_PROJECT_ADMIN from user
                    role = RoleFactory.findByName("Project Administrator");
                    accessController.removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project,
                                                                                          user,
                                                                                          role,
                                                                                          null));

                    // remove ROLE_USER from user
                    role = RoleFactory.findByName("User");
                    accessController.removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project,
                                                                                          user,
                                                                                          role,
                                                                                          null));

                    // unassign the user from the project group
                    group = UIAdminComponent.getProjectGroup(project);

                    accessController.removeUserFromGroup(new RemoveUserFromGroupParameter(user,
                                                                                          group,
                                                                                          null));

                }
    }
    /**
     * Method to change publishing right and review starting right in one specific project for one user.
     * @param project
     * @param user
     * @param updatedAssignments
     * @throws VersionCueException
     */
    protected void changePublishAndReviewRight(
        IProject project,
        IUser user,
        ProjectUserAssignmentBean updatedAssignments)
    throws VersionCueException 
    {
        IRole role;
        IAccessController accessController = getAccessController();

        if (updatedAssignments.isPublishRight() && updatedAssignments.getProjectRole() != AdminConstants.USERPROJECTROLE_NONE) {
            role = RoleFactory.findByName("Publisher");
            accessController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project,
                                                                                          user,
                                                                                          role,
                                                                                          null));

        }
        else  {
            role = RoleFactory.findByName("Publisher");
            accessController.removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project,
                                                                                      user,
                                                                                      role,
                                                                                      null));
        }

        if (updatedAssignments.isStartReviewRight() 
                && updatedAssignments.getProjectRole() >= AdminConstants.USERPROJECTROLE_READWRITE) {
            role = RoleFactory.findByName("Review Initiator");
            accessController.assignProjectRoleToUser(new AssignProjectRoleToUserParameter(project,
                                                                                          user,
                                                                                          role,
                                                                                          null));
        }
        else {
            role = RoleFactory.findByName("Review Initiator");
            accessController.removeProjectRoleFromUser(new RemoveProjectRoleFromUserParameter(project,
                                                                                              user,
                                                                                              role,
                                                                                              null));
        }
    }

    /**
     * Return the user bean stored in the faces context.
     * @return UserBean
     */
    protected UserBean getUserFromContext()
    {
        return (UserBean) ActionUtils.getContextExpression("userBean");
    }

    /**
     * @return UiSelectionBean
     */
    protected UiSelectionBean getDeleteUserListFromContext()
    {
        return (UiSelectionBean)ActionUtils.getContextExpression("uiSelectionBean");
    }

    /**
     * 
     * @return VC Application Model orientated representation of the current user
     */
    protected IUser internalCreateUser(IProgressMonitor monitor, UserBean userBean)
    throws VersionCueException
    {
        return getUserController().create(monitor, 
                                          new CreateParameter(userBean.getName(),
                                                              userBean.getPassword(),
                                                              null));
    }
    /**
     * Saves the given attribute updates of the user.
     * 
     * @param savedUser
     * @param updates
     * @throws VersionCueException
     */
    protected IUser internalSaveUser(IUser savedUser, Map updates) throws VersionCueException
    {
        return getUserController().save(ProgressMonitorFactory.getNullProgressMonitor(),
                                        new SaveParameter(savedUser, updates, null));
    }
    /**
     * Gets the user currently logged in.
     * @return IUser User of the current session
     */
    protected IUser getLoggedInUserFromSession()
    {
        SessionInfoBean sessionInfo = (SessionInfoBean)ActionUtils.getContextExpression("sessionInfoBean");

        // get the current user from the session
        IUser currentUser = sessionInfo.getCurrentUser();
        assert currentUser != null : "currentUser != null";

        return currentUser;
    }
    /**
     * Update user's system role.
     * @param userBean
     * @param modelUser
     * @throws VersionCueException
     */
    protected void updateUserRoles(UserBean userBean, IUser modelUser) throws VersionCueException
    {
        assert userBean != null : "userBean != null";
        assert modelUser != null : "userFromDatabase != null";

        IRole roles[] = modelUser.getSystemRoles();
        Set newRoles = new HashSet();
        // keep all roles except the ones that are set from the bean
        for (int i = 0; i < roles.length; i++) {
                String roleName = roles[i].getName();
                if (!roleName.equals("User")
                    && !roleName.equals("System Administrator")
                        && !roleName.equals("Project Creator"))
                {
                   newRoles.add(roleName); 
                }
        }
        Set newRoleSet = setNewSystemRoleForUser(userBean);
        
        newRoles.addAll(newRoleSet);

        String[] roleNames = (String[]) newRoles.toArray(new String[newRoles.size()]);
        setSystemRolesForUser(modelUser, roleNames);
    }

    /**
     * Fill an array by actual values which it should contain and sets it as user roles.
     * @param modelUser user, whose roles should be changed
     * @param newRoles new system roles as an array of strings
     * @throws VersionCueException
     */
    protected void setSystemRolesForUser(IUser modelUser, String[] newRoles)
    throws VersionCueException
    {
        IRole[] roles = new IRole[newRoles.length];
        for (int i = 0; i < newRoles.length; i++) {
                    roles[i] = RoleFactory.findByName(newRoles[i]);
                }
        getAccessController().setSystemRolesForUser
            (new SetSystemRolesForUserParameter(modelUser, 
                                                roles, 
                                                null));
    }

    /**
     * @return user controller api
     */
    protected IUserController getUserController()
    {
        return ControllerCore.getInstance().getController(IUserController.class);
    }
    /**
     * @return access controller api
     */
    protected IAccessController getAccessController()
    {
        return ControllerCore.getInstance().getController(IAccessController.class);
    }

    /**
     * @return UserAssignmentsListBean
     */
    protected UserAssignmentsListBean getUserAssignmentsFromContext()
    {
        return (UserAssignmentsListBean)ActionUtils.getContextExpression("userAssignmentsListBean");
    }

    /**
     * @param userBean
     * @return Set
     */
    private Set setNewSystemRoleForUser(UserBean userBean)
    {
        // this variable saves all new system roles which should be assigned to a user
        Set newRolesSet = new HashSet();

        // add his new system role when it is set as new system role
        if (!"None".equals(userBean.getSystemRole())) {
            newRolesSet.add(userBean.getSystemRole());
        }

        // his project creation right is used - add new project creator right
        if (userBean.isProjectCreator() || userBean.isRoleSystemAdmin()) {
                newRolesSet.add("Project Creator");
            }
        return newRolesSet;
    }

    private boolean canEditUser( IUser sessionUser, IUser savedUser ) throws ModelException 
    {
        if( sessionUser == null || savedUser == null ) 
            {
                UIAdminComponent.getInstance().getLog().debug(this,"SessionUser or savedUser were null!");
                return false;
            }
        
        boolean hasSystemAdminRole = sessionUser.hasAdminRole();

        return hasSystemAdminRole || sessionUser.getId().equals( savedUser.getId() );
    }
    
    /**
     * 
     * @param monitor
     * @param userBean
     * @return IUser
     * @throws VersionCueException
     */
    private IUser updateExistingUser(IProgressMonitor monitor, UserBean userBean)
            throws VersionCueException
    {
        // get the user object from the database
        IUser savedUser = getUserFromDatabase(userBean.getId());
        IUser sessionUser = getLoggedInUserFromSession();
        
        if ( !canEditUser(sessionUser, savedUser) ) 
            {
                // bad request from user-
                return savedUser;
            }

        // compare old and new values
        Map updates = getChangedUserAttributes(userBean, savedUser);

        // updated attributes to the user
        if (!updates.isEmpty()) {
                savedUser = internalSaveUser(savedUser, updates);
            }
        return savedUser;
    }

    /**
     * @param userBean
     * @param savedUser
     * @return Map
     * @throws ModelException 
     */
    private Map getChangedUserAttributes(UserBean userBean, IUser savedUser) 
        throws ModelException
    {
        assert userBean != null: "userBean != null";
        assert savedUser != null: "savedUser != null";
        Map updates = new HashMap(6);
        if (!userBean.getDisplayName().equals(savedUser.getDisplayname())) {
            updates.put("dispname", userBean.getDisplayName());
        }
        if (!userBean.getName().equals(savedUser.getName())) {
            updates.put("loginname", userBean.getName());
        }
        // do not update password if user didn't make a new one
        if (!userBean.getPassword().equals("##NOTCHANGED##")) {
            updates.put("password", userBean.getPassword());
        }
        if (userBean.getPhone() != null && !userBean.getPhone().equals(savedUser.getPhone())) {
            updates.put("phone", userBean.getPhone());
        }
        if (userBean.getEmail() != null && !userBean.getEmail().equals(savedUser.getEmail())) {
            updates.put("email", userBean.getEmail());
        }
        if (userBean.getInfo() != null && !userBean.getInfo().equals(savedUser.getInfo())) {
            updates.put("info", userBean.getInfo());
        }
        return updates;
    }

    /**
     * @param userBean
     * @return Map
     */
    private Map getAttributesOfNewUser(UserBean userBean)
    {
        assert userBean != null: "userBean != null";
        Map updates = new HashMap(5);
        if (userBean.getDisplayName() != null) {
            updates.put("dispname", userBean.getDisplayName());
        }
        // ignore not changed password
        if (userBean.getPassword() != null && !userBean.getPassword().equals("##NOTCHANGED##")) {
            updates.put("password", userBean.getPassword());
        }
        if (userBean.getPhone() != null) {
            updates.put("phone", userBean.getPhone());
        }
        if (userBean.getEmail() != null) {
            updates.put("email", userBean.getEmail());
        }
        if (userBean.getInfo() != null) {
            updates.put("info", userBean.getInfo());
        }
        return updates;
    }

    /**
     * @param userId
     * @throws VersionCueException
     */
    private IUser getUserFromDatabase(int userId) throws VersionCueException
    {
        return getUserController().findByID(
                ProgressMonitorFactory.getNullProgressMonitor(),
                new FindByIdParameter(userId, null));
    }

    /**
     * @param monitor
     * @param userBean
     * @return IUser
     * @throws VersionCueException
     */
    private IUser saveNewUser(IProgressMonitor monitor, UserBean userBean)
            throws VersionCueException
    {
        IUser newUser;
        // create the new user
        newUser = internalCreateUser(monitor, userBean);

        // when a new user is created, all values from 
        // the bean are saved as well
        userBean.setId(newUser.getId());
        Map updates = getAttributesOfNewUser(userBean);

        // If an attribute has been defined - save the user properties.
        if (!updates.isEmpty()) {
            newUser = internalSaveUser(newUser, updates);
        }
        return newUser;
    }
}
