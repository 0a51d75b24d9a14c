package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;

/**
 * Interface with methods for the attributes and relationships
 * of BHBackupExecution entities.
 *
 */

public interface BHBackupExecution extends BHExecution {


    /**
     * getLogId.
     */
    Integer getLogId() throws PDOException;

    /**
     * getBackupId.
     */
    Integer getBackupId() throws PDOException;

    /**
     * getComment.
     */
    String getComment() throws PDOException;

    /**
     * Set comment.
     */
    void setComment(String newValue) throws PDOException;

    /**
     * getAssetsInBackup.
     */
    int getAssetsInBackup() throws PDOException;

    /**
     * Set assetsInBackup.
     */
    void setAssetsInBackup(int newValue) throws PDOException;

    /**
     * getContainersInBackup.
     */
    int getContainersInBackup() throws PDOException;

    /**
     * Set containersInBackup.
     */
    void setContainersInBackup(int newValue) throws PDOException;

    /**
     * getBackupFileName.
     */
    String getBackupFileName() throws PDOException;

    /**
     * Set backupFileName.
     */
    void setBackupFileName(String newValue) throws PDOException;

    /**
     * getBackupSize.
     */
    BigDecimal getBackupSize() throws PDOException;

    /**
     * Set backupSize.
     */
    void setBackupSize(BigDecimal newValue) throws PDOException;

    /**
     * getProcessLog.
     */
    BHAbstractProcessLog getProcessLog() throws PDOException;

    /**
     * Set processLog.
     */
    void setProcessLog(BHAbstractProcessLog pdo) throws PDOException;

    /**
     * getBackup.
     */
    BHBackup getBackup() throws PDOException;

    /**
     * Set backup.
     */
    void setBackup(BHBackup pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
