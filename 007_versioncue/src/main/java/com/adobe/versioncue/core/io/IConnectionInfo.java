package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Describes a connection to a storage (file system, FTP or WebDAV server): its URI parts, the
 * account, the options and how the connection may be used.
 */
public interface IConnectionInfo
{
    /** @return the scheme, e.g. "file", "ftp" or "http" */
    public String getScheme();

    /** @return the host, or null */
    public String getHost();

    /** @return the port, or null when none is given */
    public Integer getPort();

    /** @return the path on the storage */
    public Path getPath();

    /** @return the user name, or null */
    public String getUserName();

    /** @return the password, or null */
    public String getPassword();

    /** @return the connection options, or null */
    public IIOConnectionOptions getOptions();

    /** @return the URL shown to users; it does not show the password */
    public String getDisplayUrl();

    /** @return true if the connection is only read from */
    public boolean isReadOnly();

    /** @param value true if the connection is only read from */
    public void setIsReadOnly(boolean value);

    /** @return true if the root path is to be created when it is missing */
    public boolean isCreateRootPath();

    /** @param value true if the root path is to be created when it is missing */
    public void setIsCreateRootPath(boolean value);
}
