package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import java.util.Date;

/**
 * A backup definition: what is backed up (a project, the server or a
 * project to a directory), how, and how many backups are kept.
 */
public interface IBackup extends IModelObject
{
    /**
     * Get the backup type.
     * @throws ModelException if this fails
     */
    public int getBackupType() throws ModelException;

    /**
     * Get the project.
     * @throws ModelException if this fails
     */
    public IProject getProject() throws ModelException;

    /**
     * Get the compressed.
     * @throws ModelException if this fails
     */
    public Boolean getCompressed() throws ModelException;

    /**
     * Get the include content.
     * @throws ModelException if this fails
     */
    public Boolean getIncludeContent() throws ModelException;

    /**
     * Get the include metadata.
     * @throws ModelException if this fails
     */
    public Boolean getIncludeMetadata() throws ModelException;

    /**
     * Get the include revisions.
     * @throws ModelException if this fails
     */
    public Boolean getIncludeRevisions() throws ModelException;

    /**
     * Get the name.
     * @throws ModelException if this fails
     */
    public String getName() throws ModelException;

    /**
     * Get the include user.
     * @throws ModelException if this fails
     */
    public Boolean getIncludeUser() throws ModelException;

    /**
     * Get the include reviews.
     * @throws ModelException if this fails
     */
    public Boolean getIncludeReviews() throws ModelException;

    /**
     * Get the comment.
     * @throws ModelException if this fails
     */
    public String getComment() throws ModelException;

    /**
     * Get the modification date.
     * @throws ModelException if this fails
     */
    public Date getModificationDate() throws ModelException;

    /**
     * Get the modification user.
     * @throws ModelException if this fails
     */
    public IUser getModificationUser() throws ModelException;

    /**
     * Get the keep backups.
     * @throws ModelException if this fails
     */
    public int getKeepBackups() throws ModelException;
}
