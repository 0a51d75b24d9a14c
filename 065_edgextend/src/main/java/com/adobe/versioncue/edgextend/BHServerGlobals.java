package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHServerGlobals entities.
 *
 */

public interface BHServerGlobals extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getName.
     */
    String getName() throws PDOException;

    /**
     * Set name.
     */
    void setName(String newValue) throws PDOException;

    /**
     * getLogLevel.
     */
    Integer getLogLevel() throws PDOException;

    /**
     * Set logLevel.
     */
    void setLogLevel(Integer newValue) throws PDOException;

    /**
     * getLogSize.
     */
    String getLogSize() throws PDOException;

    /**
     * Set logSize.
     */
    void setLogSize(String newValue) throws PDOException;

    /**
     * getHttpProxy.
     */
    String getHttpProxy() throws PDOException;

    /**
     * Set httpProxy.
     */
    void setHttpProxy(String newValue) throws PDOException;

    /**
     * getHttpProxyPort.
     */
    Integer getHttpProxyPort() throws PDOException;

    /**
     * Set httpProxyPort.
     */
    void setHttpProxyPort(Integer newValue) throws PDOException;

    /**
     * getFtpProxy.
     */
    String getFtpProxy() throws PDOException;

    /**
     * Set ftpProxy.
     */
    void setFtpProxy(String newValue) throws PDOException;

    /**
     * getFtpProxyPort.
     */
    Integer getFtpProxyPort() throws PDOException;

    /**
     * Set ftpProxyPort.
     */
    void setFtpProxyPort(Integer newValue) throws PDOException;

    /**
     * getVersion.
     */
    String getVersion() throws PDOException;

    /**
     * Set version.
     */
    void setVersion(String newValue) throws PDOException;

    /**
     * getUuid.
     */
    String getUuid() throws PDOException;

    /**
     * Set uuid.
     */
    void setUuid(String newValue) throws PDOException;

    /**
     * getGroupSize.
     */
    String getGroupSize() throws PDOException;

    /**
     * Set groupSize.
     */
    void setGroupSize(String newValue) throws PDOException;

    /**
     * getShareProjects.
     */
    Short getShareProjects() throws PDOException;

    /**
     * Set shareProjects.
     */
    void setShareProjects(Short newValue) throws PDOException;

    /**
     * getOptimize.
     */
    String getOptimize() throws PDOException;

    /**
     * Set optimize.
     */
    void setOptimize(String newValue) throws PDOException;

    /**
     * getCompressLogs.
     */
    Short getCompressLogs() throws PDOException;

    /**
     * Set compressLogs.
     */
    void setCompressLogs(Short newValue) throws PDOException;

    /**
     * getShowChangePwPopup.
     */
    short getShowChangePwPopup() throws PDOException;

    /**
     * Set showChangePwPopup.
     */
    void setShowChangePwPopup(short newValue) throws PDOException;

    /**
     * getModificationDate.
     */
    Date getModificationDate() throws PDOException;

    /**
     * Set modificationDate.
     */
    void setModificationDate(Date newValue) throws PDOException;

    /**
     * getAuthorizedAccessOnly.
     */
    short getAuthorizedAccessOnly() throws PDOException;

    /**
     * Set authorizedAccessOnly.
     */
    void setAuthorizedAccessOnly(short newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
