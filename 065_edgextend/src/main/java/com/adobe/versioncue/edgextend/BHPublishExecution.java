/*
 * Declares the persistent view of one publish execution, extending BHExecution with transfer
 * counters, connection settings and links to its project-to-publish-server pairing, its label and
 * its process log. Every accessor can throw PDOException. The counters are plain int except
 * bytesTransferred, which is a BigDecimal. The three related-entity ids are read-only and boxed as
 * Integer, so they can be null. Those links change only through setProjectToPublishServer,
 * setLabel and setProcessLog. setProcessLog takes any BHAbstractProcessLog, a wider type than
 * BHProcessLog.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;

/**
 * Interface with methods for the attributes and relationships
 * of BHPublishExecution entities.
 *
 */

public interface BHPublishExecution extends BHExecution {


    /**
     * getProjectToPublishServerId.
     */
    Integer getProjectToPublishServerId() throws PDOException;

    /**
     * getLabelId.
     */
    Integer getLabelId() throws PDOException;

    /**
     * getLogId.
     */
    Integer getLogId() throws PDOException;

    /**
     * getFilesToTransfer.
     */
    int getFilesToTransfer() throws PDOException;

    /**
     * Set filesToTransfer.
     */
    void setFilesToTransfer(int newValue) throws PDOException;

    /**
     * getFilesTransferred.
     */
    int getFilesTransferred() throws PDOException;

    /**
     * Set filesTransferred.
     */
    void setFilesTransferred(int newValue) throws PDOException;

    /**
     * getBytesTransferred.
     */
    BigDecimal getBytesTransferred() throws PDOException;

    /**
     * Set bytesTransferred.
     */
    void setBytesTransferred(BigDecimal newValue) throws PDOException;

    /**
     * getFilesTransferredError.
     */
    int getFilesTransferredError() throws PDOException;

    /**
     * Set filesTransferredError.
     */
    void setFilesTransferredError(int newValue) throws PDOException;

    /**
     * getConnectionUrl.
     */
    String getConnectionUrl() throws PDOException;

    /**
     * Set connectionUrl.
     */
    void setConnectionUrl(String newValue) throws PDOException;

    /**
     * getConnectionRelPath.
     */
    String getConnectionRelPath() throws PDOException;

    /**
     * Set connectionRelPath.
     */
    void setConnectionRelPath(String newValue) throws PDOException;

    /**
     * getConnectionOptions.
     */
    String getConnectionOptions() throws PDOException;

    /**
     * Set connectionOptions.
     */
    void setConnectionOptions(String newValue) throws PDOException;

    /**
     * getPluginOptions.
     */
    String getPluginOptions() throws PDOException;

    /**
     * Set pluginOptions.
     */
    void setPluginOptions(String newValue) throws PDOException;

    /**
     * getProjectToPublishServer.
     */
    BHProjectToPublishServer getProjectToPublishServer() throws PDOException;

    /**
     * Set projectToPublishServer.
     */
    void setProjectToPublishServer(BHProjectToPublishServer pdo) throws PDOException;

    /**
     * getLabel.
     */
    BHLabel getLabel() throws PDOException;

    /**
     * Set label.
     */
    void setLabel(BHLabel pdo) throws PDOException;

    /**
     * getProcessLog.
     */
    BHAbstractProcessLog getProcessLog() throws PDOException;

    /**
     * Set processLog.
     */
    void setProcessLog(BHAbstractProcessLog pdo) throws PDOException;

    /**
     * Redeclared here so that the state type for this entity is exchanged through this interface.
     * stateFlag selects which state is returned. Any object this returns is the kind setState
     * below accepts back.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
