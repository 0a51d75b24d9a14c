package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;

/**
 * Creates ProjectUserAssignmentBeans for a user/project pair, where each of
 * user and project may be new or may exist in the db already.
 * 
 * If both exist in the db, the role based options are read from the db
 * (unless the edited system role of the user differs from the stored one).
 * Otherwise the system defaults are assumed, which are:
 * user.systemAdmin = read, write projectAdmin
 * other = write
 */
public final class ProjectUserAssignmentBeanFactory
{
    /**
     * Only static factory methods; no instances.
     */
    private ProjectUserAssignmentBeanFactory()
    {
        
    }
    
   
    
    /**
     * This method start the creation of the new bean.
     * Project comes first, user second.
     * @param project ProjectBean or IProject, the project for which the bean is created
     * @param user UserBean or IUser, the user for whom the bean is created
     * @return newly formed ProjectUserAssignment
     * @throws VersionCueException
     */
    public static ProjectUserAssignmentBean createBean(Object project, Object user)throws VersionCueException
    {
        // These asserts run only with assertions enabled; otherwise the null checks below just
        // skip the matching defaults.
        assert (project != null): "project != null"; 
        assert (project instanceof IProject || project instanceof ProjectBean): "project instanceof IProject || project instanceof ProjectBean"; 
        assert (user != null): "user != null"; 
        assert (user instanceof IUser || user instanceof UserBean): "user instanceof IUser || user instanceof UserBean"; 
  
        ProjectUserAssignmentBean assignment = new ProjectUserAssignmentBean();

        if (user != null)
        {
            setUserDefaultValues(user, assignment);
        }
        
        if(project!= null)
        {
            setProjectDefaultValues(project, assignment);
        }

        // Runs after ids, names and flags are set. It inspects the original project and user
        // again, not the assignment, and sets the role, publish, review and admin options.
        return setRoleBasedOptions(project, user, assignment);
    }
    

    /**
     * This method sets default values on the bean based on the attributes present 
     * for the project
     * @param project is either IProject or ProjectBean
     * @param assignment 
     * @throws ModelException 
     */
    private static void setProjectDefaultValues(Object project, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assert (project != null): "project != null";
        assert (project instanceof IProject || project instanceof ProjectBean):"project instanceof IProject || project instanceof ProjectBean";
        assert (assignment != null): "assignment != null";
        
        if(project instanceof IProject)
        {
            setProjectDefaultValuesFromModel((IProject) project, assignment); 
        }
        else 
        {
            setProjectDefaultValuesFromBean((ProjectBean)project, assignment); 
        }
            
    }
    
    private static void setProjectDefaultValuesFromModel(IProject project, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assert (project != null): "project != null";
        assert (assignment != null): "assignment != null";
        
        assignment.setProjectId(project.getId());
        assignment.setProjectName(project.getName());   
        assignment.setAuthRequired(project.isAuthorizationRequired());        
    }
    
    private static void setProjectDefaultValuesFromBean(ProjectBean project, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assert (project != null): "project != null";
        assert (assignment != null): "assignment != null";
        
        assignment.setProjectId(project.getId());
        assignment.setProjectName(project.getName());   
        assignment.setAuthRequired(project.isAuthRequired());        
    }
    
    /**
     * This method sets the default values taken from the user, whether 
     * the user is based on UserBean or IUser
     * @param user the user to use for creating this bean
     * @param assignment the bean on which we need to set default values
     * @throws ModelException 
     */
    private static void setUserDefaultValues(Object user, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assert (user != null): "user != null";
        assert (user instanceof IUser || user instanceof UserBean): "user instanceof IUser || user instanceof UserBean";
        assert (assignment != null): "assignment != null";
                
        if(user instanceof IUser)
        {
            setUserDefaultValuesFromModel((IUser) user, assignment); 
        }
        else 
        {
            setUserDefaultValuesFromBean((UserBean)user, assignment); 
        }
                
    }
    
    private static void setUserDefaultValuesFromModel(IUser user, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assignment.setUserId(user.getId());
        assignment.setUserName(user.getDisplayname());      
        assignment.setSystemAdmin(user.hasAdminRole());
        assignment.setSystemRoleNone(getSystemRoleForDbUser(user) == "None");        
    }
    
    private static void setUserDefaultValuesFromBean(UserBean user, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        assignment.setUserId(user.getId());
        assignment.setUserName(user.getDisplayName());      
        assignment.setSystemAdmin(user.isRoleSystemAdmin());
        assignment.setSystemRoleNone(user.isRoleNone());        
    }
    
