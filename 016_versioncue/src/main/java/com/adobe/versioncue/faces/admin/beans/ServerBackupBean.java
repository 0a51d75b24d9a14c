package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.Date;

/**
 * Bean representing one backup of the whole server, a row of the server backup list; the
 * execution it was made from is kept for restoring and deleting it.
 */
public class ServerBackupBean extends BaseBean
{

    public static final String BEAN_NAME   = "serverBackupBean";
    /**
     * Default sort key for lists of these beans; it names the bean property "creationDate".
     */
    public static final String DEFAULT_COMPAREFIELD = "creationDate";

    private IBackupExecution backupExecution;
    private String name;
    private String comment;
    private Date creationDate;
    private long diskUsage;
    private String creationUser;

    /* s. super */
    public String getBeanName()
    {
        return BEAN_NAME;
    }

    /**
     * @return Returns the backup execution.
     */
    public IBackupExecution getBackupExecution()
    {
        return this.backupExecution;
    }

    /**
     * @param backupExecution The backup execution to set.
     */
    public void setBackupExecution(IBackupExecution backupExecution)
    {
        this.backupExecution = backupExecution;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the comment.
     */
    public String getComment()
    {
        return this.comment;
    }

    /**
     * @param comment The comment to set.
     */
    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * @return Returns the creationDate.
     */
    public Date getCreationDate()
    {
        return this.creationDate;
    }

    /**
     * @param creationDate The creationDate to set.
     */
    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    /**
     * @return Returns the diskUsage in bytes.
     */
    public long getDiskUsage()
    {
        return this.diskUsage;
    }

    /**
     * @param diskUsage The diskUsage in bytes to set.
     */
    public void setDiskUsage(long diskUsage)
    {
        this.diskUsage = diskUsage;
    }

    /**
     * @return Returns the creationUser.
     */
    public String getCreationUser()
    {
        return this.creationUser;
    }

    /**
     * @param creationUser The creationUser to set.
     */
    public void setCreationUser(String creationUser)
    {
        this.creationUser = creationUser;
    }
}
