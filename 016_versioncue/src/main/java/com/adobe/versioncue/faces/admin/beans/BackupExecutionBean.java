package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.Date;

/**
 * Bean representing a backup execution.
 */
public class BackupExecutionBean extends BaseBean
{

    public static final String BEAN_NAME   = "backupExecutionBean";
    public static final String SORT_COLUMN = "name";
    /**
     * Default sort key for lists of these beans; it names the bean property "name".
     */
    public static final String DEFAULT_COMPAREFIELD = SORT_COLUMN;

    private Integer id;
    private String name;
    private String projectName;
    private int projectId;
    private long diskUsage;
    private long assetCount;
    private String info;
    private Date creationDate;
    private String creationUser;
    /**
     * All include options start true and compression starts false. createBeanFrom overwrites only
     * the four include flags, and only when a backup is given, so an execution without a backup
     * shows these defaults.
     */
    private boolean optionContent = true;
    private boolean optionRevisions = true;
    private boolean optionMetadata = true;
    private boolean optionUsers = true; 
    private boolean optionCompressed = false;
    private String proposedFilename;
    

    /**
     * Copies an execution into a new bean. backup may be null; backupExecution must not be, and
     * its owner must not be null, since getDisplayname is called on it. projectId and
     * optionCompressed are never set here and keep their defaults.
     */
    static public BackupExecutionBean createBeanFrom( IBackup backup,
                                                      IBackupExecution backupExecution )
            throws VersionCueException
    {
        final BackupExecutionBean be = new BackupExecutionBean();
        be.setId( backupExecution.getId() );
        be.setInfo( backupExecution.getComment() );
        be.setCreationDate( backupExecution.getStartDate() );
        be.setCreationUser( backupExecution.getOwner().getDisplayname() );
        // The size is stored in bytes as reported by the execution; the bean does no unit
        // conversion.
        be.setDiskUsage( backupExecution.getBackupSizeInBytes() );
        be.setAssetCount( backupExecution.getAssetsInBackup() );
        
        be.setProposedFilename( backupExecution.getBackupFileName() );
        
        /* prefer the copy from BackupExecution */
        be.setName( backupExecution.getBackupName() );
        // Values from the execution are set first, so the backup below only fills in a name or
        // project name that the execution left null.
        be.setProjectName( backupExecution.getProjectName() );
        
        if ( backup != null )
        {
            be.setOptionContent( backup.getIncludeContent() );
            be.setOptionRevisions( backup.getIncludeRevisions() );
            be.setOptionMetadata( backup.getIncludeMetadata() );
            be.setOptionUsers( backup.getIncludeUser() );
            // Fallback only: a non-null name from the execution wins over the backup's name.
            if (be.getName() == null)
            	be.setName( backup.getName() );
            // Also guards against a backup with no project, which leaves projectName null.
            if (be.getProjectName() == null && backup.getProject() != null)
            	be.setProjectName( backup.getProject().getName() );            	
        }
        return be;
    }

    /* s. super */
    public String getBeanName()
    {
        return BEAN_NAME;
    }

    /**
     * @return Returns the creationDate.
     */
    public Date getCreationDate()
    {
        return this.creationDate;
    }

    /**
     * @return Returns the creationUser.
     */
    public String getCreationUser()
    {
        return this.creationUser;
    }

    /**
     * @return Returns the diskUsage.
     */
    public long getDiskUsage()
    {
        return this.diskUsage;
    }

    /**
     * @return Returns the info.
     */
    public String getInfo()
    {
        return this.info;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * @return Returns the optionContent.
     */
    public boolean isOptionContent()
    {
        return this.optionContent;
    }

    /**
     * @return Returns the optionMetadata.
     */
    public boolean isOptionMetadata()
    {
        return this.optionMetadata;
    }

    /**
     * @return Returns the optionRevisions.
     */
    public boolean isOptionRevisions()
    {
        return this.optionRevisions;
    }

    /**
     * @return Returns the optionUsers.
     */
    public boolean isOptionUsers()
    {
        return this.optionUsers;
    }

    /**
     * @return Returns the projectName.
     */
    public String getProjectName()
    {
        return this.projectName;
    }


    /**
     * @param creationDate
     *            The creationDate to set.
     */
    public void setCreationDate( Date creationDate )
    {
        this.creationDate = creationDate;
    }

    /**
     * @param creationUser
     *            The creationUser to set.
     */
    public void setCreationUser( String creationUser )
    {
        this.creationUser = creationUser;
    }

    /**
     * @param diskUsage
     *            The diskUsage to set.
     */
    public void setDiskUsage( long diskUsage )
    {
        this.diskUsage = diskUsage;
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
     * @param name
     *            The name to set.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * @param optionContent
     *            The optionContent to set.
     */
    public void setOptionContent( boolean optionContent )
    {
        this.optionContent = optionContent;
    }

    /**
     * @param optionMetadata
     *            The optionMetadata to set.
     */
    public void setOptionMetadata( boolean optionMetadata )
    {
        this.optionMetadata = optionMetadata;
    }

    /**
     * @param optionRevisions
     *            The optionRevisions to set.
     */
    public void setOptionRevisions( boolean optionRevisions )
    {
        this.optionRevisions = optionRevisions;
    }

    /**
     * @param optionUsers
     *            The optionUsers to set.
     */
    public void setOptionUsers( boolean optionUsers )
    {
        this.optionUsers = optionUsers;
    }

    /**
     * @param projectName
     *            The projectName to set.
     */
    public void setProjectName( String projectName )
    {
        this.projectName = projectName;
    }

    /**
     * clone
     */
    @Override
	public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * BackupListBean carries check marks across a refresh by matching this id, so it must identify
     * the same execution between list rebuilds.
     */
    public Integer getId()
    {
        return this.id;
    }

    public void setId( Integer id )
    {
        this.id = id;
    }

    /**
     * @return optionCompressed
     */
    public boolean isOptionCompressed()
    {
        return this.optionCompressed;
    }

    /**
     * @param optionCompressed optionCompressed to set
     */
    public void setOptionCompressed( boolean optionCompressed )
    {
        this.optionCompressed = optionCompressed;
    }

    /**
     * @return count of assets in backup
     */
    public long getAssetCount()
    {
        return this.assetCount;
    }

    /**
     * @param l count of assets in backup
     */
    public void setAssetCount( long l )
    {
        this.assetCount = l;
    }

    /**
     * @return project id 
     */
    public int getProjectId()
    {
        return this.projectId;
    }

    /**
     * @param id project id
     */
    public void setProjectId( int id )
    {
        this.projectId = id;
    }

    /**
     * @return the proposed filename
     */
    public String getProposedFilename()
    {
        return this.proposedFilename;
    }

    /**
     * @param filename The filename to set.
     */
    public void setProposedFilename( final String filename )
    {
        this.proposedFilename = filename;
    }

}
