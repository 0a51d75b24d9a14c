package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;

/**
 * The global connection options of the FTP and HTTP connections: the proxies from the server
 * settings.
 */
public interface IIOGlobalFTPHTTPConnectionOptions extends IIOGlobalConnectionOptions
{
    /** @param url the FTP proxy host, null or empty for none */
    public void setFTPProxyURL(String url);

    /** @param port the FTP proxy port, null for none */
    public void setFTPProxyPort(Integer port);

    /** @param url the HTTP proxy host, null or empty for none */
    public void setHTTPProxyURL(String url);

    /** @param port the HTTP proxy port, null for none */
    public void setHTTPProxyPort(Integer port);
}
