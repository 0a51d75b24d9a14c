package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.DeleteUserExportExecutionParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.UserFromExecutionParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.admin.beans.UserBean;
import com.adobe.versioncue.faces.admin.beans.UserExportBean;
import com.adobe.versioncue.faces.admin.beans.UserExportListBean;
import com.adobe.versioncue.faces.admin.beans.UserImportUserListBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * JSF action handlers for importing users from earlier user exports and for deleting those
 * exports. Each handler returns "success" or "failure" as its navigation outcome, and state passes
 * between steps through session beans: userImportUserListBean holds the chosen export, and
 * uiSelectionBean holds the confirmed selection.
 */
public class UserImportActions
    extends BaseActions
{
    // The name by which we can reference this bean
    public static final String BEAN_NAME = "userImportActions";

    /** 
     * Get the name of this bean
     * @return  String containing name
     */
    public String getBeanName()
    {
        return BEAN_NAME;
    }

    // GUI handlers
    public String userSelection()
    {
        // The action result 
        String outcome = "success";

        // The action
        //
        // 1. Get the user list you have to choose from
        UserExportListBean userImportBean =
            getUserExportListBean();

        // 2. Get the selected user list from an index coming from the jsp
        String selectedUserlistIndex = getSelectedUserlistIndex();
        // The request value is parsed as given. A missing or non-numeric index makes
        // Integer.valueOf throw NumberFormatException, and an index outside the list makes get
        // throw.
        Integer selectedIndex = Integer.valueOf( selectedUserlistIndex );
        // The chosen export supplies both the user list and the file name. Both are stored on the
        // session bean because importUsers later reads the file name from there.
        UserExportBean selectedUserlist =
            (UserExportBean)userImportBean.getList().
            get( selectedIndex );

        // 3. Create the user list that must be selected
        UserImportUserListBean userImportUserListBean =
            new UserImportUserListBean();

        // 4. Get the list of users to choose from
        userImportUserListBean.setList( selectedUserlist.getUserList() );

        // 5. Set the filename to allow import
        userImportUserListBean.setFileName( selectedUserlist.getFileName() );

        // 6. Add the new users into context
        userImportUserListBean.addToSession();

        // Return the action result
        return outcome;
    }

    /**
     * Copies the checked users into a default sorted list. An empty selection adds an error
     * message, puts nothing into the session and returns "failure". Otherwise the selection is
     * stored as uiSelectionBean for importUsers.
     */
    public String confirmImport()
    {
        String outcome = "success";

        // Get the user-bean-list, which are already selected by the
        // user from the import-list
        BeanSortedList selectedUsers =
            BaseBean.getDefaultBeanSortedList( UserBean.class );
        selectedUsers.addAll( getSelectedUser() );
        if( selectedUsers.size() == 0 )
        {
            ActionUtils.
                addErrorMessageKey( "userList", "com.adobe.versioncue.ui.admin.dataUser.import.error3" );
            outcome = "failure";
        }
        else
        {
            // Create a ui-selection bean.
            // This bean will allow to see all selected users.
            UiSelectionBean importList =
                new UiSelectionBean( UserBean.class, selectedUsers );
            importList.addToSession();
        }
        return outcome;
    }

    /**
     * Depends on userSelection and confirmImport having run first in this session: the file name
     * comes from userImportUserListBean, and the users come from uiSelectionBean.
     */
    public String importUsers()
    {
        String outcome = "success";

        // Get the bean holding the file name of the user list
        // to import from
        UserImportUserListBean userImportUserListBean =
            (UserImportUserListBean)ActionUtils.
            getContextExpression( "userImportUserListBean" );

        // Get the ui-selection bean, which is responsible to show
        // the selected user for import
        UiSelectionBean selectedUsers =
            (UiSelectionBean)ActionUtils.
            getContextExpression( "uiSelectionBean" );

        boolean importSuccessful =
            importUsersToDB( selectedUsers.getList(),
                             userImportUserListBean.getFileName() );

        if( !importSuccessful )
        {
            outcome = "failure";
        }
        return outcome;
    }

    /**
     * A null or empty selection returns "failure" with a message and leaves no selection bean in
     * the session.
     */
    public String confirmDeleteUserlists()
    {
        String outcome = "success";

        // Get the selected list to delete
        BeanSortedList selectedUserlists = getSelectedUserlists();

        if( selectedUserlists != null && selectedUserlists.size() != 0 )
        {
            // Create an ui-selected-list
            UiSelectionBean deleteListBean =
                new UiSelectionBean( UserExportBean.class, selectedUserlists );
            deleteListBean.addToSession();
        }
        else
        {
            outcome = "failure";
            ActionUtils.addErrorMessageKey( "delete",
                                            "Txt.DeleteUserListError" );
        }
        return outcome;
    }
    
    public String deleteUserlists()
    {
        String outcome = "success";

        // 1. Get the user lists selected for deletion
        List selectedUserlists =
            getUiSelectionBean().getList();

        // One file name per selected export, in the order of the selection list.
        String[] names = new String[ selectedUserlists.size() ];
        for( int i=0; i<names.length; ++i )
        {
            names[i] = ((UserExportBean)selectedUserlists.get( i )).getFileName();
        }

        DeleteUserExportExecutionParameter parameter =
            new DeleteUserExportExecutionParameter( names, null );
                                                    
        // Perform delete operation
        try
        {
            IUserExportController ctl =
                getUserExportCtl();

            // The null progress monitor means no progress is reported back to the page.
            ctl.deleteUserExportExecutions( ProgressMonitorFactory.getNullProgressMonitor(),
                                            parameter );
        }
        catch( VersionCueException e )
        {
            // Only VersionCueException is handled here. The first error in its status is shown to
            // the user and the exception is also logged. An import failure, by contrast, is only
            // shown.
            outcome = "failure";

            ActionUtils.addErrorMessage( "delete",
                                         StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()) );
            getLog().error( this,
                            "Could not delete selected user lists!",
                            e );
        }

        return outcome;
    }

    // Helper methods
    protected UiSelectionBean getUiSelectionBean()
    {
        UiSelectionBean uiSelectionBean =
            (UiSelectionBean)ActionUtils.
            getContextExpression( "uiSelectionBean" );
        return uiSelectionBean;
    }

    // Get the list of user to choose as import set
    protected UserExportListBean getUserExportListBean()
    {
        // Get the list of user lists
        UserExportListBean userImportBean =
            (UserExportListBean)ActionUtils.
            getContextExpression( "userExportListBean" );
        return userImportBean;
    }

    /**
     * Get the internal bean, which contains the user list where you
     * can select the user to import.
     * 
     * @return The internal bean, which contains the list of users for
     *         import.
     */
    protected UserImportUserListBean getUserImportUserListBean()
    {
        UserImportUserListBean bean =
            (UserImportUserListBean)ActionUtils.
            getContextExpression( "userImportUserListBean" );
        return bean;
    }

    protected String getSelectedUserlistIndex()
    {
        // Get the selected index of the list
        String selectedUserlistIndex =
            ActionUtils.getRequestParameter( "selectedUserlistIndex" );
        return selectedUserlistIndex;
    }

    /**
     * Keeps the checked beans, sorted with the comparator of the source list. The cast requires
     * that list to be a BeanSortedList, or a ClassCastException is thrown.
     */
    protected List getSelectedUser()
    {
        // 1. Get the user-bean-list from the GUI
        UserImportUserListBean userListBean =
            getUserImportUserListBean();

        // 2. Get the list with user objects to check
        List userList = userListBean.getList();

        // 3. Get the user to be imported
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
     * Users are matched by name. The names from the selected beans go into a set, every user is
     * re-read from the export file, and only users whose name is in that set are imported. The
     * imported objects therefore come from the file, not from the UI beans. Duplicate names
     * collapse in the set. Selected names missing from the file are skipped without notice. An
     * empty match still calls importUsers with an empty array.
     */
    protected boolean importUsersToDB( List userBeanList,
                                       String fileName )
    {
        boolean importResult = true;
        
        // Get the selected user names
        Set selectedUsers =
            new HashSet();
        List result = new LinkedList();
        for( Iterator it=userBeanList.iterator(); it.hasNext(); )
        {
            UserBean userBean = (UserBean)it.next();
            selectedUsers.add( userBean.getName() );
        }

        IUser[] users = new IUser[0];
        try
        {
            // Read all users from file in order to import them
            UserFromExecutionParameter parameter =
                new UserFromExecutionParameter( fileName,
                                                null );
                
            users =
                getUserExportCtl().getUsersFromExecution( ProgressMonitorFactory.getNullProgressMonitor(), parameter );

            for( int i=0; i<users.length; ++i )
            {
                IUser user = users[i];

                // Check the correct items for import
                if( selectedUsers.contains( user.getName() ) )
                {
                    result.add( user );
                }
            }
            // Passing an array of the exact size lets toArray fill and return that IUser[]
            // instance, so the cast succeeds.
            IUser[] userArray = (IUser[])result.toArray( new IUser[result.size()] );
            
            // Execute import
            ImportParameter importParameter =
                new ImportParameter( userArray, null );
            getUserExportCtl().importUsers( ProgressMonitorFactory.getNullProgressMonitor(), importParameter );
        }
        catch( VersionCueException e )
        {
            // A failure while either reading the file or importing the users ends up here with the
            // same result.
            importResult = false;
            
            ActionUtils.addErrorMessage( "userImportActionMessage",
                                         StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()) );
        }
        return importResult;
    }

    protected IUserExportController getUserExportCtl()
    {
        ControllerCore instance =
            ControllerCore.getInstance();
        
        return instance.
            getController( IUserExportController.class );
    }

    /**
     * Falls back to a log from DefaultLogFactory when no UIAdminComponent instance exists.
     */
    protected ILog getLog()
    {
        UIAdminComponent instance =
            UIAdminComponent.getInstance();
        if( instance == null )
        {
            return (new DefaultLogFactory()).getInstance();
        }
        return instance.getLog();
    }

    /**
     * Same selection rule as getSelectedUser, applied to the export lists. This method never
     * returns null.
     */
    protected BeanSortedList getSelectedUserlists()
    {
        // 1. Get the user-list-bean from the GUI
        UserExportListBean userExportListBean =
            getUserExportListBean();

        // 2. Get the list with user list objects to check
        List userExportList = userExportListBean.getList();

        // 3. Get the checked user lists
        BeanSortedList selectedUserlists =
            new BeanSortedList( ((BeanSortedList)userExportList).getComparator() );
        for( Iterator it=userExportList.iterator(); it.hasNext(); )
        {
            UserExportBean userExportBean = (UserExportBean)it.next();

            if( userExportBean.isChecked() )
            {
                selectedUserlists.add( userExportBean );
            }
        }
        return selectedUserlists;
    }
}
