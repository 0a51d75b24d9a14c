/*
 * Holds the details of one user export (file name, path, comment, user count, creation date) and
 * builds, on demand, the list of users it contains. getUserList reads the users through the user
 * export controller, turns each one into a UserBean with a temporary UserListBean, and compares
 * login names with the users already in the repository. Users whose name already exists are
 * flagged as existing and left unchecked. All other users are pre-checked for import. Controller
 * errors are logged and produce an empty list instead of an exception.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.UserFromExecutionParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.jsfutils.TanProvider;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Bean for displaying a user export in the Admin GUI
 * <p>
 */
public class UserExportBean extends BaseBean
{
    /** The managed java bean name for this java bean */
    public static final String BEAN_NAME = "userExportBean";
    
    public static final String DEFAULT_COMPAREFIELD = "fileName";
    
    private String fileName;
    
    private String fullPath;
    
    private String comment;
    
    private int userCount;
    
    private Date creationDate;
    
    private List userList;
    
    /**
     * Tan of the request in which userList was last filled; it stays 0 until the first load.
     */
    private long listTan = 0;

    
    public String getComment()
    {
        return comment;
    }
    
    public void setComment( String comment )
    {
        this.comment = comment;
    }
    
    public String getFileName()
    {
        return fileName;
    }
    
    public void setFileName( String fileName )
    {
        this.fileName = fileName;
    }

    public String getFullPath()
    {
        return fullPath;
    }
    
    public void setFullPath( String fullPath )
    {
        this.fullPath = fullPath;
    }
    
    public Date getCreationDate()
    {
        return creationDate;
    }
    
    public void setCreationDate( Date creationDate )
    {
        this.creationDate = creationDate;
    }

    public int getUserCount()
    {
        return userCount;
    }
    
    public void setUserCount( int userCount )
    {
        this.userCount = userCount;
    }
    
    /**
     * @return the list of users in this export
     */
    public List getUserList()
    {
        // After updateUserList has run, userList is non-null (possibly empty), so the export file
        // is read at most once per bean. When userList is null and the request tan equals listTan,
        // nothing is loaded and null is returned.
        if ( userList == null )
        {
            long tan = getRequestTan();
            
            if ( listTan != tan )
            {
                // A failed read returns an empty array rather than null, so updateUserList still
                // runs and leaves an empty, non-null list.
                IUser[] users = getUsersFromFile( fileName );
                updateUserList( users );
                listTan = tan;
            }
        }
        return userList;
    }

    public String getBeanName()
    {
        return BEAN_NAME;
    }
    
    protected long getRequestTan()
    {
        long tan = TanProvider.getTan();
        return tan; 
    }
    
    protected IUserExportController getUserExportCtl()
    {
        final ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore.getController( IUserExportController.class );
    }
    
    protected List getExistingUserNames( UserListBean userListBean )
    {
        // Gets every user currently known to the repository through UserListBean.getList. The
        // names are kept in a plain list, so each later contains check scans the whole list.
        List existingUsers = userListBean.getList();
        List userNames = new ArrayList(); 
        for ( Iterator userIterator = existingUsers.iterator(); userIterator.hasNext(); )
        {
            UserBean user = (UserBean)userIterator.next();
            userNames.add( user.getName() );
        }
        return userNames;
    }
    
    protected ILog getLog()
    {
        final UIAdminComponent adminComponent = UIAdminComponent.getInstance();
        if (adminComponent == null)
            return new DefaultLogFactory().getInstance();
        else
            return adminComponent.getLog();        
    }
    
    protected IUser[] getUsersFromFile( String fileName )
    {
        IUser[] users = new IUser[0];
        
        try 
        {
        // The second argument is passed as null, and the null progress monitor below means no
        // progress is reported.
        final UserFromExecutionParameter parameter = new UserFromExecutionParameter( fileName, null );
        users = getUserExportCtl().getUsersFromExecution( ProgressMonitorFactory.getNullProgressMonitor(), parameter );
        }
        catch ( VersionCueException exception )
        {
            final ILog log = getLog();
            // Only the first error message of the exception's status is logged; users keeps its
            // empty initial value.
            log.error( this, StatusVisitors.createFirstErrorMessageFromStatus( exception.getStatus() ) );
        } 
        return users;
    }

    protected void updateUserList( IUser[] users )
    {
        userList = new ArrayList();
        // The same fresh UserListBean supplies both the existing names and the IUser-to-UserBean
        // conversion.
        UserListBean userListBean = new UserListBean();
        List existingUsers = getExistingUserNames( userListBean );
        for ( int i = 0; i < users.length; ++i )
        {
            try
            {
                final IUser user = users[i];
                UserBean userBean = new UserBean();
                userListBean.userToBean( user, userBean );
                
                // The match is on login name, trimmed by setName. Example: if the export holds
                // "anna" and "ben" and the repository has "anna", then anna is marked existing and
                // unchecked, and ben is checked.
                if ( existingUsers.contains( userBean.getName() ) )
                {
                    userBean.setExisting( true );
                }
                else
                {
                    userBean.setChecked( true );
                }
                
                // userToBean sets isNew to false, so it is set back to true here because these
                // users come from the file, not the database.
                userBean.setIsNew( true );
            
                // A user whose conversion throws ModelException never reaches this line, so the
                // list can be shorter than users.length.
                userList.add( userBean );
            }
            catch ( ModelException e )
            {
                // user could not be read correctly, skip it
            }
        }
    }
}
