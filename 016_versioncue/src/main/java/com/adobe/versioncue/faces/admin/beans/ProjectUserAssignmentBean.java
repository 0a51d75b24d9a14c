package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;

import javax.faces.context.FacesContext;

/**
 * This bean describes the assignment of a user to a project.
 */
public class ProjectUserAssignmentBean extends BaseBean
{
    /** id of the bean */
    public final static String BEAN_NAME = "projectUserAssignmentBean";

    /** Column name for sorting users. */
    public final static String SORT_COLUMN_USER = "userName";
    /** Column name for sorting projects. */
    public final static String SORT_COLUMN_PROJECT = "projectName";

    /**
     * Indexed by projectRole: 0 none, 1 read, 2 write, 3 administrate. getProjectRoleStr needs
     * projectRole in 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] PROJECT_ROLE_KEYS = {
        "com.adobe.versioncue.ui.admin.Pop.None",
        "com.adobe.versioncue.ui.admin.Pop.Read",
        "com.adobe.versioncue.ui.admin.Pop.Write",
        "com.adobe.versioncue.ui.admin.Pop.Administrate"
    };

    /** Identifier for the user */
    private int userId;
    /** String representing the user's name */
    private String userName;
    /**This specifies if the user is a system admin*/
    private boolean systemAdmin;
    /** Specifies if the userRole is none*/
    private boolean systemRoleNone;
    /** Identifier for the project */
    private int projectId;
    /** String representing the name of the project*/
    private String projectName;
    /** Specifies the projectRole value*/
    private int projectRole = AdminConstants.USERPROJECTROLE_READWRITE; //defaults to write permissions

    /**
     * null means not looked up yet; the first call to isCurrentUserProjectAdmin fills it, and
     * setCurrentUserProjectAdmin overrides it.
     */
    private Boolean currentUserProjectAdmin;
    /** Specifies whether or not authorization is required */
    private boolean authRequired = false;
    /** to be used only if the project has authorization required set to true */
    private boolean publishRight = false;
    /** to be used only if the project has authorization required set to true */
    private boolean startReviewRight = false;

    public String getBeanName()
    {
        return BEAN_NAME;
    }
    
    /**
     * Editable only when all hold: the assigned user is not a system admin, is not the logged-in
     * user, and the logged-in user is project admin of this project. Inside a user edit view, the
     * logged-in user must also be a system admin.
     */
    public boolean isEditable()
    {
        try
         {
            //No one may change his own setting.
            //If is not project admin and is not system admin, then display 'disabled'
            
            return (!systemAdmin)
                    && (userId != Context.currentContext().getUser().getId().intValue()) && isCurrentUserProjectAdmin()
                    && (!isUserEditContext() || (isUserEditContext() && isCurrentUserSystemAdmin()));

        }
        catch (ModelException e)
        {
            // Rethrown unchecked so the method can serve as a plain property getter for the page.
            throw new VersionCueRuntimeException(e.getStatus());
        }
    }
    
    
    /**
     * This checks if the currently logged in user is a project admin for the
     * selected project. The value is cached after the first lookup.
     * @return true if the current user is project admin of the project
     */
    protected boolean isCurrentUserProjectAdmin() 
    {
        if (currentUserProjectAdmin == null)
        {
            // Set to false before the lookup, so projectId <= 0, a missing project or a
            // VersionCueException all cache false, and the lookup is not retried for the life of
            // this bean.
            currentUserProjectAdmin = new Boolean(false);
            try
            {
                if (projectId > 0)
                {
                    IProject project = UIAdminComponent.findProjectById(projectId);
                    if (project != null)
                    {
                        IRole[] roles = Context.currentContext().getUser().getRoles(project);
                        for (int i = 0; i < roles.length; i++)
                        {
                            IRole role = roles[i];
                            // Only the project-level "Project Administrator" role counts here; the
                            // logged-in user's system roles are not consulted.
                            if (role.getName().equals("Project Administrator"))
                            {
                                currentUserProjectAdmin = new Boolean(true);
                                break;
                            }
                        }
                    }
                }
            }
            catch (VersionCueException e)
            {
            }
        }
        return currentUserProjectAdmin.booleanValue();
    }
    
   
    /**
     * Setter for the projectAdmin property. Setting the value false, sets the
     * currentUser as not being a PA. 
     * @param arg true/false
     */
    public void setCurrentUserProjectAdmin(boolean arg)
    {
        // Replaces the cached value, so no lookup happens afterwards.
        currentUserProjectAdmin = new Boolean(arg);
    }

    
    /**
     * Getter for the authorisation is required or not
     * @return If Authorization for the project is required
     */
    public boolean isAuthRequired()
    {
        return authRequired;
    }

