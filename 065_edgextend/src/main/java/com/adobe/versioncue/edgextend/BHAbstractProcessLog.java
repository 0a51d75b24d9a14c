package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHAbstractProcessLog entities.
 *
 */

public interface BHAbstractProcessLog extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getType.
     */
    Integer getType() throws PDOException;

    /**
     * Set type.
     */
    void setType(Integer newValue) throws PDOException;

    /**
     * getColumnDefintion.
     */
    String getColumnDefintion() throws PDOException;

    /**
     * Set columnDefintion.
     */
    void setColumnDefintion(String newValue) throws PDOException;

    /**
     * getLogData.
     */
    String getLogData() throws PDOException;

    /**
     * Set logData.
     */
    void setLogData(String newValue) throws PDOException;

    /**
     * getNumRows.
     */
    int getNumRows() throws PDOException;

    /**
     * Set numRows.
     */
    void setNumRows(int newValue) throws PDOException;

    /**
     * getDateFirstEntry.
     */
    Date getDateFirstEntry() throws PDOException;

    /**
     * Set dateFirstEntry.
     */
    void setDateFirstEntry(Date newValue) throws PDOException;

    /**
     * getDateLastEntry.
     */
    Date getDateLastEntry() throws PDOException;

    /**
     * Set dateLastEntry.
     */
    void setDateLastEntry(Date newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getBackupExecution.
     */
    BHBackupExecution getBackupExecution() throws PDOException;

    /**
     * Set backupExecution.
     */
    void setBackupExecution(BHBackupExecution pdo) throws PDOException;

    /**
     * getFileExecution.
     */
    BHFileTransferExecution getFileExecution() throws PDOException;

    /**
     * Set fileExecution.
     */
    void setFileExecution(BHFileTransferExecution pdo) throws PDOException;

    /**
     * Relationship accessor for publishExecutions.
     */
    Collection getPublishExecutions() throws PDOException;

    /**
     * Set publishExecutions.
     */
    void setPublishExecutions(Collection relCltn) throws PDOException;

    /**
     * Add an object to the publishExecutions relationship.
     */
    void addToPublishExecutions(BHPublishExecution pdo) throws PDOException;

    /**
     * Remove an object from the publishExecutions relationship.
     */
    void removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException;


}
