package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseBean;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

/**
 * Backing bean for one user in the admin pages. It holds the form values plus flags for new,
 * existing and duplicate entries. The role checks compare the literal names "System
 * Administrator", "User" and "None".
 */
public class UserBean extends BaseBean implements AdminConstants, Cloneable
{
    public static final String BEAN_NAME = "userBean";
    
    /**
     * Property name used as the default sort key when these beans are listed.
     */
    public static final String DEFAULT_COMPAREFIELD = "displayName";
    
    private int    id               = 0;
    private String name;                // Login name
    
    private String password         = null; 
    
    private String verifyPassword   = null;
    
    private String displayName;         // Full custom name for display
    private String phone;               // Phone number(s)
    private String email;               // Email address(es)
    private String info;                // Info that describe the user
    
    private Date   creationDate;        // Date when users created
    private String creationUser;        // User name that created one
	
	private Date   modDate;          // Date when users last modified
	private String modUser;          // User name that last modified
    
    /**
     * Starts true for beans created in the UI. UserListBean.userToBean clears it for beans filled
     * from a user record.
     */
    private boolean isNew       = true;
    /**
     * existing and duplicate are only stored here. UserExportBean sets existing for imported users
     * whose login name is already present.
     */
    private boolean existing = false;
    private boolean duplicate = false;
    private String displayNameOld;
    
    private int originalId = 0;
    
    /**
     * New beans start with the "User" role and as project creator. userToBean resets both before
     * applying the user's actual roles.
     */
    private String systemRole = "User";
    
    private boolean projectCreator = true;
    private int selectedTab = 0;
    
    /**
     * Flag indicating that the assignments of this user bean might have been changed by the user.
     * The value change listener assignmentsChanged sets the flag.
     */
    private boolean assignmentsChanged;
    
    /**
     * Flag indicating that the user might have changed something related to the system role of this user.
     */
    private boolean systemRoleChanged;
    
    /**
     * Flag that is <b>true</b>if this user is an internal one - as opposed to a corporate directory user
     */
    private boolean userIsInternal = true;
    
    public String getBeanName()
    {
        return BEAN_NAME;
    }
    
    public boolean isAssignmentsChanged( )
    {
        return assignmentsChanged ;
    }
    
    /**
     * Any value change event marks the assignments as possibly changed, and nothing in this class
     * clears the flag again.
     */
    public void assignmentsChanged( ValueChangeEvent event ) throws AbortProcessingException
    {
        this.assignmentsChanged = true ;
    }
    
    
    public boolean isSystemRoleChanged( )
    {
        return systemRoleChanged;
    }
    
    public void setSystemRoleChanged( boolean _systemRoleChanged )
    {
        systemRoleChanged = _systemRoleChanged;
    }
    
    public String getDisplayName()
    {
        return displayName;
    }
    
    public String getEmail()
    {
        return email;
    }
    