    /**
     * Setter to to set the authorization required for this project or not.
     * @param authRequired sets the authorizationRequired attribute
     */
    public void setAuthRequired(boolean authRequired)
    {
        this.authRequired = authRequired;
    }

    /**
     * Getter for the name of the project
     * @return Project Name
     */
    public String getProjectName()
    {
        return projectName;
    }
    
    /**
     * Setter to setthe name of the project
     * @param projectName 
     */
    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    /**
     * This returns if this user has the publish right for this project. 
     * @return true if the user has the publish right
     */
    public boolean isPublishRight()
    {
        return publishRight;
    }

    /**
     * Setter to set the privilege of this user to have publishRight
     * @param publishRight
     */
    public void setPublishRight(boolean publishRight)
    {
        this.publishRight = publishRight;
    }

    /**
     * The users project role as an index into PROJECT_ROLE_KEYS:
     * 0 = none, 1 = read, 2 = write, 3 = administrate
     * @return the project role
     */
    public int getProjectRole()
    {
        return projectRole;
    }
    
    /**
     * The localized name of the users project role.
     * @return the project role display string
     */
    public String getProjectRoleStr()
    {
        // The display string is resolved on every call through a new MessageResource.
        return new MessageResource().get(PROJECT_ROLE_KEYS[projectRole]);
    }
    
    /**
     * Setter for the users project role
     * @param projectRole
     */
    public void setProjectRole(int projectRole)
    {
        this.projectRole = projectRole;
    }

    /**
     * This return if the startReview right is set for this ProjectUserAssignmnet.
     * @return true if startReview right is set.
     */
    public boolean isStartReviewRight()
    {
        return startReviewRight;
    }

    /**
     * This sets the start review settings for this user.
     * @param startReviewRight
     */
    public void setStartReviewRight(boolean startReviewRight)
    {
        this.startReviewRight = startReviewRight;
    }

    /**
     * The name of the user for whom this bean describes the project assignment
     * @return the name of the user
     */
    public String getUserName()
    {
        return this.userName;
    }

    /**
     * This method sets the user's name
     * @param userName
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * This is the internal id of the current project.
     * @return projectId
     */
    public int getProjectId()
    {
        return this.projectId;
    }

    /**
     * Setter to set the projectId of the current project
     * @param projectId the internal id of the current project.
     */
    public void setProjectId(int projectId)
    {
        this.projectId = projectId;
    }

    /**
     * This is the internal id of the user.
     * @return the id of the user
     */
    public int getUserId()
    {
        return this.userId;
    }

    /**
     * This sets the id of the user
     * @param userId
     */
    public void setUserId(int userId)
    {
        this.userId = userId;
    }

   /**
    * This method returns if this user has system administrator settings
    * @return true: is system admin
    */
    public boolean isSystemAdmin()
    {
        return systemAdmin;
    }
    
    /**
     * This method sets if this user is system administrator
     * @param systemAdmin
     */
    public void setSystemAdmin(boolean systemAdmin)
    {
        this.systemAdmin = systemAdmin;
    }
    
    /**
     * This method returns true if the user has a system level role of none
     * @return true if the system role is none
     */
    public boolean isSystemRoleNone()
    {
        return systemRoleNone;
    }
    
    /**
     * This method marks this Project/User Assignment with a userRole of none
     * @param systemRoleNone
     */
    public void setSystemRoleNone(boolean systemRoleNone)
    {
        this.systemRoleNone = systemRoleNone;
    }
    
    private boolean isUserEditContext()
    {
        String viewId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
        // Substring match: every view id containing "/user/" counts as a user edit view.
        return viewId.indexOf("/user/") > -1;
    }
    
    private boolean isCurrentUserSystemAdmin()
    {
        SessionInfoBean bean = (SessionInfoBean)ActionUtils.getContextExpression("sessionInfoBean");
        // Looks up the session bean by the expression name "sessionInfoBean"; the cast requires
        // that bean to be a SessionInfoBean.
        return bean.isSystemAdmin();
    }
}
