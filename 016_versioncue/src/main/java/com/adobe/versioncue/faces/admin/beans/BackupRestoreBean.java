package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

/**
 * Bean for backup restore page.
 */
public class BackupRestoreBean extends BaseBean
{

    public static final String BEAN_NAME   = "backupRestoreBean";

    /**
     * Stays null until the page sets it; this bean supplies no default name.
     */
    private String newProjectName;
    
    /**
     * Both restore options start true, so a restore includes users and their assignments unless
     * the page clears them.
     */
    private boolean restoreUsers = true;
    
    private boolean restoreUserAssignments = true;
    
    private String info;
    
    /* s. corresponding Bean */
    @Override
	public String getBeanName()
    {
        return BEAN_NAME;
    }

    /**
     * @return Returns the info.
     */
    public String getInfo()
    {
        return this.info;
    }

    /**
     * @param info
     *            The info to set.
     */
    public void setInfo( String info )
    {
        this.info = info;
    }

    /**
     * @return Returns the newProjectName.
     */
    public String getNewProjectName()
    {
        return this.newProjectName;
    }

    /**
     * @param newProjectName
     *            The newProjectName to set.
     */
    public void setNewProjectName( String newProjectName )
    {
        this.newProjectName = newProjectName;
    }

    /**
     * @return Returns the restoreUserAssignments.
     */
    public boolean isRestoreUserAssignments()
    {
        return this.restoreUserAssignments;
    }

    /**
     * @param restoreUserRoles
     *            The restoreUserAssignments to set.
     */
    public void setRestoreUserAssignments( boolean restoreUserRoles )
    {
        this.restoreUserAssignments = restoreUserRoles;
    }

    /**
     * @return Returns the restoreUsers.
     */
    public boolean isRestoreUsers()
    {
        return this.restoreUsers;
    }

    /**
     * @param restoreUsers
     *            The restoreUsers to set.
     */
    public void setRestoreUsers( boolean restoreUsers )
    {
        this.restoreUsers = restoreUsers;
    }

}
