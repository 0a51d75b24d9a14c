package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHBackup entities.
 *
 */

public interface BHBackup extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getBackupType.
     */
    int getBackupType() throws PDOException;

    /**
     * Set backupType.
     */
    void setBackupType(int newValue) throws PDOException;

    /**
     * getBackupName.
     */
    String getBackupName() throws PDOException;

    /**
     * Set backupName.
     */
    void setBackupName(String newValue) throws PDOException;

    /**
     * getComment.
     */
    String getComment() throws PDOException;

    /**
     * Set comment.
     */
    void setComment(String newValue) throws PDOException;

    /**
     * getProjectId.
     */
    Integer getProjectId() throws PDOException;

    /**
     * getIsCompressed.
     */
    short getIsCompressed() throws PDOException;

    /**
     * Set isCompressed.
     */
    void setIsCompressed(short newValue) throws PDOException;

    /**
     * getIsIncludeContent.
     */
    short getIsIncludeContent() throws PDOException;

    /**
     * Set isIncludeContent.
     */
    void setIsIncludeContent(short newValue) throws PDOException;

    /**
     * getIsIncludeMetadata.
     */
    short getIsIncludeMetadata() throws PDOException;

    /**
     * Set isIncludeMetadata.
     */
    void setIsIncludeMetadata(short newValue) throws PDOException;

    /**
     * getIsIncludeRevisions.
     */
    short getIsIncludeRevisions() throws PDOException;

    /**
     * Set isIncludeRevisions.
     */
    void setIsIncludeRevisions(short newValue) throws PDOException;

    /**
     * getIsIncludeUser.
     */
    short getIsIncludeUser() throws PDOException;

    /**
     * Set isIncludeUser.
     */
    void setIsIncludeUser(short newValue) throws PDOException;

    /**
     * getKeepBackups.
     */
    Integer getKeepBackups() throws PDOException;

    /**
     * Set keepBackups.
     */
    void setKeepBackups(Integer newValue) throws PDOException;

    /**
     * getModificationUserId.
     */
    Integer getModificationUserId() throws PDOException;

    /**
     * getModificationDate.
     */
    Date getModificationDate() throws PDOException;

    /**
     * Set modificationDate.
     */
    void setModificationDate(Date newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getProject.
     */
    BHProject getProject() throws PDOException;

    /**
     * Set project.
     */
    void setProject(BHProject pdo) throws PDOException;

    /**
     * getModificationUser.
     */
    BHUser getModificationUser() throws PDOException;

    /**
     * Set modificationUser.
     */
    void setModificationUser(BHUser pdo) throws PDOException;

    /**
     * Relationship accessor for execution.
     */
    Collection getExecution() throws PDOException;

    /**
     * Set execution.
     */
    void setExecution(Collection relCltn) throws PDOException;

    /**
     * Add an object to the execution relationship.
     */
    void addToExecution(BHBackupExecution pdo) throws PDOException;

    /**
     * Remove an object from the execution relationship.
     */
    void removeFromExecution(BHBackupExecution pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