    /**
     * This method sets the role based options. 
     * Role based options like read, write, projectAdmin etc, which are based on what roles there are between
     * user and project in the model.
     * @param project ProjectBean or IProject, the project for which the bean is created
     * @param user UserBean or IUser, the user for whom the bean is created
     * @param assignment
     * @return assignment (bean)
     * @throws VersionCueException
     */
    public static ProjectUserAssignmentBean setRoleBasedOptions(Object project, Object user,
        final ProjectUserAssignmentBean assignment)throws VersionCueException
    {        
        //load user and project from db (if they exist)
        IUser dbUser = getUserFromDatabase(user);
        // A new bean resolves to null here, which routes to the default options below.
        IProject dbProject = getProjectFromDatabase(project);  

        //cases of bean creation
        if(dbUser == null && dbProject != null)
        {
            //User is new, project is from db, create defaults for user
            setDefaultRoleBasedOptions(user,  assignment);
        }
        else if (dbUser == null && dbProject == null)
        {
            setDefaultRoleBasedOptions(user,  assignment);
        }
        else if (dbUser != null && dbProject != null )
        {
                  
            // Stored roles only fit the stored system role. If the edited UserBean carries a
            // different system role, defaults for the new role are used instead.
            String dbUserSystemRole = getSystemRoleForDbUser(dbUser);

            // Only a UserBean can carry an edited system role; an IUser always takes its options
            // from the stored roles.
            if (user instanceof UserBean && !((UserBean)user).getSystemRole().equals(dbUserSystemRole))
            {
                setDefaultRoleBasedOptions(user,  assignment);
            }
            else
            {
                setRoleBasedOptionsFromDb(dbUser, dbProject, assignment);                
            } 
        }
        else if (dbUser != null && dbProject == null)
        {                   
              //all on default values
              setDefaultRoleBasedOptions(user,  assignment);
              // With a stored user but an unsaved project, the logged-in user is treated as that
              // project's admin, so isEditable does not rely on looking up a project that is not
              // stored yet.
              assignment.setCurrentUserProjectAdmin(true);        
        }
              
        return assignment;
    }    

    /**
     * This method sets the default projectRoleOptions based on whether the incumbent user is a systemAdmin,
     * system user or guest. 
     * The systemRole of the user and the user id of current context allows setting the defaults.
     * @param userEdit user for which the current assignment is created
     * @param assignment the bean on which we are setting the options
     * @throws ModelException
     */
    private static void setDefaultRoleBasedOptions(Object userEdit, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        String userSystemRole = "";
        int userId;
        
        if (userEdit instanceof UserBean)
        {
            userSystemRole = ((UserBean)userEdit).getSystemRole();
            userId = ((UserBean)userEdit).getId();
        }
        else
        {
            userSystemRole = getSystemRoleForDbUser((IUser)userEdit);
            userId = ((IUser)userEdit).getId();
        }
            
        // The role string is "System Administrator", "User" or anything else, for example "None",
        // which falls to the last branch.
        if (userSystemRole.equals("System Administrator"))
        {
            //If user is system admin
                //PA(read / write)
                //publish
                //start review
            assignment.setProjectRole(AdminConstants.USERPROJECTROLE_ADMINISTRATE);
            assignment.setPublishRight(true);
            assignment.setStartReviewRight(true);
            
        }
        //If user has a systemRole of user
        else if(userSystemRole.equals("User"))
        {
            //PA (read, write) only for own user eg, not other user
                //publish
                //start review
            if (userId == getCurrentUserId())
            {
                // Only a user's own assignment gets admin rights. With nobody logged in
                // getCurrentUserId returns -1, which matches no user id.
                assignment.setProjectRole(AdminConstants.USERPROJECTROLE_ADMINISTRATE);
                assignment.setPublishRight(true);
                assignment.setStartReviewRight(true);
            }
            else //any other user with system role user
            {
                // Publish and review rights keep their current values, false on a fresh bean.
                assignment.setProjectRole(AdminConstants.USERPROJECTROLE_READWRITE);                    
            }        
        }
        else //user without system role
        {
            assignment.setProjectRole(AdminConstants.USERPROJECTROLE_READWRITE);
            assignment.setStartReviewRight(false);
        }
    }
     
    private static void setRoleBasedOptionsFromDb(IUser dbUser, IProject dbProject, ProjectUserAssignmentBean assignment)
        throws ModelException
    {
        IRole[] roles = dbUser.getRoles(dbProject);
        boolean isGroupMember = dbUser.isMemberOf(dbProject.getName());
        // Publish and review are reset to false before the scan, so a reused bean keeps no earlier
        // rights; only "Publisher" and "Review Initiator" roles set them.
        assignment.setProjectRole(getHighestProjectPrivilege(roles, isGroupMember));
        assignment.setPublishRight(false); //default
        assignment.setStartReviewRight(false);//default
        for(int i=0; i<roles.length; i++)
        {  
            IRole role = roles[i];
            String roleName = role.getName();
            if (roleName.equals("Publisher"))
            {
                assignment.setPublishRight(true);
            }
            else  if (roleName.equals("Review Initiator"))
            {
                assignment.setStartReviewRight(true);
            }
           
        }        
    }
    