    /**
     * Returns null when the email is null or empty, so no link is built without an address.
     * Otherwise the display name and address are joined as "Name <address>" and the whole string
     * is percent-encoded.
     */
    public String getEmailUrl() throws UnsupportedEncodingException
    {
        if ( email != null && email.length() > 0 )
        {
            String emailUrl = getDisplayName() + " <" + getEmail() + ">";
            
            return Unicode.getUTF8PercentEncoded( emailUrl );
        }
        else
        {
            return null;
        }
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getInfo()
    {
        return info;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getPassword()
    {
        return password;
    }
    
    public String getPhone()
    {
        return phone;
    }
    
    public String getVerifyPassword()
    {
        return verifyPassword;
    }
    
    public void setDisplayName( String displayName )
    {
        this.displayName = displayName;
    }
    
    public void setEmail( String email )
    {
        // Email is normalized on the way in, so the value read back may differ from the one
        // passed.
        this.email = email == null ? null : Unicode.normalized( email, Unicode.NFC );
    }
    
    public void setId( int id )
    {
        this.id = id;
    }
    
    public void setInfo( String info )
    {
        this.info = info;
    }
    
    public void setName( String name )
    {
        // Login names are stored trimmed, so " bob " and "bob" match in later name lookups.
        this.name = name == null ? null : name.trim();
    }
    
    /**
     * Sets the current password of this user to value. If value is the empty string or null, then the password will be
     * set to null.
     * 
     * @param password the password to be set
     */
    public void setPassword( String password )
    {
        // A blank or whitespace-only password is stored as null. Any other value is kept as given,
        // surrounding spaces included.
        this.password = password;
        
        if ( this.password != null && this.password.trim().length( ) == 0 )
        {
            this.password = null;
        }
    }
    
    public void setPhone( String phone )
    {
        this.phone = phone;
    }
    
    /**
     * Sets the current verify password of this bean to value. If value is the empty string or null, then the verify
     * password will be set to null.
     * 
     * @param verifyPassword the verify password to be set
     */
    public void setVerifyPassword( String verifyPassword )
    {
        // Same blank-to-null rule as setPassword.
        this.verifyPassword = verifyPassword;
        
        if ( this.verifyPassword != null && this.verifyPassword.trim().length( ) == 0 )
        {
            this.verifyPassword = null;
        }
    }
    
    /**
     * @return a String, that uniquely identifies the system role
     */
    public String getSystemRoleAsKey()
    {
        // Any role other than the two known names, including null, maps to the None key.
        if ( "System Administrator".equals( systemRole ) )
        {
            return "com.adobe.versioncue.ui.admin.Pop.SystemAdmin";
        }
        else if ( "User".equals( systemRole ) )
        {
            return "com.adobe.versioncue.ui.admin.Pop.User";
        }
        else
        {
            return "com.adobe.versioncue.ui.admin.Pop.None";
        }
    }
    
	
	/**
	 * Returns last modification date
	 * @return the last modification date
	 */
	public Date getModDate() 
	{
		return modDate;
	}
	
	/**
	 * Sets last modified date
	 * @param date the last modification date
	 */
	public void setModDate(Date date) 
	{
		modDate = date;
	}
	
	/**
	 * Returns last modification user name
	 * @return the last modification user name
	 */
	public String getModUser() 
	{
		return modUser;
	}
	
	/**
	 * Sets last modification user name
	 * @param name the last modification user name
	 */
	public void setModUser(String name) 
	{
		modUser = name;
	} 
	

    /**
     * @return whether the bean is new (true) or comes from database (false)
     */
    public boolean isNew()
    {
        return isNew;
    }
    
    /**
     * Sets whether or not this bean is new (created in the app) or freshly retrieved from the database.
     * <ul>
     * <li>true: new, only in the user interface</li>
     * <li>false: exists in database, retrieved from there</li>
     * </ul>
     * 
     * @param isNew the new indicator flag.
     */
    public void setIsNew( boolean isNew )
    {
        this.isNew = isNew;
    }
    
    /**
     * @return <b>true</b> if this user has been declared the systems root administrator
     */
    public boolean isRootAdministrator()
    {
        // Root needs both the admin role and the exact, case-sensitive login name "system". A
        // "system" user without the admin role is not root.
        boolean isSystemAdmin = isRoleSystemAdmin();
        boolean isRoot = (name != null) && name.equals( "system" );

        // if this user is system admin, get whether this user is the super user.
        return isSystemAdmin && isRoot;
    }
    
    public Date getCreationDate()
    {
        return creationDate;
    }
    
    public String getCreationUser()
    {
        return creationUser;
    }
    
    public void setCreationDate( Date creationDate )
    {
        this.creationDate = creationDate;
    }
    
    public void setCreationUser( String creationUser )
    {
        this.creationUser = creationUser;
    }
    
    public boolean isExisting()
    {
        return existing;
    }
    
    public void setExisting( boolean existing )
    {
        this.existing = existing;
    }
    
    public boolean isDuplicate()
    {
        return duplicate;
    }
    
    public void setDuplicate( boolean duplicate )
    {
        this.duplicate = duplicate;
    }
    
    public boolean isProjectCreator()
    {
        return projectCreator;
    }
    
    public void setProjectCreator( boolean projectCreator )
    {
        this.projectCreator = projectCreator;
    }
    
    public String getSystemRole()
    {
        return systemRole;
    }
    
    public void setSystemRole( String newRole )
    {
        systemRole = newRole;
    }
    
    /**
     * @return <b>true</b> if this user has system admin role
     */
    public boolean isRoleSystemAdmin()
    {
        return "System Administrator".equals( systemRole );
    }
    
    /**
     * @return <b>true</b> if this user has no system role
     */
    public boolean isRoleNone()
    {
        return "None".equals( systemRole );
    }
    
    /**
     * @return <b>true</b> if this user has the user system role
     */
    public boolean isRoleUser()
    {
        return "User".equals( systemRole );
    }
    
    public int getOriginalId()
    {
        return originalId;
    }
    
    public void setOriginalId( int newOriginalId )
    {
        originalId = newOriginalId;
    }
    
    public String getDisplayNameOld()
    {
        return displayNameOld;
    }
    
    public void setDisplayNameOld( String displayNameOld )
    {
        this.displayNameOld = displayNameOld;
    }
    
    public int getSelectedTab()
    {
        return selectedTab;
    }
    
    public void setSelectedTab( int selectedTab )
    {
        this.selectedTab = selectedTab;
    }
    
    /**
     * @param isInternal <b>true</b> for an internal user, <code>false</code> in case the user is external
     */
    public void setInternal( boolean isInternal )
    {
        // userToBean sets this to false only for users that are ExternalUser instances.
        userIsInternal = isInternal;
    }
    
    /**
     * @return <code>true</code> if this is an real VC user (as opposed to a corporate directory user)
     */
    public boolean isInternal()
    {
        return userIsInternal;
    }
    
    /**
     * @return a comma separated list of special flags for this user
     */
    public String getFlags()
    {
        // Returns an empty string for internal users; "externalUser" is the only flag produced.
        StringBuffer result = new StringBuffer();
        
        if ( !userIsInternal )
        {
            if ( result.length( ) > 0 )
            {
                result.append( ", " );
            }
            
            result.append( "externalUser" );
        }
        
        return result.toString( );
    }
}
