/*
 * Model wrapper around a BHBackupExecution record that describes one backup run. It holds the
 * run's file name, size, container and asset counts, comment, and its links to the backup and the
 * process log. Getters read the backing record, and every PDOException is converted by
 * handleException. Setters call assertWriteInvariant first, and they narrow or convert values to
 * the field types the record uses: int counts and a BigDecimal size. toString assembles a one-line
 * summary from the getters.
 */
package com.adobe.versioncue.model.internal.backup;

import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.edgextend.BHBackup;
import com.adobe.versioncue.edgextend.BHBackupExecution;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.processing.Execution;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.math.BigDecimal;

public class BackupExecution extends Execution implements IBackupExecution
{
    public BackupExecution(final PDO pdo)
    {
        super(pdo);
    }

    /**
     * Every accessor goes through this cast of the backing PDO to BHBackupExecution.
     */
    private BHBackupExecution _getExecution()
    {
        return (BHBackupExecution)_getPDO();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#getAssetsInBackup()
     */
    public long getAssetsInBackup()
        throws ModelException
    {

        try {

            // The stored count is returned widened to long.
            return _getExecution().getAssetsInBackup();
        }
        catch (final PDOException exception) {

            throw handleException(exception);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#getBackupFileName()
     */
    public String getBackupFileName()
        throws ModelException
    {
        try {

            return _getExecution().getBackupFileName();
        }
        catch (final PDOException exception) {

            throw handleException(exception);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getBackupSizeInBytes()
     */
    public long getBackupSizeInBytes()
        throws ModelException
    {
        try {

            // The size is stored as a BigDecimal, and longValue drops any fractional part, so
            // 2048.9 becomes 2048.
            return _getExecution().getBackupSize().longValue();
        }
        catch (final PDOException exception) {

            throw handleException(exception);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#getContainerInBackup
     * ()
     */
    public long getContainerInBackup()
        throws ModelException
    {

        try {
            return _getExecution().getContainersInBackup();
        }
        catch (final PDOException exception) {
            throw handleException(exception);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setBackupFileName(java
     * .lang.String)
     */
    public void setBackupFileName(String backupFileName)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            // No length check is applied to the file name, unlike setComment.
            _getExecution().setBackupFileName(backupFileName);
        }
        catch (final PDOException exception) {
            throw handleException(exception);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setBackupSizeInBytes(long)
     */
    public void setBackupSizeInBytes(long sizeInBytes)
        throws ModelException
    {
        assertWriteInvariant();
        try {

            // new BigDecimal(long) represents the byte count exactly, so 5368709120 is stored as
            // 5368709120.
            _getExecution().setBackupSize(new BigDecimal(sizeInBytes));
        }

        catch (final PDOException exception) {

            throw handleException(exception);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setContainerInBackup
     * (long)
     */
    public void setContainerInBackup(long storedContainer)
        throws ModelException
    {
        assertWriteInvariant();
        try {

            // The backing field takes an int, so the cast keeps only the low 32 bits of the long.
            // For example, 4294967297 is stored as 1.
            _getExecution().setContainersInBackup((int)storedContainer);
        }

        catch (final PDOException exception) {

            throw handleException(exception);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setAssetsInBackup(long
     * )
     */
    public void setAssetsInBackup(long assetsStored)
        throws ModelException
    {
        assertWriteInvariant();

        try {

            // Same int narrowing as setContainerInBackup applies to the asset count.
            _getExecution().setAssetsInBackup((int)assetsStored);
        }

        catch (final PDOException exception) {

            throw handleException(exception);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getBackup()
     */
    public IBackup getBackup()
        throws ModelException
    {
        try {

            BHBackup pdo = _getExecution().getBackup();
            // WrapManager maps the stored BHBackup onto its model wrapper, which is then cast to
            // IBackup.
            IBackup result = (IBackup)WrapManager.getInstance()
                    .wrapObject(pdo);
            return result;
        }
        catch (final PDOException exception) {

            throw handleException(exception);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getProcessLog()
     */
    public IProcessLog getProcessLog()
        throws ModelException
    {
        try {

            BHAbstractProcessLog pLog = _getExecution().getProcessLog();
            // The stored process log is wrapped the same way and returned as an IProcessLog.
            IProcessLog result = (IProcessLog)WrapManager.getInstance()
                    .wrapObject(pLog);
            return result;
        }
        catch (final PDOException exception) {

            throw handleException(exception);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setBackup(com.adobe
     * .versioncue.model.backup.IBackup)
     */
    public void setBackup(IBackup backup)
        throws ModelException
    {
        assertWriteInvariant();
        try {

            // The model backup is unwrapped to its BHBackup so that the execution links to the
            // persistence object.
            BHBackup pdo = (BHBackup)WrapManager.getInstance()
                    .unwrapObject(backup);
            _getExecution().setBackup(pdo);
        }

        catch (final PDOException exception) {

            throw handleException(exception);
        }

    }

    public String getComment()
        throws ModelException
    {
        try {
            return _getExecution().getComment();
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public void setComment(String backupComment)
        throws ModelException
    {
        assertWriteInvariant();
        assert backupComment != null : "comment != null";
        try {
            // Same limit as Backup.setComment: 512 characters pass and 513 raise
            // ValidationException. The null assertion above applies only when assertions are
            // enabled.
            if (backupComment.length() > 512)
                throw new ValidationException(0,
                                              "comment.length > 512");
            _getExecution().setComment(backupComment);
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer result = null;
        try {
            // 128 is only the initial capacity, and the buffer grows for long file names.
            result = new StringBuffer(128);
            result.append("BackupExecution [");
            // Each getter may throw ModelException. The first failure abandons the summary, and
            // the exception's text is returned instead, so toString never propagates the model
            // error.
            result.append("BackupFileName: ").append(getBackupFileName());
            result.append(", SizeOfBackupInBytes: ")
                    .append(getBackupSizeInBytes());
            result.append(", Container in Backup: ")
                    .append(getContainerInBackup());
            result.append(", Assets in Backup: ")
                    .append(getAssetsInBackup());
            result.append(']');
            return result.toString();
        }
        catch (ModelException e) {
            return e.toString();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setBackupName(java
     * .lang.String)
     */
    public void setBackupName(String backupName)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#setProjectName(java
     * .lang.String)
     */
    public void setProjectName(String projectName)
    {
        assertWriteInvariant();
        assert projectName != null : "projectName != null";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getProjectName()
     */
    public String getProjectName()
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.adobe.versioncue.model.backup.IBackupExecution#getBackupName()
     */
    public String getBackupName()
    {
        return null;
    }
}
