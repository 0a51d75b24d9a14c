package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.IReturnCodes;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.admin.beans.UserBean;
import com.adobe.versioncue.faces.admin.beans.UserExportBean;
import com.adobe.versioncue.faces.admin.beans.UserListBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.beans.SessionInfoBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * JSF action handlers for the user list page: edit, create, delete, duplicate and export. Each
 * returns a navigation outcome string.
 */
public class UserListActions
    extends BaseActions
{
    // The name by which we can reference this bean
    public static final String BEAN_NAME = "userListActions";

    /** 
     * Get the name of this bean
     * @return  String containing name
     */
    public String getBeanName() { return BEAN_NAME; }

    // -------------------------------------------------------------------------
    // Action handlers
    // -------------------------------------------------------------------------
    /**
     * Put the user at the index given in the request into the
     * session, so that you can edit the selected user.
     *
     * @return  Success
     */
    public String edit()
    {
        // Get the user list and the index of the current user
        UserListBean userListBean =
            (UserListBean)ActionUtils.
            getContextExpression( "userListBean" );
        Integer index =
            getParameterFromRequestMap();

        List userList = userListBean.getList();
        // A null index, or one at or beyond the list size, returns "failure" without touching the
        // session.
        if( index != null && index.intValue() < userList.size() )
        {
            UserBean currentUser = (UserBean)userList.get( index );

            // Mark the user bean as existing
            currentUser.setPassword("##NOTCHANGED##");
            currentUser.setVerifyPassword("##NOTCHANGED##");
            
            // Add this one to the session for the editing-area
            Map sessionMap =
                FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
            // The bean stored here is the same object held in the user list, so changes made
            // through it are visible in that list. create() removes this same "userBean" key to
            // start an empty form.
            sessionMap.put( "userBean", currentUser );

            return "success";
        }
        return "failure";
    }
    
    /**
     * Create a new empty user
     *
     * @return  Success
     */
    public String create()
    {
        // Remove the user being edited from the session
        ActionUtils.removeBean( "userBean" );
        
        return "success";
    }
    
    /**
     * The selection bean is put into the session before branching, so even an empty selection
     * leaves one there. One user is also stored as its own session bean and leads to "delete".
     * Several users lead to "deleteList", with the logged-in user's bean taken out of the list
     * first. No selection gives "failure".
     */
    public String delete()
    {
        // Add all selected user to the deletion list
        BeanSortedList list = getSelectedUser();

        UiSelectionBean deleteList =
            new UiSelectionBean( UserBean.class, list );
        deleteList.addToSession();

        if( list.size() == 1 )
        {
            // Only one user is to be deleted
            UserBean userToDelete = (UserBean)list.get( 0 );
            userToDelete.addToSession();
            
            return "delete";
        }
        else if( list.size() > 1 )
        {
            // If the current user cannot be read, an empty name is compared.
            String loggedInUser =
                getLoggedInUserName();

            // Remove the logged in user if contained in the list of users to delete
            for( Iterator i = list.iterator(); i.hasNext(); )
            {
                UserBean user = (UserBean)i.next();
                if( user.getName().equals( loggedInUser ) )
                {
                    // Only the first matching bean is removed.
                    i.remove();
                    break;
                }
            }
            
            return "deleteList";
        }
        else
        {
            ActionUtils.addErrorMessageKey( "userList", "com.adobe.versioncue.ui.admin.dataUser.delete.error" );

            return "failure";
        }
    }

    /**
     * Turns the first checked bean into the template for a new user, in place. It clears the name
     * and both passwords, keeps the old display name, builds a new display name from a message
     * pattern, and unchecks the bean.
     */
    public String duplicate()
    {
        // Get the first checked user
        UserBean userBean =
            getFirstCheckedUser();

        // If no user-bean is checked, then report an error
        if( userBean != null )
        {
            MessageResource mr = new MessageResource();
            // The new name is computed from the current display name, and the old name is saved at
            // setDisplayNameOld. Both steps must run before setDisplayName overwrites that name.
            String newUserName =  mr.get("com.adobe.versioncue.ui.admin.formUser.duplicate.prefix", new String[] {userBean.getDisplayName()});
            userBean.setDuplicate(true);  
            userBean.setPassword("");
            userBean.setName("");
            userBean.setDisplayNameOld( userBean.getDisplayName() );
            userBean.setVerifyPassword("");
            userBean.setDisplayName(newUserName);
            userBean.setChecked(false);
            userBean.addToSession();

            return "success";
        }
        ActionUtils.addErrorMessageKey( "userList", "com.adobe.versioncue.ui.admin.dataUser.duplicate.error" );
        return "failure";
    }

    /**
     * Same flow as confirmImport: an empty selection returns "failure" with a message, and
     * otherwise uiSelectionBean is stored for export().
     */
    public String exportConfirm()
    {
        String outcome = "success";
        
        // Get selected User to export
        BeanSortedList selectedUsers =
            BaseBean.getDefaultBeanSortedList( UserBean.class );
        selectedUsers.addAll( getSelectedUser() );
        if( selectedUsers.size() == 0 )
        {
            ActionUtils.
                addErrorMessageKey( "userList", "com.adobe.versioncue.ui.admin.dataUser.export.error" );
            outcome = "failure";
        }
        else
        {
            // Create a ui-selection bean.
            // This bean will allow to see all selected users.
            UiSelectionBean exportList =
                new UiSelectionBean( UserBean.class, selectedUsers );
            exportList.addToSession();
        }

        return outcome;
    }

    public String export()
    {
        String outcome = "success";

        UserExportBean userExportBean = (UserExportBean)
            ActionUtils.getContextExpression( "userExportBean" );

        UiSelectionBean selectedUsers = (UiSelectionBean)
            ActionUtils.getContextExpression( "uiSelectionBean" );

        String fileName = userExportBean.getFileName();
        // Depends on userExportBean and uiSelectionBean from the context. The full path is looked
        // up with the name as entered, without the ".xml" suffix.
        boolean exportSuccessful = exportUsers(fileName, userExportBean.getComment(),selectedUsers.getList());
        if( exportSuccessful )
        { 
            userExportBean.setFullPath( 
                getExportPath(fileName) ) ;
        } else {
            outcome="failure";
        }
        return outcome;
    }

    // -------------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------------
    /**
     * Get all user from the list, which are selected. This method
     * uses the bean userListBean within the context of this session
     * to get the list of users.
     *
     * @return All user from the list, which are selected
     */
    protected BeanSortedList getSelectedUser()
    {
        // 1. Get the user-bean-list from the GUI
        UserListBean userListBean =
            (UserListBean)ActionUtils.
            getContextExpression( "userListBean" );

        // 2. Get the list with user objects to check
        List userList = userListBean.getList();

        // 3. Get the checked users
        BeanSortedList selectedUser =
            new BeanSortedList( ((BeanSortedList)userList).getComparator() );
        for( Iterator it=userList.iterator(); it.hasNext(); )
        {
            UserBean userBean = (UserBean)it.next();

            if( userBean.isChecked() )
            {
                selectedUser.add( userBean );
            }
        }
        return selectedUser;
    }
        
    /**
     * Returns an empty string when the current user cannot be read.
     */
    protected String getLoggedInUserName()
    {
        SessionInfoBean bean =
            (SessionInfoBean)ActionUtils.
            getContextExpression( "sessionInfoBean" );

        try
        {
            return bean.getCurrentUser().getName();
        }
        catch( ModelException e )
        {
            return "";
        }
    }

    protected UserBean getFirstCheckedUser()
    {
        // Get a list with selected users
        List selectedUserList =
            getSelectedUser();

        // Return the first user, if any
        int size = selectedUserList.size();

        // The first checked user in comparator order, or null when none is checked.
        UserBean user =
            (size != 0)
            ? (UserBean)selectedUserList.get( 0 )
            : null;
        return user;
    }

    /**
     * Get the parameter, which denotes the index within the list of
     * available items.
     *
     * @return Parameter as Integer
     */
    protected Integer getParameterFromRequestMap()
    {
        Integer index =
            ActionUtils.getParameterAsInteger( "index" );
        
        return index;
    }
    
    /**
     * Get the IUserExportController to export, import, etc the user.
     * 
     * @return IUserExportController used to manage user export, import,
     *         and getting users.
     */
    protected IUserExportController getUserExportCtl()
    {
        ControllerCore instance =
            ControllerCore.getInstance();
        
        return instance.
            getController( IUserExportController.class );
    }

    /**
     * Export all user-objects within the given list.
     *
     * @param  fileName
     * @param  info
     * @param  exportList
     *
     * @return true            User export was successful
     * @return false           User export was NOT successful
     */
    protected boolean exportUsers( String      fileName,
                                   String      info,
                                   List        exportList )
    {
        boolean result = true;
        
        // Converted to name array
        String[] users = new String[exportList.size()];
        int      i     = 0;
        for( Iterator it=exportList.iterator(); it.hasNext(); )
        {
            UserBean user = (UserBean)it.next();

            users[i++] = user.getName();
        }

        // ".xml" is appended to the entered name. The check accepts only a bare file name.
        // Example: "users" gives name and path "users.xml", which passes. "dir/users" gives name
        // "users.xml" but path "dir/users.xml", which is rejected before the controller is called.
        File exportFile = new File( fileName+".xml" );
        if( !exportFile.getName().equals( exportFile.getPath() ) )
        {
            ActionUtils.addErrorMessageKey( "fileName",
                                            "com.adobe.versioncue.ui.admin.formExport.error",
                                            fileName );
            return false;
        }

        try
        {
            // Write user into file
            ExportParameter parameter =
                new ExportParameter( users,
                                     info,
                                     exportFile,
                                     true,
                                     null);
            
            getUserExportCtl().exportUsers(
                ProgressMonitorFactory.getNullProgressMonitor(), parameter );
        }
        catch( VersionCueException e )
        {
            result = false;
            IStatus status = e.getStatus();
            // Status code 1005 shows the same file-name message as the path check. Any other code
            // shows the first error message from the status.
            if( status.getCode() == IReturnCodes.ERROR_FILE_EXIST )
            {
                ActionUtils.addErrorMessageKey( "fileName",
                                                "com.adobe.versioncue.ui.admin.formExport.error",
                                                fileName );
            }
            else
            {
                ActionUtils.addErrorMessage( "fileName",
                                             StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()) );
            }
        }
        return result;
    }

    protected String getExportPath(String filename)
    {
        return getUserExportCtl().getExportFilePath( filename );
    }
}
