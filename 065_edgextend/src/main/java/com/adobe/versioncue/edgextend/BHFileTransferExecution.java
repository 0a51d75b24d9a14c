package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;

/**
 * Interface with methods for the attributes and relationships
 * of BHFileTransferExecution entities.
 *
 */

public interface BHFileTransferExecution extends BHExecution {


    /**
     * getLogId.
     */
    Integer getLogId() throws PDOException;

    /**
     * getProjectId.
     */
    Integer getProjectId() throws PDOException;

    /**
     * getTransferDirection.
     */
    Integer getTransferDirection() throws PDOException;

    /**
     * Set transferDirection.
     */
    void setTransferDirection(Integer newValue) throws PDOException;

    /**
     * getConnectionInfo.
     */
    String getConnectionInfo() throws PDOException;

    /**
     * Set connectionInfo.
     */
    void setConnectionInfo(String newValue) throws PDOException;

    /**
     * getConnectionAddInfo.
     */
    String getConnectionAddInfo() throws PDOException;

    /**
     * Set connectionAddInfo.
     */
    void setConnectionAddInfo(String newValue) throws PDOException;

    /**
     * getBytesTransferred.
     */
    BigDecimal getBytesTransferred() throws PDOException;

    /**
     * Set bytesTransferred.
     */
    void setBytesTransferred(BigDecimal newValue) throws PDOException;

    /**
     * getFilesTransferredOk.
     */
    int getFilesTransferredOk() throws PDOException;

    /**
     * Set filesTransferredOk.
     */
    void setFilesTransferredOk(int newValue) throws PDOException;

    /**
     * getFilesTransferredErr.
     */
    int getFilesTransferredErr() throws PDOException;

    /**
     * Set filesTransferredErr.
     */
    void setFilesTransferredErr(int newValue) throws PDOException;

    /**
     * getProcessLog.
     */
    BHAbstractProcessLog getProcessLog() throws PDOException;

    /**
     * Set processLog.
     */
    void setProcessLog(BHAbstractProcessLog pdo) throws PDOException;

    /**
     * getProject.
     */
    BHProject getProject() throws PDOException;

    /**
     * Set project.
     */
    void setProject(BHProject pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
