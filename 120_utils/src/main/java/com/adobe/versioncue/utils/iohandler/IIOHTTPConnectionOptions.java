package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IIOConnectionOptions;

/**
 * The connection options of an HTTP (WebDAV) connection.
 */
public interface IIOHTTPConnectionOptions extends IIOConnectionOptions
{
    /** @return true if the connection goes through the global HTTP proxy */
    public boolean useProxy();

    public void setUseProxy(boolean useProxy);
}
