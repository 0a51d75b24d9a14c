package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bean for displaying a Users List in the Admin GUI
 * <p>
 */
public class UserListBean extends BaseListBean implements AdminConstants
{
    /** the name of this bean in the faces-config */
    public static final String BEAN_NAME = "userListBean";
    
    /** the default compare field for the comparator */
    public static final String DEFAULT_COMPAREFIELD = "displayName";
    
    public UserListBean()
    {
        super( BEAN_NAME, UserBean.class, DEFAULT_COMPAREFIELD );
    }
    
	/**
	 * Synchronized so concurrent refreshes on one bean run one at a time. Every call reloads from
	 * the repository.
	 */
	public synchronized List getUpdatedList()
	{
        return updateUserListFromDB();
	}
    
    protected List updateUserListFromDB()
    {
        List newList = new ArrayList();
        
        // save the former states of the Checkboxes of the user list
    	final Map savedCheckedStates = saveCheckedStates();
        
        try
        {
            // retrieve the users from the repository
            final IUserController userCtl = getUserCtl();
            
            final IUser[]   users = userCtl.findAllEnabled( ProgressMonitorFactory.getNullProgressMonitor()
                                                          , new FindAllEnabledParameter( false, null ) );
            
            // transfer the users to UserBeans and do checkbox handling on the go
            for (int i = 0; i < users.length; ++i)
            {
                final IUser user = users[ i ];
                final UserBean userBean = new UserBean(); // create a new one
                userToBean( user, userBean );
                // Checked state is looked up by user id, so this must come after userToBean has
                // set the id.
                restoreCheckedState( userBean, savedCheckedStates );
                newList.add( userBean );
            }            
            
            return newList;
        }
        catch( VersionCueException vce )
        {
            getLog().error( this, "Error while updating the user list.", vce );
            // Returns null on error, not an empty list.
            return null;
        }
    }
    
    protected IUserController getUserCtl()
    {
        final ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore.getController( IUserController.class );
    }
    
    protected ILog getLog()
    {
        final UIAdminComponent adminComponent = UIAdminComponent.getInstance();
        if (adminComponent == null)
            return new DefaultLogFactory().getInstance();
        else
            return adminComponent.getLog();        
    }

    /**
     * Copies the data of the given user into the given bean.
     * 
     * @param user the user to read from
     * @param userBean the bean to fill
     * @throws ModelException
     */
    public void userToBean( IUser user, UserBean userBean ) throws ModelException
    {
        // Users without id support get 0, and all such users then share one key in the saved
        // checked states.
        try
        {
            userBean.setId( user.getId() );
        }
        catch ( UnsupportedOperationException e )
        {
            // the user has no id, so it is set to 0
            userBean.setId( 0 );
        }

        // Loaded users are not new; callers needing new beans must reset this afterwards.
        userBean.setIsNew   ( false );

        userBean.setDisplayName( user.getDisplayname() );
        userBean.setName        ( user.getName() );
        userBean.setEmail       ( user.getEmail() );
        userBean.setPhone       ( user.getPhone() );
        userBean.setInfo        ( user.getInfo() );

        // A missing modification date is replaced by the current time, so the bean always has one.
        userBean.setModDate( user.getModificationDate() != null ? user.getModificationDate() : new Date() );
        
        // Only ExternalUser instances are marked external; every other user type counts as
        // internal.
        userBean.setInternal( !( user instanceof ExternalUser ) );
                      
        try
        {
            // If the modification user is unsupported, the exception skips the rest of this block,
            // so the creation user stays unset too.
            if ( user.getModificationUser() != null )
            {
                userBean.setModUser( user.getModificationUser().getDisplayname() );
            }
            if ( user.getCreationUser() != null )
            {
                userBean.setCreationUser( user.getCreationUser().getDisplayname() );
            }
        }
        catch( UnsupportedOperationException uoe )
        {
            // modification and creation users are not supported for this user
        }

        try
        {
            userBean.setCreationDate( user.getCreationDate() );
        }
        catch( UnsupportedOperationException uoe )
        {
            // creation date is not supported for this user
        }
        
        
        
        // Set the mapping for System Roles ... first of all, there is no-System-Role
    	try
    	{
    	    IRole[] userRoles = user.getSystemRoles();
    	    // Defaults are reset here because a fresh UserBean starts as "User" and project
    	    // creator. Without this, a user with no roles would keep both.
    	    userBean.setSystemRole( "None" ); // no system role by default
    	    userBean.setProjectCreator( false );
    	    for (int i = 0; i < userRoles.length; ++i)
    	    {
    	        IRole role = userRoles[i];
    	        // "User" and "System Administrator" overwrite each other, so whichever is listed
    	        // later wins. "Project Creator" is checked separately and can go with either.
    	        if ( role.getName().equals( "User" ) )
    	        {
    	            userBean.setSystemRole( "User" );
    	        }
    	    	else if ( role.getName().equals( "System Administrator" ) )
    	    	{
    	    	    userBean.setSystemRole( "System Administrator" );
    	    	}
    	    	
    	    	if ( role.getName().equals( "Project Creator" ) )
    	    	{
    	    	    userBean.setProjectCreator( true );
    	    	}
    	    }
    	}
    	catch( NullPointerException e )
    	{
            // the roles could not be read; the bean keeps the roles set so far
    	}
    }

	/**
	 * Save the checked states of the formerly displayed users, keyed by user id.
	 * 
	 * This is used to maintain the selection when the list is retrieved again.
	 */
	protected Map saveCheckedStates()
	{
        final Map result = new HashMap();

        final List beanList = getInternalList();
		if ( beanList != null )
		{
			for ( Iterator it = beanList.iterator(); it.hasNext(); )
			{
				final UserBean user = (UserBean) it.next();
                // Keyed by id, so users with equal ids, such as several with id 0, keep only the
                // last state.
                result.put( new Integer( user.getId() ), new Boolean( user.isChecked() ) );
			}
		}
		return result;
	}

	/**
	 * Re-check a user according to the saved checked states
	 */
	protected void restoreCheckedState( final UserBean user, final Map savedCheckedStates )
	{
        final int userId = user.getId();
        // A user missing from the saved map, for example one just added, starts unchecked.
        final Boolean checked = (Boolean)savedCheckedStates.get( new Integer( userId ) );
        
        if ( checked != null )
        {
            user.setChecked( checked );
        }
        else
        {
            user.setChecked( false );
        }
	}
}
