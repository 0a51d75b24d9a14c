package com.adobe.versioncue.model.server;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.utils.iohandler.IIOGlobalFTPHTTPConnectionOptions;

/**
 * The server wide settings, kept once in the database.
 */
public interface IServerGlobals extends IModelObject
{
    /**
     * Get the name.
     * @throws ModelException if this fails
     */
    public String getName() throws ModelException;

    /**
     * Get the version.
     * @throws ModelException if this fails
     */
    public String getVersion() throws ModelException;

    /**
     * Get the uuid.
     * @throws ModelException if this fails
     */
    public String getUuid() throws ModelException;

    /**
     * Get the group size.
     * @throws ModelException if this fails
     */
    public String getGroupSize() throws ModelException;

    /**
     * @return whether projects are shared
     * @throws ModelException if this fails
     */
    public Boolean isShareProjects() throws ModelException;

    /**
     * Get the optimize.
     * @throws ModelException if this fails
     */
    public String getOptimize() throws ModelException;

    /**
     * Set the group size.
     * @throws ModelException if this fails
     */
    public void setGroupSize(String size) throws ModelException;

    /**
     * Set the optimize.
     * @throws ModelException if this fails
     */
    public void setOptimize(String optimize) throws ModelException;

    /**
     * Set the share projects.
     * @throws ModelException if this fails
     */
    public void setShareProjects(Boolean shareProjects) throws ModelException;

    /**
     * Set the name.
     * @throws ModelException if this fails
     */
    public void setName(String serverName) throws ModelException;

    /**
     * Get the FTP proxy.
     * @throws ModelException if this fails
     */
    public String getFtpProxy() throws ModelException;

    /**
     * Get the FTP proxy port.
     * @throws ModelException if this fails
     */
    public Integer getFtpProxyPort() throws ModelException;

    /**
     * Get the HTTP proxy port.
     * @throws ModelException if this fails
     */
    public Integer getHttpProxyPort() throws ModelException;

    /**
     * Get the log level.
     * @throws ModelException if this fails
     */
    public Integer getLogLevel() throws ModelException;

    /**
     * Get the HTTP proxy.
     * @throws ModelException if this fails
     */
    public String getHttpProxy() throws ModelException;

    /**
     * Set the FTP proxy.
     * @throws ModelException if this fails
     */
    public void setFtpProxy(String proxy) throws ModelException;

    /**
     * Set the HTTP proxy.
     * @throws ModelException if this fails
     */
    public void setHttpProxy(String proxy) throws ModelException;

    /**
     * Set the FTP proxy port.
     * @throws ModelException if this fails
     */
    public void setFtpProxyPort(Integer port) throws ModelException;

    /**
     * Set the HTTP proxy port.
     * @throws ModelException if this fails
     */
    public void setHttpProxyPort(Integer port) throws ModelException;

    /**
     * Set the log level.
     * @throws ModelException if this fails
     */
    public void setLogLevel(Integer logLevel) throws ModelException;

    /**
     * Set the uuid.
     * @throws ModelException if this fails
     */
    public void setUuid(String uuid) throws ModelException;

    /**
     * Set the version.
     * @throws ModelException if this fails
     */
    public void setVersion(String verion) throws ModelException;

    /**
     * Get the log size.
     * @throws ModelException if this fails
     */
    public String getLogSize() throws ModelException;

    /**
     * Get the log size in KB.
     * @throws ModelException if this fails
     */
    public long getLogSizeAsKB() throws ModelException;

    /**
     * @return whether the logs are compressed
     * @throws ModelException if this fails
     */
    public Boolean isCompressLogs() throws ModelException;

    /**
     * Set the compress logs.
     * @throws ModelException if this fails
     */
    public void setCompressLogs(Boolean isCompressed) throws ModelException;

    /**
     * Set the log size.
     * @throws ModelException if this fails
     */
    public void setLogSize(String size) throws ModelException;

    /**
     * Get the URL of the server.
     * @throws ModelException if this fails
     */
    public String getServerUrl() throws ModelException;

    /**
     * Get the WebDAV URL of the server.
     * @throws ModelException if this fails
     */
    public String getWebDAVUrl() throws ModelException;

    /**
     * @return whether users are asked to change their password
     * @throws ModelException if this fails
     */
    public Boolean isShowChangePWPopup() throws ModelException;

    /**
     * Set whether users are asked to change their password.
     * @throws ModelException if this fails
     */
    public void setShowChangePWPopup(Boolean showPopupChangePassword) throws ModelException;

    /**
     * @return true if the server is open to authorized users only
     * @throws ModelException if this fails
     */
    public boolean isAuthorizedAccessOnly() throws ModelException;

    /**
     * Set the authorized access only.
     * @throws ModelException if this fails
     */
    public void setAuthorizedAccessOnly(boolean authorizedAccessOnly) throws ModelException;

    /**
     * Get the global protocol options.
     * @throws ModelException if this fails
     */
    public IIOGlobalFTPHTTPConnectionOptions getGlobalProtocolOptions() throws ModelException;
}