    private static IUser getUserFromDatabase(Object user)throws VersionCueException
    {
        IUser dbUser = null;
        
        // A new UserBean is not looked up and yields null.
        if (user instanceof UserBean && !((UserBean)user).isNew())
        {
            dbUser = getUserController().findByID(ProgressMonitorFactory.getNullProgressMonitor(),
                    new FindByIdParameter(((UserBean)user).getId(), null));
        }
        else if (user instanceof IUser)
        {
            dbUser = (IUser)user;          
        }
        
        return dbUser;
    }
    
    private static IUserController getUserController()
    {        
        return ControllerCore.getInstance().getController(IUserController.class);
    }  
    
    private static IProject getProjectFromDatabase(Object project)throws VersionCueException
    {
        IProject dbProject = null;
        
        // A new ProjectBean is not looked up and yields null.
        if (project instanceof ProjectBean &&  !((ProjectBean)project).isNew())
        {
            dbProject = UIAdminComponent.findProjectById(((ProjectBean)project).getId());          
        }
        else if (project instanceof IProject)
        {
            dbProject = (IProject)project;
        }
        return dbProject;
    }
    
    /**
     * Returns an integer value to represent the permissions that a user has.
     * @param roles roles
     * @param group whether the user is member of the project's group
     * @return highestPrivilege
     */
    private static int getHighestProjectPrivilege(IRole[] roles, boolean group)
        throws ModelException
    {
        // Result is an index into PROJECT_ROLE_KEYS. Examples: no roles gives 0; "User" without
        // group membership gives 1; "User" with membership gives 2; "Project Administrator" or
        // "System Administrator" gives 3.
        int highestPriv = AdminConstants.USERPROJECTROLE_NONE;
        
        for (int i = 0; i < roles.length; i++)
        {
            IRole role = roles[i];
            String roleName = role.getName();
            if (roleName.equals("System Administrator"))
            {
                highestPriv = AdminConstants.USERPROJECTROLE_ADMINISTRATE; //After system admin we know we can break
                break;
            }
            else if (roleName.equals("Project Administrator"))
            {
                if (highestPriv < AdminConstants.USERPROJECTROLE_ADMINISTRATE)
                {
                    highestPriv = AdminConstants.USERPROJECTROLE_ADMINISTRATE;
                }
            }
            else if (roleName.equals("User"))
            {
                // Membership in the group named after the project raises a plain "User" from read
                // to write.
                if (group)
                {
                    if (highestPriv < AdminConstants.USERPROJECTROLE_READWRITE)
                    {
                        highestPriv = AdminConstants.USERPROJECTROLE_READWRITE;
                    }
                }
                else 
                {
                    if (highestPriv < AdminConstants.USERPROJECTROLE_READ)
                    {
                        highestPriv = AdminConstants.USERPROJECTROLE_READ;
                    }
                }
            }
            
        }
        return highestPriv;
    }
    
    /**
     * This method returns the id of the current user that is logged in
     * If there is no user logged in, an -1 will be passed
     * A -1 will not match with any users id
     * @return the id of the current user, or -1 if no user is logged in
     */
    protected static int getCurrentUserId() throws ModelException
    {
        try
        {
            // A missing context or user throws NullPointerException, mapped to -1.
            return Context.currentContext().getUser().getId();
        } 
        catch (NullPointerException e)//User not logged in
        {
            return -1;
        }
    }
    
    /**
     * The the system role for the database based user. There can be only one.
     * The roles NONE, USER or SYSTEMADMINISTRATOR
     * @return the systemRole, being any of the defined global roles
     */
    private static String getSystemRoleForDbUser(IUser dbUser)
        throws ModelException
    {
        // "System Administrator" wins over "User" whatever the order: [User, System Administrator]
        // gives "System Administrator". An empty role array gives "None".
        String result = "None";
        //get system roles for db user
        IRole[] roles = dbUser.getSystemRoles();
        for (int i = 0; i < roles.length; i++)
        {
            IRole role = roles[i];
            String roleName = role.getName();
            if (roleName.equals("System Administrator"))
            {
                result = roleName;
                break;
            }
            else if (roleName.equals("User"))
            {
                result = roleName;
            }
        }
        return result;
    }    
}
