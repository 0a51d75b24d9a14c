package com.adobe.versioncue.model.backup;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IExecution;
import com.adobe.versioncue.model.processing.IProcessLog;

/**
 * A run of a backup.
 */
public interface IBackupExecution extends IExecution
{
    /**
     * Get the assets in backup.
     * @throws ModelException if this fails
     */
    public long getAssetsInBackup() throws ModelException;

    /**
     * Get the backup file name.
     * @throws ModelException if this fails
     */
    public String getBackupFileName() throws ModelException;

    /**
     * Get the backup size in bytes.
     * @throws ModelException if this fails
     */
    public long getBackupSizeInBytes() throws ModelException;

    /**
     * Get the container in backup.
     * @throws ModelException if this fails
     */
    public long getContainerInBackup() throws ModelException;

    /**
     * Set the backup file name.
     * @throws ModelException if this fails
     */
    public void setBackupFileName(String backupFileName) throws ModelException;

    /**
     * Set the backup size in bytes.
     * @throws ModelException if this fails
     */
    public void setBackupSizeInBytes(long sizeInBytes) throws ModelException;

    /**
     * Set the container in backup.
     * @throws ModelException if this fails
     */
    public void setContainerInBackup(long storedContainer) throws ModelException;

    /**
     * Set the assets in backup.
     * @throws ModelException if this fails
     */
    public void setAssetsInBackup(long assetsStored) throws ModelException;

    /**
     * Get the backup.
     * @throws ModelException if this fails
     */
    public IBackup getBackup() throws ModelException;

    /**
     * Get the process log.
     * @throws ModelException if this fails
     */
    public IProcessLog getProcessLog() throws ModelException;

    /**
     * Set the backup.
     * @throws ModelException if this fails
     */
    public void setBackup(IBackup backup) throws ModelException;

    /**
     * Get the comment.
     * @throws ModelException if this fails
     */
    public String getComment() throws ModelException;

    /**
     * Set the comment.
     * @throws ModelException if this fails
     */
    public void setComment(String backupComment) throws ModelException;

    /**
     * Set the backup name.
     */
    public void setBackupName(String backupName);

    /**
     * Set the project name.
     */
    public void setProjectName(String projectName);

    /**
     * Get the project name.
     */
    public String getProjectName();

    /**
     * Get the backup name.
     */
    public String getBackupName();
}
